/*
 * Fetches the promotion list on a worker thread, then on the main thread keeps at most one app to
 * offer and one to credit in static fields and starts the matching pop-up. Two preference string
 * sets, "xpromo_clicked" and "xpromo_install", and the seconds timestamp "xpromo_nextpopupts"
 * carry the state across launches, and collectListener turns a write to "xpromo_install" into a
 * reward. initialise must run first, since every other method reads the context, preferences or
 * IDs it stores.
 */
package com.calsaza.popxpromosdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

/**
 * Core of the cross-promotion SDK. initialise() loads the promotions from the promotion server
 * (base URL in the system property xpromo.base.url; unset means no network and no promotion),
 * picks the app to offer and a clicked app that is now installed to credit, shows the matching
 * pop-up, and hands a collected reward to the app's XPromoListener.
 */
public class XPromo {

    private static String TAG = "XPromo";

    public static Typeface boldTF = Typeface.DEFAULT_BOLD;
    public static SharedPreferences appPreferences;
    public static String thisAppID;
    public static XPromoObject xpromoObject;
    public static XPromoObject xpromoCollectObject;

    static Context appContext;
    static String baseURL;
    static XPromoListener xpromoListener;

    /**
     * Stores context, preferences, ID and listener before any network work, so they are set even
     * when the base URL is missing and nothing is loaded.
     */
    public static void initialise(Context context, String appID, XPromoListener listener) {
        appContext = context.getApplicationContext();
        appPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        thisAppID = appID;
        xpromoListener = listener;
        baseURL = System.getProperty("xpromo.base.url");
        if (baseURL == null) {
            return;
        }

        // Android forbids network calls on the main thread, so the download runs on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // For app ID com.example.game this requests base URL +
                    // /promotions?appid=com.example.game; a body that is not a JSON array makes
                    // the constructor throw.
                    final JSONArray promotions = new JSONArray(readURL(baseURL + "/promotions?appid=" + URLEncoder.encode(thisAppID, "UTF-8")));
                    // Back on the main thread, where the static picks are read and the pop-up
                    // activity is started.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            selectPromotions(promotions);
                        }
                    });
                } catch (Exception e) {
                    // A failed request or parse only logs; nothing is chosen and no pop-up shows.
                    Log.e(TAG, "initialise | Load promotions failed: " + e);
                }
            }
        }).start();
    }

    /**
     * The first promotion not yet clicked, credited or installed is offered; the first clicked,
     * uncredited one whose app is now installed is credited through the collect pop-up.
     */
    private static void selectPromotions(JSONArray promotions) {
        Set<String> clicked = appPreferences.getStringSet("xpromo_clicked", new HashSet<String>());
        Set<String> credited = appPreferences.getStringSet("xpromo_install", new HashSet<String>());
        for (int i = 0; i < promotions.length(); i++) {
            XPromoObject promo = new XPromoObject();
            JSONObject json = promotions.optJSONObject(i);
            promo.destinationAppID = json.optString("destinationAppID");
            promo.destinationAppName = json.optString("destinationAppName");
            promo.destinationAppURL = json.optString("destinationAppURL");
            promo.destinationAppIconURL = json.optString("destinationAppIconURL");
            promo.rewardName = json.optString("rewardName");
            promo.rewardValue = json.optInt("rewardValue");
            promo.rewardText = json.optString("rewardText");
            promo.rewardIconURL = json.optString("rewardIconURL");
            promo.getBackoffSeconds = json.optInt("getBackoffSeconds");
            promo.laterBackoffSeconds = json.optInt("laterBackoffSeconds");
            promo.showPopup = json.optBoolean("showPopup");
            promo.isInstalled = isAppInstalled(promo.destinationAppID);

            if (credited.contains(promo.destinationAppID)) {
                continue;
            }
            // Example: A (clicked, installed), B (not clicked, not installed) and C (clicked,
            // installed) give A to collect and B to offer; an app installed but never clicked, or
            // clicked but not yet installed, is neither.
            if (clicked.contains(promo.destinationAppID)) {
                if (promo.isInstalled && xpromoCollectObject == null) {
                    xpromoCollectObject = promo;
                }
            } else if (!promo.isInstalled && xpromoObject == null) {
                xpromoObject = promo;
            }
        }
        Log.d(TAG, "selectPromotions | Offer: " + (xpromoObject == null ? null : xpromoObject.getValues())
                + " | Collect: " + (xpromoCollectObject == null ? null : xpromoCollectObject.getValues()));

        // Collecting wins, so at most one pop-up starts, and the listener is registered before the
        // collect pop-up opens so that its write is seen.
        if (xpromoCollectObject != null) {
            appPreferences.registerOnSharedPreferenceChangeListener(collectListener);
            startPopup(XPromoCollectActivity.class);
        } else if (isxPromoAvailable() && xpromoObject.getShowPopup()) {
            startPopup(XPromoActivity.class);
        }
    }

    private static void startPopup(Class<?> popupClass) {
        Intent intent = new Intent(appContext, popupClass);
        // Needed because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    private static boolean isAppInstalled(String appID) {
        try {
            appContext.getPackageManager().getPackageInfo(appID, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * XPromoCollectActivity adds the app ID to "xpromo_install" when the player collects; that
     * write credits the reward once.
     */
    private static final SharedPreferences.OnSharedPreferenceChangeListener collectListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
            // Other keys, no pending collect, or a set without the pending app are ignored, so
            // unrelated preference writes never pay.
            if (!"xpromo_install".equals(key) || xpromoCollectObject == null
                    || !preferences.getStringSet(key, new HashSet<String>()).contains(xpromoCollectObject.getDestinationAppID())) {
                return;
            }
            String appID = xpromoCollectObject.getDestinationAppID();
            int rewardValue = xpromoCollectObject.getRewardValue();
            // Cleared before paying, so a second change fails the guard above and the reward is
            // paid once.
            xpromoCollectObject = null;
            // Until this point the static final field keeps the listener reachable, since
            // SharedPreferences holds registered listeners only weakly.
            preferences.unregisterOnSharedPreferenceChangeListener(this);
            sendTrackingPing(thisAppID, appID, "Collect");
            xpromoListener.onCollect(appID, rewardValue);
        }
    };

    /**
     * Re-reads the preferences on each call, since a click or collect after selection changes the
     * answer; an unset timestamp reads 0 and never blocks.
     */
    public static boolean isxPromoAvailable() {
        if (xpromoObject == null) {
            return false;
        }
        String appID = xpromoObject.getDestinationAppID();
        return !appPreferences.getStringSet("xpromo_clicked", new HashSet<String>()).contains(appID)
                && !appPreferences.getStringSet("xpromo_install", new HashSet<String>()).contains(appID)
                && appPreferences.getLong("xpromo_nextpopupts", 0) <= System.currentTimeMillis() / 1000L;
    }

    /**
     * The same record as the get pop-up's button: the first click on an app adds it to
     * "xpromo_clicked" and starts the get backoff.
     */
    public static void recordXPromoClick(String appID) {
        // A copy, because the set from getStringSet must not be changed in place.
        Set<String> clicked = new HashSet<>(appPreferences.getStringSet("xpromo_clicked", new HashSet<String>()));
        // add is false for an app already clicked, so a repeat neither resets the backoff nor
        // rewrites the set.
        if (clicked.add(appID)) {
            SharedPreferences.Editor editor = appPreferences.edit();
            // The backoff is the offered promotion's whatever appID is passed, so xpromoObject
            // must be set. Example: a click at 1000 s with getBackoffSeconds 3600 stores 4600.
            editor.putLong("xpromo_nextpopupts", (System.currentTimeMillis() / 1000L) + xpromoObject.getGetBackoffSeconds());
            editor.putStringSet("xpromo_clicked", clicked);
            editor.apply();
        }
        sendTrackingPing(thisAppID, appID, "Click");
    }

    public static void sendTrackingPing(final String sourceAppID, final String destinationAppID, final String event) {
        if (baseURL == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Example: com.a, com.b and Click give base URL +
                    // /track?source=com.a&destination=com.b&event=Click; the answer is read and
                    // discarded.
                    readURL(baseURL + "/track?source=" + URLEncoder.encode(sourceAppID, "UTF-8")
                            + "&destination=" + URLEncoder.encode(destinationAppID, "UTF-8")
                            + "&event=" + URLEncoder.encode(event, "UTF-8"));
                } catch (Exception e) {
                    Log.e(TAG, "sendTrackingPing | " + event + " failed: " + e);
                }
            }
        }).start();
    }

    /**
     * getInputStream throws on error statuses such as 404, so those reach callers as exceptions.
     */
    private static String readURL(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter makes the whole stream one token; an empty body has none, so the
            // method returns an empty string.
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } finally {
            connection.disconnect();
        }
    }
}
