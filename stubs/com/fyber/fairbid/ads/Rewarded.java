// Stand-in for the Fyber FairBid ads SDK: rewarded ads, shown, completed with the reward and hidden once started.
package com.fyber.fairbid.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fyber.FairBid;
import com.fyber.fairbid.ads.rewarded.RewardedListener;

/**
 * isAvailable ignores the placement, unlike FairBid, checking only hasStarted; show draws nothing,
 * and every shown ad rewards.
 */
public class Rewarded {
    private static RewardedListener listener;

    public static void setRewardedListener(RewardedListener rewardedListener) {
        listener = rewardedListener;
    }

    public static boolean isAvailable(String placementId) {
        return FairBid.hasStarted();
    }

    public static void show(String placementId, Activity activity) {
        ImpressionData impressionData = new ImpressionData(PlacementType.REWARDED);
        boolean available = isAvailable(placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!available) {
                listener.onShowFailure(placementId, impressionData);
                return;
            }
            listener.onShow(placementId, impressionData);
            listener.onCompletion(placementId, true);
            listener.onHide(placementId);
        });
    }
}
