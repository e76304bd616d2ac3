/*
 * Wraps two ad mediation SDKs, FairBid and IronSource LevelPlay, in one process-wide singleton,
 * and picks between them on every call by App.rewardedSystem: 1 selects FairBid, 3 selects
 * IronSource, and any other value makes each method do nothing or report not ready. initialiseAds
 * must run first. It registers the SDK listeners and starts the chosen SDK, and those listeners
 * turn SDK callbacks into local "ads-event" broadcasts (extras eventtype, adtype and adrev) and
 * into revenue reports through PlatformHelper. Callers then poll the readiness methods, call the
 * play methods, and forward activity onResume/onPause for the IronSource SDK. State shared across
 * calls lives in static fields: the initialisation stage and the last rewarded revenue.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fyber.FairBid;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import java.util.HashMap;
import java.util.Map;

public class AdsHandler {
    /**
     * Revenue of the most recently loaded rewarded ad. Only the IronSource onAdAvailable callback
     * writes it, so under FairBid it keeps its starting value of 0.
     */
    public static double rewardedAdRev = 0;
    private static String TAG = "AdsHandler";

    /**
     * Stage guard read by initialiseAds, where any value above 0 skips initialisation. FairBid
     * reaches 2 right after start returns; IronSource reaches 2 only when its completion callback
     * fires.
     */
    private static int adsInitialised = 0; // 0 not started, 1 initialising, 2 initialised

    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * object.
     */
    private static volatile AdsHandler sInstance;

    /**
     * The constructor is private, so the only other way in is reflection; the check makes such a
     * second construction fail instead of creating a second handler.
     */
    private AdsHandler() {
        if (sInstance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
        Log.d(TAG, "Initialise");
    }

    /**
     * Lazily creates the single handler. The unlocked null test keeps the common path lock-free,
     * and the test is repeated inside the lock so that two threads racing past the first check
     * still create only one instance.
     */
    public static AdsHandler getInstance() {
        if (sInstance == null) {
            synchronized (AdsHandler.class) {
                if (sInstance == null) sInstance = new AdsHandler();
            }
        }
        return sInstance;
    }

    /**
     * Registers listeners for the SDK chosen by App.rewardedSystem, then starts that SDK, so
     * callbacks from its first loads already reach the listeners.
     */
    public void initialiseAds(Activity activity)
    {
        Log.d(TAG, "initialiseAds | System: "+App.rewardedSystem+" | Status: "+adsInitialised);

        // Stage 1 counts as started too, so a call made while IronSource has not yet reported
        // completion is ignored rather than registering the listeners a second time.
        if (adsInitialised > 0) {
            // Already initialised
        } else {

            if (App.rewardedSystem == 1) {
                // Relays FairBid interstitial callbacks as "ads-event" broadcasts: onAvailable
                // becomes AdAvailable with revenue 0.0, onShow becomes AdShown with the
                // impression's net payout, and onHide becomes AdClosed. The remaining callbacks
                // only log.
                Interstitial.setInterstitialListener(new InterstitialListener() {
                    @Override
                    public void onAvailable(String placementId) {
                        Log.d(TAG, "DT | Interstitial | onAvailable");

                        Intent intent = new Intent("ads-event");
                        intent.putExtra("eventtype", "AdAvailable");
                        intent.putExtra("adtype", "interstitial");
                        intent.putExtra("adrev", 0.0); // TODO: No game revenue to send here
                        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
                    }

                    @Override
                    public void onUnavailable(String placementId) {
                        Log.d(TAG, "DT | Interstitial | onUnavailable");
                    }

                    @Override
                    public void onRequestStart(String placementId, String auctionId) {
                        Log.d(TAG, "DT | Interstitial | onRequestStart");
                    }

                    @Override
                    public void onShow(String placementId, ImpressionData impressionData) {
                        Log.d(TAG, "DT | Interstitial | onShow");

                        Intent intent = new Intent("ads-event");
                        intent.putExtra("eventtype", "AdShown");
                        intent.putExtra("adtype", "interstitial");
                        intent.putExtra("adrev", impressionData.getNetPayout());
                        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);

                        // Maps FairBid price accuracy to the label passed to sendAdViewEventV2:
                        // PROGRAMMATIC gives "BID", PREDICTED gives "CPM", and any other accuracy
                        // stays "UNKNOWN".
                        String precision = "UNKNOWN";
                        if (impressionData.getPriceAccuracy() == ImpressionData.PriceAccuracy.PROGRAMMATIC) {
                            precision = "BID";
                        }
                        if (impressionData.getPriceAccuracy() == ImpressionData.PriceAccuracy.PREDICTED) {
                            precision = "CPM";
                        }
                        // Reports the impression with its network instance, demand source and net
                        // payout; for example, a payout of 0.004 with PROGRAMMATIC accuracy goes
                        // out as 0.004 labelled "BID".
                        PlatformHelper.getInstance().sendAdViewEventV2("Fyber", "Interstitial", impressionData.getNetworkInstanceId(), impressionData.getDemandSource(), impressionData.getNetPayout(), precision);

                        // Sends the same net payout under the Ad_Click event name with a fixed USD
                        // currency, once per shown impression, because it runs from onShow.
                        Map<String, Object> eventValue = new HashMap<>();
                        eventValue.put("af_currency",  "USD");
                        eventValue.put("af_revenue", impressionData.getNetPayout());
                        PlatformHelper.getInstance().sendAppFlyerEvent("Ad_Click", eventValue);
                    }

                    @Override
                    public void onShowFailure(String placementId, ImpressionData impressionData) {
                        Log.d(TAG, "DT | Interstitial | onShowFailure");
                    }

                    @Override
                    public void onClick(String placementId) {
                        Log.d(TAG, "DT | Interstitial | onClick");
                    }

                    @Override
                    public void onHide(String placementId) {
                        Log.d(TAG, "DT | Interstitial | onHide");

                        // This AdClosed intent carries only eventtype and adtype, with no adrev
                        // extra.
                        Intent intent = new Intent("ads-event");
                        intent.putExtra("eventtype", "AdClosed");
                        intent.putExtra("adtype", "interstitial");
                        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
                    }
                });

                // Rewarded callbacks mirror the interstitial ones with adtype "rewarded".
                // onCompletion only logs, so no broadcast here signals whether the user was
                // rewarded.
                Rewarded.setRewardedListener(new RewardedListener() {
                    @Override
                    public void onAvailable(String placementId) {
                        Log.d(TAG, "DT | Rewarded | onAvailable");

                        Intent intent = new Intent("ads-event");
                        intent.putExtra("eventtype", "AdAvailable");
                        intent.putExtra("adtype", "rewarded");
                        intent.putExtra("adrev", 0.0);
                        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
                    }

                    @Override
                    public void onUnavailable(String placementId) {
                        Log.d(TAG, "DT | Rewarded | onUnavailable");
                    }

                    @Override
                    public void onRequestStart(String placementId, String auctionId) {
                        Log.d(TAG, "DT | Rewarded | onRequestStart");
                    }

                    @Override
                    public void onShow(String placementId, ImpressionData impressionData) {
                        Log.d(TAG, "DT | Rewarded | onShow");

                        Intent intent = new Intent("ads-event");
                        intent.putExtra("eventtype", "AdShown");
                        intent.putExtra("adtype", "rewarded");
                        intent.putExtra("adrev", impressionData.getNetPayout());
                        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);

                        String precision = "UNKNOWN";
                        if (impressionData.getPriceAccuracy() == ImpressionData.PriceAccuracy.PROGRAMMATIC) {
                            precision = "BID";
                        }
                        if (impressionData.getPriceAccuracy() == ImpressionData.PriceAccuracy.PREDICTED) {
                            precision = "CPM";
                        }
                        PlatformHelper.getInstance().sendAdViewEventV2("Fyber", "Rewarded", impressionData.getNetworkInstanceId(), impressionData.getDemandSource(), impressionData.getNetPayout(), precision);

                        Map<String, Object> eventValue = new HashMap<>();
                        eventValue.put("af_currency",  "USD");
                        eventValue.put("af_revenue", impressionData.getNetPayout());
                        PlatformHelper.getInstance().sendAppFlyerEvent("Ad_Click", eventValue);
                    }

                    @Override
                    public void onShowFailure(String placementId, ImpressionData impressionData) {
                        Log.d(TAG, "DT | Rewarded | onShowFailure");
                    }

                    @Override
                    public void onCompletion(String placementId, boolean userRewarded) {
                        Log.d(TAG, "DT | Rewarded | onCompletion");
                    }

                    @Override
                    public void onClick(String placementId) {
                        Log.d(TAG, "DT | Rewarded | onClick");
                    }

                    @Override
                    public void onHide(String placementId) {
                        Log.d(TAG, "DT | Rewarded | onHide");

                        Intent intent = new Intent("ads-event");
                        intent.putExtra("eventtype", "AdClosed");
                        intent.putExtra("adtype", "rewarded");
                        intent.putExtra("adrev", 0.0); // TODO: No game revenue to send here
                        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
                    }
                });
                // The stage is set to 1 and then to 2 on the same thread around start, so for
                // FairBid the guard is at 2 as soon as start returns.
                adsInitialised = 1;
                FairBid.configureForAppId("YOUR_FAIRBID_APP_ID").start(activity);
                adsInitialised = 2;

            } else {
                // Any rewardedSystem other than 1 or 3 ends here with nothing registered and the
                // stage left at 0, so a later call can still initialise.
                if (App.rewardedSystem == 3) {
                    // Marked as initialising before the SDK is touched. It moves to 2 only in
                    // onInitializationComplete, so if that callback never fires, the stage stays 1
                    // and initialiseAds is never retried.
                    adsInitialised = 1;

                    // Routes IronSource SDK log lines to the Android log under this class's tag.
                    IronSource.setLogListener(new LogListener() {
                        @Override
                        public void onLog(IronSourceLogger.IronSourceTag ironSourceTag, String message, int i) {
                            Log.d(TAG, "onLog | " + ironSourceTag + " | " + message);
                        }
                    });

                    // LevelPlay interstitial listener. onAdReady, onAdOpened and onAdClosed
                    // broadcast AdAvailable, AdShown and AdClosed, each carrying the AdInfo
                    // revenue; the load, show and click callbacks only log.
                    IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
                        @Override
                        public void onAdReady(AdInfo adInfo) {
                            Log.d(TAG, "onAdReady | Ad Rev: " + adInfo.getRevenue());

                            Intent intent = new Intent("ads-event");
                            intent.putExtra("eventtype", "AdAvailable");
                            intent.putExtra("adtype", "interstitial");
                            intent.putExtra("adrev", adInfo.getRevenue());
                            LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
                        }

                        @Override
                        public void onAdLoadFailed(IronSourceError ironSourceError) {
                            Log.d(TAG, "onAdLoadFailed");
                        }

                        @Override
                        public void onAdOpened(AdInfo adInfo) {
                            Log.d(TAG, "onAdOpened");

                            Intent intent = new Intent("ads-event");
                            intent.putExtra("eventtype", "AdShown");
                            intent.putExtra("adtype", "interstitial");
                            intent.putExtra("adrev", adInfo.getRevenue());
                            LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);

                            // Sends exactly one revenue report per opened ad. Outside the MENA
                            // interface it is the ad-view event with ad unit, network and
                            // precision taken from AdInfo; otherwise it is the Ad_Click event with
                            // the revenue in USD.
                            if (!App.isMENAInterface) {
                                PlatformHelper.getInstance().sendAdViewEventV2("Ironsource", "Interstitial", adInfo.getAdUnit(), adInfo.getAdNetwork(), adInfo.getRevenue(), adInfo.getPrecision());
                            } else {
                                Map<String, Object> eventValue = new HashMap<>();
                                eventValue.put("af_currency",  "USD");
                                eventValue.put("af_revenue", adInfo.getRevenue());
                                PlatformHelper.getInstance().sendAppFlyerEvent("Ad_Click", eventValue);
                            }
                        }

                        @Override
                        public void onAdShowSucceeded(AdInfo adInfo) {
                            Log.d(TAG, "onAdShowSucceeded");
                        }

                        @Override
                        public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                            Log.d(TAG, "onAdShowFailed");
                        }

                        @Override
                        public void onAdClicked(AdInfo adInfo) {
                            Log.d(TAG, "onAdClicked");
                        }

                        @Override
                        public void onAdClosed(AdInfo adInfo) {
                            Log.d(TAG, "onAdClosed");

                            Intent intent = new Intent("ads-event");
                            intent.putExtra("eventtype", "AdClosed");
                            intent.putExtra("adtype", "interstitial");
                            intent.putExtra("adrev", adInfo.getRevenue());
                            LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
                        }
                    });

                    IronSource.setLevelPlayRewardedVideoListener(new LevelPlayRewardedVideoListener() {
                        @Override
                        public void onAdAvailable(AdInfo adInfo) {
                            Log.d(TAG, "onAdAvailable | Ad Rev: " + adInfo.getRevenue());
                            // Cached before the broadcast goes out, so a receiver of this
                            // AdAvailable event that calls getRewardedAdRev sees this ad's
                            // revenue.
                            rewardedAdRev = adInfo.getRevenue();

                            Intent intent = new Intent("ads-event");
                            intent.putExtra("eventtype", "AdAvailable");
                            intent.putExtra("adtype", "rewarded");
                            intent.putExtra("adrev", adInfo.getRevenue());
                            LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
                        }

                        @Override
                        public void onAdUnavailable() {
                            Log.d(TAG, "onAdUnavailable");
                        }

                        @Override
                        public void onAdOpened(AdInfo adInfo) {
                            Log.d(TAG, "onAdOpened");

                            Intent intent = new Intent("ads-event");
                            intent.putExtra("eventtype", "AdShown");
                            intent.putExtra("adtype", "rewarded");
                            intent.putExtra("adrev", adInfo.getRevenue());
                            LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);

                            if (!App.isMENAInterface) {
                                PlatformHelper.getInstance().sendAdViewEventV2("Ironsource", "Rewarded", adInfo.getAdUnit(), adInfo.getAdNetwork(), adInfo.getRevenue(), adInfo.getPrecision());
                            } else {
                                Map<String, Object> eventValue = new HashMap<>();
                                eventValue.put("af_currency",  "USD");
                                eventValue.put("af_revenue", adInfo.getRevenue());
                                PlatformHelper.getInstance().sendAppFlyerEvent("Ad_Click", eventValue);
                            }
                        }

                        @Override
                        public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                            Log.d(TAG, "onAdShowFailed");
                        }

                        @Override
                        public void onAdClicked(Placement placement, AdInfo adInfo) {
                            Log.d(TAG, "onAdClicked");
                        }

                        @Override
                        public void onAdRewarded(Placement placement, AdInfo adInfo) {
                            // Only logged. No broadcast marks the reward, so receivers learn that
                            // the ad ended only from AdClosed.
                            Log.d(TAG, "onAdRewarded");
                        }

                        @Override
                        public void onAdClosed(AdInfo adInfo) {
                            Log.d(TAG, "onAdClosed");

                            Intent intent = new Intent("ads-event");
                            intent.putExtra("eventtype", "AdClosed");
                            intent.putExtra("adtype", "rewarded");
                            intent.putExtra("adrev", adInfo.getRevenue());
                            LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
                        }
                    });

                    // Initialised with the application context rather than the activity. The
                    // completion callback is the only place the IronSource path sets the stage to
                    // 2.
                    IronSource.init(App.getContext(), "YOUR_IRONSOURCE_APP_KEY", new InitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            Log.d(TAG, "initialiseAds | onInitializationComplete");
                            adsInitialised = 2;
                        }
                    });


                    //INITIALIZE LEVELPLAY AD QUALITY
                    ISAdQualityConfig.Builder configBuilder = new ISAdQualityConfig.Builder();
                    // The Ad Quality SDK is started right after IronSource.init without waiting
                    // for it to complete. Its init result is only logged and does not change the
                    // stage.
                    configBuilder.setAdQualityInitListener(new ISAdQualityInitListener() {
                        @Override
                        public void adQualitySdkInitSuccess() {
                            Log.d("AdQualityInitListener", "adQualitySdkInitSuccess");
                        }

                        @Override
                        public void adQualitySdkInitFailed(ISAdQualityInitError isAdQualityInitError, String s) {
                            Log.d("AdQualityInitListener", "adQualitySdkInitFailed " + isAdQualityInitError + " message: " + s);

                        }

                    });
                    //Build the config object
                    ISAdQualityConfig adQualityConfig = configBuilder.build();

                    //Initialize the LevelPlay Ad Quality SDK
                    IronSourceAdQuality.getInstance().initialize(App.getContext(), "YOUR_IRONSOURCE_APP_KEY", adQualityConfig);
                }
            }
        }
    }

    /**
     * True only when the selected SDK reports a loaded interstitial. FairBid checks its fixed
     * interstitial placement, IronSource checks its single interstitial, and any other system
     * returns false.
     */
    public boolean isInterstitalAdReady() {
        if (App.rewardedSystem == 1) {
            return Interstitial.isAvailable("1586753");
        } else {
            if (App.rewardedSystem == 3) {
                return IronSource.isInterstitialReady();
            } else {
                return false;
            }
        }
    }

    /**
     * Shows the same placement that isInterstitalAdReady checks. Nothing here checks readiness
     * first; the outcome arrives through the listener broadcasts, and any other system does
     * nothing.
     */
    public void playInterstitalAd(Activity activity) {
        if (App.rewardedSystem == 1) {
            Interstitial.show("1586753", activity);
        }
        else {
            if (App.rewardedSystem == 3) {
                IronSource.showInterstitial();
            }
        }
    }

    /**
     * Returns a readiness level rather than a boolean. For FairBid it returns 2 when placement
     * "1586754" is available, else 1 when "1588842" is, else 0; for example, if only the second
     * placement is loaded the result is 1. IronSource gives 1 or 0, and any other system gives 0.
     */
    public int isRewardedAdReady() {
        if (App.rewardedSystem == 1) {
            if (Rewarded.isAvailable("1586754")) {
                return 2;
            } else {
                if (Rewarded.isAvailable("1588842")) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
        else
        {
            if (App.rewardedSystem == 3) {
                if (IronSource.isRewardedVideoAvailable()) {
                    return 1;
                } else {
                    return 0;
                }
            } else  {
                return 0;
            }
        }
    }

    /**
     * Returns the cached static value. It is not reset after a show, so it reflects the last
     * IronSource availability callback.
     */
    public double getRewardedAdRev() {
        return rewardedAdRev;
    }

    public void playRewardedAd(Activity activity) {
        if (App.rewardedSystem == 1) {
            // FairBid always shows placement "1588842", the second of the two placements that
            // isRewardedAdReady checks.
            Rewarded.show("1588842", activity);
        }
        else
        {
            if (App.rewardedSystem == 3) {
                // IronSource shows its rewarded video with no placement argument.
                IronSource.showRewardedVideo();
            }
        }
    }

    /**
     * Only IronSource receives lifecycle forwarding; the FairBid branch is empty.
     */
    public void onResume(Activity activity) {
        if (App.rewardedSystem == 1) {

        }
        else
        {
            if (App.rewardedSystem == 3) {
                IronSource.onResume(activity);
            }
        }
    }

    /**
     * Counterpart of onResume with the same per-system routing.
     */
    public void onPause(Activity activity) {
        if (App.rewardedSystem == 1) {

        }
        else
        {
            if (App.rewardedSystem == 3) {
                IronSource.onPause(activity);
            }
        }
    }
}
