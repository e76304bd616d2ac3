// Stand-in for the Amazon Publisher Services ads SDK: told the result of a bid.
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onSuccess(DTBAdResponse response);
    void onFailure(AdError error);
}
