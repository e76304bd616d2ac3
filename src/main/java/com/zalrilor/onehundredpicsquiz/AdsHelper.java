package com.zalrilor.onehundredpicsquiz;

/**
 * Rewarded ads for the screens that have no activity to hand: passes on to AdsHandler, falling
 * back to an interstitial when the caller allows a non-rewarded ad.
 */
public class AdsHelper {

    private static AdsHelper instance;

    public static AdsHelper getInstance() {
        if (instance == null) {
            instance = new AdsHelper();
        }
        return instance;
    }

    public boolean isRewardedAdReady(boolean allowNonRewarded) {
        return AdsHandler.getInstance().isRewardedAdReady() > 0 || allowNonRewarded && AdsHandler.getInstance().isInterstitalAdReady();
    }

    /** AdsHandler uses the activity only under FairBid (rewardedSystem 1), which does not come here. */
    public void showRewardedAd(boolean allowNonRewarded) {
        if (AdsHandler.getInstance().isRewardedAdReady() > 0) {
            AdsHandler.getInstance().playRewardedAd(null);
        } else if (allowNonRewarded && AdsHandler.getInstance().isInterstitalAdReady()) {
            AdsHandler.getInstance().playInterstitalAd(null);
        }
    }
}
