// Stand-in for the ironSource Ad Quality SDK: told how init went.
package com.ironsource.adqualitysdk.sdk;

public interface ISAdQualityInitListener {
    void adQualitySdkInitSuccess();
    void adQualitySdkInitFailed(ISAdQualityInitError error, String message);
}
