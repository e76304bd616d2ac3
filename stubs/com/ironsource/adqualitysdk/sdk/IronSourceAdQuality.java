// Stand-in for the ironSource Ad Quality SDK: init succeeds at once (nothing is checked).
package com.ironsource.adqualitysdk.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class IronSourceAdQuality {
    private static final IronSourceAdQuality instance = new IronSourceAdQuality();

    public static IronSourceAdQuality getInstance() {
        return instance;
    }

    public void initialize(Context context, String appKey, ISAdQualityConfig config) {
        if (config.initListener != null) {
            new Handler(Looper.getMainLooper()).post(config.initListener::adQualitySdkInitSuccess);
        }
    }
}
