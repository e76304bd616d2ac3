// Stand-in for the ironSource Ad Quality SDK: why init failed (the stand-in's init does not fail).
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityInitError {
}
