package com.zalrilor.onehundredpicsquiz;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;

/**
 * Singleton that asks Amazon APS for a banner bid and hands the result to its delegate, which then
 * loads the mediated banner.
 */
public class BannersHelper {
    private static BannersHelper sInstance;

    private String phoneSlotId;
    private String tabletSlotId;
    private BannerListener delegate;
    private DTBAdRequest adRequest;

    public interface BannerListener {
        void onAmazonBannerBidSuccess(DTBAdResponse response);
        void onAmazonBannerBidFail(AdError adError);
    }

    public static synchronized BannersHelper getInstance() {
        if (sInstance == null) {
            sInstance = new BannersHelper();
        }
        return sInstance;
    }

    /**
     * The phone slot serves the 320x50 banner and the tablet slot the 728x90 one. The app key is
     * already registered, as GameActivity.onCreate calls AdRegistration.getInstance.
     */
    public void initialise(String appKey, String phoneSlotId, String tabletSlotId, boolean testMode) {
        AdRegistration.enableTesting(testMode);
        this.phoneSlotId = phoneSlotId;
        this.tabletSlotId = tabletSlotId;
    }

    /**
     * A null delegate drops the results of bids still running.
     */
    public void setBannerDelegate(BannerListener listener) {
        delegate = listener;
    }

    /**
     * Replaces any running bid with one for a banner of this size in dp.
     */
    public void requestBannerBid(int width, int height) {
        stopBanners();
        adRequest = new DTBAdRequest();
        adRequest.setSizes(new DTBAdSize(width, height, width >= 728 ? tabletSlotId : phoneSlotId));
        adRequest.loadAd(new DTBAdCallback() {
            @Override
            public void onSuccess(DTBAdResponse response) {
                if (delegate != null) {
                    delegate.onAmazonBannerBidSuccess(response);
                }
            }

            @Override
            public void onFailure(AdError adError) {
                if (delegate != null) {
                    delegate.onAmazonBannerBidFail(adError);
                }
            }
        });
    }

    public void stopBanners() {
        if (adRequest != null) {
            adRequest.stop();
            adRequest = null;
        }
    }
}
