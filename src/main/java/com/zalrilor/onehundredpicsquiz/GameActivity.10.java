/*
 * Part of the quiz screen activity. It reads App.bannerSystem from remote config to pick one of
 * three banner ad networks, attaches the banner under R.id.bannerlayout, and forwards impression
 * and click data to PlatformHelper. It also schedules two delayed notifications that show the
 * current word with more letters revealed in the second. The remaining members switch the skip and
 * letter-hint buttons between a count badge and a coin price, start a delayed tutorial animation,
 * and show the weekly score. Banner setup reads shared preferences and the tutorial step, so those
 * fields must be loaded before it runs.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdResponse;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.fyber.fairbid.ads.Banner;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.PlacementType;
import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.ads.banner.BannerListener;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Game screen; the members here cover banner ads, hint notifications, hint and skip button state,
 * tutorial timing and the leaderboard label.
 */
public class GameActivity extends AppCompatActivity {

    static String TAG = "GameActivity";
    /**
     * Created only when App.bannerSystem is 2. The Amazon bid callbacks read this field, so it
     * must be assigned before requestBannerBid is called.
     */
    private MaxAdView maxAdView;
    /**
     * Created only when App.bannerSystem is 3, and added to the banner layout before it loads.
     */
    IronSourceBannerLayout isBanner;
    /**
     * Banner size in dp: bannerHeight is converted from DIP to pixels for the MAX view, and both
     * values are passed to requestBannerBid.
     */
    private int bannerWidth;
    private int bannerHeight;
    /**
     * Registered for the "firebase-config-received" local broadcast when banner setup runs before
     * remote config has arrived.
     */
    private BroadcastReceiver mConfigReceivedReceiver;

    /**
     * Aliases of the activity, usable inside anonymous listener classes where this would refer to
     * the listener.
     */
    final Context context = this;
    final Activity mActivity = this;

    /**
     * Banners are set up only once this is above 5.
     */
    int tutorialStep;
    CountDownTimer tutorialCounter;
    /**
     * Chooses the animation the tutorial timer plays: 0 animates a tile tap, and any other value
     * the letter tap.
     */
    int tutorialTapType;

    QuizPack quizPack;
    PlayerPack playerPack;
    Player player;

    /**
     * Shown beside the letter-hint coin price, and hidden with it when free hints are available.
     */
    View newAddHintLabelStartPaddingView;
    TextView newSkipHintCountLabel;

    /**
     * Skip-button views come in two sets, the older label and coin layout and the V2 holders;
     * refreshSkips keeps both in step.
     */
    ConstraintLayout skipHintV2CountHolder;
    TextView skipHintV2CountAmountLabel;
    ConstraintLayout skipHintV2CoinHolder;
    RelativeLayout skipHintCoinHolder;

    TextView newHintCountLabel;

    /**
     * Letter-hint views, kept in step the same way by refreshHints.
     */
    ConstraintLayout letterHintV2CountHolder;
    TextView letterHintV2CountAmountLabel;
    ConstraintLayout letterHintV2CoinHolder;
    RelativeLayout coinAddHintCoinLayout;

    TextView leaderboardRankTV;

    /**
     * Holds the "showads" switch and the cached "adpayment_" payout for undisclosed Fyber
     * impressions.
     */
    SharedPreferences appPreferences;
    /**
     * Answer for the current puzzle; addHintNotifications trims it and reveals letters from it by
     * position.
     */
    String quizWord;

    /**
     * Plays a tutorial hint once after five seconds of waiting; each call starts a fresh timer and
     * stores it in tutorialCounter.
     */
    private void startTutorialTimer() {

        // 5000 ms in total with 1000 ms ticks; the ticks do nothing, and only onFinish has an
        // effect.
        tutorialCounter = new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (tutorialTapType == 0) {
                    animateTapTile();
                } else {
                    showLetterTapAnimation();
                }
            }
        }.start();
    }

    /**
     * Builds and shows a banner for whichever network App.bannerSystem names: 1 for Fyber, 2 for
     * AppLovin MAX with an Amazon bid, 3 for ironSource; any other value shows nothing. Everything
     * runs inside one try block whose exceptions are swallowed, so a failure at any step leaves
     * the screen without a banner rather than stopping the activity.
     */
    private void setupBannerAd() {

        Log.d(TAG, "setupBannerAd");

        // No banner is set up while an audio ad is active.
        if (App.audioAdActive) {
            return;
        }

        try {

            // Ads default to on when "showads" was never stored. Players still at tutorial step 5
            // or below get no banner.
            if (appPreferences.getBoolean("showads", true) && tutorialStep > 5) {
                Log.d(TAG, "setupBannerAd | Banners Enabled");
                Log.d(TAG, "setupBannerAd | Banners Enabled | Config Received: " + App.configReceived + " | Consent Received: " + App.getInstance().getUMPConsentStatus());
                // The network choice comes from remote config, so no banner is created until
                // App.configReceived is true.
                if (App.configReceived) {
                    if (App.bannerSystem == 1) {
                        Log.d(TAG, "setupBannerAd | Banners Enabled | Fyber");
                        // The listener is registered before Banner.show, so the first request and
                        // impression are already reported.
                        Banner.setBannerListener(new BannerListener() {
                            @Override
                            public void onRequestStart(String placementId, String requestId) {
                                Log.d(TAG, "setupBannerAd | Fyber-Banner-onRequestStart: " + placementId);
                            }

                            @Override
                            public void onLoad(String placementId) {
                                Log.d(TAG, "setupBannerAd | Fyber-Banner-onLoad: " + placementId);
                            }

                            @Override
                            public void onShow(String placementId, ImpressionData impressionData) {
                                Log.d(TAG, "setupBannerAd | Fyber-Banner-onShow: " + placementId);
                                Log.d(TAG, "setupBannerAd | Fyber-Banner-onShow: " + impressionData);
                                // Impressions arriving without data are only logged, not reported.
                                if (impressionData != null) {
                                    String demandSource = "fyber";
                                    String defaultInstance = "Default";
                                    // A missing demand source keeps the pair "fyber" and
                                    // "Default"; any reported source switches the fallback
                                    // instance to the placement id. For example, source "AdMob"
                                    // with no instance id gives "admob" and "1586831".
                                    if (impressionData.getDemandSource() != null) {
                                        demandSource = impressionData.getDemandSource().toLowerCase();
                                        defaultInstance = "1586831";
                                    }
                                    // Sources other than these three are reported as "fyber", so a
                                    // source such as "Unity" collapses into it.
                                    if (!demandSource.equals("facebook") && !demandSource.equals("admob") && !demandSource.equals("applovin")) {
                                        demandSource = "fyber";
                                    }
                                    String instance = defaultInstance;
                                    if (impressionData.getNetworkInstanceId() != null) {
                                        instance = impressionData.getNetworkInstanceId();
                                    }
                                    // Starts as Fyber's reported net payout and may be replaced by
                                    // the cached value for undisclosed prices.
                                    double netpayout = impressionData.getNetPayout();
                                    String precision = "";
                                    // Price accuracy maps to a precision label: programmatic gives
                                    // "exact", undisclosed gives "estimated", and any other value
                                    // gives "publisher_defined".
                                    if (impressionData.getPriceAccuracy() == ImpressionData.PriceAccuracy.PROGRAMMATIC) {
                                        precision = "exact";
                                    } else if (impressionData.getPriceAccuracy() == ImpressionData.PriceAccuracy.UNDISCLOSED) {
                                        precision = "estimated";
                                        // For undisclosed prices, a stored positive payout
                                        // replaces the reported one, and the next block writes the
                                        // chosen value back. Example: the first undisclosed
                                        // impression reports 0.40 with nothing stored, so 0.40 is
                                        // used and stored; a later one reporting 0.55 is sent as
                                        // 0.40, and 0.40 is stored again. A stored 0 counts as
                                        // absent, so the first positive payout is the one that
                                        // sticks.
                                        if (appPreferences.getFloat("adpayment_" + "1586831", 0) > 0) {
                                            netpayout = appPreferences.getFloat("adpayment_" + "1586831", 0);
                                        }
                                    } else {
                                        precision = "publisher_defined";
                                    }
                                    // Stores the payout used for this undisclosed impression,
                                    // which is the cached value whenever one existed.
                                    if (impressionData.getPriceAccuracy() == ImpressionData.PriceAccuracy.UNDISCLOSED) {
                                        SharedPreferences.Editor editor = appPreferences.edit();
                                        editor.putFloat("adpayment_" + "1586831", (float) netpayout);
                                        editor.apply();
                                    }
                                    // Placement types other than banner, interstitial and rewarded
                                    // are sent as "-".
                                    String placementType = "-";
                                    if (impressionData.getPlacementType() == PlacementType.BANNER) {
                                        placementType = "Banner";
                                    } else if (impressionData.getPlacementType() == PlacementType.INTERSTITIAL) {
                                        placementType = "Interstitial";
                                    } else if (impressionData.getPlacementType() == PlacementType.REWARDED) {
                                        placementType = "Rewarded Video";
                                    }
                                    String advertiserDomain = impressionData.getAdvertiserDomain();
                                    String campaignId = impressionData.getCampaignId();
                                    String creativeIdString = impressionData.getCreativeId();
                                    String creativeId1 = impressionData.getCreativeId();
                                    String renderingSdk = impressionData.getRenderingSdk();
                                    String renderingSdkVersion = impressionData.getRenderingSdkVersion();
                                    // Reports under the same id passed to Banner.show, with the
                                    // currency fixed to USD; the creative id fills two argument
                                    // slots.
                                    PlatformHelper.getInstance().sendAdViewEvent("1586831", demandSource, instance, placementType, netpayout, "USD", precision, advertiserDomain, campaignId, creativeIdString, creativeId1, renderingSdk, renderingSdkVersion);
                                }
                            }

                            @Override
                            public void onError(String placementId, BannerError bannerError) {
                                Log.d(TAG, "setupBannerAd | Fyber-Banner-onError: " + placementId + " [" + bannerError.getErrorMessage() + "]");
                            }

                            @Override
                            public void onClick(String placementId) {
                                Log.d(TAG, "setupBannerAd | Fyber-Banner-onClick: " + placementId);
                                // Clicks are reported as an "Ad_Click" event with no parameters.
                                PlatformHelper.getInstance().sendAppFlyerEvent("Ad_Click", new HashMap<>());
                            }
                        });
                        AmazonAPS.start("YOUR_AMAZON_APP_ID", context);
                        // A second audio check: the banner is not shown while evtaVio_isAdPlaying
                        // reports true, even though the listener and AmazonAPS.start have already
                        // run.
                        if (!PlatformHelper.getInstance().evtaVio_isAdPlaying()) {
                            Log.d(TAG, "setupBannerAd | Banners Enabled | Fyber | Show");
                            Banner.show("1586831", this);
                        }
                    } else if (App.bannerSystem == 2) {
                        Log.d(TAG, "setupBannerAd | Banners Enabled | MAX");
                        Log.d(TAG, "setupBannerAd | Banners Enabled | MAX");
                        // The view is created and given a listener here but not loaded; loading
                        // waits for the Amazon bid result.
                        maxAdView = new MaxAdView("b5a87c32e02dcdf1", this);
                        // These callbacks only log; unlike the Fyber and ironSource paths, no
                        // impression or click events are sent from here.
                        maxAdView.setListener(new MaxAdViewAdListener() {
                            @Override
                            public void onAdExpanded(MaxAd ad) {
                                Log.d(TAG, "setupBannerAd | MAX-onAdExpanded: " + ad.getAdUnitId());
                            }

                            @Override
                            public void onAdCollapsed(MaxAd ad) {
                                Log.d(TAG, "setupBannerAd | MAX-onAdCollapsed: " + ad.getAdUnitId());
                            }

                            @Override
                            public void onAdLoaded(MaxAd ad) {
                                Log.d(TAG, "setupBannerAd | MAX-onAdLoaded: " + ad.getAdUnitId());
                            }

                            @Override
                            public void onAdDisplayed(MaxAd ad) {
                                Log.d(TAG, "setupBannerAd | MAX-onAdDisplayed: " + ad.getAdUnitId());
                            }

                            @Override
                            public void onAdHidden(MaxAd ad) {
                                Log.d(TAG, "setupBannerAd | MAX-onAdHidden: " + ad.getAdUnitId());
                            }

                            @Override
                            public void onAdClicked(MaxAd ad) {
                                Log.d(TAG, "setupBannerAd | MAX-onAdClicked: " + ad.getAdUnitId());
                            }

                            @Override
                            public void onAdLoadFailed(String adUnitId, MaxError error) {
                                Log.d(TAG, "setupBannerAd | MAX-onAdLoadFailed: " + adUnitId + " | Error: " + error.getAdLoadFailureInfo());
                            }

                            @Override
                            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                                Log.d(TAG, "setupBannerAd | MAX-onAdDisplayFailed: " + ad.getAdUnitId() + " | Error: " + error.getAdLoadFailureInfo());
                            }
                        });
                        // bannerHeight is treated as dp and truncated to whole pixels; for
                        // example, 50 dp on a density-2.0 screen gives 100 px. The width fills the
                        // parent.
                        int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bannerHeight, getResources().getDisplayMetrics());
                        Log.d(TAG, "setupBannerAd | MAX Ad Size: -1/" + heightPx);
                        maxAdView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
                        maxAdView.setBackgroundColor(Color.BLACK);
                        // The banner layout is centred and the MAX view is appended to it.
                        RelativeLayout rl = (RelativeLayout) findViewById(R.id.bannerlayout);
                        rl.setGravity(Gravity.CENTER);
                        rl.addView(maxAdView);
                        BannersHelper.getInstance().initialise("YOUR_AMAZON_APP_ID", "075d238b-f514-4c30-959d-97e152044f57", "5480247a-dabe-4c3a-8694-d311195fd0b7", false);
                        // The delegate is set before requestBannerBid, so the bid result cannot
                        // arrive before anything is listening.
                        BannersHelper.getInstance().setBannerDelegate(new BannersHelper.BannerListener() {
                            @Override
                            public void onAmazonBannerBidSuccess(DTBAdResponse response) {
                                Log.d(TAG, "setupBannerAd | onAmazonBannerBidSuccess [MAX] | Response: " + response.getMoPubKeywords());
                                maxAdView.setLocalExtraParameter("amazon_ad_response", response);
                                maxAdView.loadAd();
                            }

                            @Override
                            public void onAmazonBannerBidFail(AdError adError) {
                                Log.d(TAG, "setupBannerAd | onAmazonBannerBidFail [MAX]");
                                maxAdView.setLocalExtraParameter("amazon_ad_error", adError);
                                maxAdView.loadAd();
                            }
                        });
                        // Starts the bid whose result triggers loadAd through the delegate above.
                        BannersHelper.getInstance().requestBannerBid(bannerWidth, bannerHeight);
                    } else if (App.bannerSystem == 3) {
                        // Uses the fixed standard banner size, not bannerWidth and bannerHeight.
                        isBanner = IronSource.createBanner(mActivity, ISBannerSize.BANNER);
                        isBanner.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                            @Override
                            public void onAdLoaded(AdInfo adInfo) {
                                // Revenue is reported at load time, together with the ad unit,
                                // network and precision taken from AdInfo.
                                Log.d(TAG, "setupBannerAd | Ironsource-onAdLoaded | Rev: " + adInfo.getRevenue());
                                PlatformHelper.getInstance().sendAdViewEventV2("Ironsource", "Banner", adInfo.getAdUnit(), adInfo.getAdNetwork(), adInfo.getRevenue(), adInfo.getPrecision());
                            }

                            @Override
                            public void onAdLoadFailed(IronSourceError ironSourceError) {
                                Log.d(TAG, "setupBannerAd | Ironsource-onAdLoadFailed");
                            }

                            @Override
                            public void onAdClicked(AdInfo adInfo) {
                                Log.d(TAG, "setupBannerAd | Ironsource-onAdClicked");
                                PlatformHelper.getInstance().sendAppFlyerEvent("Ad_Click", new HashMap<>());
                            }

                            @Override
                            public void onAdScreenPresented(AdInfo adInfo) {
                                Log.d(TAG, "setupBannerAd | Ironsource-onAdScreenPresented");
                            }

                            @Override
                            public void onAdScreenDismissed(AdInfo adInfo) {
                                Log.d(TAG, "setupBannerAd | Ironsource-onAdScreenDismissed");
                            }

                            @Override
                            public void onAdLeftApplication(AdInfo adInfo) {
                                Log.d(TAG, "setupBannerAd | Ironsource-onAdLeftApplication");
                            }
                        });
                        // The view is added to the layout with its listener already set, and only
                        // then is loadBanner called.
                        RelativeLayout rl = (RelativeLayout) findViewById(R.id.bannerlayout);
                        rl.setGravity(Gravity.CENTER);
                        rl.addView(isBanner);
                        IronSource.loadBanner(isBanner);
                    }
                } else {
                    // Without config the network cannot be chosen, so this only registers
                    // mConfigReceivedReceiver for the "firebase-config-received" local broadcast
                    // and leaves the screen without a banner.
                    LocalBroadcastManager.getInstance(this).registerReceiver(mConfigReceivedReceiver,
                            new IntentFilter("firebase-config-received"));
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Schedules two notifications, one and two calendar days from now, each showing the pack title
     * and the current word with letters revealed. The first shows the letters the player already
     * has plus about a fifth more; the second shows about half. Both are published through
     * NotificationPublisher alarms, and a later call replaces the alarms set by an earlier one.
     */
    private void addHintNotifications() {

        Log.d(TAG, "addHintNotifications");

        // Leading and trailing spaces are dropped, so length counts the word including its inner
        // spaces and punctuation.
        String word = quizWord.trim();
        int length = word.length();

        String[] chars = new String[length];
        for (int i = 0; i < length; i++) {
            chars[i] = Character.toString(word.charAt(i));
        }
        Log.d(TAG, "addHintNotifications | Word: " + word + " | Letter Count: " + length + " | Letter Array: " + chars);

        // The player's progress on the word, one character per position, with "_" for unfilled
        // positions. It is indexed by the word's positions, so it must be at least as long as the
        // trimmed word.
        String letterState = playerPack.getLastWordLetters();
        String[] letterStateChars = new String[letterState.length()];
        for (int i = 0; i < letterState.length(); i++) {
            letterStateChars[i] = Character.toString(letterState.charAt(i));
        }

        Log.d(TAG, "addHintNotifications | Hint Letters: " + letterStateChars);

        // First hint reveals 20% of the letters, second hint 50%
        int hintCount = (int) Math.ceil(0.20 * length);
        Log.d(TAG, "addHintNotifications | Hint Letter Count: " + hintCount);
        // Walks the word: separators (apostrophe, ampersand, hyphen, space) are copied and not
        // counted, letters the player already has are shown, and only blanks draw from hintCount.
        // For "CAT DOG" with nothing filled, ceil(0.2 × 7) is 2, so C and A are shown and T, D, O
        // and G stay blank.
        String hintString1 = "";
        int index = 0;
        // The do-while runs its body before testing the index, so the word must have at least one
        // character.
        do {
            String c = chars[index];
            // The separator test uses the word's own character, so the progress string is ignored
            // at that position.
            if (c.equals("'") || c.equals("&") || c.equals("-") || c.equals(" ")) {
                hintString1 += c;
            } else if (!letterStateChars[index].equals("_")) {
                hintString1 += " " + letterStateChars[index];
            } else {
                if (hintCount > 0) {
                    hintString1 += " " + c;
                    hintCount--;
                } else {
                    hintString1 += " _ ";
                }
            }
        } while (++index < length);
        Log.d(TAG, "addHintNotifications | Hint: " + hintString1);

        // Same walk with ceil(0.5 × length). For "CAT DOG" that is 4, revealing C, A, T and D and
        // leaving O and G blank. Here separators get a leading space and blanks are " _", so the
        // spacing differs from hintString1.
        hintCount = (int) Math.ceil(0.50 * length);
        Log.d(TAG, "addHintNotifications | Hint Letter Count: " + hintCount);
        String hintString2 = "";
        index = 0;
        do {
            String c = chars[index];
            if (c.equals("'") || c.equals("&") || c.equals("-") || c.equals(" ")) {
                hintString2 += " " + c;
            } else if (!letterStateChars[index].equals("_")) {
                hintString2 += " " + letterStateChars[index];
            } else {
                if (hintCount > 0) {
                    hintString2 += " " + c;
                    hintCount--;
                } else {
                    hintString2 += " _";
                }
            }
        } while (++index < length);
        Log.d(TAG, "addHintNotifications | Hint: " + hintString2);

        try {

            String[] hintNotificationTimeArray = App.hintNotificationTime.split(":");
            try {
                Integer.parseInt(hintNotificationTimeArray[0]);
                Integer.parseInt(hintNotificationTimeArray[1]);
            } catch (Exception ig) {
            }

            // Times come from the device clock in its own time zone. Adding Calendar.DATE keeps
            // the current time of day, so across a daylight-saving change the gap is 23 or 25
            // hours.
            Calendar c = Calendar.getInstance();
            long currentTimeMillis = c.getTimeInMillis();
            Log.d(TAG, "addHintNotifications | Current Time Millis: " + currentTimeMillis);
            // First hint - one day from now
            c.add(Calendar.DATE, 1);
            long firstHintTimeMilli = c.getTimeInMillis();
            String dateString = c.getTime().toString();
            String dateTimeString = dateString + " [" + firstHintTimeMilli + "]";
            Log.d(TAG, "addHintNotifications | First hint time: " + dateTimeString);
            // Second hint - two days from now
            c.add(Calendar.DATE, 1);
            long secondHintTimeMilli = c.getTimeInMillis();
            dateString = c.getTime().toString();
            dateTimeString = dateString + " [" + secondHintTimeMilli + "]";
            Log.d(TAG, "addHintNotifications | Second hint time: " + dateTimeString);

            // Tapping either notification restarts the app from SplashActivity in a fresh task,
            // clearing whatever task was there.
            Intent deepIntent = new Intent(this, SplashActivity.class);
            deepIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pIntent;
            // FLAG_IMMUTABLE exists from API 23; older versions get no flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pIntent = PendingIntent.getActivity(context, 0, deepIntent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pIntent = PendingIntent.getActivity(context, 0, deepIntent, 0);
            }

            String hintTitle = quizPack.getTitle().toUpperCase();
            // If the pack image on screen has a drawable, it becomes the large icon of both
            // notifications. The cast assumes a BitmapDrawable, and any exception jumps to the
            // catch below before any alarm is set.
            ImageView packImage = (ImageView) findViewById(R.id.packimage);

            NotificationCompat.Builder notificationBuilder1 =
                    new NotificationCompat.Builder(this, "notify_pics")
                            .setSmallIcon(R.drawable.ic_stat_onesignal_default)
                            .setContentTitle(hintTitle)
                            .setContentText(hintString1)
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setAutoCancel(true)
                            .setContentIntent(pIntent);

            if (packImage != null && packImage.getDrawable() != null) {
                notificationBuilder1.setLargeIcon(((BitmapDrawable) packImage.getDrawable()).getBitmap());
            }
            Notification notification1 = notificationBuilder1.build();

            // The built notification travels in the broadcast extras, and NotificationPublisher
            // receives it at alarm time with id 0.
            Intent notificationIntent1 = new Intent(context, NotificationPublisher.class);
            notificationIntent1.putExtra(NotificationPublisher.NOTIFICATION_ID, 0);
            notificationIntent1.putExtra(NotificationPublisher.NOTIFICATION, notification1);
            // Request code 0 with FLAG_UPDATE_CURRENT means a later call reuses this PendingIntent
            // with new extras. Setting an alarm with it then replaces the earlier alarm instead of
            // adding a second one.
            PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context, 0, notificationIntent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationCompat.Builder notificationBuilder2 =
                    new NotificationCompat.Builder(this, "notify_pics")
                            .setSmallIcon(R.drawable.ic_stat_onesignal_default)
                            .setContentTitle(hintTitle)
                            .setContentText(hintString2)
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setAutoCancel(true)
                            .setContentIntent(pIntent);

            if (packImage != null && packImage.getDrawable() != null) {
                notificationBuilder2.setLargeIcon(((BitmapDrawable) packImage.getDrawable()).getBitmap());
            }
            Notification notification2 = notificationBuilder2.build();

            Intent notificationIntent2 = new Intent(context, NotificationPublisher.class);
            // Id 1 and request code 1 keep the second notification distinct from the first, so
            // both alarms coexist and both notifications can be shown at once.
            notificationIntent2.putExtra(NotificationPublisher.NOTIFICATION_ID, 1);
            notificationIntent2.putExtra(NotificationPublisher.NOTIFICATION, notification2);
            PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context, 1, notificationIntent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP fires at wall-clock time even while the device sleeps; on newer Android
            // versions set() may batch alarms, so delivery time is inexact.
            am.set(AlarmManager.RTC_WAKEUP, firstHintTimeMilli, pendingIntent1);
            am.set(AlarmManager.RTC_WAKEUP, secondHintTimeMilli, pendingIntent2);

        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the skip count when the player has pack tokens and the coin price otherwise, in both
     * the older and V2 views, then calls refreshWallet.
     */
    private void refreshSkips() {

        int skips = player.getPackTokens();
        Log.d(TAG, "refreshSkips | Skips: " + skips);
        // With 3 tokens, both count labels read "3" and the coin holders are gone. With 0 tokens,
        // the old count label goes INVISIBLE and keeps its layout space, while the V2 count holder
        // goes GONE.
        if (skips > 0) {
            newSkipHintCountLabel.setText(String.valueOf(skips));
            newSkipHintCountLabel.setVisibility(View.VISIBLE);
            skipHintCoinHolder.setVisibility(View.GONE);
            skipHintV2CoinHolder.setVisibility(View.GONE);
            skipHintV2CountHolder.setVisibility(View.VISIBLE);
            skipHintV2CountAmountLabel.setText(String.valueOf(skips));
        } else {
            newSkipHintCountLabel.setVisibility(View.INVISIBLE);
            skipHintCoinHolder.setVisibility(View.VISIBLE);
            skipHintV2CoinHolder.setVisibility(View.VISIBLE);
            skipHintV2CountHolder.setVisibility(View.GONE);
        }

        refreshWallet();
    }

    /**
     * Same toggle for the letter hint, driven by getAddFirstHints, with the padding view shown
     * only alongside the coin price; it also ends with refreshWallet.
     */
    private void refreshHints() {

        int hints = player.getAddFirstHints();
        Log.d(TAG, "refreshHints | Hints: " + hints);
        if (hints > 0) {
            newHintCountLabel.setText(String.valueOf(hints));
            newHintCountLabel.setVisibility(View.VISIBLE);
            coinAddHintCoinLayout.setVisibility(View.GONE);
            newAddHintLabelStartPaddingView.setVisibility(View.GONE);
            letterHintV2CoinHolder.setVisibility(View.GONE);
            letterHintV2CountHolder.setVisibility(View.VISIBLE);
            letterHintV2CountAmountLabel.setText(String.valueOf(hints));
        } else {
            newHintCountLabel.setVisibility(View.INVISIBLE);
            coinAddHintCoinLayout.setVisibility(View.VISIBLE);
            newAddHintLabelStartPaddingView.setVisibility(View.VISIBLE);
            letterHintV2CoinHolder.setVisibility(View.VISIBLE);
            letterHintV2CountHolder.setVisibility(View.GONE);
        }

        refreshWallet();
    }

    /**
     * Writes the player's weekly world score from PopScoreManager into leaderboardRankTV as plain
     * digits.
     */
    private void updateLeaderboardData() {
        int points = PopScoreManager.getInstance().userWorldWeekScore;
        leaderboardRankTV.setText(String.valueOf(points));
    }
}
