// Stand-in for the Amazon Publisher Services ads SDK: a bid (nothing is fetched, so it carries no keywords).
package com.amazon.device.ads;

public class DTBAdResponse {
    public String getMoPubKeywords() {
        return "";
    }
}
