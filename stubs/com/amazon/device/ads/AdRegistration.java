// Stand-in for the Amazon Publisher Services ads SDK: registration of the app key.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
    private static AdRegistration instance;

    private AdRegistration() {
    }

    public static synchronized AdRegistration getInstance(String appKey, Context context) {
        if (instance == null) {
            instance = new AdRegistration();
        }
        return instance;
    }

    // No real bids are made, so test bids are no different.
    public static void enableTesting(boolean enable) {
    }
}
