// Stand-in for the Fyber FairBid ads SDK: interstitials, shown and hidden once FairBid has started.
package com.fyber.fairbid.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fyber.FairBid;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;

/**
 * isAvailable ignores the placement, unlike FairBid, checking only hasStarted; show draws nothing,
 * posting onShow then onHide.
 */
public class Interstitial {
    private static InterstitialListener listener;

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static boolean isAvailable(String placementId) {
        return FairBid.hasStarted();
    }

    public static void show(String placementId, Activity activity) {
        ImpressionData impressionData = new ImpressionData(PlacementType.INTERSTITIAL);
        boolean available = isAvailable(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!available) {
                listener.onShowFailure(placementId, impressionData);
                return;
            }
            listener.onShow(placementId, impressionData);
            listener.onHide(placementId);
        });
    }
}
