// Stand-in for the AppLovin MAX ads SDK: a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
