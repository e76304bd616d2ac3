/*
 * Runs once per process in onCreate: records locale direction and fonts, stamps the first launch
 * and derives whole days since it, loads the stored pack key, registers local receivers for ad
 * events and the config broadcast, then brings up the database, sound, portals, Firebase, backend
 * and platform helpers. Most state lives in public static fields that screens read and write
 * directly, while counters and once-only flags persist in the default shared preferences.
 * sendValueEvents serves the lifetime-value, rewarded-count and retention milestone events, and
 * the consent helpers read UMP status and the IAB TCF keys the consent form stores.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calsaza.popxpromosdk.XPromo;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.FirebaseApp;
import com.ironsource.mediationsdk.IronSource;
import com.onesignal.OneSignal;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.security.Key;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.ionic.portals.PortalManager;

import javax.crypto.Cipher;

/**
 * The Application: sets up the app-wide singletons at launch and holds the settings the rest of
 * the app reads, most of them filled from Remote Config by BackendHandler.readFirebaseConfig.
 */
public class App extends Application {

    /**
     * Both are set at the start of onCreate, so getInstance and getContext return null before it
     * runs.
     */
    private static App instance;
    private static Context mContext;

    /**
     * Receives getUMPConsentStatus once the consent or privacy form is dismissed, with or without
     * an error.
     */
    public interface ConsentListener {
        void onConsentFinished(int status);
    }

    // Set up at launch
    public static String PackageName;
    public static boolean isRTL;
    public static boolean isMENAInterface;
    public static Typeface boldTF;
    public static Typeface boldSpecialTF;
    public static Typeface regularTF;
    public static SoundPlayer sp;
    /**
     * Seconds since the epoch of the first launch.
     */
    public static long firstLoadTS;
    /**
     * Whole days since firstLoadTS at launch. Example: 200000 s later gives 2, since 2 × 86400 ≤
     * 200000 < 3 × 86400.
     */
    public static int adsDay;
    public static boolean firstLaunchSendEvent;
    public static boolean fbDeepLinkReceivied;
    public static boolean mpDebug;
    /**
     * Both stay null when pics.dat is missing; a failed load can leave them null or only partly
     * set.
     */
    public static Key key;
    public static Cipher decipher;
    public static Map<String, Pack> packData = new HashMap<>();
    public static String[] competitionPrizes = {"1000", "500", "250"};

    // Session state shared between screens
    public static boolean configReceived;
    public static boolean mpShowing;
    public static boolean mpShownInSession;
    public static boolean gowAdsEnabled;
    public static boolean audioAdActive;
    public static int audioAdType;
    public static int audioAdPlayingState;
    public static int audioAdRewardType;
    public static int x2OfferState;
    public static TextView adTimerTV;
    public static ProgressBar adTimerPB;
    public static ShapeableImageView adLeaderboardBanner;
    public static String shareChosenComponentName = "";
    public static String adId;
    public static String adLink;
    public static File adFile;
    public static JSONObject adRevs;

    // Remote Config (the values before it arrives are the ones the code needs)
    public static AdConfig adConfig = new AdConfig();
    public static int rewardedSystem = 3;
    public static int staticSystem = 3;
    public static int bannerSystem = 3;
    public static int letterHintMode = 1;
    public static int skipButtonMode = 2;
    public static int[] skipButtonCoinAmounts = {100, 80, 60, 40, 20};
    public static int decoyLettersSystem;
    public static List<Float> decoyLettersConfigList = new ArrayList<>();
    public static int reviewRewardCoins, videoRewardCoins, videoRewardAvailableCount, videoRewardAvailablePeriodSeconds;
    public static int videoRewardHintsAvailableCount, videoRewardHintsAvailablePeriodSeconds,
            videoRewardHintsAvailableCountPayer, videoRewardHintsAvailableAfterHoursCount;
    public static boolean videoRewardHintsFallbackToNonRewarded;
    public static int videoHintShowAdText, videoHintButtonMode;
    public static boolean highRewardedVideoPlacementEnabled;
    public static int addHintCoins, deleteHintCoins, inviteRewardCoins, packCompleteCoinsEnable;
    public static int hintPromptIncorrectCount, hintPromptInterval;
    public static int shareTWHintCoins, shareFBHintCoins, shareHintMinutes;
    public static int noAdsPopupInterval;
    public static boolean noAdsDisabled;
    public static int adsStartSeconds, adMinSecondsBetweenVideo, adsShowAfterPicsCount, adsPicsCountPackReset;
    public static int adMaxVideoPerDay, adMaxVideoPerSession;
    public static boolean oguryEnable, oguryPostEnable, oguryVideoEnable;
    public static boolean mbRallyTopEnable, mbTopEnable;
    public static int mbRallyInterval, mediabrixRescuePosition;
    public static boolean logAdEventsFlurry, logAdEventsGA, logAdEventsFB;
    public static int tvGameTimerInterval, tvBoardKnockDownCount, tvAdMinimumIntervalSeconds;
    public static boolean tvAdEnable;
    public static int popadsVariation, amazonTAM, amazonTAMBannerRefresh;
    public static int consentOnVideoHint, fullConsent, consentPopupPosition;
    public static boolean showPrivacyOption;
    public static int celebPrizeDrawRunning, packAutoUpdateEnabled;
    public static String hintNotificationTime;
    public static String[] ltvEventValuesArray, rewardedEventValuesArray, daysEventValuesArray;
    public static boolean gowAdsControl;
    public static int recommendedPacks;
    public static int leaderboardEnabled, leaderboardShowDayStart, leaderboardShowDayEnd;
    public static int boardPromoPeriod;
    public static boolean useHybridRewardedWaterfall;
    public static boolean mpEnabled, xpromoEnabled, thumbnailEnabled, gameNotificationsEnabled;
    public static ArrayList<iapConfigObject> iapConfigList;
    public static int dailyRewardEnabled;
    public static ArrayList<dailyRewardConfigObject> dailyRewardConfigList, dailyRewardConfigProbOrderList;
    public static boolean progressRewardEnabled;
    public static Map<String, Object> initialCurrencyConfig;
    public static int pushRequestPosition;
    public static boolean logAppEvents;
    public static int audioAdMaxPerSession, x2OfferMultiplier, x2OfferSeconds;
    public static int packCoinsOverride = -1;
    public static boolean incrementalPackUnlock;
    public static int incrementalPackUnlockCoins;
    public static boolean logTutorialSS;
    public static ArrayList<challengeConfigObject> challengeConfigList;
    public static int packDownloadSystem;
    public static String packDownloadSystemKey;

    /**
     * Created in onCreate; the UMP getters below need onCreate to have run.
     */
    private ConsentInformation consentInformation;
    /**
     * Milliseconds from the last SNTP answer; it stays 0 until one arrives, and until then
     * showDailyRewardPopup uses the device clock.
     */
    private long networkTime;

    // Stamps the first ad load (the shop's special offers run from it) and adds ad revenue to the LTV
    private final BroadcastReceiver adsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String eventType = intent.getStringExtra("eventtype");
            // The contains check makes the stamp a one-time write; later AdAvailable events leave
            // it unchanged.
            if ("AdAvailable".equals(eventType) && !prefs.contains("firstadloadtimestamp")) {
                prefs.edit().putLong("firstadloadtimestamp", System.currentTimeMillis() / 1000).apply();
            } else if ("AdShown".equals(eventType)) {
                float ltv = prefs.getFloat("ltvadrevenue", 0);
                // The revenue extra defaults to 0 when missing. Example: a stored 0.95 plus adrev
                // 0.1 gives 1.05, which crosses a configured value of 1 and sends LTV_Value_1
                // once.
                float newLtv = ltv + (float) intent.getDoubleExtra("adrev", 0);
                prefs.edit().putFloat("ltvadrevenue", newLtv).apply();
                sendValueEvents("LTV_Value_", ltvEventValuesArray, ltv, newLtv);
            }
        }
    };

    // Starts the cross-promotion once per launch, when the config read turns it on (XPromoEnabled_GP)
    private final BroadcastReceiver configReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stays registered while cross-promotion is off, so a later config broadcast that
            // turns it on still starts it.
            if (!xpromoEnabled) {
                return;
            }
            // Unregistered before initialising, so further config broadcasts in this process
            // cannot initialise a second time.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            // The package name is the cross-promotion app ID; each reward is added to the stored
            // player's coins with a read, add and write.
            XPromo.initialise(context, getPackageName(), (appID, rewardValue) -> {
                DatabaseHandler db = DatabaseHandler.getInstance(context);
                Player player = db.getPlayer();
                player.setCoins(player.getCoins() + rewardValue);
                db.updatePlayer(player);
            });
        }
    };

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        mContext = getApplicationContext();
        PackageName = getPackageName();
        // Read once from the locale at launch; a later locale change does not update it.
        isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        isMENAInterface = isRTL;

        boldTF = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Bold.ttf");
        boldSpecialTF = boldTF;
        regularTF = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing timestamp marks the first launch; it is written once and never changed here.
        firstLaunchSendEvent = !prefs.contains("firstloadtimestamp");
        if (firstLaunchSendEvent) {
            prefs.edit().putLong("firstloadtimestamp", System.currentTimeMillis() / 1000).apply();
        }
        // apply updates the in-memory preferences at once, so this read sees the value just
        // stored.
        firstLoadTS = prefs.getLong("firstloadtimestamp", 0);
        // Integer division drops the partial day, so the first 24 hours are day 0.
        adsDay = (int) ((System.currentTimeMillis() / 1000 - firstLoadTS) / 86400);

        // Loaded first, so key and decipher are set before the helpers below start.
        loadKey();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Both receivers are registered before BackendHandler and PlatformHelper start, so
        // broadcasts they send afterwards are caught.
        LocalBroadcastManager.getInstance(this).registerReceiver(adsReceiver, new IntentFilter("ads-event"));
        LocalBroadcastManager.getInstance(this).registerReceiver(configReceiver, new IntentFilter("firebase-config-received"));

        DatabaseHandler.getInstance(this);
        sp = SoundPlayer.getInstance();
        PortalManager.newPortal("RANK_PORTAL");
        PortalManager.newPortal("MP_PORTAL");
        // Firebase is initialised before BackendHandler is created, and BackendHandler reads
        // Remote Config.
        FirebaseApp.initializeApp(this);
        BackendHandler.getInstance();
        PlatformHelper.getInstance().evtaVio_initialise(this);
    }

    // The pack image key GameActivity keeps in pics.dat, if it has written one yet
    private void loadKey() {
        if (!new File(getFilesDir(), "pics.dat").exists()) {
            return;
        }
        // Reads one serialized Key object from the start of the file; try-with-resources closes
        // the stream.
        try (ObjectInputStream is = new ObjectInputStream(openFileInput("pics.dat"))) {
            key = (Key) is.readObject();
            decipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            decipher.init(Cipher.DECRYPT_MODE, key);
        } catch (Exception e) {
            // The failure is only reported; start-up continues, and decryption may be unavailable.
            Crashlytics.logException(e);
        }
    }

    public static String getP1() {
        return "";
    }

    public static String getPicData() {
        return "";
    }

    /**
     * Appends the line to cacheDir/logs/type.log (uploaded by BackendHandler.uploadDebugLogs)
     * while LogAppEvents_GP is on.
     */
    public void logAppEvent(String type, String message) {
        // The flag is false until the config sets it, so nothing is written before then.
        if (!logAppEvents) {
            return;
        }
        File logsDir = new File(getCacheDir(), "logs");
        logsDir.mkdirs();
        // Opened in append mode with one file per type, so each call adds a line and keeps the
        // earlier ones.
        try (FileWriter writer = new FileWriter(new File(logsDir, type + ".log"), true)) {
            writer.write(new Date() + " | " + message + "\n");
        } catch (IOException e) {
            Crashlytics.logException(e);
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network reads as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    // Interstitials of the LevelPlay system are loaded on request (rewarded videos load by themselves)
    public static void requestAds() {
        // Only the LevelPlay system, value 3, loads interstitials here; other systems return
        // without a request.
        if (rewardedSystem == 3) {
            IronSource.loadInterstitial();
        }
    }

    // Sends prefix+value for each configured value the count has reached since the last call
    private static void sendValueEvents(String prefix, String[] values, double previous, double current) {
        // A config that has not arrived leaves the array null, and nothing is sent.
        if (values == null) {
            return;
        }
        for (String value : values) {
            try {
                double threshold = Double.parseDouble(value.trim());
                // The range is half-open, so each value fires only on the call that crosses it.
                // Example: previous 2, current 3 and values "3" and "5" send only prefix3.
                if (previous < threshold && threshold <= current) {
                    PlatformHelper.getInstance().sendEvents(prefix + value.trim());
                    PlatformHelper.getInstance().sendAppFlyerEvent(prefix + value.trim(), new HashMap<String, Object>());
                }
            } catch (NumberFormatException ignored) {
            }
        }
    }

    // Called after each rewarded video: counts it for the Rewarded_Count_Events
    public void processEvents() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int count = prefs.getInt("rewardedtotalcount", 0);
        // Stored before sending. Example: a stored 9 becomes 10, and a configured value of 10
        // sends Rewarded_Count_10.
        prefs.edit().putInt("rewardedtotalcount", count + 1).apply();
        sendValueEvents("Rewarded_Count_", rewardedEventValuesArray, count, count + 1);
    }

    // Sends the Days_Value_Events reached by the days since the first launch
    public static void updateRetentionEvent() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        int days = (int) ((System.currentTimeMillis() / 1000 - firstLoadTS) / 86400);
        // Starts at -1 so day 0 can fire: previous -1 < 0 ≤ 0 sends Days_Value_0 on the first
        // call.
        int sentDays = prefs.getInt("retentioneventday", -1);
        // Returns when no new day has passed since the last call, so each day's values are checked
        // once.
        if (daysEventValuesArray == null || days <= sentDays) {
            return;
        }
        prefs.edit().putInt("retentioneventday", days).apply();
        sendValueEvents("Days_Value_", daysEventValuesArray, sentDays, days);
    }

    // Reads the time from the network, then tells the screens ("network-timeupdate-complete")
    public void updateNetworkTime() {
        // The callback falls back to the device clock when no date comes back and broadcasts
        // either way, so screens waiting for the update are not left waiting.
        SNTPClient.getDate(Calendar.getInstance().getTimeZone(), (ex, date, resultTicks) -> {
            networkTime = date != null ? date.getTime() : System.currentTimeMillis();
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("network-timeupdate-complete"));
        });
    }

    // Opens the reward wheel once a day (by network time) while DailyRewardEnabled_GP is on
    public void showDailyRewardPopup(Activity activity, boolean force) {
        long now = networkTime > 0 ? networkTime : System.currentTimeMillis();
        // Compares calendar days as yyyyMMdd strings in the device time zone.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(now));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // force skips both the enabled flag and the once-a-day check; the day is recorded either
        // way.
        if (!force && (dailyRewardEnabled == 0 || day.equals(prefs.getString("dailyrewardday", "")))) {
            return;
        }
        prefs.edit().putString("dailyrewardday", day).apply();
        activity.startActivity(new Intent(activity, DailyRewardPopup.class));
    }

    /**
     * Asks for the notification permission when notifications are off, once unless forced.
     * Returns true when the request was shown.
     */
    public boolean showPushRequestPopup(Activity activity, boolean force) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Enabled notifications return false even when forced; force only overrides the once-shown
        // flag.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()
                || (!force && prefs.getBoolean("pushrequestshown", false))) {
            return false;
        }
        // Marked as shown before asking, so the request is not repeated even if the user dismisses
        // it.
        prefs.edit().putBoolean("pushrequestshown", true).apply();
        OneSignal.getNotifications().requestPermission(true, null);
        return true;
    }

    // Challenges are done when the counter the game keeps under their id reaches the target
    public int numberOfChallengesComplete() {
        // With no challenge config yet, no challenges count as complete.
        if (challengeConfigList == null) {
            return 0;
        }
        return ChallengePopup.updateChallengeProgress(PreferenceManager.getDefaultSharedPreferences(this));
    }

    // Time spent on screens that call these counts towards totalapptime, as the activities do
    public void pauseActivity() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        long now = System.currentTimeMillis() / 1000;
        // Adds the seconds since the last stamp; with no stamp the default is now, which adds 0.
        // Example: stamp 1000 and now 1060 add 60.
        long total = prefs.getLong("totalapptime", 0) + now - prefs.getLong("sessiontimestamp", now);
        // Re-stamping here means a second pause without a resume adds only the gap since the first
        // pause.
        prefs.edit().putLong("sessiontimestamp", now).putLong("totalapptime", total).apply();
    }

    public void resumeActivity() {
        // Resets the stamp so that time away from the screen is not counted by the next pause.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putLong("sessiontimestamp", System.currentTimeMillis() / 1000).apply();
    }

    // Consent (UMP); the IAB TCF values the consent form stores decide the inferred consent

    public boolean getUMPIsConsentRequired() {
        // True only for REQUIRED; unknown, not-required and obtained all give false.
        return consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED;
    }

    public boolean getUMPIsConsentAvailable() {
        return consentInformation.isConsentFormAvailable();
    }

    public int getUMPConsentStatus() {
        return consentInformation.getConsentStatus();
    }

    // privacyOptions: the settings screen reopens the form; otherwise it shows only when required
    public void showUMPForm(Activity activity, boolean privacyOptions, ConsentListener listener) {
        // The listener gets the status after dismissal whether or not formError is set.
        ConsentForm.OnConsentFormDismissedListener dismissed = formError -> listener.onConsentFinished(getUMPConsentStatus());
        if (privacyOptions) {
            UserMessagingPlatform.showPrivacyOptionsForm(activity, dismissed);
        } else {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, dismissed);
        }
    }

    // 1 when GDPR does not apply or storage purpose 1 is consented, else 0
    public int getInferredConsentStatus() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing gdprApplies key reads 0, so consent is treated as given.
        if (prefs.getInt("IABTCF_gdprApplies", 0) != 1) {
            return 1;
        }
        // Character 0 of the purpose string is purpose 1; only a leading 1 counts as consent.
        return prefs.getString("IABTCF_PurposeConsents", "").startsWith("1") ? 1 : 0;
    }

    public boolean checkIABConsentForNetwork(int vendorId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs.getInt("IABTCF_gdprApplies", 0) != 1) {
            return true;
        }
        String vendorConsents = prefs.getString("IABTCF_VendorConsents", "");
        // Vendor IDs count from 1 into the bit string. Example: vendorId 3 with "0010" reads
        // charAt(2), which is '1', so the result is true; a string shorter than the ID gives
        // false.
        return vendorConsents.length() >= vendorId && vendorConsents.charAt(vendorId - 1) == '1';
    }
}
