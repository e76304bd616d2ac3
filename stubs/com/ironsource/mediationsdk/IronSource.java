// Stand-in for the ironSource ads SDK: after init, ads are always ready; showing one reports opened (rewarded), closed.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public class IronSource {
    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoListener rewardedVideoListener;
    private static boolean initialised;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // The stand-in writes no log.
    public static void setLogListener(LogListener listener) {
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    /**
     * Unlike ironSource, init here makes both ad types ready at once with nothing fetched. Both ad
     * listeners must be set before init runs, or the posted callback fails on null.
     */
    public static void init(Context context, String appKey, InitializationListener listener) {
        post(() -> {
            initialised = true;
            listener.onInitializationComplete();
            interstitialListener.onAdReady(new AdInfo("interstitial"));
            rewardedVideoListener.onAdAvailable(new AdInfo("rewarded_video"));
        });
    }

    public static void loadInterstitial() {
        post(() -> {
            if (initialised) interstitialListener.onAdReady(new AdInfo("interstitial"));
        });
    }

    public static boolean isInterstitialReady() {
        return initialised;
    }

    public static void showInterstitial() {
        AdInfo adInfo = new AdInfo("interstitial");
        post(() -> {
            if (!initialised) {
                interstitialListener.onAdShowFailed(new IronSourceError(), adInfo);
                return;
            }
            interstitialListener.onAdOpened(adInfo);
            interstitialListener.onAdShowSucceeded(adInfo);
            interstitialListener.onAdClosed(adInfo);
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return initialised;
    }

    /**
     * Every show here opens, rewards with an empty Placement and closes at once, and nothing is
     * displayed.
     */
    public static void showRewardedVideo() {
        AdInfo adInfo = new AdInfo("rewarded_video");
        post(() -> {
            if (!initialised) {
                rewardedVideoListener.onAdShowFailed(new IronSourceError(), adInfo);
                return;
            }
            rewardedVideoListener.onAdOpened(adInfo);
            rewardedVideoListener.onAdRewarded(new Placement(), adInfo);
            rewardedVideoListener.onAdClosed(adInfo);
        });
    }

    // Nothing runs in the background, so the activity's lifecycle changes nothing.
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    /**
     * Unlike ironSource, the banner always loads here and stays an empty view.
     */
    public static void loadBanner(IronSourceBannerLayout banner) {
        post(() -> {
            if (banner.listener != null) {
                banner.listener.onAdLoaded(new AdInfo("banner"));
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner == null) {
            return;
        }
        banner.listener = null;
        if (banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }
}
