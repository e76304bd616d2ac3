// Stand-in for the ironSource ads SDK: facts about an ad (nothing is fetched, so no revenue or network).
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
    private final String adUnit;

    public AdInfo(String adUnit) {
        this.adUnit = adUnit;
    }

    public Double getRevenue() {
        return 0.0;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getAdNetwork() {
        return "";
    }

    public String getPrecision() {
        return "";
    }
}
