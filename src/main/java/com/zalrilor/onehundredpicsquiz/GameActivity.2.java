/*
 * Connects the quiz screen to app-wide broadcasts for ads, remote config, in-app purchase prompts,
 * daily rewards and word skips. Each receiver changes the screen by calling the activity's own
 * helpers, such as updateHintButtons, updateAudioAdPlaying and refreshWallet. State is shared
 * through static fields on App (audioAdType, bannerSystem, audioAdPlayingState, x2OfferState,
 * videoHintButtonMode) and through counters in appPreferences. The audio-ad receiver depends on
 * events arriving in order: a start event sets the active flags and bumps the session counter, and
 * the matching finish event clears them.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.fyber.fairbid.ads.Banner;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GameActivity extends AppCompatActivity {

    /**
     * Plays the hint-appear sound after a pack slot is granted from a rewarded video.
     */
    SoundPlayer sp;
    final Context context = this;
    final Activity mActivity = this;
    /**
     * Holds the counters the receivers read and write: the audio ad session count, the rewarded
     * hint video count and its period start, the x2 offer expiry and the last played pack, word,
     * level and sub-level.
     */
    SharedPreferences appPreferences;
    /**
     * Persists the player right after a rewarded video adds a pack slot.
     */
    DatabaseHandler db;

    /**
     * On the x2 audio-ad finish event, the timer views and the leaderboard banner stored in App
     * statics are removed from these holders.
     */
    RelativeLayout adLeaderboardBannerHolder, adTimerHolder;
    /**
     * Passed to IronSource.destroyBanner whenever App.bannerSystem is 3 and an audio ad starts or
     * resumes.
     */
    IronSourceBannerLayout isBanner;
    /**
     * True from a rewarded AdShown event until its AdClosed event has applied the reward;
     * updateHintButtons is called after each change.
     */
    boolean displayAdActive;

    boolean isTablet = false;
    /**
     * Default banner size, 320 by 50.
     */
    private int bannerWidth = 320;
    private int bannerHeight = 50;

    static String TAG = "GameActivity";

    Boolean activityLoad = false, gameContinued = false;

    boolean processClick = true, processChoiceTap = true;
    int wrongAnswerCount=0;

    int coinSoundIndex=0;
    String saleCurrency = "GBP";

    /**
     * Its pack slot count is incremented and saved when a rewarded video grants a pack.
     */
    Player player;

    private Boolean doNotShowAd = false;
    private Boolean freeHint = false;
    private Boolean freeRallyHint = false;
    /**
     * Selects the reward on AdClosed: 1 adds a letter hint in any mode, 2 deletes letters only in
     * video button mode 0, 3 adds a pack slot only in the other modes. It also picks the analytics
     * item on AdShown.
     */
    private int freeHintType = 0;
    private long startVideoAdTS = 0;
    private Boolean showBoardAd = false;
    private Boolean playContinueAd = false;
    private Boolean videoHintButtonActive = false;

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    /**
     * Rebuilds the banner ad as soon as a config broadcast arrives.
     */
    private BroadcastReceiver mConfigReceivedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setupBannerAd();
        }
    };

    private BroadcastReceiver mMPUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "mMPUpdateReceiver");
            updateMPBadge();
        }
    };

    /**
     * Reads the "tag" extra and splits it on colons; it acts only when the first segment is
     * "purchase". For example "purchase:coins" gives tagsArray[0] = "purchase".
     */
    private BroadcastReceiver mOSInAppActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            Crashlytics.log(Log.INFO, TAG, "mOSInAppActionReceiver");
            String tag = intent.getStringExtra("tag");
            Crashlytics.log(Log.INFO, TAG, "mOSInAppActionReceiver | Action Tag: " + tag);
            String[] tagsArray = tag.split(":");
            if (tagsArray[0].equals("purchase")) {
                // Any IAP setup state other than 0 shows an error dialog in place of the purchase
                // popup.
                if(PlatformHelper.getInstance().getIAPSetupState() != 0) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                            context);
                    // set title
                    alertDialogBuilder.setTitle(getString(R.string.error));

                    // set dialog message
                    alertDialogBuilder
                            .setMessage(getString(R.string.iaberrordescription))
                            .setCancelable(true)
                            .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

                    // create alert dialog
                    AlertDialog alertDialog = alertDialogBuilder.create();

                    // show it
                    alertDialog.show();
                } else {
                    // RTL layouts get PurchasePopupV2 with the full tag and popup = 1, while the
                    // others get PurchasePopup with no extras. Both use request code 60000, so the
                    // result comes back under that code.
                    if (App.isRTL) {
                        Intent popupIntent = new Intent(GameActivity.this, PurchasePopupV2.class);
                        popupIntent.putExtra("opentag", tag);
                        popupIntent.putExtra("popup", 1);
                        startActivityForResult(popupIntent, 60000);
                    } else {
                        Intent popupIntent = new Intent(GameActivity.this, PurchasePopup.class);
                        startActivityForResult(popupIntent, 60000);
                    }
                }
            }
        }
    };

    private BroadcastReceiver mTimeUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "mTimeUpdateReceiver");
            // A time update broadcast shows the daily reward popup, passing false as its flag.
            App.getInstance().showDailyRewardPopup(mActivity, false);
        }
    };

    /**
     * Branches first on App.audioAdType (1, 2, or 3 and 4), then on the event name in the "type"
     * extra. Within each branch, start, finish and resume each run different steps.
     */
    private BroadcastReceiver mEvtavioReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "mEvtavioReceiver | Ad Type: " + App.audioAdType);
            String type = intent.getStringExtra("type");
            Log.d(TAG, "mEvtavioReceiver | Type: " + type);
            // Type 1 is the x2 offer flow. Its start event also sets x2OfferState to 1, and its
            // finish event writes the offer expiry.
            if (App.audioAdType == 1) {
                if (type.equals("AdPlaybackStarted")) {
                    // The banner is removed while audio plays. bannerSystem 1 goes through
                    // Banner.destroy with its placement id, and bannerSystem 3 through IronSource;
                    // any other value leaves the banner in place.
                    if (App.bannerSystem == 1) {
                        Banner.destroy("1586831");
                    } else if (App.bannerSystem == 3) {
                        IronSource.destroyBanner(isBanner);
                    }
                    App.x2OfferState = 1;
                    App.audioAdPlayingState = 1;
                    App.audioAdActive = true;
                    updateAudioAdPlaying();
                    // Read, increment, then apply asynchronously; a stored count of 4 becomes 5.
                    long count = appPreferences.getLong("audioadssessioncount", 0);
                    SharedPreferences.Editor editor = appPreferences.edit();
                    editor.putLong("audioadssessioncount", count + 1);
                    editor.apply();
                    Bundle params = new Bundle();
                    params.putString("network", "audio");
                    params.putString("ad_format", "REWARDED");
                    params.putString("item", "x2");
                    params.putString("currency", "USD");
                    // The same estimated revenue goes into Ad_Start and into the AppsFlyer
                    // Ad_Click event.
                    params.putDouble("amount", PlatformHelper.getInstance().evtaVio_getEstRevenue());
                    PlatformHelper.getInstance().sendEvents("Ad_Start", params);
                    Map<String, Object> eventValues = new HashMap<>();
                    eventValues.put("af_currency", "USD");
                    eventValues.put("af_revenue", PlatformHelper.getInstance().evtaVio_getEstRevenue());
                    PlatformHelper.getInstance().sendAppFlyerEvent("Ad_Click", eventValues);
                } else if (type.equals("AdPlaybackFinished")) {
                    // The expiry is in seconds, not milliseconds: at 5,000,000 ms with
                    // x2OfferSeconds of 600 it is 5,000 + 600 = 5,600.
                    long x2OfferEndTS = (System.currentTimeMillis() / 1000) + App.x2OfferSeconds;
                    SharedPreferences.Editor editor = appPreferences.edit();
                    editor.putLong("x2offerexpirytimestamp", x2OfferEndTS);
                    editor.apply();
                    // The state moves from 1, set at start, to 2, and is set before updateX2Offer
                    // runs.
                    App.x2OfferState = 2;
                    App.audioAdActive = false;
                    updateX2Offer();
                    // Each view is removed and its static reference nulled, so a repeated finish
                    // event finds null and skips the removal.
                    if (App.adTimerTV != null) {
                        adTimerHolder.removeView(App.adTimerTV);
                        App.adTimerTV = null;
                    }
                    if (App.adTimerPB != null) {
                        adTimerHolder.removeView(App.adTimerPB);
                        App.adTimerPB = null;
                    }
                    if (App.adLeaderboardBanner != null) {
                        adLeaderboardBannerHolder.removeView(App.adLeaderboardBanner);
                        App.adLeaderboardBanner = null;
                    }
                    Bundle params = new Bundle();
                    params.putString("network", "audio");
                    params.putString("ad_format", "REWARDED");
                    params.putString("item", "x2");
                    PlatformHelper.getInstance().sendEvents("Ad_End", params);
                    PlatformHelper.getInstance().sendEvents("Ad_Reward", params);
                } else if (type.equals("AdPlaybackResumed")) {
                    // A resume repeats the banner removal and refreshes the playing and x2
                    // layouts, but changes no counters and sends no analytics.
                    if (App.bannerSystem == 1) {
                        Banner.destroy("1586831");
                    } else if (App.bannerSystem == 3) {
                        IronSource.destroyBanner(isBanner);
                    }
                    updateAudioAdPlaying();
                    showX2Layout();
                }
            } else if (App.audioAdType == 2) {
                if (type.equals("AdPlaybackStarted")) {
                    if (App.bannerSystem == 1) {
                        Banner.destroy("1586831");
                    }
                    App.audioAdPlayingState = 1;
                    App.audioAdActive = true;
                    updateAudioAdPlaying();
                    long count = appPreferences.getLong("audioadssessioncount", 0);
                    SharedPreferences.Editor editor = appPreferences.edit();
                    editor.putLong("audioadssessioncount", count + 1);
                    editor.apply();
                    Bundle params = new Bundle();
                    params.putString("network", "audio");
                    params.putString("ad_format", "REWARDED");
                    // With an audioAdRewardType other than 0 or 1, the event goes out with no item
                    // key.
                    if (App.audioAdRewardType == 0) {
                        params.putString("item", "hint");
                    } else if (App.audioAdRewardType == 1) {
                        params.putString("item", "pack");
                    }
                    params.putString("currency", "USD");
                    params.putDouble("amount", PlatformHelper.getInstance().evtaVio_getEstRevenue());
                    PlatformHelper.getInstance().sendEvents("Ad_Start", params);
                    Map<String, Object> eventValues = new HashMap<>();
                    eventValues.put("af_currency", "USD");
                    eventValues.put("af_revenue", PlatformHelper.getInstance().evtaVio_getEstRevenue());
                    PlatformHelper.getInstance().sendAppFlyerEvent("Ad_Click", eventValues);
                } else if (type.equals("AdPlaybackFinished")) {
                    App.audioAdPlayingState = 2;
                    App.audioAdActive = false;
                    updateAudioAdPlaying();
                    Bundle params = new Bundle();
                    params.putString("network", "audio");
                    params.putString("ad_format", "REWARDED");
                    if (App.audioAdRewardType == 0) {
                        params.putString("item", "hint");
                    } else if (App.audioAdRewardType == 1) {
                        params.putString("item", "pack");
                    }
                    PlatformHelper.getInstance().sendEvents("Ad_End", params);
                } else if (type.equals("AdPlaybackResumed")) {
                    updateAudioAdPlaying();
                    showX2Layout();
                }
            } else if (App.audioAdType == 3 || App.audioAdType == 4) {
                if (type.equals("AdPlaybackStarted")) {
                    if (App.bannerSystem == 1) {
                        Banner.destroy("1586831");
                    } else if (App.bannerSystem == 3) {
                        IronSource.destroyBanner(isBanner);
                    }
                    App.audioAdPlayingState = 1;
                    App.audioAdActive = true;
                    updateAudioAdPlaying();
                    long count = appPreferences.getLong("audioadssessioncount", 0);
                    SharedPreferences.Editor editor = appPreferences.edit();
                    editor.putLong("audioadssessioncount", count + 1);
                    editor.apply();
                    Bundle params = new Bundle();
                    params.putString("network", "audio");
                    params.putString("ad_format", "REWARDED");
                    if (App.audioAdType == 3) {
                        params.putString("item", "pack_continue");
                    } else if (App.audioAdType == 4) {
                        params.putString("item", "respin");
                    }
                    params.putString("currency", "USD");
                    params.putDouble("amount", PlatformHelper.getInstance().evtaVio_getEstRevenue());
                    PlatformHelper.getInstance().sendEvents("Ad_Start", params);
                    Map<String, Object> eventValues = new HashMap<>();
                    eventValues.put("af_currency", "USD");
                    eventValues.put("af_revenue", PlatformHelper.getInstance().evtaVio_getEstRevenue());
                    PlatformHelper.getInstance().sendAppFlyerEvent("Ad_Click", eventValues);
                } else if (type.equals("AdPlaybackFinished")) {
                    App.audioAdPlayingState = 2;
                    App.audioAdActive = false;
                    updateAudioAdPlaying();
                    Bundle params = new Bundle();
                    params.putString("network", "audio");
                    params.putString("ad_format", "REWARDED");
                    if (App.audioAdType == 3) {
                        params.putString("item", "pack_continue");
                    } else if (App.audioAdType == 4) {
                        params.putString("item", "respin");
                    }
                    PlatformHelper.getInstance().sendEvents("Ad_End", params);
                    PlatformHelper.getInstance().sendEvents("Ad_Reward", params);
                    // Reset to 0 after finishing, so later audio events match no branch;
                    // updateHintButtons still runs for them below.
                    App.audioAdType = 0;
                } else if (type.equals("AdPlaybackResumed")) {
                    if (App.bannerSystem == 1) {
                        Banner.destroy("1586831");
                    } else if (App.bannerSystem == 3) {
                        IronSource.destroyBanner(isBanner);
                    }
                    updateAudioAdPlaying();
                    showX2Layout();
                }
            }
            // Runs after every audio event, including types and event names that matched nothing
            // above.
            updateHintButtons();
            type.equals("AdPlaybackFinished");
        }
    };

    /**
     * Acts only on adType "rewarded". The revenue extra defaults to 0 when absent.
     */
    private BroadcastReceiver mAdsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent
            String eventType = intent.getStringExtra("eventtype");
            String adType = intent.getStringExtra("adtype");
            double adRev = intent.getDoubleExtra("adrev", 0);
            Log.d(TAG, "mAdsReceiver | Event Type: " + eventType + " Ad Type: " + adType + " Ad Rev: " + adRev);
            if (adType.equals("rewarded")) {
                if (eventType.equals("AdAvailable")) {
                    // The button updates are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The video button status is refreshed only in button mode 0; hint
                            // buttons are refreshed in every mode.
                            if (App.videoHintButtonMode == 0) {
                                setVideoButtonStatus();
                            }
                            updateHintButtons();
                        }
                    });
                } else if (eventType.equals("AdShown")) {
                    Log.d(TAG, "mAdsReceiver | AdShown");
                    App.getInstance().logAppEvent("game", "onAdShown | Rewarded | Hint");
                    displayAdActive = true;
                    updateHintButtons();
                    // Ad_Start for video is sent only in the MENA interface, with item "hint" for
                    // type 1, "pack" for type 3 and no item otherwise.
                    if (App.isMENAInterface) {
                        Bundle params = new Bundle();
                        params.putString("network", "video");
                        params.putString("ad_format", "REWARDED");
                        if (freeHintType == 1) {
                            params.putString("item", "hint");
                        } else if (freeHintType == 3) {
                            params.putString("item", "pack");
                        }
                        params.putString("currency", "USD");
                        params.putDouble("amount", adRev);
                        PlatformHelper.getInstance().sendEvents("Ad_Start", params);
                    }
                } else if (eventType.equals("AdClosed")) {
                    Log.d(TAG, "mAdsReceiver | AdClosed | Video Button Mode: " + App.videoHintButtonMode + " | Reward Type: " + freeHintType);
                    // Every close counts a view. With a count of 0, the period start is written
                    // and the count becomes 1; with a count of 3 it becomes 4 and the start is
                    // kept. picssmashedsincerv is reset to 0. commit writes synchronously, before
                    // the reward is applied.
                    int videoCount = appPreferences.getInt("rewardedhintvideocount", 0);
                    long timestampSeconds = System.currentTimeMillis()/1000;
                    SharedPreferences.Editor editor = appPreferences.edit();
                    if (videoCount == 0) {
                        editor.putLong("rewardedhintvideoperiodstartts", timestampSeconds);
                    }
                    editor.putInt("rewardedhintvideocount", videoCount+1);
                    editor.putInt("picssmashedsincerv", 0);
                    editor.commit();
                    // In mode 0, freeHint is already true when addLetterHint or deleteLettersHint
                    // runs, and no Ad_End or Ad_Reward events are sent.
                    if (App.videoHintButtonMode == 0) {
                        freeHint = true;
                        if (freeHintType == 1) {
                            addLetterHint();
                        } else if (freeHintType == 2) {
                            deleteLettersHint();
                        }
                    } else {
                        // In the other modes, type 2 grants nothing, but refreshWallet still runs
                        // for every type.
                        if (freeHintType == 1) {
                            Bundle params = new Bundle();
                            params.putString("network", "video");
                            params.putString("ad_format", "REWARDED");
                            params.putString("item", "hint");
                            PlatformHelper.getInstance().sendEvents("Ad_End", params);
                            PlatformHelper.getInstance().sendEvents("Ad_Reward", params);
                            addLetterHint();
                        } else if (freeHintType == 3) {
                            // The pack slot count goes up by one, is saved to the local database,
                            // is reported as CoinsEarned with the last played context, and is
                            // saved to the backend as packcount. For example, 2 slots become 3 in
                            // all three places.
                            int pSlots = player.getPackSlots();
                            player.setPackSlots(pSlots+1);
                            db.updatePlayer(player);
                            Bundle params = new Bundle();
                            params.putString("item","video");
                            params.putString("coinType","packs");
                            params.putInt("coins",1);
                            params.putInt("PackID",appPreferences.getInt("lastplayedpackid", 0));
                            params.putInt("WordID",appPreferences.getInt("lastplayedwordid", 0));
                            params.putInt("Level",appPreferences.getInt("lastplayedlevel", 0));
                            params.putInt("SubLevel",appPreferences.getInt("lastplayedsublevel", 0));
                            PlatformHelper.getInstance().sendEvents("CoinsEarned",params);
                            Map<String, Object> userData = Collections.singletonMap("packcount", pSlots+1);
                            BackendHandler.getInstance().saveUserData(userData);
                            Bundle adParams = new Bundle();
                            adParams.putString("network", "video");
                            adParams.putString("item", "pack");
                            PlatformHelper.getInstance().sendEvents("Ad_End", adParams);
                            PlatformHelper.getInstance().sendEvents("Ad_Reward", adParams);
                            sp.playHintAppear();
                        }
                        refreshWallet();
                    }
                    // Cleared only after the reward is applied, so the hint buttons are refreshed
                    // with the final state.
                    displayAdActive = false;
                    updateHintButtons();
                }
            }
        }
    };

    /**
     * A loaded video refreshes the video button only in button mode 0.
     */
    private BroadcastReceiver mVideoLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "mVideoLoadedReceiver");
            if (App.videoHintButtonMode == 0) {
                setVideoButtonStatus();
            }
        }
    };

    private BroadcastReceiver mSkipTriggerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "mSkipTriggerReceiver");
            // Skips the current word, passing true.
            skipWord(true);
        }
    };

    // Animation variables
    Boolean ctbPressed = false;
    /**
     * The ctbAdState value is one of the three constants below: start 0, middle 1, left 2. It
     * begins at start.
     */
    Boolean ctbPressedAfterCorrect = false;
    Boolean ctbIsAdOnScreen = false;
    Boolean ctbAdIsLocked = true;
    int ctbAdStateStart = 0;
    int ctbAdStateMiddle = 1;
    int ctbAdStateLeft = 2;
    int ctbAdState = ctbAdStateStart;
    float ctbFromX = 0;
    float ctbToX = 0;
    int ctbFromY = 0;
    int ctbToY = 0;
    int ctbDirection = 0;
    int ctbFarLeftX = 0;

    int[] azPackArray = new int[]{82, 191, 90, 202, 96, 218, 100, 246, 119, 137, 151, 174, 178, 180, 199, 207, 204,
            247, 258, 312, 352, 358, 363, 364, 365, 366, 368};

    int tutorialTileTapIndex = 0;
    boolean continueTutorialAnimation = false;
    int tutorialTapXPos = 0;
    int tutorialTapYPos = 0;
    int tutorialTapType = -1;

    /**
     * Null until a skip price is set; skipCoins starts at 0.
     */
    String priceSkipWord = null;
    int skipCoins = 0;

    String TIKTOK_M_PACKAGE = "com.zhiliaoapp.musically";
    String TIKTOK_T_PACKAGE = "com.ss.android.ugc.trill";

    /**
     * Returns true only when the manufacturer is exactly "Amazon" and the model is "Kindle Fire"
     * or starts with "KF". For example, model "KFTT" passes, while manufacturer "amazon" fails
     * because equals is case-sensitive.
     */
    public static boolean isKindleFire() {
        return (Build.MANUFACTURER.equals("Amazon") && (Build.MODEL
                .equals("Kindle Fire") || Build.MODEL.startsWith("KF")));
    }

}
