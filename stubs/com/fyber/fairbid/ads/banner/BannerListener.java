// Stand-in for the Fyber FairBid ads SDK: banner events.
package com.fyber.fairbid.ads.banner;

import com.fyber.fairbid.ads.ImpressionData;

public interface BannerListener {
    void onRequestStart(String placementId, String requestId);
    void onLoad(String placementId);
    void onShow(String placementId, ImpressionData impressionData);
    void onError(String placementId, BannerError error);
    void onClick(String placementId);
}
