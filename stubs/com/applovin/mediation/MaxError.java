// Stand-in for the AppLovin MAX ads SDK: why an ad failed (the stand-in's ads do not fail).
package com.applovin.mediation;

public interface MaxError {
    String getAdLoadFailureInfo();
}
