// Stand-in for the Fyber FairBid ads SDK: banners, which load and report an impression once started (no view).
package com.fyber.fairbid.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fyber.FairBid;
import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.ads.banner.BannerListener;

public class Banner {
    private static BannerListener listener;

    public static void setBannerListener(BannerListener bannerListener) {
        listener = bannerListener;
    }

    public static void show(String placementId, Activity activity) {
        boolean started = FairBid.hasStarted();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                listener.onError(placementId, new BannerError("FairBid has not been started"));
                return;
            }
            listener.onLoad(placementId);
            listener.onShow(placementId, new ImpressionData(PlacementType.BANNER));
        });
    }

    // No banner view is drawn, so there is nothing to remove.
    public static void destroy(String placementId) {
    }
}
