// Stands in for the Play Billing client (a store service, not rebuilt here), reduced to what
// PlatformHelper uses. Product queries answer with the products asked for at a plain price; every
// purchase answers unpaid, unless a test sets testPaid. Answers come on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {

    // Response codes, as the store's BillingResponseCode numbers them
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_ALREADY_OWNED = 7;
    public static final int ITEM_NOT_OWNED = 8;

    /** For tests only: when true, purchases answer as paid. */
    public static boolean testPaid = false;

    public interface Listener {
        void onProductDetails(int responseCode, Map<String, String> prices);
        void onPurchase(int responseCode, String productId, String orderId, String purchaseToken);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Listener listener;
    // purchase token -> product id, for purchases not yet consumed
    private final Map<String, String> unconsumed = new HashMap<>();
    private int orders;

    public BillingClient(Listener listener) {
        this.listener = listener;
    }

    public void queryProductDetails(List<String> productIds) {
        final Map<String, String> prices = new HashMap<>();
        for (String id : productIds) {
            prices.put(id, "$0.99");
        }
        handler.post(() -> listener.onProductDetails(OK, prices));
    }

    public void launchBillingFlow(Activity activity, final String productId) {
        handler.post(() -> {
            if (unconsumed.containsValue(productId)) {
                listener.onPurchase(ITEM_ALREADY_OWNED, productId, null, null);
            } else if (!testPaid) {
                listener.onPurchase(USER_CANCELED, productId, null, null);
            } else {
                String token = UUID.randomUUID().toString();
                unconsumed.put(token, productId);
                listener.onPurchase(OK, productId, "GPA.local-" + (++orders), token);
            }
        });
    }

    public int consume(String purchaseToken) {
        return unconsumed.remove(purchaseToken) != null ? OK : ITEM_NOT_OWNED;
    }
}
