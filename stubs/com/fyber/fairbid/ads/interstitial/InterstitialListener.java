// Stand-in for the Fyber FairBid ads SDK: interstitial events.
package com.fyber.fairbid.ads.interstitial;

import com.fyber.fairbid.ads.ImpressionData;

public interface InterstitialListener {
    void onAvailable(String placementId);
    void onUnavailable(String placementId);
    void onRequestStart(String placementId, String requestId);
    void onShow(String placementId, ImpressionData impressionData);
    void onShowFailure(String placementId, ImpressionData impressionData);
    void onClick(String placementId);
    void onHide(String placementId);
}
