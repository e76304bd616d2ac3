// Stand-in for the Fyber FairBid ads SDK: once started, every interstitial and rewarded placement has an ad.
package com.fyber;

import android.app.Activity;

public class FairBid {
    private static boolean started;

    private FairBid() {
    }

    public static FairBid configureForAppId(String appId) {
        return new FairBid();
    }

    public void start(Activity activity) {
        started = true;
    }

    public static boolean hasStarted() {
        return started;
    }
}
