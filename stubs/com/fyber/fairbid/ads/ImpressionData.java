// Stand-in for the Fyber FairBid ads SDK: facts about a shown ad (nothing is fetched, so no payout or source).
package com.fyber.fairbid.ads;

/**
 * All getters but getPlacementType return fixed 0.0, UNDISCLOSED or null, not the shown ad's data.
 */
public class ImpressionData {
    public enum PriceAccuracy {
        PROGRAMMATIC,
        PREDICTED,
        UNDISCLOSED
    }

    private final PlacementType placementType;

    public ImpressionData(PlacementType placementType) {
        this.placementType = placementType;
    }

    public PlacementType getPlacementType() {
        return placementType;
    }

    public double getNetPayout() {
        return 0.0;
    }

    public PriceAccuracy getPriceAccuracy() {
        return PriceAccuracy.UNDISCLOSED;
    }

    public String getDemandSource() {
        return null;
    }

    public String getNetworkInstanceId() {
        return null;
    }

    public String getAdvertiserDomain() {
        return null;
    }

    public String getCampaignId() {
        return null;
    }

    public String getCreativeId() {
        return null;
    }

    public String getRenderingSdk() {
        return null;
    }

    public String getRenderingSdkVersion() {
        return null;
    }
}
