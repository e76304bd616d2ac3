// Stand-in for the Fyber FairBid ads SDK: rewarded ad events.
package com.fyber.fairbid.ads.rewarded;

import com.fyber.fairbid.ads.ImpressionData;

public interface RewardedListener {
    void onAvailable(String placementId);
    void onUnavailable(String placementId);
    void onRequestStart(String placementId, String requestId);
    void onShow(String placementId, ImpressionData impressionData);
    void onShowFailure(String placementId, ImpressionData impressionData);
    void onCompletion(String placementId, boolean userRewarded);
    void onClick(String placementId);
    void onHide(String placementId);
}
