// Stand-in for the Fyber FairBid ads SDK: kinds of placement.
package com.fyber.fairbid.ads;

public enum PlacementType {
    BANNER,
    INTERSTITIAL,
    REWARDED
}
