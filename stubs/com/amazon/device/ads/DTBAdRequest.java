// Stand-in for the Amazon Publisher Services ads SDK: a bid request, which succeeds at once unless stopped.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class DTBAdRequest {
    private DTBAdSize size;
    private boolean stopped;

    public void setSizes(DTBAdSize size) {
        this.size = size;
    }

    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!stopped) {
                callback.onSuccess(new DTBAdResponse());
            }
        });
    }

    public void stop() {
        stopped = true;
    }
}
