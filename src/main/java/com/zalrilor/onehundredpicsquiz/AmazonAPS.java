package com.zalrilor.onehundredpicsquiz;

import android.content.Context;

import com.amazon.device.ads.AdRegistration;

/**
 * Starts the Amazon Publisher Services SDK, which banner bids need.
 */
public class AmazonAPS {

    public static void start(String appKey, Context context) {
        AdRegistration.getInstance(appKey, context);
    }
}
