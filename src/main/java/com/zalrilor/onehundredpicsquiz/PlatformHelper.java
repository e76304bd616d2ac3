/*
 * Gives the game's screens one shared entry point to the platform services. The single instance,
 * built lazily by getInstance, starts OneSignal in its constructor, while the billing client and
 * Play Games sign-in client are created on first use and kept in fields for later calls. Store
 * answers come back through the listener set with setIAPListener, so a screen must set it before
 * setupIAP for the product list and purchase results to reach it. Activity results are not caught
 * here directly: the activity must forward them to handleProfilePicActivityResult and
 * handleGPGSSigninActivityResult, each of which ignores request codes that are not its own.
 * Analytics and ad calls either build Firebase bundles or pass straight through to their SDKs.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.appsflyer.AppsFlyerLib;
import com.bumptech.glide.Glide;
import com.fyber.fairbid.ads.ImpressionData;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.Task;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;
import com.zalrilor.onehundredpicsquiz.databinding.ProfileupdatePopupBinding;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton between the game and the platform services: in-app purchases, analytics events,
 * OneSignal, Play Games sign-in and leaderboards, the profile dialog and the audio ads.
 */
public class PlatformHelper {

    private static final String TAG = "PlatformHelper";
    /**
     * Request codes tag the activities started here so that forwarded results can be told apart;
     * RC_GPGS_UI is used for the achievements and leaderboard screens, whose results are not read
     * in this class.
     */
    private static final int RC_GPGS_SIGNIN = 9001;
    private static final int RC_GPGS_UI = 9002;
    // The photo request code NotificationPopup also handles itself
    private static final int RC_CHOOSEPHOTO = 11002;
    // Store items the screens sell besides the configured ones in App.iapConfigList
    private static final String[] IAP_ITEMS = {"150coins", "350coins", "750coins", "2000coins", "4000coins", "10000coins", "noads", "skipword"};

    /**
     * The one instance, built on the first getInstance call and then returned to every caller.
     */
    private static PlatformHelper instance;

    public double audioAdEstRev;

    /**
     * Read by the store callbacks at the moment they fire, so a result goes to whichever listener
     * is set then, or is dropped when none is.
     */
    private IAPListener iapListener;
    private BillingClient billingClient;
    /**
     * -1 until setupIAP creates the billing client, then 0; purchaseIAP refuses to start a flow
     * unless it is 0.
     */
    private int iapSetupState = -1;
    /**
     * Built once by intialiseGPGS and reused by sign-in and sign-out.
     */
    private GoogleSignInClient gpgsClient;

    /**
     * status is "SUCCESSFUL" or "FAILED" as mapped by iapStatus, products is keyed by store
     * product id, and payload is always "" when sent from this class.
     */
    public interface IAPListener {
        void onIAPProductDataRequest(String status, Map<String, IAPProduct> products);
        void onIAPProductPurchase(String status, String sku, String orderId, String purchaseToken, String payload);
    }

    public static PlatformHelper getInstance() {
        if (instance == null) {
            instance = new PlatformHelper();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get one; OneSignal is started with the app id
     * from resources when the singleton is first built.
     */
    private PlatformHelper() {
        Context context = App.getContext();
        OneSignal.initWithContext(context, context.getString(R.string.onesignal_app_id));
    }

    // ####### IAP ############
    public void setIAPListener(IAPListener listener) {
        iapListener = listener;
    }

    /**
     * Connects to the store once, then asks it for the products the screens sell; the answer goes
     * to the current listener.
     */
    public void setupIAP(Context context) {
        // The client and its listener are built only once, so calling setupIAP again just
        // re-queries the products with the existing client.
        if (billingClient == null) {
            billingClient = new BillingClient(new BillingClient.Listener() {
                @Override
                public void onProductDetails(int responseCode, Map<String, String> prices) {
                    // Each price becomes an IAPProduct with an empty third field, keyed by product
                    // id; an empty price map gives an empty product map, which is still passed on
                    // with its status.
                    Map<String, IAPProduct> products = new HashMap<>();
                    for (Map.Entry<String, String> price : prices.entrySet()) {
                        products.put(price.getKey(), new IAPProduct(price.getKey(), price.getValue(), ""));
                    }
                    if (iapListener != null) {
                        iapListener.onIAPProductDataRequest(iapStatus(responseCode), products);
                    }
                }

                @Override
                public void onPurchase(int responseCode, String productId, String orderId, String purchaseToken) {
                    Log.d(TAG, "onPurchase | " + productId + " [" + responseCode + "]");
                    if (iapListener != null) {
                        iapListener.onIAPProductPurchase(iapStatus(responseCode), productId, orderId, purchaseToken, "");
                    }
                }
            });
            // Marks the store ready for purchaseIAP as soon as the client object exists.
            iapSetupState = 0;
        }
        // The query list is the fixed IAP_ITEMS plus every configured item whose purchase type is
        // "iap"; for example, one config item of type "iap" alongside the eight fixed items gives
        // nine ids.
        List<String> skus = new ArrayList<>();
        for (String item : IAP_ITEMS) {
            skus.add(getSkuMapping(item));
        }
        // The config list may be null; then only the fixed items are queried.
        if (App.iapConfigList != null) {
            for (iapConfigObject item : App.iapConfigList) {
                if ("iap".equals(item.getPurchasetype())) {
                    skus.add(getSkuMapping(item.getId()));
                }
            }
        }
        billingClient.queryProductDetails(skus);
    }

    /**
     * Any code other than BillingClient.OK maps to "FAILED".
     */
    private static String iapStatus(int responseCode) {
        return responseCode == BillingClient.OK ? "SUCCESSFUL" : "FAILED";
    }

    /** 0 once the store is connected, -1 before setupIAP. */
    public int getIAPSetupState() {
        return iapSetupState;
    }

    /** Starts the store's purchase flow; false when the store is not set up. */
    public boolean purchaseIAP(Activity activity, String sku) {
        // A purchase requested before setupIAP returns false and starts no flow.
        if (iapSetupState != 0) {
            return false;
        }
        billingClient.launchBillingFlow(activity, sku);
        return true;
    }

    public void consumeIAP(String orderId, String purchaseToken) {
        // The order id is only logged; the consume call goes by the purchase token.
        int result = billingClient.consume(purchaseToken);
        Log.d(TAG, "consumeIAP | Order: " + orderId + " [" + result + "]");
    }

    /** The store's product id of an item: the store lists the items under their own ids. */
    public String getSkuMapping(String item) {
        // Identity mapping: the item name is passed through unchanged, so item names go straight
        // to the store as product ids.
        return item;
    }

    // ####### EVENTS ############
    public void sendEvents(String event) {
        sendEvents(event, null);
    }

    public void sendEvents(String event, Bundle params) {
        // Logs to Firebase Analytics through the app context, so no activity is needed.
        FirebaseAnalytics.getInstance(App.getContext()).logEvent(event, params);
    }

    public void sendAppFlyerEvent(String event, Map<String, Object> values) {
        AppsFlyerLib.getInstance().logEvent(App.getContext(), event, values);
    }

    public void sendAdViewEvent(String placementId, String demandSource, String instance, String placementType, double revenue, String currency, String precision, String advertiserDomain, String campaignId, String creativeName, String creativeId, String renderingSdk, String renderingSdkVersion) {
        // Builds the common ad-impression bundle with platform "Fyber" and the placement type as
        // the ad format, then adds the creative details; the rendering SDK name and its version
        // are joined with one space.
        Bundle params = adImpression("Fyber", placementType, placementId, demandSource, revenue, currency, precision);
        params.putString("instance", instance);
        params.putString("advertiser_domain", advertiserDomain);
        params.putString("campaign_id", campaignId);
        params.putString("creative_name", creativeName);
        params.putString("creative_id", creativeId);
        params.putString("rendering_sdk", renderingSdk + " " + renderingSdkVersion);
        sendEvents(FirebaseAnalytics.Event.AD_IMPRESSION, params);
    }

    public void sendAdViewEventV2(String network, String adFormat, String adUnit, String adSource, Double revenue, String precision) {
        // A null revenue is sent as 0, and the currency is always "USD" on this path.
        sendEvents(FirebaseAnalytics.Event.AD_IMPRESSION, adImpression(network, adFormat, adUnit, adSource, revenue != null ? revenue : 0, "USD", precision));
    }

    public void sendFyberAdViewEvent(ImpressionData impressionData) {
        // The network instance id becomes the ad unit and the net payout the revenue; placement
        // type and price accuracy are converted to strings.
        sendAdViewEventV2("Fyber", String.valueOf(impressionData.getPlacementType()), impressionData.getNetworkInstanceId(), impressionData.getDemandSource(), impressionData.getNetPayout(), String.valueOf(impressionData.getPriceAccuracy()));
    }

    /**
     * Shared by both ad event paths so that Firebase gets the same standard AD_IMPRESSION keys,
     * plus the extra "precision" key.
     */
    private static Bundle adImpression(String platform, String adFormat, String adUnit, String adSource, double revenue, String currency, String precision) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.AD_PLATFORM, platform);
        params.putString(FirebaseAnalytics.Param.AD_FORMAT, adFormat);
        params.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, adUnit);
        params.putString(FirebaseAnalytics.Param.AD_SOURCE, adSource);
        params.putDouble(FirebaseAnalytics.Param.VALUE, revenue);
        params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        params.putString("precision", precision);
        return params;
    }

    // ####### ONESIGNAL ############
    /** The OneSignal push subscription id, or null while the device has none. */
    public String getOSUserId() {
        String id = OneSignal.getUser().getPushSubscription().getId();
        // An empty id is turned into null, so callers need only one check for "no subscription".
        return id.isEmpty() ? null : id;
    }

    // ####### PROFILE ############
    /** Lets the player change the name, or tap the picture to choose a new one from the gallery. */
    public void showUpdateProfileDialog(final Activity activity) {
        // A plain Dialog over the activity; the name field starts with the backend's current
        // username, and the picture is loaded with Glide, showing the placeholder while it loads.
        final Dialog dialog = new Dialog(activity);
        final ProfileupdatePopupBinding binding = ProfileupdatePopupBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.profileupdatetitle.setText(R.string.rank_updateprofile);
        binding.profileupdatesavebutton.setText(R.string.ok);
        binding.closebutton.setText(R.string.cancel);
        binding.profileupdaterowusername.setText(BackendHandler.getInstance().getUsername());
        final Uri photoUrl = BackendHandler.getInstance().getUserPhotoUrl();
        Glide.with(activity).load(photoUrl).placeholder(R.drawable.gpluspic).into(binding.profileupdaterowpic);
        // Tapping the picture closes the dialog and opens the gallery picker; the chosen image
        // comes back as an activity result, which must be forwarded to
        // handleProfilePicActivityResult.
        binding.profileupdaterowpic.setOnClickListener(v -> {
            dialog.dismiss();
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), RC_CHOOSEPHOTO);
        });
        binding.profileupdatesavebutton.setOnClickListener(v -> {
            // The name is trimmed, and a blank name saves nothing but still closes the dialog; a
            // non-blank name goes to both backend profile calls, the second one also carrying the
            // current photo URL as a string, or null.
            String name = binding.profileupdaterowusername.getText().toString().trim();
            if (!name.isEmpty()) {
                BackendHandler.getInstance().updateUserProfile(name, null);
                BackendHandler.getInstance().updateMPUserProfile(name, photoUrl != null ? photoUrl.toString() : null);
            }
            dialog.dismiss();
        });
        binding.closebutton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** Uploads the picture chosen from the profile dialog. */
    public void handleProfilePicActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Returns early for other request codes, a cancelled pick, or a result without a URI, so
        // it can be called for every activity result.
        if (requestCode != RC_CHOOSEPHOTO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // try-with-resources closes the stream after the decoded bitmap is handed to the backend;
        // a read failure is only logged.
        try (InputStream stream = activity.getContentResolver().openInputStream(data.getData())) {
            BackendHandler.getInstance().updateUserProfilePic(BitmapFactory.decodeStream(stream));
        } catch (IOException e) {
            Log.d(TAG, "handleProfilePicActivityResult | " + e.getMessage());
        }
    }

    // ####### PLAY GAMES ############
    public void intialiseGPGS() {
        if (gpgsClient == null) {
            Context context = App.getContext();
            // Asks for an ID token for the web client id so that the backend can sign in with this
            // account.
            gpgsClient = GoogleSignIn.getClient(context, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                    .requestIdToken(context.getString(R.string.default_web_client_id))
                    .build());
        }
    }

    public void signinGPGS(Activity activity) {
        // Ensures the client exists, so sign-in works without an earlier intialiseGPGS call.
        intialiseGPGS();
        activity.startActivityForResult(gpgsClient.getSignInIntent(), RC_GPGS_SIGNIN);
    }

    /** A Play Games sign-in signs the player in to the backend with that Google account. */
    public void handleGPGSSigninActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Other request codes are left for the other handlers.
        if (requestCode != RC_GPGS_SIGNIN) {
            return;
        }
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        // On success the account goes to the backend's Google sign-in together with the activity;
        // on failure the exception is only logged.
        if (task.isSuccessful()) {
            BackendHandler.getInstance().firebaseAuthWithGoogle(activity, task.getResult());
        } else {
            Log.d(TAG, "handleGPGSSigninActivityResult | " + task.getException());
        }
    }

    public void signoutGPGS() {
        // Creates the client if needed, so sign-out has a client even when no sign-in happened
        // during this run.
        intialiseGPGS();
        gpgsClient.signOut();
    }

    public void showAchievements(Activity activity) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        // Does nothing when no Google account is signed in; the screen opens only if fetching its
        // intent succeeds.
        if (account != null) {
            Games.getAchievementsClient(activity, account).getAchievementsIntent()
                    .addOnSuccessListener(intent -> activity.startActivityForResult(intent, RC_GPGS_UI));
        }
    }

    public void showLeaderboard(Activity activity) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        // Same pattern as showAchievements, for the leaderboard whose id comes from resources.
        if (account != null) {
            Games.getLeaderboardsClient(activity, account).getLeaderboardIntent(activity.getString(R.string.gpgs_leaderboard_id))
                    .addOnSuccessListener(intent -> activity.startActivityForResult(intent, RC_GPGS_UI));
        }
    }

    /** Submits the player's score when signed in to Play Games and the score changed since the last submit. */
    public void updateLeaderboard() {
        // Uses the app context, so it can run without an activity.
        Context context = App.getContext();
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null) {
            return;
        }
        DatabaseHandler db = DatabaseHandler.getInstance(context);
        // Reads the current player's total score from the local database.
        int score = db.getPlayerScore(db.getPlayer().getId());
        SharedPreferences appPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // sm_lastscore holds the last submitted score, so an unchanged score is not resent: stored
        // 120 and score 150 submits 150 and stores it, and a second call with 150 does nothing.
        // With nothing stored, a score of 0 is not submitted.
        if (score != appPreferences.getInt("sm_lastscore", 0)) {
            Games.getLeaderboardsClient(context, account).submitScore(context.getString(R.string.gpgs_leaderboard_id), score);
            // Stored right after the submit call, without waiting for its result.
            appPreferences.edit().putInt("sm_lastscore", score).apply();
        }
    }

    public void loadGPGSProfileImage(ImageView imageView, Uri imageUri) {
        // Uses the same placeholder as the profile dialog while the image loads.
        Glide.with(imageView).load(imageUri).placeholder(R.drawable.gpluspic).into(imageView);
    }

    // ####### AUDIO ADS ############
    public void evtaVio_initialise(Context context) { EvtavioHelper.initialise(context, context.getPackageName(), context.getString(R.string.evtavio_api_key)); EvtavioHelper.setupListeners(context); EvtavioHelper.setupAdAvailabilityListener(context); }
    public void evtaVio_getAdAvailabilty() { EvtavioHelper.requestAdAvailabily(App.getContext()); }
    public boolean evtaVio_isAdAvailabile() { return EvtavioHelper.isAdAvailable(); }
    public boolean evtaVio_isAdPlaying() { return EvtavioHelper.isAdPlaying(); }
    public double evtaVio_getEstRevenue() { return EvtavioHelper.getEstRevenue(); }
    public void evtaVio_requestAndPlayAd(Activity activity, TextView unMutePrompt, TextView adPlayingNotice, TextView adTimer, ProgressBar adTimerBar, TextView adSkip, ShapeableImageView adLeaderboard, ShapeableImageView adRectangle, int type) { EvtavioHelper.requestAndPlay(activity, unMutePrompt, adPlayingNotice, adTimer, adTimerBar, adSkip, adLeaderboard, adRectangle, type); }
    public void evtaVio_stopAd() { EvtavioHelper.stopAd(); }
    /**
     * Pausing and resuming the ad use the app context, while the lifecycle resume needs the
     * activity.
     */
    public void evtaVio_pauseAd() { EvtavioHelper.pauseAd(App.getContext()); }
    public void evtaVio_resumePauseAd() { EvtavioHelper.resumeAd(App.getContext()); }
    public void evtaVio_onPause() { EvtavioHelper.pauseLifecycle(); }
    public void evtaVio_onResume(Activity activity) { EvtavioHelper.resumeLifecycle(activity); }
}
