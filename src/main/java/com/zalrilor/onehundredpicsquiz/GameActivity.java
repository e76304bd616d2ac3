/*
 * Declares the state of an AppCompatActivity game screen: view references, broadcast receiver
 * slots, ad SDK objects, settings strings, word and tutorial counters, and flags. Fields without
 * an initialiser are left at their defaults: every such reference field is therefore
 * null, and every number or primitive boolean is zero or false, until code assigns it after
 * construction.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GestureDetectorCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.evtavio.sdk.plugin.EvtavioPlugin;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.widget.ShareDialog;
import com.felipecsl.gifimageview.library.GifImageView;
import com.fyber.fairbid.ads.Banner;
import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.PlacementType;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.banner.BannerError;
import com.fyber.fairbid.ads.banner.BannerListener;
import com.fyber.fairbid.user.UserInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game screen activity. Holds the views, ad holders and ad state, the player
 * and pack data, the hint and tutorial state, and the broadcast receivers.
 * View references are kept as fields so the anonymous listeners created in onCreate, and the other
 * methods of the class, can still reach them after onCreate returns.
 * Holds the quiz screen state, and fields that the nested animation callbacks read and update long
 * after checkWordCorrect has returned.
 * The counters, flags and view lists below are shared by every method, so each method that changes
 * the stored letters must call resetLetters to bring them back in line.
 */
public class GameActivity extends AppCompatActivity {

    /**
     * Both fields refer to this same instance, one typed as Context and one as Activity. Being
     * final, neither can be pointed at another object.
     * Inside the anonymous listeners below, this names the listener rather than the activity, so
     * dialogs, the consent form and the rewarded ad calls use these two fields instead.
     * The activity itself, used to build views and dialogs and cast back to Activity in the timer
     * to check isFinishing.
     * Aliases of the activity, usable inside anonymous listener classes where this would refer to
     * the listener.
     * context and mActivity both point at this activity: context supplies the cache dir and the
     * PendingIntent, and mActivity is used for the Toast, runOnUiThread and the ad request.
     */
    final Context context = this;
    /**
     * Both this and context point at the activity; anonymous listeners and delayed runnables use
     * mActivity when they ask for a screenshot.
     * Gives anonymous callbacks and Runnables a reference to the activity, since inside them
     * "this" is the callback object.
     * Kept as a named reference so the anonymous Runnables below can call runOnUiThread on this
     * activity.
     */
    final Activity mActivity = this;

    /*
     * Connects the quiz screen to app-wide broadcasts for ads, remote config, in-app purchase prompts,
     * daily rewards and word skips. Each receiver changes the screen by calling the activity's own
     * helpers, such as updateHintButtons, updateAudioAdPlaying and refreshWallet. State is shared
     * through static fields on App (audioAdType, bannerSystem, audioAdPlayingState, x2OfferState,
     * videoHintButtonMode) and through counters in appPreferences. The audio-ad receiver depends on
     * events arriving in order: a start event sets the active flags and bumps the session counter, and
     * the matching finish event clears them.
     */
    /**
     * Each receiver is a separate object from the activity, so each kind of
     * broadcast can be held on its own.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    /**
     * Rebuilds the banner ad as soon as a config broadcast arrives.
     * Registered for the "firebase-config-received" local broadcast when banner setup runs before
     * remote config has arrived.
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
                        adTimerBarHolder.removeView(App.adTimerPB);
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

    private GestureDetectorCompat mDetector;

    /**
     * Pixel-sized layout params for the banner, built once in onCreate from bannerWidth and
     * bannerHeight at the device density.
     */
    private RelativeLayout.LayoutParams moPubViewLayoutParams;

    /**
     * Default banner size, 320 by 50.
     * Banner size in dp: 320 by 50 on phones and 728 by 90 on wide screens. onCreate converts both
     * to pixels for moPubViewLayoutParams.
     * Banner size in dp: bannerHeight is converted from DIP to pixels for the MAX view, and both
     * values are passed to requestBannerBid.
     */
    private int bannerWidth = 320;
    private int bannerHeight = 50;
    /**
     * These are boxed Booleans that start false.
     */
    private Boolean showBoardAd = false;
    private Boolean playContinueAd = false;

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
     * As a primitive, this flag starts false.
     * True from a rewarded AdShown event until its AdClosed event has applied the reward;
     * updateHintButtons is called after each change.
     * While true, updateHintButtons dims and disables both ad buttons whatever ads are ready.
     */
    boolean displayAdActive;

    // Ad Holders
    // Ads
    private RelativeLayout adLayout;
    ShapeableImageView adLeaderboard;
    /**
     * On the x2 audio-ad finish event, the timer views and the leaderboard banner stored in App
     * statics are removed from these holders.
     */
    RelativeLayout adLeaderboardBannerHolder;
    ShapeableImageView adRectangle;

    /* Ad Layout */
    RelativeLayout adTimerHolder;
    RelativeLayout adTimerBarHolder;
    TextView adTimer;
    TextView adPlayingNotice;
    TextView adSkip;

    ImageView adOfferIcon;
    me.grantland.widget.AutofitTextView adPlayingCaption;

    TextView hintAdTextView;

    /**
     * TAG is static and not final, so all instances share one value and any code can reassign it.
     * Tag passed to both Log and Crashlytics.log, so every message from this screen can be
     * filtered together.
     * Log tag prefixed to every debug message below, both for Log and Crashlytics.log.
     * Tag used by every Log call in the class, so its output can be filtered.
     */
    static String TAG = "GameActivity";

    // Settings
    /**
     * Holds the counters the receivers read and write: the audio ad session count, the rewarded
     * hint video count and its period start, the x2 offer expiry and the last played pack, word,
     * level and sub-level.
     * Holds the "showads" switch and the cached "adpayment_" payout for undisclosed Fyber
     * impressions.
     */
    SharedPreferences appPreferences;
    /**
     * All locale and language strings are null until read from settings, so calling a method on
     * one earlier throws a NullPointerException.
     */
    String appCountry;
    /**
     * Starts as the default locale's language but is forced to ar for one package. The skip button
     * shows its icon only when this is neither en nor ar.
     */
    String appLanguage;
    String appLanguageVariant;
    /**
     * Language and lowercased country joined by a hyphen; for example, language en with country GB
     * gives en-gb.
     */
    String appLangID;
    /**
     * When this is "ar", words are reshaped and blank indexes are mirrored from the end of the
     * word.
     */
    String wordLangID;

    // Layouts
    LinearLayout gameLayout;
    // Main UI
    RelativeLayout mainLayout;
    RelativeLayout rackLayout;
    RelativeLayout audioAdHolder;
    RelativeLayout mpLayout;
    RelativeLayout offerLayout;
    ImageView audioAdV2ButtonIcon;
    me.grantland.widget.AutofitTextView audioAdV2ButtonLabel;
    ConstraintLayout audioAdV2ButtonHolder;
    ImageView videoAdV2ButtonIcon;
    me.grantland.widget.AutofitTextView videoAdV2ButtonLabel;
    ConstraintLayout videoAdV2ButtonHolder;
    RelativeLayout activityLayout;
    ConstraintLayout evtavioOverlayLayout;

    // Navigation
    RelativeLayout navChallengesButtonLayout;
    // Navigation Menu Bar
    LinearLayout navPackDetailsLayout;
    me.grantland.widget.AutofitTextView navChallengesButtonTextView;
    me.grantland.widget.AutofitTextView navChallengesButtonBadgeTextView;

    // Layout Variables
    /**
     * Pixel heights of the rack and blanks areas; they set the rack button size, cap the blank
     * width and centre both areas vertically.
     */
    int rackLayoutHeight;
    /**
     * Pixel heights computed by scaleLayout from the scale factor, not from the letter count.
     */
    int blanksLayoutHeight;
    int rackY;
    /**
     * Subtracted from the screen y position in showLetterTapAnimation before the finger is placed.
     */
    int yActOffset;
    int menuHeight;

    /**
     * Pack ids whose new words start with the first letter already filled in as a hint.
     */
    int[] azPackArray = new int[]{82, 191, 90, 202, 96, 218, 100, 246, 119, 137, 151, 174, 178, 180, 199, 207, 204,
            247, 258, 312, 352, 358, 363, 364, 365, 366, 368};

    TextView mpBadge;

    EvtavioPlugin evtaVioPlugin;

    // Game
    RelativeLayout coinAddHintCoinLayout;
    String saleAmount;
    String saleCurrency = "GBP";
    /**
     * This numeric amount is independent of the saleAmount string, and nothing here keeps the two
     * in step. It defaults to 0.0.
     */
    double saleAmountDouble;

    // Tutorial and Popup
    /**
     * Tutorial progress, raised by one per correct word until it reaches 6 and saved under
     * "tutorialstep"; values above 5 allow the hint prompt.
     * The hint prompt fires only once this is greater than 5.
     * Compared as a number: step 1 makes the add-letter hint free, steps above 4 show the hints
     * bar, and steps up to 5 can send the player to the store.
     * Banners are set up only once this is above 5.
     */
    int tutorialStep;
    /**
     * Number of '-', ' ', '\'' and '&' characters in quizWord; these get half-width blanks that
     * are pre-filled and never take rack letters.
     */
    int specialCount;

    // RewardProgressBar
    LinearLayout rewardProgressHolder;

    View topicDivider;
    View topicDividerA;
    View topicDividerB;
    /**
     * Shown beside the letter-hint coin price, and hidden with it when free hints are available.
     */
    View newAddHintLabelStartPaddingView;
    View newAddHintLabelEndPaddingView;

    AnimationDrawable fingerAnimation;

    // Arrays
    /**
     * All four lists start null. The map keys Buttons by String, so putting an existing key
     * replaces the earlier button, and looking up an absent key returns null.
     */
    ArrayList<Button> blanksButtonList;
    /**
     * Rack buttons in position order, ids and tags 300 + position; position 0 is the first slot of
     * the top row.
     */
    ArrayList<Button> rackButtonList;
    /**
     * Parallel lists indexed by character position in quizWord; blank buttons carry id and tag 100
     * + position and text views 200 + position.
     * Index i holds the letter at quizWord index i; checkPartialWord reads charAt(0) of each, so
     * every checked blank must hold text.
     */
    ArrayList<TextView> blanksTVList;
    ArrayList<TextView> rackTVList;
    /**
     * Key is the blank button's tag as a string, value is the rack button whose letter was last
     * placed in that blank; the blank's tap handler uses it to send the letter back.
     */
    HashMap<String, Button> blanksButtonChoiceMap;
    // Member variables
    Button backButton;
    Button fbButton;
    Button mpButton;
    Button toggleButton;
    Button backButtonHidden;
    Button leaderboardButton;
    Button skipHintButton;
    TextView skipHintLabel;
    LinearLayout walletLayout;
    // Wallet Coin
    TextView walletCoinsText;
    TextView walletHintsText;
    TextView walletSkipsText;
    LinearLayout walletCoinsLayout;
    /**
     * levelComplete, activityLoad and gameContinued are boxed Booleans; only levelComplete starts
     * null.
     * Set by checkWordCorrect to true only when the answered word was the last sub-level of a
     * level, false after any other correct word.
     * Once true, continueGame leaves for the board or reward popup instead of loading another
     * picture.
     */
    Boolean levelComplete;
    RelativeLayout skipHintCoinHolder;
    TextView skipHintCoinLabel;
    String productId;
    String orderId;
    /**
     * When true, the previous picture slides out while the new one slides in; when false, the
     * question image stays hidden until the tile intro ends.
     */
    Boolean activityLoad = false, gameContinued = false;
    // DB
    /**
     * Its pack slot count is incremented and saved when a rewarded video grants a pack.
     * Loaded from the database near the end of onCreate. The skip handlers read its pack tokens
     * and coins and write the new coin balance back through setCoins and db.updatePlayer.
     */
    Player player;
    QuizPack quizPack;
    /**
     * playerPack, playerLevel and playerSubLevel are read in onCreate's skip handlers to fill the
     * analytics bundle sent when coins are spent on a skip.
     */
    PlayerPack playerPack;

    /**
     * Persists the player right after a rewarded video adds a pack slot.
     */
    DatabaseHandler db;

    /**
     * Singleton handles fetched once in onCreate; several handlers still call
     * PlatformHelper.getInstance() directly instead of using ph.
     */
    PlatformHelper ph;

    /**
     * Tap gates: a handler goes ahead only while its flag is true and sets it false first, so a
     * double tap cannot start two hints, skips or popups. processChoiceTap guards hint and skip
     * choices, and processClick guards back, shop, leaderboard and multiplayer. Cancel and error
     * dialogs set them back to true.
     * Gate for rack taps: cleared as soon as a tap is handled and set again only once the letter
     * has landed in a blank and the word is still not full, so taps made during the animation are
     * dropped.
     * Set back to true once a wrong answer has been fully handled.
     * Gate for rack taps; the methods here set it back to true once a hint, purchase or new
     * picture has been handled, so the next tap is accepted.
     */
    boolean processClick = true, processChoiceTap = true;
    /**
     * Filled from the NOAD, SHOWBOARDAD and PLAYCONTINUEAD extras of the launching intent; in
     * onCreate doNotShowAd only decides whether a log line is written.
     */
    private Boolean doNotShowAd = false;

    /**
     * Ad unit and slot identifiers chosen in onCreate from the screen width, with one set for
     * phones and another for wide screens.
     */
    private String bannerAdUnitCode;
    private String bannerDTBSlotId;
    private String bannerDTBMopubAdUnitCode;

    ShareDialog shareDialog;
    TextView walletPacksText;
    RelativeLayout leaderboardHolderView;
    TextView leaderboardRankTV;

    /**
     * The coin, pack, level and wrong-answer counters all start at 0.
     * Wallet total before the current reward; each landing coin animation raises it and shows the
     * new value, so the display climbs step by step to the stored total.
     */
    int preCoins;
    /**
     * Starts at 1, gains one for each tile still covered when the round is built, and loses one
     * for each tile opened afterwards; a fresh word gives 5, and opening two tiles leaves 3.
     * Coins awarded for the current word: 1 plus one per 'O' in the first four reveal entries,
     * times the x2 multiplier when that offer is active.
     */
    int coinsToWin;
    /**
     * Pack being played, taken from the PACKID extra; it stays 0 when the intent carries no
     * extras. It is passed with every coin spend to the database and to analytics.
     */
    int packID;
    /**
     * Next index passed to sp.playCoinWon, reset to 0 before each reward so the coins of one win
     * use 0, 1, 2 and so on in landing order.
     */
    int coinSoundIndex=0;
    // Player stuff
    int playerLevel;
    /**
     * Position within the current level, 0 to 4; a correct word at 4 moves to the next level.
     */
    int playerSubLevel;
    /**
     * Failed submissions since the hint prompt was last considered; reset to zero each time the
     * prompt threshold is reached.
     */
    int wrongAnswerCount=0;

    /**
     * quizWordLength is stored separately from quizWord rather than derived from it, so the two
     * agree only when both are assigned together.
     * Expected answer; the assembled blank letters must equal it exactly, including case and
     * punctuation.
     * Answer for the current puzzle; addHintNotifications trims it and reveals letters from it by
     * position.
     */
    String quizWord;
    /**
     * Number of blanks, and so the number of entries read from blanksTVList and blanksButtonList.
     * Number of blanks; animateWordMerge uses this field to index blanksTVList, while a local of
     * the same name counts the characters of the reshaped word.
     * countLetterHintsUsed walks this many positions of both quizWord and the pack's last-word
     * letters, so both strings must be at least this long.
     */
    int quizWordLength;
    /**
     * quizLettersToEnterCount is the full word length, specials included; quizEnteredLettersCount
     * starts at specialCount plus any hint letters, so the word is complete exactly when the two
     * are equal.
     */
    int quizLettersToEnterCount;
    /**
     * Recounted from scratch by resetLetters; the word is checked once it equals
     * quizLettersToEnterCount.
     */
    int quizEnteredLettersCount;

    TextView coinText;
    // In game coin
    RelativeLayout coinLayout;
    Button coinButton;
    /**
     * Snapshot image of the solved blanks laid over the real blanks while the coin animation runs.
     */
    ImageView blanksImageView;

    String gPlusId;

    private AppEventsLogger logger;

    /**
     * The timer is null until created, so cancelling or starting it before then throws.
     * Started elsewhere for the tutorial; the first rack tap cancels it.
     */
    CountDownTimer tutorialCounter;

    /**
     * Plays the hint-appear sound after a pack slot is granted from a rewarded video.
     * Plays the right and wrong word sounds and the coin sounds, which take a running index.
     */
    SoundPlayer sp;

    int playerPackScore;

    // Animation variables
    Boolean ctbPressed = false;
    Boolean ctbPressedAfterCorrect = false;
    Boolean ctbIsAdOnScreen = false;
    Boolean ctbAdIsLocked = true;
    /**
     * The ctbAdState value is one of the three constants below: start 0, middle 1, left 2. It
     * begins at start.
     */
    int ctbAdStateStart = 0;
    int ctbAdStateMiddle = 1;
    int ctbAdStateLeft = 2;
    int ctbAdState = ctbAdStateStart;
    /**
     * The X coordinates are floats while the Y coordinates are ints, so a Y value taken from a
     * float source must be cast and loses its fraction, for example 12.7f becomes 12.
     */
    float ctbFromX = 0;
    float ctbToX = 0;
    int ctbFromY = 0;
    int ctbToY = 0;
    int ctbDirection = 0;
    int ctbFarLeftX = 0;
    Button audioAdHintButton;
    private DTBAdRequest adLoader;
    private FrameLayout loopmeBanner;
    /**
     * Created only when App.bannerSystem is 2. The Amazon bid callbacks read this field, so it
     * must be assigned before requestBannerBid is called.
     */
    private MaxAdView maxAdView;

    /**
     * Kept so that a running countdown can be cancelled before a new one starts or before the hint
     * dialog opens.
     */
    CountDownTimer inactivityCounter;

    /**
     * Both enabled flags are written only by updateHintButtons, together with the matching button
     * alpha (1.0 when enabled, 0.5 when not).
     */
    boolean audioAdEnabled = false;

    /**
     * The four reveal flags are independent primitives and all start false.
     * One flag per picture tile, in reveal-string order (0 top left, 1 top right, 2 bottom left, 3
     * bottom right); set on the first tap or when a saved 'X' is restored, so later taps on that
     * tile do nothing.
     */
    boolean reveal1Pressed;
    boolean reveal2Pressed;
    boolean reveal3Pressed;
    boolean reveal4Pressed;
    /**
     * Boxed; it starts false.
     */
    private Boolean freeRallyHint = false;

    View rewardProgress01View;
    View rewardProgress12View;
    View rewardProgress23View;
    View rewardProgress34View;
    View rewardProgress45View;
    ImageView rewardProgress0ImageView;
    ImageView rewardProgress1ImageView;
    ImageView rewardProgress2ImageView;
    ImageView rewardProgress3ImageView;
    ImageView rewardProgress4ImageView;

    /**
     * Set true only when the screen is at least 728 dp wide, the same test that selects the larger
     * banner.
     */
    boolean isTablet = false;
    /* Evtavio Ad Pause */
    boolean isAudioAdPaused;
    /**
     * When these are false, the video hint and audio hint button handlers return at once, before
     * any sound, logging or ad choice.
     */
    boolean videoAdEnabled = false;
    TextView unMutePrompt;
    /**
     * The timestamp is a long and stays 0 until recorded, so a duration measured against it before
     * then spans from zero.
     */
    private long startVideoAdTS = 0;
    /**
     * Set true together with every playRewardedAd call made by the hint buttons in onCreate.
     */
    boolean rewardedAdWillShow = false;
    /**
     * Boxed; it is false until setVideoButtonStatusEnabled or setVideoButtonStatusDisabled
     * first runs.
     */
    private Boolean videoHintButtonActive = false;

    /**
     * Set for one hint only; both hint methods clear it after use, so a later hint is charged
     * again.
     */
    private Boolean freeHint = false;

    /**
     * Selects the reward on AdClosed: 1 adds a letter hint in any mode, 2 deletes letters only in
     * video button mode 0, 3 adds a pack slot only in the other modes. It also picks the analytics
     * item on AdShown.
     * Records which button asked for a rewarded ad: 1 from the audio hint button and 3 from the
     * video button in reward mode. It is assigned just before each playRewardedAd call.
     * Records which hint ran out of funds before the purchase popup opened: 1 for add-letter, 2
     * for delete-letters.
     */
    private int freeHintType = 0;
    Button videoAddHintButton;
    ImageView videoAddHintButtonIcon;
    Button videoDeleteHintButton;
    ImageView videoDeleteHintButtonIcon;
    ImageView newCoinAddHintImageView;
    ImageView newVideoAddHintImageView;
    int choiceLettersCount;

    /**
     * Passed to IronSource.destroyBanner whenever App.bannerSystem is 3 and an audio ad starts or
     * resumes.
     * Created only when App.bannerSystem is 3, and added to the banner layout before it loads.
     */
    IronSourceBannerLayout isBanner;

    /**
     * As a float, this position starts at 0.0f.
     * Off-screen offset worked out in showX2Layout and reused by hideX2Layout, so hiding before
     * the first show slides to -0.
     */
    float audioAdLayoutStartPos;

    String TIKTOK_T_PACKAGE = "com.ss.android.ugc.trill";
    String TIKTOK_M_PACKAGE = "com.zhiliaoapp.musically";

    Dialog hintDialog;
    TextView newHintLabelTextView;
    TextView newHintCountLabel;
    Button newCoinAddHintButton;
    TextView newCoinAddHintLabelTextView;
    TextView newSkipHintOfferLabel;
    TextView newSkipHintCountLabel;
    TextView newCoinAddHintOfferLabel;
    Button newVideoAddHintButton;
    /**
     * Last price computed by refreshSkipCoinLabel; it is only rewritten there.
     */
    int skipCoins = 0;
    TextView letterHintV2ButtonLabel;
    TextView letterHintV2CountAmountLabel;
    /**
     * Letter-hint views, kept in step the same way by refreshHints.
     */
    ConstraintLayout letterHintV2CountHolder;
    TextView letterHintV2CoinAmountLabel;
    ConstraintLayout letterHintV2CoinHolder;
    TextView skipHintV2ButtonLabel;
    TextView skipHintV2CoinAmountLabel;
    ConstraintLayout skipHintV2CoinHolder;
    TextView skipHintV2CountAmountLabel;
    /**
     * Skip-button views come in two sets, the older label and coin layout and the V2 holders;
     * refreshSkips keeps both in step.
     */
    ConstraintLayout skipHintV2CountHolder;
    /**
     * Guards showX2Layout so a second call while the overlay is out does not restart the slide or
     * the close timer; hideX2Layout clears it.
     */
    boolean x2layoutShowing;
    /**
     * The timer starts null and x2layoutShowing starts false.
     * Auto-hide countdown started by showX2Layout; handleX2Click cancels and nulls it so a tapped
     * offer stays on screen.
     * Cancelled and cleared whenever an audio ad starts, so a pending countdown cannot fire while
     * the ad is showing.
     */
    CountDownTimer x2CloseTimer;
    /**
     * Its max is set to the offer length in seconds and its progress to the seconds left, so the
     * bar shrinks by one step per poll.
     */
    ProgressBar x2TimerBar;
    // Purchase
    /**
     * Null until a skip price is set; skipCoins starts at 0.
     */
    String priceSkipWord = null;
    ImageView fingerImage;
    /**
     * The tutorial index and tap position start at 0 (tap type at -1), so an unset tap position is
     * the origin (0, 0).
     * Used directly as the view id of a tile inside the picture layout, and animateTapTile cycles
     * it through 0 to 3.
     */
    int tutorialTileTapIndex = 0;
    /**
     * Screen-space centre of the next tutorial target, set by the unlock and validate methods and
     * read by showLetterTapAnimation.
     */
    int tutorialTapXPos = 0;
    int tutorialTapYPos = 0;
    /**
     * 0 after a picture-tile tap cycle and 1 when the target is a rack letter or a blanks tile.
     * Chooses the animation the tutorial timer plays: 0 animates a tile tap, and any other value
     * the letter tap.
     */
    int tutorialTapType = -1;
    boolean continueTutorialAnimation = false;

    /**
     * The java.security.Key reference is explicitly null until assigned. Any key operation
     * attempted before then receives null.
     * Passed unchanged to Cipher.init when a pack image is decrypted, so it must hold the pack key
     * before setupGame loads an external pack; any failure there is caught and the image stays
     * empty.
     * Null until loadKey succeeds, and it stays null if the stored key can't be read back.
     */
    Key key = null;

    /**
     * Returns true only when the manufacturer is exactly "Amazon" and the model is "Kindle Fire"
     * or starts with "KF". For example, model "KFTT" passes, while manufacturer "amazon" fails
     * because equals is case-sensitive.
     */
    public static boolean isKindleFire() {
        return (Build.MANUFACTURER.equals("Amazon") && (Build.MODEL
                .equals("Kindle Fire") || Build.MODEL.startsWith("KF")));
    }

    /*
     * Builds the quiz game screen in one long onCreate. It reads saved preferences and the launching
     * intent's extras, starts the ad SDKs and picks a banner size from the screen width. It then binds
     * every view and attaches click handlers for hints, skips, purchases, navigation and ads. The
     * handlers share two tap gates, processClick and processChoiceTap, and each handler clears its
     * gate before acting, so a repeat tap is ignored until something sets it back. The stored tutorial
     * step decides which controls are visible and whether the top buttons respond. Coin-paid skips
     * update the player object, the database, the coin label and the wallet in turn.
     */
    /**
     * Runs the whole setup in a fixed order: preferences, ads, tutorial step, locale, singletons,
     * intent extras, banner sizing, reward count reset, then views and listeners, then the player,
     * the tutorial visibility rules and the x2 offer. Each view must be bound before its listener
     * or visibility call, so moving a block earlier can leave a field null when it is used.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set view
        setContentView(R.layout.activity_game);


        // With readAgain false, defaults from the preferences XML are written only on the first
        // run. The shared preferences loaded here serve every later read in this class.
        PreferenceManager.setDefaultValues(this,R.xml.preferences,false);
        appPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Ad handling is started and ads are requested before any view is bound.
        AdsHandler.getInstance().initialiseAds(this);
        App.requestAds();

        // Registers the app key with the AdRegistration SDK, using this activity as the context.
        AdRegistration.getInstance("YOUR_AMAZON_APP_KEY", this);



        App.mpShownInSession = true;


        // Saving in Preferences
        SharedPreferences.Editor editor = appPreferences.edit();
        // apply updates the in-memory preferences at once and writes to disk in the background;
        // the letter hint handlers read this same key later.
        editor.putBoolean("hintsbeenused",true);
        editor.apply();


        tutorialStep = appPreferences.getInt("tutorialstep",0);

        // The tutorial step advances here only from 0 to 1 and from 5 to 6, and the new value is
        // saved; any other stored value is left alone. Example: a first launch reads 0 and saves
        // 1, so tutorialStep is 1 for the rest of onCreate and the top buttons stay inactive.
        if (tutorialStep == 0 || tutorialStep == 5)
        {
            tutorialStep = tutorialStep+1;
            SharedPreferences.Editor editor2 = appPreferences.edit();
            editor2.putInt("tutorialstep",tutorialStep);
            editor2.apply();
        }

        // Falls back to a single hyphen when no gplus value has been saved.
        gPlusId = appPreferences.getString("gplus", "-");

        // Share dialog
        shareDialog = new ShareDialog(this);

        // Work out the user's language
        appLanguage = Locale.getDefault().getLanguage();
        appLanguageVariant = Locale.getDefault().getVariant();
        appCountry = Locale.getDefault().getCountry();



        // This package forces Arabic whatever the device locale, so appLangID and the skip icon
        // rule below both see ar.
        if (App.getContext().getPackageName().equals("com.nine66.hundredpics"))
        {
            appLanguage = "ar";
        }
        appLangID = appLanguage + "-" + appCountry.toLowerCase();

        Crashlytics.log(Log.INFO, TAG,"OnCreate | AppLanguage: " + appLanguage + " | LanguageVariant: " + appLanguageVariant);


        // Initialize instances
        db = DatabaseHandler.getInstance(context);

        // Soundplayer
        sp = SoundPlayer.getInstance();
        // Platform Helper
        ph = PlatformHelper.getInstance();

        // Audio Settings
        // Hardware buttons setting to change the User Media instead of
        // Notification sounds.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // getExtras returns null when the intent carries no extras; then packID stays 0 and the
        // three ad flags keep their field values. Inside a present bundle, a missing key reads as
        // 0 for getInt and false for getBoolean.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null)
        {
            packID = extras.getInt("PACKID");
            doNotShowAd = extras.getBoolean("NOAD");
            showBoardAd = extras.getBoolean("SHOWBOARDAD");
            playContinueAd = extras.getBoolean("PLAYCONTINUEAD");
        }

        Log.d(TAG,"TimerTV: " + App.adTimerTV + " | TimerPB: " + App.adTimerPB);

        if (doNotShowAd)
        {
            Crashlytics.log(Log.INFO, TAG,"OnCreate | Don't show an ad - pack just downloaded or return from board!");
        }



        loadKey();

        logger = AppEventsLogger.newLogger(this);


        // Ads
        adLayout = (RelativeLayout) findViewById(R.id.bannerlayout);

        // Pick the banner size by screen width
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixel width divided by density gives the width in dp. Example: 1080 px at density 3.0 is
        // 360 dp, below 728, so the phone banner is used; 1536 px at density 2.0 is 768 dp and
        // takes the wide-screen branch.
        float dpWidth = metrics.widthPixels / metrics.density;
        Crashlytics.log(Log.INFO, TAG,"onCreate | Screen Width: " + dpWidth + " | Screen Pixel Width: " + metrics.widthPixels + " | Screen density: " + metrics.density);


        if (dpWidth < 728)
        {
            bannerAdUnitCode = "YOUR_PHONE_BANNER_AD_UNIT_ID";
            bannerWidth = 320;
            bannerHeight = 50;
            bannerDTBSlotId = "YOUR_PHONE_BANNER_DTB_SLOT_ID";
            bannerDTBMopubAdUnitCode = "YOUR_PHONE_BANNER_DTB_MOPUB_AD_UNIT_ID";
        }
        else
        {
            bannerAdUnitCode = "YOUR_TABLET_BANNER_AD_UNIT_ID";
            isTablet = true;
            bannerWidth = 728;
            bannerHeight = 90;
            bannerDTBSlotId = "YOUR_TABLET_BANNER_DTB_SLOT_ID";
            bannerDTBMopubAdUnitCode = "YOUR_TABLET_BANNER_DTB_MOPUB_AD_UNIT_ID";
        }

        // Work out pixel width and height for tablets and regular devices
        int bannerWidthPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bannerWidth, metrics);
        int bannerHeightPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bannerHeight, metrics);
        moPubViewLayoutParams = new RelativeLayout.LayoutParams(bannerWidthPixels, bannerHeightPixels);

        // Both timestamps are in seconds: the stored period start defaults to 0 and
        // currentTimeMillis is divided by 1000.
        long rewardedHintVideoPeriodStartTS = appPreferences.getLong("rewardedhintvideoperiodstartts",0);
        long currentTS = System.currentTimeMillis()/1000L;

        // Once the whole availability period since the stored start has passed, the rewarded hint
        // video count is reset to 0. Example: with a start of 1000 and a 3600 second period, any
        // current time after 4600 resets it. A missing start reads 0, so the count resets. The
        // start itself is not rewritten here, and commit writes synchronously.
        if (rewardedHintVideoPeriodStartTS + App.videoRewardHintsAvailablePeriodSeconds < currentTS)
        {
            SharedPreferences.Editor editor3 = appPreferences.edit();
            editor3.putInt("rewardedhintvideocount",0);
            editor3.commit();
        }


        // Assign variables
        offerLayout = (RelativeLayout) findViewById(R.id.offerlayout);


        // Required variables for tutorial
        fingerImage = (ImageView) findViewById(R.id.tutorialfinger);
        activityLayout = (RelativeLayout) findViewById(R.id.activitylayout);
        mainLayout = (RelativeLayout) findViewById(R.id.mainlayout);
        gameLayout = (LinearLayout) findViewById(R.id.gamelayout);

        // Back button
        backButton = (Button) findViewById(R.id.backbutton);
        // Plays the back sound and finishes this activity, returning to the screen below it on the
        // back stack; clearing processClick first stops a double tap from running this twice.
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                if (processClick)
                {
                    processClick = false;
                    sp.playBackToPackList();


                    finish();
                }
            }
        });

        backButtonHidden = (Button) findViewById(R.id.backbuttonhidden);

        fbButton = (Button) findViewById(R.id.fbbutton);

        // Opens NotificationPopup for a result with request code 0, but only after the tutorial is
        // past step 5 and while processClick is open.
        fbButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                if (processClick && tutorialStep > 5)
                {
                    processClick = false;
                    sp.playTap();

                    Intent intent = new Intent(GameActivity.this,NotificationPopup.class);
                    startActivityForResult(intent,0);
                }
            }
        });

        // Longpress on Facebook logo to pause / resume Evtavio ads
        fbButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press toggles the audio ad between paused and resumed. isAudioAdPaused
                // tracks the last toggle and starts false, so the first long press pauses.
                // Returning true consumes the long press, so the normal click does not also fire.
                if (isAudioAdPaused) {
                    PlatformHelper.getInstance().evtaVio_resumePauseAd();
                    isAudioAdPaused = false;
                }
                else
                {
                    isAudioAdPaused = true;
                    PlatformHelper.getInstance().evtaVio_pauseAd();
                }
                return true;
            }
        });



        // Set up member variables for coins
        coinLayout = (RelativeLayout) findViewById(R.id.cointextlayout);
        coinText = (TextView) findViewById(R.id.cointext);
        coinText.setTypeface(App.boldTF);
        // One listener shared by the coin button and the wallet area. With in-app purchase setup
        // state 0 it opens the shop for a result with request code 60000: PurchasePopupV2 with
        // popup extra 1 in right-to-left layouts, PurchasePopup otherwise. Any other state shows
        // an error dialog whose OK button reopens processClick.
        View.OnClickListener coinButtonListener = new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                if (processClick && tutorialStep > 5)
                {
                    processClick = false;
                    sp.playTap();

                    if (PlatformHelper.getInstance().getIAPSetupState() == 0)
                    {
                        if (App.isRTL)
                        {
                            Intent intent = new Intent(GameActivity.this,
                                    PurchasePopupV2.class);
                            intent.putExtra("popup",1);
                            startActivityForResult(intent,60000);
                        }
                        else
                        {
                            Intent intent = new Intent(GameActivity.this,
                                    PurchasePopup.class);
                            startActivityForResult(intent,60000);
                        }
                    }
                    else
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                context);
                        builder.setTitle(getString(R.string.error));
                        builder.setMessage(
                                        getString(R.string.iaberrordescription))
                                .setCancelable(true)
                                .setNegativeButton(getString(R.string.ok),
                                        new DialogInterface.OnClickListener()
                                        {
                                            public void onClick (
                                                    DialogInterface dialog,
                                                    int id)
                                            {
                                                processClick = true;
                                                dialog.cancel();
                                            }
                                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }
            }
        };
        coinButton = (Button) findViewById(R.id.coinbutton);
        coinButton.setOnClickListener(coinButtonListener);

        walletLayout = (LinearLayout) findViewById(R.id.walletlayout);
        // findViewById returns null when the layout has no view with this id; the check avoids a
        // crash then, leaving only the coin button wired to the shop.
        if (walletLayout != null)
        {
            walletLayout.setOnClickListener(coinButtonListener);
        }

        walletCoinsText = (TextView) findViewById(R.id.walletcoinstext);
        walletCoinsText.setTypeface(App.boldTF);
        walletHintsText = (TextView) findViewById(R.id.wallethintstext);
        walletHintsText.setTypeface(App.boldTF);
        walletSkipsText = (TextView) findViewById(R.id.walletskipstext);
        walletSkipsText.setTypeface(App.boldTF);
        walletPacksText = (TextView) findViewById(R.id.walletpackstext);
        walletPacksText.setTypeface(App.boldTF);
        walletCoinsLayout = (LinearLayout) findViewById(R.id.walletcoinslayout);


        leaderboardButton = (Button) findViewById(R.id.leaderboardbutton);
        // Sends the LBOpenNav event, then opens RankActivity with no transition animation and
        // request code 0. Like the other top buttons it needs processClick and a tutorial step
        // above 5.
        leaderboardButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                if (processClick && tutorialStep > 5)
                {
                    processClick = false;

                    App.sp.playTap();

                    PlatformHelper.getInstance().sendEvents("LBOpenNav");
                    Intent intent = new Intent(GameActivity.this,RankActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivityForResult(intent,0);
                }
            }
        });

        leaderboardRankTV = (TextView) findViewById(R.id.leaderboardtext);
        leaderboardHolderView = (RelativeLayout) findViewById(R.id.leaderboardholderlayout);
        // The leaderboard holder is made visible only when leaderboardEnabled is 2 and multiplayer
        // is off; otherwise it keeps the visibility set in the layout.
        if (App.leaderboardEnabled == 2 && !App.mpEnabled)
        {
            leaderboardHolderView.setVisibility(View.VISIBLE);
        }

        mpLayout = (RelativeLayout) findViewById(R.id.mpholderlayout);
        mpBadge = (TextView) findViewById(R.id.mpbadge);
        mpButton = (Button) findViewById(R.id.mpbutton);
        // Opens MPGameActivity with no transition animation. Unlike the other top buttons it
        // checks only processClick, not the tutorial step.
        mpButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                if (processClick)
                {
                    processClick = false;
                    App.sp.playTap();

                    Intent intent = new Intent(GameActivity.this,MPGameActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivityForResult(intent,0);

                }
            }
        });

        // New Hint UI
        newHintLabelTextView = (TextView) findViewById(R.id.newaddhintlabel);
        newHintLabelTextView.setTypeface(App.boldTF);
        newCoinAddHintLabelTextView = (TextView) findViewById(R.id.newcoinaddhintlabel);
        newCoinAddHintLabelTextView.setTypeface(App.boldTF);
        // The coin cost on this hint button comes from App.addHintCoins, the same value the V2
        // letter hint label shows further down.
        newCoinAddHintLabelTextView.setText(String.valueOf(App.addHintCoins));
        newCoinAddHintImageView = (ImageView) findViewById(R.id.newcoinaddhintimageview);
        newVideoAddHintImageView = (ImageView) findViewById(R.id.newvideoaddhintimageview);
        hintAdTextView = (TextView) findViewById(R.id.newaddhintadlabel);
        hintAdTextView.setVisibility(View.INVISIBLE);

        // A nonzero videoHintShowAdText swaps in the icon variant with text. Any exception from
        // setImageResource is swallowed, and the layout's image stays.
        if (App.videoHintShowAdText != 0)
        {
            try
            {
                newVideoAddHintImageView.setImageResource(R.drawable.pq_videoicon_ready_text);
            }
            catch (Exception e)
            {
            }
        }

        newCoinAddHintButton = (Button) findViewById(R.id.newcoinaddhintbutton);
        // Shows the pending coin icon at once, then either the free hint popup (letter hint mode 1
        // while hintsbeenused is still false) or addLetterHint. The inactivity timer is reset on
        // every accepted tap.
        newCoinAddHintButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                if (processChoiceTap)
                {
                    processChoiceTap = false;

                    newCoinAddHintImageView.setImageResource(R.drawable.pq_coinicon_pending);

                    sp.playTap();

                    resetInactivityTimer();

                    if (App.letterHintMode == 1 && !appPreferences.getBoolean("hintsbeenused",false))
                    {
                        showFreeHintPopup();
                    }
                    else
                    {
                        addLetterHint();
                    }
                }
            }
        });

        newVideoAddHintButton = (Button) findViewById(R.id.videoadv2button);
        newVideoAddHintButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                // videoAdEnabled is checked before anything else, so a disabled button neither
                // logs the event nor plays a sound.
                if (!videoAdEnabled)
                {
                    return;
                }

                App.getInstance().logAppEvent("game","Video Hint Button Pressed");

                // Mode 0 -> Video, Mode 1 -> Reward
                if (App.videoHintButtonMode == 0)
                {
                    // During tutorial step 1 the video button hands out a letter hint directly,
                    // with no ad and no videoHintButtonActive check.
                    if (tutorialStep == 1 && processChoiceTap)
                    {
                        processChoiceTap = false;

                        sp.playTap();
                        resetInactivityTimer();
                        addLetterHint();
                    }
                    else if (videoHintButtonActive && processChoiceTap)
                    {
                        // The button is disabled before the consent form or the video starts, so
                        // it cannot be used again while the ad is pending.
                        processChoiceTap = false;

                        sp.playTap();
                        resetInactivityTimer();

                        setVideoButtonStatusDisabled();

                        // When the consent popup position is above 1 and consent is still
                        // required, the form is shown first and the video starts only from its
                        // callback; otherwise the video starts at once. Both paths end in
                        // showVideoForAddHint.
                        if (App.consentPopupPosition > 1 && App.getInstance().getUMPIsConsentRequired())
                        {
                            App.getInstance().showUMPForm(mActivity, false, new App.ConsentListener() {
                                @Override
                                public void onConsentFinished(int status) {
                                    Log.d(TAG,"onConsentFinished | Status: " + status);

                                    // The inferred status, not the raw status passed in, decides
                                    // the GDPR flag: any value above 0 counts as consent. It is
                                    // also sent with Source 1 in FC_ConsentFinished, and network
                                    // 544 has its IAB consent checked, all before the video plays.
                                    int inferredStatus = App.getInstance().getInferredConsentStatus();
                                    Log.d(TAG,"onConsentFinished | Inferred Status: " + inferredStatus);

                                    Bundle bundle = new Bundle();
                                    bundle.putInt("Source", 1);
                                    bundle.putInt("InferredStatus", inferredStatus);
                                    PlatformHelper.getInstance().sendEvents("FC_ConsentFinished", bundle);

                                    App.getInstance().checkIABConsentForNetwork(544);
                                    UserInfo.setGdprConsent(inferredStatus > 0, mActivity);

                                    showVideoForAddHint();
                                }
                            });
                        }
                        else
                        {
                            showVideoForAddHint();
                        }
                    }
                }
                else
                {
                    // Mode 1 - reward
                    sp.playTap();

                    // Reward mode has no tap gate. audioAdRewardType is set to 1 here and to 0 by
                    // the audio hint button, so the two buttons leave different values behind.
                    App.audioAdRewardType = 1;

                    resetInactivityTimer();

                    {
                        Bundle bundle = new Bundle();
                        bundle.putString("item", "pack");
                        PlatformHelper.getInstance().sendEvents("Ad_Click",bundle);
                    }

                    int adAvailable = AdsHandler.getInstance().isRewardedAdReady();
                    double adEstRev = AdsHandler.getInstance().getRewardedAdRev();
                    boolean audioAdAvailable = false;
                    double audioAdEstRev = 0.0;
                    // An audio ad counts as available only while this session's stored count is
                    // below App.audioAdMaxPerSession; otherwise audioAdEstRev stays 0.0.
                    long audioAdsSessionCount = appPreferences.getLong("audioadssessioncount", 0);
                    if (PlatformHelper.getInstance().evtaVio_isAdAvailabile() && audioAdsSessionCount < App.audioAdMaxPerSession)
                    {
                        audioAdAvailable = true;
                        audioAdEstRev = PlatformHelper.getInstance().audioAdEstRev;
                    }

                    Log.d(TAG,"newVideoAddHintButton | onClick | Rewarded Available: " + adAvailable + " [" + adEstRev + "] | AudioAd Available: " + audioAdAvailable + " [" + audioAdEstRev + "]");

                    // Ad choice: a rewarded-ready value above 2 with the high placement enabled
                    // always plays the rewarded ad. Otherwise the audio ad is chosen only if the
                    // audio SDK reports an ad and its estimated revenue beats the rewarded
                    // estimate, and every other case falls back to the rewarded ad. Example: ready
                    // value 1, rewarded estimate 0.02, audio estimate 0.05, session count under
                    // the cap picks the audio ad.
                    if (adAvailable > 2 && App.highRewardedVideoPlacementEnabled)
                    {
                        // rewarded ad
                        freeHintType = 3;
                        rewardedAdWillShow = true;
                        AdsHandler.getInstance().playRewardedAd(mActivity);
                    }
                    else if (PlatformHelper.getInstance().evtaVio_isAdAvailabile() && audioAdEstRev > adEstRev)
                    {
                        // audioAd
                        handleAudioAdHintClick(1);
                    }
                    else
                    {
                        // rewarded ad
                        freeHintType = 3;
                        rewardedAdWillShow = true;
                        AdsHandler.getInstance().playRewardedAd(mActivity);
                    }


                }
            }
        });

        coinAddHintCoinLayout = (RelativeLayout) findViewById(R.id.newcoinaddhintcoinlayout);
        newAddHintLabelStartPaddingView = findViewById(R.id.newaddhintlabelstartpadding);
        newAddHintLabelEndPaddingView = findViewById(R.id.newaddhintlabelendpadding);
        newCoinAddHintOfferLabel = (TextView) findViewById(R.id.newcoinaddhintofferlabel);
        newHintCountLabel = (TextView) findViewById(R.id.newhintcountlabel);

        // In letter hint mode 1, the video icon and ad label are hidden but keep their space
        // (INVISIBLE), while the end padding is removed entirely with GONE.
        if (App.letterHintMode == 1)
        {
            newVideoAddHintImageView = (ImageView) findViewById(R.id.newvideoaddhintimageview);
            hintAdTextView = (TextView) findViewById(R.id.newaddhintadlabel);

            newVideoAddHintImageView.setVisibility(View.INVISIBLE);
            hintAdTextView.setVisibility(View.INVISIBLE);

            View v = findViewById(R.id.newaddhintlabelendpadding);
            v.setVisibility(View.GONE);
        }

        ImageView skipHintButtonImage = (ImageView) findViewById(R.id.newskiphintbuttonimage);
        newSkipHintOfferLabel = (TextView) findViewById(R.id.newskiphintofferlabel);
        newSkipHintCountLabel = (TextView) findViewById(R.id.newskiphintcountlabel);

        skipHintLabel = (TextView) findViewById(R.id.newskiphintlabel);
        skipHintLabel.setTypeface(App.boldTF);
        skipHintCoinLabel = (TextView) findViewById(R.id.newskiphintcoinlabel);
        skipHintCoinLabel.setTypeface(App.boldTF);
        skipHintCoinHolder = (RelativeLayout) findViewById(R.id.newskiphintcoinholder);
        // The coin cost holder on the skip button appears only in skip mode 2, the mode that pays
        // with pack tokens or coins.
        if (App.skipButtonMode == 2)
        {
            skipHintCoinHolder.setVisibility(View.VISIBLE);
        }

        skipHintButton = (Button) findViewById(R.id.newskiphintbutton);
        skipHintButton.setTypeface(App.boldTF);

        // Add Skip icon if not English and Arabic
        if (!appLanguage.equals("en") && !appLanguage.equals("ar"))
        {
            skipHintButtonImage.setVisibility(View.VISIBLE);
        }

        skipHintButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                // Skip mode 0 asks in a dialog and may use a pack token or an in-app purchase.
                // Mode 2 spends a pack token or coins directly, without asking.
                if (processChoiceTap)
                {
                    processChoiceTap = false;


                    sp.playTap();

                    resetInactivityTimer();

                    if (App.skipButtonMode == 0)
                    {
                        String titleString = getString(R.string.skiphinttitle);
                        String descriptionString = getString(R.string.skiphintdescription);
                        String clientMessageString;

                        // The price placeholder is filled only when priceSkipWord is known;
                        // without it, the message falls back to the in-app purchase error text.
                        if (priceSkipWord != null)
                        {
                            clientMessageString = descriptionString.replace("%SKIPPRICE%",priceSkipWord);
                        }
                        else
                        {
                            clientMessageString = getString(R.string.iaberrordescription);
                        }

                        // Before tutorial step 2, or whenever the player holds pack tokens, the
                        // dialog uses the count wording instead of a price.
                        if (tutorialStep < 2 || player.getPackTokens() > 0)
                        {
                            titleString = getString(R.string.skiphinttitle);
                            clientMessageString = getString(R.string.skiphintdescriptioncount);
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(titleString);
                        builder.setMessage(clientMessageString).setCancelable(true)
                                .setPositiveButton(getString(R.string.yes),
                                        new DialogInterface.OnClickListener()
                                        {
                                            public void onClick (DialogInterface dialog,int id)
                                            {
                                                // On yes, from tutorial step 2 onward, a pack token
                                                // is used first. Next comes a purchase if in-app
                                                // billing is set up and a price is known; otherwise
                                                // an error dialog reopens the tap gate. Before step
                                                // 2 the skip is free through skipWord(false).
                                                if (tutorialStep > 1)
                                                {

                                                    if (player.getPackTokens() > 0)
                                                    {
                                                        skipWord(true);
                                                    }
                                                    else if (PlatformHelper.getInstance()
                                                            .getIAPSetupState() == 0
                                                            && priceSkipWord != null)
                                                    {
                                                        buySkipWord();
                                                    }
                                                    else
                                                    {
                                                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                        builder.setTitle(getString(R.string.error));
                                                        builder.setMessage(
                                                                        getString(R.string.iaberrordescription))
                                                                .setCancelable(true)
                                                                .setNegativeButton(getString(R.string.ok),
                                                                        new DialogInterface.OnClickListener()
                                                                        {
                                                                            public void onClick (DialogInterface dialog,int id)
                                                                            {
                                                                                processChoiceTap = true;
                                                                                dialog.cancel();
                                                                            }
                                                                        });
                                                        AlertDialog alert = builder.create();
                                                        alert.show();
                                                    }
                                                }
                                                else
                                                {
                                                    skipWord(false);
                                                }
                                            }
                                        }).setNegativeButton(getString(R.string.no),
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick (DialogInterface dialog,int id)
                                    {
                                        // Declining reopens processChoiceTap so the hint and skip
                                        // buttons respond again.
                                        processChoiceTap = true;
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog nagBox = builder.create();
                        nagBox.show();
                    }
                    else if (App.skipButtonMode == 2)
                    {
                        Log.d(TAG,"skipHintButton-onClick | Mode 2");
                        // Coin system
                        if (player.getPackTokens() > 0)
                        {
                            skipWord(true);
                        }
                        else
                        {
                            // Pack tokens are used before coins; without tokens the player needs
                            // at least skipCoins. Example: with 120 coins and skipCoins of 50, the
                            // word is skipped, 50 are spent in the database, and the player, coin
                            // label and wallet show 70. With 40 coins the shop opens with request
                            // code 8000 and processChoiceTap reopens.
                            int preSkipCoinAmount = player.getCoins();
                            // Check if player has enough coins
                            if (preSkipCoinAmount >= skipCoins)
                            {
                                skipWord(false);

                                // Spend the coins
                                db.spendPlayerCoins(player.getId(),skipCoins,packID);

                                // Calculate the new amount of coins and update UI
                                int newCoinAmount = preSkipCoinAmount - skipCoins;
                                player.setCoins(newCoinAmount);
                                db.updatePlayer(player);
                                int currentCoins = player.getCoins();
                                coinText.setText(String.valueOf(currentCoins));
                                refreshWallet();

                                // Analytics
                                Bundle bundle = new Bundle();
                                bundle.putString("item", "skiphint");
                                bundle.putInt("coins",skipCoins);
                                bundle.putInt("PackID",packID);
                                bundle.putInt("WordID",playerPack.getLastWordId());
                                bundle.putInt("Level",playerLevel);
                                bundle.putInt("SubLevel",playerSubLevel);
                                PlatformHelper.getInstance().sendEvents("CoinsSpent",bundle);
                            }
                            else
                            {
                                Log.d(TAG,"skipHintButton-onClick | Mode 2 | Not enought coins");

                                // Show shop
                                if (App.isRTL)
                                {
                                    Intent intent = new Intent(GameActivity.this,
                                            PurchasePopupV2.class);
                                    intent.putExtra("popup",1);
                                    startActivityForResult(intent,8000);
                                }
                                else
                                {
                                    Intent intent = new Intent(GameActivity.this,
                                            PurchasePopup.class);
                                    startActivityForResult(intent,8000);
                                }
                                processChoiceTap = true;
                            }

                        }
                    }

                }

            }
        });

        // A long press opens a promo code prompt that checks neither tap gate. An empty entry is
        // ignored, and any other text is passed to BackendHandler.processPromoCode.
        skipHintButton.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick (View v)
            {
                // Promo code
                AlertDialog.Builder alert = new AlertDialog.Builder(context);

                alert.setTitle("100 PICS");
                alert.setMessage("Enter promotion code:");

                // Set an EditText view to get user input
                final EditText input = new EditText(context);
                alert.setView(input);

                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
                {
                    public void onClick (DialogInterface dialog,int whichButton)
                    {
                        String value = input.getText().toString();
                        Crashlytics.log(android.util.Log.INFO, TAG,"skipHintButton | LongClickListener | Promo code:" + value);

                        if (!value.equals(""))
                        {
                            BackendHandler.getInstance().processPromoCode(value);
                        }
                    }
                });

                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                {
                    public void onClick (DialogInterface dialog,int whichButton)
                    {
                        // Canceled.
                    }
                });

                alert.show();

                return false;
            }
        });

        TextView packTitle = (TextView) findViewById(R.id.packtitle);
        packTitle.setTypeface(App.boldTF);

        TextView packLevel = (TextView) findViewById(R.id.packlevel);
        packLevel.setTypeface(App.boldTF);



        skipHintV2ButtonLabel = (TextView) findViewById(R.id.skiphintv2buttonlabel);
        skipHintV2ButtonLabel.setTypeface(App.boldTF);
        skipHintV2CoinHolder = (ConstraintLayout) findViewById(R.id.skiphintv2coinholder);
        skipHintV2CoinAmountLabel = (TextView) findViewById(R.id.skiphintv2coinamountlabel);
        skipHintV2CoinAmountLabel.setTypeface(App.boldTF);
        skipHintV2CountHolder = (ConstraintLayout) findViewById(R.id.skiphintv2countholder);
        skipHintV2CountAmountLabel = (TextView) findViewById(R.id.skiphintv2countamountlabel);
        skipHintV2CountAmountLabel.setTypeface(App.boldTF);

        Button skipHintV2Button = (Button) findViewById(R.id.skiphintv2button);
        skipHintV2Button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                // Only skip mode 2 does anything here, with the same token-then-coins rule as the
                // first skip button. Coins are spent in the database, saved on the player, shown,
                // sent to analytics and to the backend, and only then does skipWord(false) run.
                // Without enough coins the shop always opens as PurchasePopupV2 with request code
                // 8000.
                if (processChoiceTap)
                {
                    processChoiceTap = false;


                    sp.playTap();

                    resetInactivityTimer();

                    if (App.skipButtonMode == 2)
                    {
                        // Coin system
                        if (player.getPackTokens() > 0)
                        {
                            skipWord(true);
                        }
                        else
                        {
                            int preSkipCoinAmount = player.getCoins();
                            // Check if player has enough coins
                            if (preSkipCoinAmount >= skipCoins)
                            {


                                // Spend the coins
                                db.spendPlayerCoins(player.getId(),skipCoins,packID);

                                // Calculate the new amount of coins and update UI
                                int newCoinAmount = preSkipCoinAmount - skipCoins;
                                player.setCoins(newCoinAmount);
                                db.updatePlayer(player);
                                int currentCoins = player.getCoins();
                                coinText.setText(String.valueOf(currentCoins));
                                refreshWallet();

                                // Analytics
                                Bundle bundle = new Bundle();
                                bundle.putString("item","skiphint");
                                bundle.putInt("coins",skipCoins);
                                bundle.putInt("PackID",packID);
                                bundle.putInt("WordID",playerPack.getLastWordId());
                                bundle.putInt("Level",playerLevel);
                                bundle.putInt("SubLevel",playerSubLevel);
                                PlatformHelper.getInstance().sendEvents("CoinsSpent",bundle);

                                // Backend - Userdata (Coins)
                                Map<String, Object> userData = Collections.singletonMap("coins", newCoinAmount);
                                BackendHandler.getInstance().saveUserData(userData);

                                skipWord(false);
                            }
                            else
                            {
                                // Show shop
                                Intent intent = new Intent(GameActivity.this,
                                        PurchasePopupV2.class);
                                intent.putExtra("popup",1);
                                startActivityForResult(intent,8000);
                                processChoiceTap = true;
                            }

                        }
                    }


                }

            }
        });
        letterHintV2ButtonLabel = (TextView) findViewById(R.id.letterhintv2buttonlabel);
        letterHintV2ButtonLabel.setTypeface(App.boldTF);
        letterHintV2CoinHolder = (ConstraintLayout) findViewById(R.id.letterhintv2coinholder);
        letterHintV2CoinAmountLabel = (TextView) findViewById(R.id.letterhintv2coinamountlabel);
        letterHintV2CoinAmountLabel.setTypeface(App.boldTF);
        letterHintV2CoinAmountLabel.setText(String.valueOf(App.addHintCoins));
        letterHintV2CountHolder = (ConstraintLayout) findViewById(R.id.letterhintv2countholder);
        letterHintV2CountAmountLabel = (TextView) findViewById(R.id.letterhintv2countamountlabel);
        letterHintV2CountAmountLabel.setTypeface(App.boldTF);

        Button letterHintV2Button = (Button) findViewById(R.id.letterhintv2button);
        letterHintV2Button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                App.getInstance().logAppEvent("game","Hint Button Pressed");

                Log.d(TAG,"letterHintV2Button-onClick | Letter Hint Mode: " + App.letterHintMode + " | Hints Used: " + appPreferences.getBoolean("hintsbeenused",false));

                // The button acts only in letter hint mode 1; in any other mode the tap only logs.
                // It closes processChoiceTap without first checking it, then chooses between the
                // free hint popup and addLetterHint as the coin hint button does.
                if (App.letterHintMode == 1)
                {
                    processChoiceTap = false;

                    sp.playTap();

                    resetInactivityTimer();

                    if (App.letterHintMode == 1 && !appPreferences.getBoolean("hintsbeenused",false))
                    {
                        showFreeHintPopup();
                    }
                    else
                    {
                        addLetterHint();
                    }
                }
            }
        });

        // Click listeners run on the main thread only after onCreate returns, so loading player
        // here still comes before any handler that reads it.
        player = db.getPlayer();

        // Reward progress
        rewardProgressHolder = (LinearLayout) findViewById(R.id.rewardprogressholderlayout);
        topicDivider = findViewById(R.id.toppicdivider);
        topicDividerA = findViewById(R.id.toppicdividera);
        topicDividerB = findViewById(R.id.toppicdividerb);

        rewardProgress0ImageView = (ImageView) findViewById(R.id.rewardprogress0imageview);
        rewardProgress01View = findViewById(R.id.rewardprogress01view);
        rewardProgress1ImageView = (ImageView) findViewById(R.id.rewardprogress1imageview);
        rewardProgress12View = findViewById(R.id.rewardprogress12view);
        rewardProgress2ImageView = (ImageView) findViewById(R.id.rewardprogress2imageview);
        rewardProgress23View = findViewById(R.id.rewardprogress23view);
        rewardProgress3ImageView = (ImageView) findViewById(R.id.rewardprogress3imageview);
        rewardProgress34View = findViewById(R.id.rewardprogress34view);
        rewardProgress4ImageView = (ImageView) findViewById(R.id.rewardprogress4imageview);
        rewardProgress45View = findViewById(R.id.rewardprogress45view);

        // Before tutorial step 5, the hint buttons, the back button and the banner area are
        // hidden. The hidden back button uses INVISIBLE so it keeps its space in the layout.
        if (tutorialStep < 5)
        {
            RelativeLayout hintsHolder = (RelativeLayout) findViewById(R.id.hintsholder);
            hintsHolder.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            backButtonHidden.setVisibility(View.INVISIBLE);
            adLayout.setVisibility(View.GONE);
        }

        // The reward progress row shows only from tutorial step 5 onward and only with progress
        // rewards enabled. Otherwise the row and its two split dividers are removed, and the
        // single full divider is shown instead.
        if (tutorialStep < 5 || !App.progressRewardEnabled)
        {
            rewardProgressHolder.setVisibility(View.GONE);
            topicDividerA.setVisibility(View.GONE);
            topicDividerB.setVisibility(View.GONE);
            topicDivider.setVisibility(View.VISIBLE);
        }

        videoAdV2ButtonLabel = (me.grantland.widget.AutofitTextView) findViewById(R.id.videoadv2buttonlabel);
        videoAdV2ButtonLabel.setTypeface(App.boldTF);
        videoAdV2ButtonIcon = (ImageView) findViewById(R.id.videoadv2buttonicon);
        audioAdV2ButtonIcon = (ImageView) findViewById(R.id.audioadv2buttonicon);
        // In video button mode 1, the video button is relabelled for packs and uses the speaker
        // icon, matching its reward-mode click behaviour.
        if (App.videoHintButtonMode == 1)
        {
            videoAdV2ButtonLabel.setText(getString(R.string.gamevideobuttonspacks));
            videoAdV2ButtonIcon.setImageDrawable(getDrawable(R.drawable.speakericon));
        }

        audioAdV2ButtonLabel = (me.grantland.widget.AutofitTextView) findViewById(R.id.audioadv2buttonlabel);
        audioAdV2ButtonLabel.setTypeface(App.boldTF);


        unMutePrompt = (TextView) findViewById(R.id.text_volume);
        unMutePrompt.setTypeface(App.boldTF);
        adPlayingNotice = (TextView) findViewById(R.id.ad_playing_notice);
        adPlayingNotice.setTypeface(App.boldTF);
        adTimerHolder = (RelativeLayout) findViewById(R.id.ad_timer_holder);
        adTimerBarHolder = (RelativeLayout) findViewById(R.id.ad_timer_bar_holder);
        adLeaderboardBannerHolder = (RelativeLayout) findViewById(R.id.ad_leaderboard_banner_holder);
        x2TimerBar = (ProgressBar) findViewById(R.id.x2timerbar);
        adSkip = (TextView) findViewById(R.id.ad_skip);
        adSkip.setTypeface(App.boldTF);
        adLeaderboard = (ShapeableImageView) findViewById(R.id.ad_leaderboard);
        adRectangle = (ShapeableImageView) findViewById(R.id.ad_rectangle);

        adPlayingCaption = (me.grantland.widget.AutofitTextView) findViewById(R.id.ad_playing_caption);
        adPlayingCaption.setTypeface(App.boldTF);

        adOfferIcon = (ImageView) findViewById(R.id.audioadoffericon);
        audioAdV2ButtonHolder = (ConstraintLayout) findViewById(R.id.audioadv2buttonholder);
        videoAdV2ButtonHolder = (ConstraintLayout) findViewById(R.id.videoadv2buttonholder);
        evtavioOverlayLayout = (ConstraintLayout) findViewById(R.id.audiomoboverlaylayout);
        audioAdHolder = (RelativeLayout) findViewById(R.id.audioadholder);
        audioAdHintButton = (Button) findViewById(R.id.audioadv2button);
        audioAdHintButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                Log.d(TAG,"audioAdHintButton | onClick");
                // Same gate idea as the video button: when audioAdEnabled is false, nothing
                // happens, not even the tap sound.
                if (!audioAdEnabled)
                {
                    return;
                }
                sp.playTap();

                // Audio Reward
                App.audioAdRewardType = 0;

                {
                    Bundle bundle = new Bundle();
                    bundle.putString("item", "hint");
                    PlatformHelper.getInstance().sendEvents("Ad_Click",bundle);
                }

                int adAvailable = AdsHandler.getInstance().isRewardedAdReady();
                double adEstRev = AdsHandler.getInstance().getRewardedAdRev();
                boolean audioAdAvailable = false;
                double audioAdEstRev = 0.0;
                long audioAdsSessionCount = appPreferences.getLong("audioadssessioncount", 0);
                if (PlatformHelper.getInstance().evtaVio_isAdAvailabile() && audioAdsSessionCount < App.audioAdMaxPerSession)
                {
                    audioAdAvailable = true;
                    audioAdEstRev = PlatformHelper.getInstance().audioAdEstRev;
                }

                Log.d(TAG,"audioAdHintButton | onClick | Rewarded Available: " + adAvailable + " [" + adEstRev + "] | AudioAd Available: " + audioAdAvailable + " [" + audioAdEstRev + "]");

                // Uses the same ad choice as the video button in reward mode, but records
                // freeHintType 1 and asks handleAudioAdHintClick for type 0. Example: ready value
                // 3 with the high placement enabled plays the rewarded ad whatever the audio
                // estimate.
                if (adAvailable > 2 && App.highRewardedVideoPlacementEnabled)
                {
                    // rewarded ad
                    freeHintType = 1;
                    rewardedAdWillShow = true;
                    AdsHandler.getInstance().playRewardedAd(mActivity);
                }
                else if (PlatformHelper.getInstance().evtaVio_isAdAvailabile() && audioAdEstRev > adEstRev)
                {
                    // audioAd
                    handleAudioAdHintClick(0);
                }
                else
                {
                    // rewarded ad
                    freeHintType = 1;
                    rewardedAdWillShow = true;
                    AdsHandler.getInstance().playRewardedAd(mActivity);
                }
            }
        });

        Button audioAdUIButton = (Button) findViewById(R.id.audioadofferbutton);
        audioAdUIButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                Log.d(TAG,"audioAdUIButton | onClick | Ad Type: " +  App.audioAdType);
                // Type 0 is switched to 1 before handleX2Click runs. For type 2, the playing state
                // moves from 2 to 3 before collecting, so a second tap no longer matches and
                // cannot collect again.
                if (App.audioAdType == 0) //X2
                {
                    App.audioAdType = 1;
                    handleX2Click();
                }
                else if (App.audioAdType == 2 && App.audioAdPlayingState == 2)
                {
                    App.audioAdPlayingState = 3;
                    handleAudioAdHintCollectClick();
                }


            }
        });

        // Navigation Menu Bar
        navPackDetailsLayout = (LinearLayout) findViewById(R.id.packdetails);
        navChallengesButtonLayout = (RelativeLayout) findViewById(R.id.navchallengesbuttonlayout);
        navChallengesButtonTextView = (me.grantland.widget.AutofitTextView) findViewById(R.id.navchallengesbuttontextview);
        navChallengesButtonTextView.setTypeface(App.boldTF);
        navChallengesButtonBadgeTextView = (me.grantland.widget.AutofitTextView) findViewById(R.id.bottommenuchallengebuttonbadgetextview);
        navChallengesButtonBadgeTextView.setTypeface(App.boldTF);
        Button navChallengesButton = (Button) findViewById(R.id.navchallengesbutton);
        // Opens ChallengePopup with popup extra 1 and request code 60000, the same code the coin
        // button's shop uses; there is no tap gate or tutorial check.
        navChallengesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG,"navChallengesButton | onClick");
                sp.playTap();

                Intent intent = new Intent(GameActivity.this, ChallengePopup.class);
                intent.putExtra("popup", 1);
                startActivityForResult(intent, 60000);
            }
        });

        // Called last, after every view field used by the ad and offer layouts has been bound.
        showX2Offer();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        String tag = "onWindowFocusChanged";
        Crashlytics.log(Log.INFO, TAG, tag + " | Focus: " + hasFocus);
        int[] activityloc = new int[2];
        activityLayout.getLocationOnScreen(activityloc);
        Log.d(TAG, tag+" | Activity Y Pos: "+activityLayout.getY()+" / Screen Loc: "+activityloc[1]);
        yActOffset = activityloc[1];
        Boolean adShow = appPreferences.getBoolean("showads", true);

        player = db.getPlayer();
        int coins = player.getCoins();
        coinText.setText(String.valueOf(coins));

        refreshWallet();
        updateChallengesButton();

        if(!activityLoad) {

            Crashlytics.log(Log.INFO, TAG, tag + " | Pic5 Ad Show: "+App.adConfig.getPic5());

            if (App.adConfig.getLoadGameAd() > 0 && !doNotShowAd) {
                if (App.adConfig.getLoadGameAd() == 1) {
                    showAd(false);
                } else if (App.adConfig.getLoadGameAd() == 2) {
                    showAd(true);
                }
            } else if (showBoardAd) {
                showAd(false);
            }
            showBoardAd = false;
            doNotShowAd = false;

            scaleLayout();

            RelativeLayout menuLayout = findViewById(R.id.menulayout);
            menuHeight = menuLayout.getHeight();

            preSetupGame();

            activityLoad = true;


            int rated = appPreferences.getInt("rated", 0);

            if (rated < 1) {
                if (playerLevel == 5 && playerSubLevel == 0)
                    rateApp();
            }
        }

        if(!adShow || tutorialStep < 6) {
            Crashlytics.log(Log.INFO,TAG,"onWindowFocusChanged | No Ads - Premium Version");
            adLayout.setVisibility(View.GONE);
        }

        if (hasFocus) {

            setVideoButtonStatus();
            updateHintButtons();
            refreshSkips();
            refreshHints();

            if(!App.shareChosenComponentName.equals("")){
                App.shareChosenComponentName = "";

                Handler h2 = new Handler();
                h2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        freeHint = true;
                        addLetterHint();
                    }
                }, 1000);

            }

        }

        if(hasFocus){
            if (BackendHandler.getInstance().competitionCoinsPending > 0) {
                Intent inte = new Intent(this, CompetitionWinPopup.class);
                inte.putExtra("PRECOINS", player.getCoins());
                inte.putExtra("WINCOINS", BackendHandler.getInstance().competitionCoinsPending);
                startActivityForResult(inte, 70000);
            } else { // only ask for GCM if competition Win is resolved

                if (App.pushRequestPosition == 1 || App.pushRequestPosition == 3) {
                    if (App.getInstance().showPushRequestPopup(this, false)) {
                        App.getInstance().updateNetworkTime();
                    }
                } else {
                    App.getInstance().updateNetworkTime();
                }
            }
        }

        updateLeaderboardData();
        Log.d(TAG,tag+" | MP Status [Local]: "+appPreferences.getBoolean("MPEnabled", false));

        if(App.mpEnabled || appPreferences.getBoolean("MPEnabled", false)) {
            Log.d(TAG,tag+" | MP Enabled");
            mpLayout.setVisibility(View.VISIBLE);
            updateMPBadge();
        }

        if(hasFocus && playContinueAd){
            playContinueAd = false;
            handleContinueAdFromBoardScreen();
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        processClick = true;

        if (requestCode == 10001) {

            Crashlytics.log(Log.INFO, "PurchasePopup-onActivityResult", "onActivityResult handled by IABUtil.");

            if (resultCode == RESULT_OK) {

                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                data.getStringExtra("INAPP_DATA_SIGNATURE");

                if (purchaseData != null) {

                    try {
                        JSONObject jo = new JSONObject(purchaseData);
                        String sku = jo.getString("productId");
                        String orderId = jo.getString("orderId");
                        Crashlytics.log(Log.INFO, TAG, "onActivityResult | Got IAP Details - Product ID: " + sku + " / Order ID: " + orderId);
                    } catch (JSONException e) {
                        Log.d(TAG, "onActivityResult | Got IAP Details | JSON Error: " + e.getMessage());
                    } catch (Exception e) {
                        Log.d(TAG, "onActivityResult | Got IAP Details | Error: " + e.getMessage());
                    }
                    Crashlytics.log(Log.INFO, TAG, "onActivityResult | Google Play Purchase: " + saleAmount + " [" + saleCurrency + "]");

                }
            }

        }
        else if (requestCode == 8000) { //IAP
            if (resultCode == RESULT_OK) {
                Crashlytics.log(Log.DEBUG, "onActivityResult-IAP", "Returned from IAP - Show Video");
            }
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG,"onBackPressed");
        PlatformHelper.getInstance().evtaVio_stopAd();
        finish();
    }

    private void updateMPBadge(){
        int badgeCount = MPManager.getInstance().mpNotificationsCount;
        mpBadge.setText(""+badgeCount);
        mpBadge.setVisibility(badgeCount > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        String tag = "onResume";

        LocalBroadcastManager.getInstance(this).registerReceiver(mEvtavioReceiver,
                new IntentFilter("evtavio-event"));

        if(!rewardedAdWillShow) {
            LocalBroadcastManager.getInstance(this).registerReceiver(mAdsReceiver,
                    new IntentFilter("ads-event"));
        }

        rewardedAdWillShow = false;
        PlatformHelper.getInstance().evtaVio_onResume(mActivity);
        AdsHandler.getInstance().onResume(mActivity);

        LocalBroadcastManager.getInstance(this).registerReceiver(mTimeUpdateReceiver,
                new IntentFilter("network-timeupdate-complete"));

        App.updateRetentionEvent();

        setupBannerAd();

        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("fb-login-complete"));

        LocalBroadcastManager.getInstance(this).registerReceiver(mVideoLoadedReceiver,
                new IntentFilter("video-load-complete"));

        LocalBroadcastManager.getInstance(this).registerReceiver(mSkipTriggerReceiver,
                new IntentFilter("trigger-skip"));

        LocalBroadcastManager.getInstance(this).registerReceiver(mOSInAppActionReceiver,
                new IntentFilter("osinapp-action"));

        long totalAppTime = appPreferences.getLong("totalapptime", 0);
        long sessionStart = appPreferences.getLong("sessiontimestamp", 0);
        long currTime =  System.currentTimeMillis() / 1000;

        int sessionCount = appPreferences.getInt("sessioncount", 0);

        SharedPreferences.Editor editor = appPreferences.edit();

        if( sessionStart + 60 < currTime ) {
            sessionCount++;
            editor.putInt("sessionadcount", 0);
            editor.putInt("sessioncount", sessionCount);
            editor.putLong("lastadtime", currTime);

            editor.putLong("audioadssessioncount", 0);
            PlatformHelper.getInstance().evtaVio_getAdAvailabilty();

        }

        editor.putLong("sessiontimestamp", currTime);

        Crashlytics.log(Log.INFO,TAG,tag+" | Total App Time: "+ totalAppTime + " | Session Count: "+sessionCount);

        if(playerPack != null) {

            editor.putLong("wordtimestamp_" + playerPack.getLastWordId(), currTime);
            Log.d(TAG,tag+" |  WordID: "+playerPack.getLastWordId()+"]");
        }

        editor.apply();

        resetInactivityTimer();

        PlatformHelper.getInstance().setIAPListener(new PlatformHelper.IAPListener() {
            @Override
            public void onIAPProductDataRequest(String result, Map<String, IAPProduct> products) {

                Log.d(TAG, "onIAPProductDataRequest | Status: " + result);
                if(result.equals("SUCCESSFUL")) {
                    for (IAPProduct iapProduct : products.values()) {
                        if (iapProduct != null) {
                            if (iapProduct.getSku().contains("skipword")) {
                                priceSkipWord = iapProduct.getPrice();
                            }
                        }
                    }
                }
            }

            @Override
            public void onIAPProductPurchase(String result, String sku, String orderId, String price, String currency) {

                Log.d(TAG, "onIAPProductPurchase: "+sku+" ["+result+"]");

                if(result.equals("SUCCESSFUL")) {
                    int skipAmount = player.getPackTokens() + 1;
                    Log.d(TAG, "onIAPProductPurchase | Skips: " + skipAmount);
                    db.updatePlayerSkips(player.getId(), skipAmount);
                    player = db.getPlayer();
                    skipWord(true);

                    PlatformHelper.getInstance().consumeIAP(orderId, price);

                }
            }
        });


        Log.d(TAG, "onResume | setupIAP Start");
        PlatformHelper.getInstance().setupIAP(getApplicationContext());
        Log.d(TAG, "onResume | setupIAP End");
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        String tag = "onPause";

        PlatformHelper.getInstance().evtaVio_onPause();
        AdsHandler.getInstance().onPause(mActivity);

        if(App.adTimerTV != null)
            adTimerHolder.removeView(App.adTimerTV);
        if(App.adTimerPB != null)
            adTimerBarHolder.removeView(App.adTimerPB);

        if(App.adLeaderboardBanner != null) {
            adLeaderboardBannerHolder.removeView(App.adLeaderboardBanner);
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mEvtavioReceiver);

        if(!rewardedAdWillShow) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mAdsReceiver);
        }

        hideX2Layout();

        if(App.bannerSystem == 0) {
            BannersHelper.getInstance().stopBanners();
            BannersHelper.getInstance().setBannerDelegate(null);
        } else if(App.bannerSystem == 1) {
            Banner.destroy("1586831");
        } else if(App.bannerSystem == 2) {
            if(maxAdView != null)
                maxAdView.destroy();
        } else if(App.bannerSystem == 3) {
            IronSource.destroyBanner(isBanner);
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mVideoLoadedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mSkipTriggerReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mOSInAppActionReceiver);

        if(inactivityCounter != null)
            inactivityCounter.cancel();

        long currTime =  System.currentTimeMillis() / 1000;
        long sessionStart = appPreferences.getLong("sessiontimestamp", 0);
        long totalAppTime = appPreferences.getLong("totalapptime", 0);
        long sessionLength = currTime - sessionStart;

        totalAppTime  = totalAppTime + sessionLength;
        Crashlytics.log(Log.INFO,TAG,tag+" | Total App Time: "+ totalAppTime + " | Activity Length: "+sessionLength);

        SharedPreferences.Editor editor = appPreferences.edit();
        editor.putLong("sessiontimestamp", currTime);
        editor.putLong("totalapptime", totalAppTime);

        if(playerPack != null) {
            Log.d(TAG,tag+" | WordID: "+playerPack.getLastWordId());
            if(appPreferences.contains("wordtimestamp_"+playerPack.getLastWordId())) {
                long wordSessionLength = currTime - appPreferences.getLong("wordtimestamp_" + playerPack.getLastWordId(), currTime);
                long wordSecondsPlayed = appPreferences.getLong("wordtime_" + playerPack.getLastWordId(), 0);

                wordSecondsPlayed += wordSessionLength;
                Log.d(TAG, tag + " | Seconds played [Session]: " + wordSessionLength + " | Seconds player [Total]: " + wordSecondsPlayed + " [WordID: " + playerPack.getLastWordId() + "]");

                editor.putLong("wordtime_" + playerPack.getLastWordId(), wordSecondsPlayed);
            }
        }

        editor.apply();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mConfigReceivedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mTimeUpdateReceiver);

        if( adLoader != null ) {
            adLoader.stop();
            adLoader = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Crashlytics.log(Log.INFO,TAG,"onDestroy");

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mAdsReceiver);

        if(hintDialog != null)
            hintDialog.dismiss();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // do NOT play here as music gets resumed when IAP or WebDialog closed...
    }

    @Override
    protected void onStop() {
        super.onStop();
        sp.playTransitionGameToMenu();
    }

    private void preSetupGame() {

        playerPack = db.getPlayerPack(player.getId(), packID);

        long currTime =  System.currentTimeMillis() / 1000;
        playerPack.setLastPlayTimestamp(currTime);
        db.updatePlayerPack(playerPack);

        playerLevel = playerPack.getLevel();
        playerSubLevel = playerPack.getSubLevel();

        Crashlytics.log(Log.INFO, TAG, "preSetupGame | Pack ID: " + packID + " / Level: " + playerLevel + " / Sublevel: " + playerSubLevel);

        int remWordsLevel;

        do {

            remWordsLevel = countRemainingWordsInLevel(packID, playerLevel);

            Crashlytics.log(Log.INFO, TAG, "preSetupGame | Remaining words in level [" + playerLevel + "] : " + remWordsLevel);

            if (remWordsLevel == 0) {
                playerLevel++;
                playerSubLevel = 0;
                playerPack.setLevel(playerLevel);
                playerPack.setSubLevel(playerSubLevel);
                db.updatePlayerPack(playerPack);
            }

        }while(remWordsLevel == 0 && playerLevel < 21);

        if(playerLevel < 21){
            // Level is playable, setup game
            setupGame();
        }else{

            // Pack is complete
            Crashlytics.log(Log.INFO, TAG, "preSetupGame | Go to Board Screen");

            PlatformHelper.getInstance().evtaVio_stopAd();

            Intent mIntent = new Intent(this, BoardActivity.class);
            mIntent.putExtra("PACKID", packID);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(mIntent);
            finish();
        }
    }

    /*
     * Builds one round of a picture word quiz: setupGame picks or restores the current answer word for
     * a pack, loads the pack and question images (decrypting those kept in external storage), covers
     * the picture with four reveal tiles, lays out one blank per answer character and fills a two-row
     * rack of letter buttons. Progress lives in playerPack: the current word id, a four-character
     * reveal string of 'O'/'X', a letters string with '_' for empty blanks, and the saved rack
     * strings. Each change is written back through db, so a later call can rebuild the same round.
     * Tapping a rack letter fills the first empty blank, tapping a filled blank returns it, and
     * filling every blank hands off to checkWordCorrect. Fields such as packID, playerLevel,
     * playerSubLevel, key, tutorialStep, the two layout heights and gameContinued must be set before
     * setupGame runs, since it reads them directly.
     */
    /* App Setup */

    private void setupGame() {

        // setupGame rebuilds the whole round every time it is called; the overlay, blanks and rack
        // containers are emptied first so views from the previous word don't pile up.
        RelativeLayout picturesubholder = (RelativeLayout) findViewById(R.id.picturesubholder);
        RelativeLayout picture = (RelativeLayout) findViewById(R.id.picture);
        RelativeLayout blanks = (RelativeLayout) findViewById(R.id.blanks);
        RelativeLayout picplace = (RelativeLayout) findViewById(R.id.picplace);
        rackLayout = (RelativeLayout) findViewById(R.id.rack);
        rackLayout.setVisibility(View.VISIBLE);

        RelativeLayout overlaylayout = (RelativeLayout) findViewById(R.id.overlaylayout);
        overlaylayout.removeAllViews();

        blanks.removeAllViews();
        rackLayout.removeAllViews();

        // A last word id of 0 means no word is in progress, so a new question is drawn; any other
        // value restores that word and its saved progress.
        int playerWordID = playerPack.getLastWordId();
        Crashlytics.log(Log.INFO, TAG, "setupGame | Last Word ID: " + playerWordID);

        // Five sub-levels per level: level 3, sub-level 2 gives 12, shown to the player as "#13".
        playerPackScore = (((playerLevel - 1) * 5) + playerSubLevel);

        /* Quiz Pack / Pack Level details */

        quizPack = db.getQuizPack(packID, appLanguage, appCountry);

        Crashlytics.log(Log.DEBUG, TAG, "setupGame | PackID: " + packID + " | AppLang: " + appLanguage + " | AppCountry: " + appCountry + " | QuizPackID: " + quizPack.getId());

        TextView packTitle = (TextView) findViewById(R.id.packtitle);
        String packName = quizPack.getTitle().toUpperCase();

        // A non-empty nav title replaces the upper-cased title and is shown exactly as stored,
        // without changing its case.
        if (!quizPack.getNavTitle().equals("")) {
            packName = quizPack.getNavTitle();
        }
        packTitle.setText(packName);

        TextView packLevel = (TextView) findViewById(R.id.packlevel);
        String packlevelscore = "#" + (playerPackScore + 1);
        // Read once here and used later to lay the rack out from right to left.
        boolean isRTL = App.isRTL;
        packLevel.setText(packlevelscore);

        updateProgress();

        /* Pack Image */

        // Packs in external storage are encrypted, packs in the app's private storage are not
        boolean encrypted = true;
        File appDir = context.getExternalFilesDir(null);
        File packsDir = new File(appDir, "packs");
        File packDir = new File(packsDir, Integer.toString(packID));

        File file = new File(packDir, "pack@2x.png");
        if (file.exists() == false) {
            encrypted = false;
            File directory = context.getDir("packs", Context.MODE_PRIVATE);
            File packpath = new File(directory, Integer.toString(packID));
            file = new File(packpath, "pack@2x.png");
        }
        ImageView packImageView = (ImageView) findViewById(R.id.packimage);
        if (file.exists()) {
            if (encrypted) {
                try {
                    // The whole file is read into a buffer the size of the file, decrypted in one
                    // doFinal call, and the plain bytes are decoded as a bitmap. Any exception
                    // (bad key, bad padding, I/O) is only logged, and the image view keeps
                    // whatever it showed before.
                    Cipher cipherBlock = Cipher.getInstance("AES/ECB/PKCS5Padding");
                    cipherBlock.init(Cipher.DECRYPT_MODE, key);
                    FileInputStream fileInputStream = new FileInputStream(file);
                    byte[] encryptedBytes = new byte[(int) file.length()];
                    fileInputStream.read(encryptedBytes);
                    fileInputStream.close();
                    byte[] decryptedBytes = cipherBlock.doFinal(encryptedBytes);
                    Bitmap bitMap = BitmapFactory.decodeByteArray(decryptedBytes, 0, decryptedBytes.length);
                    // decodeByteArray returns null for bytes it cannot decode, so corners are
                    // rounded only for a real bitmap.
                    if (bitMap != null) {
                        bitMap = Helper.getRoundedCornerImage(bitMap);
                        packImageView.setImageBitmap(bitMap);
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Pack Image Exception: " + e.getMessage());
                }
            } else {
                Bitmap bitMap = BitmapFactory.decodeFile(file.getPath());
                if (bitMap != null) {
                    bitMap = Helper.getRoundedCornerImage(bitMap);
                    packImageView.setImageBitmap(bitMap);
                }
            }
        }

        // Stays null unless a localized word text is found below; null means left-to-right blanks
        // and the Latin filler alphabet.
        wordLangID = null;

        QuizPackQuestion qpQuestion;

        // New-word path: draw a question for the current level and reset all saved progress for
        // it.
        if (playerWordID == 0) {

            Crashlytics.log(Log.INFO, TAG, "New Word");

            /* Quiz Pack / Pack Level details */

            do {

                // Passed as the third argument of getQuizPackQuestionForLevel; it is true only
                // once tutorialStep has reached 6 and the MENA interface is off.
                boolean randomOrder = false;
                if ((tutorialStep >= 6) && (App.isMENAInterface == false)) {
                    randomOrder = true;
                }

                qpQuestion = db.getQuizPackQuestionForLevel(packID, playerLevel, randomOrder);

                quizWord = qpQuestion.getWord();

                // A non-empty localized word for the app language replaces the question's own word
                // and records that language in wordLangID, which later drives the blank direction
                // and filler alphabet.
                String lqpWordText = db.getQuizPackQuestionWord(qpQuestion.getWordId(), appLanguage, appLangID);
                if (lqpWordText != null && !lqpWordText.equals("")) {
                    quizWord = lqpWordText;
                    wordLangID = appLanguage;
                }

                // "+" marks a placeholder question that is skipped
                if (quizWord.equals("+")) {
                    db.setPackQuestionAnswered(qpQuestion.getWordId());
                    playerSubLevel++;
                    playerPack.setSubLevel(playerSubLevel);
                }
            } while (quizWord.equals("+"));

            /* Player details p.1 */

            playerPack.setLastWordId(qpQuestion.getWordId());
            playerPack.setLastRevealed("OOOO");

            reveal1Pressed = false;
            reveal2Pressed = false;
            reveal3Pressed = false;
            reveal4Pressed = false;

            playerPack.setLastWordChoices("");
            playerPack.setLastWordAllChoices("");

            char[] blanks2array = new char[quizWord.length()];
            Arrays.fill(blanks2array, '_');
            // For packs listed in azPackArray the first character is stored as a hint: "CAT" is
            // saved as "C__". It is later drawn red, counted as entered and cannot be returned to
            // the rack.
            if (checkIntArray(azPackArray, packID)) {
                blanks2array[0] = quizWord.charAt(0);
            }
            String blankstring = new String(blanks2array);
            playerPack.setLastWordLetters(blankstring);
            db.updatePlayerPack(playerPack);

        } else {

            // Existing-word path: reload the stored question and apply the same localized-word
            // override so the answer text matches the one the rack was built for.
            qpQuestion = db.getQuizPackQuestionForWordId(playerWordID);
            quizWord = qpQuestion.getWord();

            String lqpWordText = db.getQuizPackQuestionWord(qpQuestion.getWordId(), appLanguage, appLangID);
            if (lqpWordText != null && !lqpWordText.equals("")) {
                quizWord = lqpWordText;
                wordLangID = appLanguage;
            }

            Crashlytics.log(Log.INFO, TAG, "Existing Word: " + quizWord + " | Last Word ID: " + playerWordID + " | Last Reveals: " + playerPack.getLastRevealed() + " | Last Choices: " + playerPack.getLastWordChoices() + " | Last All Choices: " + playerPack.getLastWordAllChoices() + " | Last Word Letters" + playerPack.getLastWordLetters());
        }

        // Checks the saved rack against the word. Each non-special letter of the word must consume
        // its own matching character in the saved rack, which is then marked '_', so repeated
        // letters need repeated rack entries. Example: for "BOOK", a rack holding only one 'O'
        // fails at the second 'O'.
        if (playerWordID > 0) {

            char[] quizWordArray = quizWord.toCharArray();

            // An empty saved rack makes every letter fail, so a word with any letters is treated
            // as invalid and rebuilt.
            char[] lastChoicesArray = playerPack.getLastWordAllChoices().toCharArray();

            // The saved rack is valid only if every letter of the word can still be found in it
            Boolean isRackValid = true;
            for (int index1 = 0; index1 < quizWordArray.length; index1++){
                char currChar = quizWordArray[index1];

                if ((currChar != ' ') && (currChar != '&') && (currChar != '-') && (currChar != '\'')) {

                    boolean found = false;
                    if (lastChoicesArray.length > 0) {
                        int index2 = 0;

                        do {
                            if (currChar == lastChoicesArray[index2]) {
                                lastChoicesArray[index2] = '_';
                                found = true;
                            }
                            index2++;
                        } while (!found && (index2 < lastChoicesArray.length));
                    }

                    if (found == false) {
                        isRackValid = false;
                    }
                }
            }

            // A failed check clears both saved rack strings and all blank letters, so the rack is
            // rebuilt further down; unlike the new-word path, no first-letter hint is written
            // here.
            if (isRackValid) {
                Crashlytics.log(Log.INFO, "GameActivity-setupGame", "Rack is valid!");
            } else {
                Crashlytics.log(Log.INFO, "GameActivity-setupGame", "Rack is invalid!");
                playerPack.setLastWordChoices("");
                playerPack.setLastWordAllChoices("");

                char[] blanks2array = new char[quizWord.length()];
                Arrays.fill(blanks2array, '_');
                String blankstring = new String(blanks2array);
                playerPack.setLastWordLetters(blankstring);
                db.updatePlayerPack(playerPack);
            }

        }

        Crashlytics.log(Log.INFO, TAG, "Quiz Word: " + quizWord + " / Quiz Word Lang: " + wordLangID);

        // Analytics event for the word now on screen; getLastWordId already holds the new id when
        // a word was just drawn.
        Bundle params = new Bundle();
        params.putInt("PackID", packID);
        params.putInt("WordID",playerPack.getLastWordId());
        params.putInt("Level",playerLevel);
        params.putInt("SubLevel",playerSubLevel);

        PlatformHelper.getInstance().sendEvents("NewWord", params);

        // Seconds since the epoch are stored under a key per word id, and the last-played pack,
        // word and levels are saved; commit writes them synchronously before the round continues.
        long timeStamp = System.currentTimeMillis() / 1000L;
        SharedPreferences.Editor pEdit = appPreferences.edit();
        pEdit.putLong("wordtimestamp_" + playerPack.getLastWordId(), timeStamp);
        pEdit.putInt("lastplayedpackid",packID);
        pEdit.putInt("lastplayedwordid", playerPack.getLastWordId());
        pEdit.putInt("lastplayedlevel",playerLevel);
        pEdit.putInt("lastplayedsublevel",playerSubLevel);
        pEdit.commit();

        Log.d(TAG, "setupGame |  WordID: " + playerPack.getLastWordId() + "]");

        /* Pack Question Image */

        GifImageView packQImageView = (GifImageView) findViewById(R.id.picimage);

        encrypted = true;
        packDir = new File(packsDir, Integer.toString(packID));
        if (packDir.exists() == false) {
            encrypted = false;
            File directory = context.getDir("packs", Context.MODE_PRIVATE);
            packDir = new File(directory, Integer.toString(packID));
        }
        file = new File(packDir, qpQuestion.getImageFile());

        Bitmap noGIFBitMap = null;
        byte[] gifBytes = null;

        // Encrypted images are decrypted once and kept two ways: as raw bytes for GIF playback and
        // as a decoded bitmap for still images. If decryption fails, both stay null and the
        // picture shows nothing.
        if (encrypted) {
            try {
                Crashlytics.log(Log.INFO, "GameActivity-setupGame", "Decrypt BM");
                Cipher cipherBlock = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipherBlock.init(Cipher.DECRYPT_MODE, key);
                FileInputStream fileInputStream = new FileInputStream(file);
                byte[] encryptedBytes = new byte[(int) file.length()];
                fileInputStream.read(encryptedBytes);
                fileInputStream.close();
                byte[] decryptedBytes = cipherBlock.doFinal(encryptedBytes);
                gifBytes = decryptedBytes;
                noGIFBitMap = BitmapFactory.decodeByteArray(decryptedBytes, 0, decryptedBytes.length);
            } catch (Exception e) {
                Crashlytics.log(Log.INFO, "GameActivity-setupGame", "Decrypt BM Error");
            }
        } else {
            // An unencrypted image that is missing leaves both the bitmap and the bytes null.
            if (file.exists()) {
                Crashlytics.log(Log.INFO, "GameActivity-setupGame", "Show BM");
                noGIFBitMap = BitmapFactory.decodeFile(file.getPath());
                try {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    gifBytes = new byte[(int) file.length()];
                    fileInputStream.read(gifBytes);
                    fileInputStream.close();
                } catch (Exception e) {
                    Crashlytics.log(Log.INFO, "GameActivity-setupGame", "Get Image bytes error");
                    gifBytes = null;
                }
            }
        }

        // Base reward of 1; each of the four tile blocks below adds one when its slot in the saved
        // reveal string is not 'X'.
        coinsToWin = 1;
        final File imgFile = file;
        final byte[] imageData = gifBytes;
        final Bitmap bitImg = noGIFBitMap;

        // Each tile is a full-size button whose id 0–3 equals its index in the reveal string; the
        // intro animation later finds it by that id. It starts hidden and disabled so it can't be
        // tapped before the picture is in place.
        RelativeLayout reveal1Layout = (RelativeLayout) findViewById(R.id.reveal1);
        reveal1Layout.removeAllViews();
        final Button btnReveal1 = new Button(this);
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        btnReveal1.setLayoutParams(lparams);
        btnReveal1.setBackgroundResource(R.drawable.reveal_topleft);
        btnReveal1.setId(0);
        btnReveal1.setEnabled(false);
        btnReveal1.setVisibility(View.INVISIBLE);
        btnReveal1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // First tap only: plays the reveal sound, shrinks the tile to nothing in 100 ms
                // and then hides it, writes 'X' at index 0 of the saved reveal string, and lowers
                // the coin reward by one.
                if (!reveal1Pressed) {
                    reveal1Pressed = true;
                    sp.playRevealPuzzlePart();
                    resetInactivityTimer();

                    ScaleAnimation scale = new ScaleAnimation((float) 1, (float) 0, (float) 1, (float) 0, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
                    scale.setDuration(100);
                    scale.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            view.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    view.startAnimation(scale);

                    String temp = playerPack.getLastRevealed();
                    char[] revealArray = temp.toCharArray();
                    revealArray[0] = 'X';
                    String lastRevealed = new String(revealArray);
                    playerPack.setLastRevealed(lastRevealed);
                    db.updatePlayerPack(playerPack);

                    coinsToWin -= 1;

                    // Opening any tile during tutorial step 1 stops the tap-tile hint, moves the
                    // tutorial to step 2 and saves that step, asks for a screenshot 2 s later, and
                    // lights up the next correct rack letter.
                    if (tutorialStep == 1) {
                        continueTutorialAnimation = false;

                        Bundle params = new Bundle();
                        PlatformHelper.getInstance().sendEvents("Tutorial_Step_02", params);

                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        BackendHandler.getInstance().takeScreenshot(mActivity);
                                    }
                                }, 2000);

                        tutorialStep = 2;
                        SharedPreferences.Editor pEdit = appPreferences.edit();
                        pEdit.putInt("tutorialstep", tutorialStep);
                        pEdit.commit();
                        unlockNextCorrectLetter();
                    }
                }
            }
        });
        // The reward counts a still-covered tile here, when the round is built, not when it is
        // tapped.
        String temp = playerPack.getLastRevealed();
        if (temp.charAt(0) != 'X') {
            coinsToWin += 1;
        }
        reveal1Layout.addView(btnReveal1);

        RelativeLayout reveal2Layout = (RelativeLayout) findViewById(R.id.reveal2);
        reveal2Layout.removeAllViews();
        final Button btnReveal2 = new Button(this);
        lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        btnReveal2.setLayoutParams(lparams);
        btnReveal2.setBackgroundResource(R.drawable.reveal_topright);
        btnReveal2.setId(1);
        btnReveal2.setEnabled(false);
        btnReveal2.setVisibility(View.INVISIBLE);
        btnReveal2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Same handling as the first tile, writing 'X' at index 1 of the reveal string.
                if (!reveal2Pressed) {
                    reveal2Pressed = true;
                    sp.playRevealPuzzlePart();
                    resetInactivityTimer();

                    ScaleAnimation scale = new ScaleAnimation((float) 1, (float) 0, (float) 1, (float) 0, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
                    scale.setDuration(100);
                    scale.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            view.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    view.startAnimation(scale);

                    String temp = playerPack.getLastRevealed();
                    char[] revealArray = temp.toCharArray();
                    revealArray[1] = 'X';
                    String lastRevealed = new String(revealArray);
                    playerPack.setLastRevealed(lastRevealed);
                    db.updatePlayerPack(playerPack);

                    coinsToWin -= 1;

                    if (tutorialStep == 1) {
                        continueTutorialAnimation = false;

                        Bundle params = new Bundle();
                        PlatformHelper.getInstance().sendEvents("Tutorial_Step_02", params);

                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        BackendHandler.getInstance().takeScreenshot(mActivity);
                                    }
                                }, 2000);

                        tutorialStep = 2;
                        SharedPreferences.Editor pEdit = appPreferences.edit();
                        pEdit.putInt("tutorialstep", tutorialStep);
                        pEdit.commit();
                        unlockNextCorrectLetter();
                    }

                }
            }
        });
        temp = playerPack.getLastRevealed();
        if (temp.charAt(1) != 'X') {
            coinsToWin += 1;
        }
        reveal2Layout.addView(btnReveal2);

        RelativeLayout reveal3Layout = (RelativeLayout) findViewById(R.id.reveal3);
        reveal3Layout.removeAllViews();
        final Button btnReveal3 = new Button(this);
        lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        btnReveal3.setLayoutParams(lparams);
        btnReveal3.setBackgroundResource(R.drawable.reveal_bottomleft);
        btnReveal3.setId(2);
        btnReveal3.setEnabled(false);
        btnReveal3.setVisibility(View.INVISIBLE);
        btnReveal3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // Same handling as the first tile, writing 'X' at index 2 (bottom left) of the
                // reveal string.
                if (!reveal3Pressed) {
                    reveal3Pressed = true;
                    sp.playRevealPuzzlePart();
                    resetInactivityTimer();

                    ScaleAnimation scale = new ScaleAnimation((float) 1, (float) 0, (float) 1, (float) 0, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
                    scale.setDuration(100);
                    scale.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            view.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    view.startAnimation(scale);

                    String temp = playerPack.getLastRevealed();
                    char[] revealArray = temp.toCharArray();
                    revealArray[2] = 'X';
                    String lastRevealed = new String(revealArray);
                    playerPack.setLastRevealed(lastRevealed);
                    db.updatePlayerPack(playerPack);

                    coinsToWin -= 1;

                    if (tutorialStep == 1) {
                        continueTutorialAnimation = false;

                        Bundle params = new Bundle();
                        PlatformHelper.getInstance().sendEvents("Tutorial_Step_02", params);

                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        BackendHandler.getInstance().takeScreenshot(mActivity);
                                    }
                                }, 2000);

                        tutorialStep = 2;
                        SharedPreferences.Editor pEdit = appPreferences.edit();
                        pEdit.putInt("tutorialstep", tutorialStep);
                        pEdit.commit();
                        unlockNextCorrectLetter();
                    }

                }
            }
        });
        temp = playerPack.getLastRevealed();
        if (temp.charAt(2) != 'X') {
            coinsToWin += 1;
        }
        reveal3Layout.addView(btnReveal3);

        RelativeLayout reveal4Layout = (RelativeLayout) findViewById(R.id.reveal4);
        reveal4Layout.removeAllViews();
        final Button btnReveal4 = new Button(this);
        lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        btnReveal4.setLayoutParams(lparams);
        btnReveal4.setBackgroundResource(R.drawable.reveal_bottomright);
        btnReveal4.setId(3);
        btnReveal4.setEnabled(false);
        btnReveal4.setVisibility(View.INVISIBLE);
        btnReveal4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Same handling as the first tile, writing 'X' at index 3 (bottom right) of the
                // reveal string.
                if (!reveal4Pressed) {
                    reveal4Pressed = true;
                    sp.playRevealPuzzlePart();
                    resetInactivityTimer();

                    ScaleAnimation scale = new ScaleAnimation((float) 1, (float) 0, (float) 1, (float) 0, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
                    scale.setDuration(100);
                    scale.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            view.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    view.startAnimation(scale);

                    String temp = playerPack.getLastRevealed();
                    char[] revealArray = temp.toCharArray();
                    revealArray[3] = 'X';
                    String lastRevealed = new String(revealArray);
                    playerPack.setLastRevealed(lastRevealed);
                    db.updatePlayerPack(playerPack);

                    coinsToWin -= 1;

                    if (tutorialStep == 1) {
                        continueTutorialAnimation = false;

                        Bundle params = new Bundle();
                        PlatformHelper.getInstance().sendEvents("Tutorial_Step_02", params);

                        new android.os.Handler().postDelayed(
                                new Runnable() {
                                    public void run() {
                                        BackendHandler.getInstance().takeScreenshot(mActivity);
                                    }
                                }, 2000);

                        tutorialStep = 2;
                        SharedPreferences.Editor pEdit = appPreferences.edit();
                        pEdit.putInt("tutorialstep", tutorialStep);
                        pEdit.commit();
                        unlockNextCorrectLetter();
                    }

                }
            }
        });
        temp = playerPack.getLastRevealed();
        if (temp.charAt(3) != 'X') {
            coinsToWin += 1;
        }
        reveal4Layout.addView(btnReveal4);

        // picplace

        final RelativeLayout picplaceholder = (RelativeLayout)findViewById(R.id.picplaceholder);
        // On a fresh entry the question image stays hidden until the last tile has scaled in, so
        // it never shows uncovered.
        if (!gameContinued) {
            packQImageView.setVisibility(View.INVISIBLE);
        }

        final GifImageView quizPackQImageView = packQImageView;
        final RelativeLayout pictureLayout = picture;
        final RelativeLayout picPlaceLayout = picplace;
        // Both offsets equal the placeholder's current width. Before the first layout pass
        // getWidth returns 0, so both translations then have no visible movement.
        int slideOutDistance = picplaceholder.getWidth();
        int slideInDistance = picplaceholder.getWidth();
        // Used only when gameContinued: it slides the previous picture right by one width and
        // hides the image when done.
        Animation slideOut = new TranslateAnimation( 0, slideOutDistance, 0, 0 );
        slideOut.setDuration(500);
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                quizPackQImageView.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Slides the placeholder in from one width to the left; fillAfter keeps it at its resting
        // position once the 500 ms run ends.
        Animation slideIn = new TranslateAnimation( -slideInDistance, 0, 0, 0 );

        slideIn.setFillAfter(true);
        slideIn.setDuration(500);

        picture.setVisibility(View.VISIBLE);

        slideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                picPlaceLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Tiles appear clockwise: top left, top right, bottom right, bottom left
                for (int index = 0; index < 4; index++) {

                    int id = index;
                    if (index == 2 ) {
                        id = 3;
                    } else if (index == 3) {
                        id = 2;
                    }
                    Button btn = (Button) pictureLayout.findViewById(id);
                    btn.setVisibility(View.VISIBLE);

                    ScaleAnimation revealScale = new ScaleAnimation((float) 0, (float) 1, (float) 0, (float) 1, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
                    revealScale.setDuration(250);
                    revealScale.setStartOffset(250 * index);
                    // Only the last tile's end runs the follow-up, so the image is swapped in once
                    // the picture is fully covered.
                    if (index == 3) {
                        revealScale.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                quizPackQImageView.setVisibility(View.VISIBLE);

                                Log.d(TAG, "Image Filename: " + imgFile.getAbsoluteFile().toString());
                                // GIF playback is chosen by ".gif" appearing in the file path and
                                // uses the raw bytes; any other file gets the decoded bitmap,
                                // which is null when loading failed.
                                if (imgFile.getAbsoluteFile().toString().contains(".gif")) {
                                    quizPackQImageView.setBytes(imageData);
                                    quizPackQImageView.startAnimation();
                                    Log.d(TAG, "GIF Image!");
                                } else {
                                    quizPackQImageView.setImageBitmap(bitImg);
                                }

                                picPlaceLayout.setVisibility(View.INVISIBLE);

                                // Every tile is enabled now. Tiles already 'X' in the saved string
                                // get their flag set and shrink away without changing coinsToWin,
                                // because the reward was already counted without them.
                                String lastRevealed = playerPack.getLastRevealed();
                                for (int index = 0; index < lastRevealed.length(); index++) {
                                    final Button btnReveal = (Button)pictureLayout.findViewById(index);

                                    btnReveal.setEnabled(true);
                                    if (lastRevealed.charAt(index) == 'X') {
                                        switch( index ) {
                                            case 0:
                                                reveal1Pressed = true;
                                                break;
                                            case 1:
                                                reveal2Pressed = true;
                                                break;
                                            case 2:
                                                reveal3Pressed = true;
                                                break;
                                            case 3:
                                                reveal4Pressed = true;
                                                break;
                                        }

                                        ScaleAnimation revealScale = new ScaleAnimation((float) 1, (float) 0, (float) 1, (float) 0, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
                                        revealScale.setDuration(100);
                                        revealScale.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                btnReveal.setVisibility(View.INVISIBLE);
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {
                                            }
                                        });
                                        btnReveal.startAnimation(revealScale);
                                    }

                                }

                                // After the intro: tutorial step 1 starts the tap-a-tile animation
                                // with entry letters locked; step 3 checks the letters placed so
                                // far. Past step 5, the x2 layout is shown when isX2OfferActive
                                // returns a positive value. Otherwise it is shown only on
                                // sub-level 0, with a positive multiplier, no ad on screen and
                                // fewer audio ads this session than the cap.
                                if (tutorialStep == 1) {

                                    Bundle params = new Bundle();
                                    PlatformHelper.getInstance().sendEvents("Tutorial_Step_01", params);

                                    new android.os.Handler().postDelayed(
                                            new Runnable() {
                                                public void run() {
                                                    BackendHandler.getInstance().takeScreenshot(mActivity);
                                                }
                                            }, 2000);

                                    /* Tutorial Routine */
                                    continueTutorialAnimation = true;
                                    lockEntryLetters();
                                    animateTapTile();
                                } else if (tutorialStep == 3) {
                                    validateTutorialLetters();
                                } else
                                if (tutorialStep > 5) {
                                    int x2SecondsRemaining = isX2OfferActive();

                                    if(x2SecondsRemaining > 0) {
                                        App.x2OfferState = 2;
                                        updateX2Offer();
                                        showX2Layout();
                                    } else {
                                        long audioAdsSessionCount = appPreferences.getLong("audioadssessioncount", 0);

                                        if (App.x2OfferMultiplier > 0) {
                                            if (playerSubLevel == 0) {
                                                if ((!displayAdActive) && (audioAdsSessionCount < App.audioAdMaxPerSession)) {
                                                    showX2Layout();
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });

                    }
                    btn.startAnimation(revealScale);
                }
            };

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        picplaceholder.startAnimation(slideIn);

        if (gameContinued) {
            picturesubholder.startAnimation(slideOut);
        }

        /* blanks */

        blanksTVList = new ArrayList<TextView>();
        blanksButtonList = new ArrayList<Button>();
        blanksButtonChoiceMap = new HashMap<String, Button>();
        quizWordLength = quizWord.length();

        // Any one of '-', ' ', '\'' or '&' counts as a special character; this set must match the
        // character checks used for blanks and the rack below.
        Pattern specPtrn = Pattern.compile("-| |'|&");
        Matcher letterMatcher = specPtrn.matcher(quizWord);

        specialCount = 0;
        while (letterMatcher.find()) {
            specialCount += 1;
        }

        int quizAlphaNumericLength = (quizWordLength - specialCount);

        // Example "ICE CREAM": length 9, one space, so 8 letters to type; the target is 9 and the
        // entered count starts at 1.
        quizLettersToEnterCount = quizWordLength;
        quizEnteredLettersCount = specialCount;

        // Special characters take half the width of a letter
        double calLetterWidth = (int) (blanks.getWidth() * 0.95) / (quizAlphaNumericLength + specialCount * 0.5);

        int letterWidth = (int) (calLetterWidth);
        if (letterWidth > blanksLayoutHeight) {
            letterWidth = blanksLayoutHeight;
        }

        // Total row width is letters at full width plus specials at half width, minus the 5% gap
        // after the last tile: 8*111 + 55.5 - 5.55 gives 937. Half of that is taken from the
        // centre, so the start is 500 - 468 = 32.
        int lineWidth = (int) (((double) letterWidth * quizAlphaNumericLength) + (0.5 * letterWidth * specialCount) - ((double) letterWidth * 0.05));

        int letterStart = ((blanks.getWidth() / 2) - (lineWidth / 2));


        // Arabic words mirror the start to the right edge, and each blank then moves the cursor
        // left instead of right.
        if (wordLangID != null) {

            if(wordLangID.equals("ar")) {
                letterStart = blanks.getWidth() - letterStart - letterWidth;
            }
        }

        Crashlytics.log(Log.INFO, TAG, "Quiz Word Length: " + quizWord.length());

        // Holds '_' for empty blanks and a character for each hint already placed; it is indexed
        // by the same position as quizWord.
        char[] wordLettersArray = quizWord.toCharArray();
        char[] revealedLettersArray = playerPack.LastWordLetters.toCharArray();

        for (int index = 0; index < quizWord.length(); index++) {

            final char currentLetter = wordLettersArray[index];

            final Button btnBlank = new Button(this);

            // The tag, not the index, is what the blank tap handler and blanksButtonChoiceMap use
            // to link a blank to its rack letter.
            btnBlank.setId(index + 100);
            btnBlank.setTag(index + 100);
            blanksButtonList.add(btnBlank);

            TextView btnBlankTV = new TextView(this);
            blanksTVList.add(btnBlankTV);
            btnBlankTV.setId(index + 200);
            btnBlankTV.setTag(index + 200);
            btnBlankTV.setGravity(Gravity.CENTER);
            btnBlankTV.setTypeface(App.boldTF);
            btnBlankTV.setTextColor(getResources().getColor(R.color.blankletter));
            btnBlank.setBackgroundColor(Color.TRANSPARENT);

            int width;
            // Special characters get a half-width slot, show their own character straight away in
            // the special colour, and get no tap handler; they were already counted in
            // quizEnteredLettersCount.
            if ((currentLetter == ' ') || (currentLetter == '&') || (currentLetter == '-') || (currentLetter == '\'')) {
                width = letterWidth / 2;

                btnBlankTV.setText(String.valueOf(currentLetter));
                btnBlankTV.setTextColor(getResources().getColor(R.color.blankspecialletter));

                btnBlankTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)((double)letterWidth / 1.8));
                btnBlank.setBackgroundColor(Color.TRANSPARENT);
            } else {
                width = letterWidth;

                char revealedLetter = revealedLettersArray[index];

                // '_' draws an empty grey blank. Any other character is a hint: shown red in the
                // hint colour, counted as entered, and protected from being returned.
                if (revealedLetter == '_') {
                    btnBlankTV.setText("");
                    btnBlankTV.setTextColor(getResources().getColor(R.color.blankletter));

                    btnBlankTV.setBackgroundResource(R.drawable.blank_letter_grey_background_drawable);

                    btnBlankTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((double) letterWidth / 1.8));
                } else {
                    btnBlankTV.setText(String.valueOf(revealedLetter));
                    btnBlankTV.setBackgroundResource(R.drawable.blank_letter_red_background_drawable);
                    btnBlankTV.setTextColor(getResources().getColor(R.color.blankhintletter));

                    btnBlankTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) ((double) letterWidth / 1.8));
                    quizEnteredLettersCount += 1;
                }
            }
            // Each blank gets its own container placed by margins; the button and text view fill
            // it at 95% of the slot, leaving a gap between neighbours.
            RelativeLayout mx = new RelativeLayout(context);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (width * 0.95), (int) (letterWidth * 0.95));
            lp.leftMargin = letterStart;
            // Centres the square tile vertically within the blanks area.
            lp.topMargin = (int) ((blanksLayoutHeight - letterWidth * 0.95) / 2);
            mx.setLayoutParams(lp);

            blanks.addView(mx);
            btnBlank.setLayoutParams(new RelativeLayout.LayoutParams( ((int)(width * 0.95)), (int) (letterWidth * 0.95)));
            btnBlankTV.setLayoutParams(new RelativeLayout.LayoutParams( ((int)(width * 0.95)), (int) (letterWidth * 0.95)));

            // The cursor advances by the full slot width (half for specials) in the writing
            // direction chosen above.
            if (wordLangID != null) {

                if (wordLangID.equals("ar")) {
                    letterStart -= width;
                } else {
                    letterStart += width;
                }
            } else {
                letterStart += width;
            }

            if (!((currentLetter == ' ') || (currentLetter == '&') || (currentLetter == '-') || (currentLetter == '\''))) {

                // Tapping a filled blank clears it, lowers the entered count and brings the rack
                // letter recorded for this blank back into view. Hint blanks ('_' absent from the
                // saved letters string at this position) and empty blanks ignore the tap.
                btnBlank.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        resetInactivityTimer();

                        Button btnPress = (Button) view;

                        int pressedID = btnPress.getId();

                        ViewGroup blanksLayout = (ViewGroup) findViewById(R.id.blanks);

                        TextView blankTV = blanksTVList.get(pressedID - 100);
                        String blankChar = blankTV.getText().toString();
                        if (blankTV.getText().length() > 0) {
                            char charFound = blankTV.getText().charAt(0);

                            char[] revealedLettersArray = playerPack.getLastWordLetters().toCharArray();

                            // Hint letters cannot be returned to the rack
                            if (revealedLettersArray[pressedID - 100] == '_') {

                                sp.playLetterReturn();

                                blankTV.setText("");
                                blankTV.setBackgroundResource(R.drawable.blank_letter_grey_background_drawable);
                                quizEnteredLettersCount--;

                                ViewGroup rackLayout = (ViewGroup) findViewById(R.id.rack);

                                Boolean found = false;
                                Button btnReturn = blanksButtonChoiceMap.get(view.getTag().toString());

                                Log.d(TAG, "btnBlank.setOnClickListener | BlankID: " + view.getTag().toString() + " | Rack Button Text: " + btnReturn.getText());
                                Crashlytics.log(Log.DEBUG, TAG, "btnBlank.setOnClickListener | Button Pressed Char: " + btnReturn.getText().charAt(0) + " | Char Found: " + charFound);

                                // The rack button is restored only if it still shows the same
                                // letter and is disabled, which marks it as having been moved into
                                // a blank.
                                if (btnReturn.getText().toString().equals(blankChar)) {
                                    if (!btnReturn.isEnabled()) {
                                        found = true;
                                        btnReturn.setEnabled(true);

                                        ScaleAnimation scale = new ScaleAnimation((float) 0, (float) 1, (float) 0, (float) 1, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
                                        scale.setFillAfter(true);
                                        scale.setDuration(200);
                                        scale.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                                btnReturn.setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {
                                            }
                                        });
                                        btnReturn.startAnimation(scale);

                                        // In tutorial step 3, returning a letter re-runs the
                                        // tutorial check so its guidance follows the new blank
                                        // contents.
                                        if (tutorialStep == 3) {
                                            validateTutorialLetters();
                                        }
                                    }

                                }
                            }
                        }
                    }
                });
            }

            mx.addView(btnBlank);
            mx.addView(btnBlankTV);

            // Blanks pop in one after another, 50 ms apart, each over 200 ms.
            ScaleAnimation blankScale = new ScaleAnimation((float) 0, (float) 1, (float) 0, (float) 1, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
            blankScale.setFillAfter(true);
            blankScale.setDuration(200);
            blankScale.setStartOffset(50 * index);
            btnBlank.startAnimation(blankScale);
        }
        // The letters string is stored back unchanged from what was read for this round.
        playerPack.LastWordLetters = new String (revealedLettersArray);
        db.updatePlayerPack(playerPack);

        /* Choice Letters */

        choiceLettersCount = 0;

        // Rack size grows with the letter count: 8 letters on the rack for up to 5 letters in the
        // word, 10 up to 7, 12 up to 9, 14 beyond.
        if (quizAlphaNumericLength <= 5) {
            choiceLettersCount = 8;
        } else if (quizAlphaNumericLength <= 7) {
            choiceLettersCount = 10;
        } else if (quizAlphaNumericLength <= 9) {
            choiceLettersCount = 12;
        } else {
            choiceLettersCount = 14;
        }

        // The first tutorial word in pack 1 always gets a 10-letter rack.
        if (tutorialStep == 1) {
            if (packID == SplashActivity.TUTORIAL_PACK_ID) {
                choiceLettersCount = 10;
            }
        }
        Log.d(TAG, "setupGame | Quiz Letters: " + quizAlphaNumericLength + " | Choice Letters [Original]: " + choiceLettersCount);

        // With decoy system 1, the per-level config value is added to the letter count and
        // floored, capped at 14; for example 6 letters plus 3.5 gives 9. If the list has no entry
        // for this level, the table value above is kept.
        if (App.decoyLettersSystem == 1) {
            if (App.decoyLettersConfigList.size() >= playerLevel) {
                float additionalLetters = App.decoyLettersConfigList.get(playerLevel-1).floatValue();
                Log.d(TAG, "setupGame | Choice Letters MENA System Config Value: " + additionalLetters);

                choiceLettersCount = (int) Math.floor(quizAlphaNumericLength + additionalLetters);
            } else {
                Log.d(TAG, "setupGame | Choice Letters MENA System Config - No update");
            }

            if (choiceLettersCount > 14) {
                choiceLettersCount = 14;
            }

            Log.d(TAG, "setupGame | Choice Letters [Updated]: " + choiceLettersCount);
        }

        int clWidth = rackLayout.getWidth();

        // Start offset base for the second rack row, which animates in reverse order
        int lastLetterOffset = (choiceLettersCount - 1) * 50;

        Boolean showLetterAnimation = false;
        char[] rackButtonsArray = null;
        char[] hintLettersArray = null;
        // Restoring a saved rack: its length replaces the computed count so positions line up with
        // the saved characters, and the letters string is copied so hint letters can be consumed
        // from it below.
        if (playerPack.LastWordAllChoices != "") {
            rackButtonsArray = playerPack.getLastWordAllChoices().toCharArray();
            hintLettersArray = playerPack.getLastWordLetters().toCharArray();
            choiceLettersCount = rackButtonsArray.length;
            showLetterAnimation = true;
        }

        // Button side starts at the rack height / 2.1 so two rows fit. If half the buttons don't
        // fit across, it shrinks to width / (half + 1): a 600-wide, 300-high rack with 12 letters
        // needs 6*142 = 852, so the side becomes 600 / 7 = 85.
        int parentButtonWidth = (int)(((double)rackLayoutHeight / 2.1));
        if (!(((choiceLettersCount/2) * parentButtonWidth) <= clWidth)) {
            parentButtonWidth = (clWidth / ((choiceLettersCount/2) +1));
        }

        boolean isOdd = false;

        // Centres the two rows vertically and centres a row of count/2 buttons horizontally.
        int topMargin = (rackLayoutHeight - (parentButtonWidth * 2)) / 2;
        int leftMargin = (clWidth / 2) - (((choiceLettersCount/2) * parentButtonWidth)/2);

        int currentLeftMargin = 0;
        int currentTopMargin = 0;

        // Right-to-left racks start at the rightmost slot and step leftwards.
        if (isRTL) {
            currentLeftMargin = parentButtonWidth * ((choiceLettersCount / 2) - 1);
        }

        rackButtonList = new ArrayList<>();

        double rackLetterCount = (double)choiceLettersCount / 2;
        double halfRackLetterCount = Math.ceil(rackLetterCount);

        // With an odd count the first row holds the extra button (ceil of half), so the rows shift
        // by half a button to stay centred; 9 letters give rows of 5 and 4.
        isOdd = ((choiceLettersCount & 1) != 0);
        Log.d(TAG, "setupGame | Rack Letter Count: "+choiceLettersCount+" | Half Rack Letter Count: "+rackLetterCount+" | Half Rack Letter Count [Ceil]: "+halfRackLetterCount+" | isOdd: "+isOdd);

        if (isOdd) {

            if (isRTL) {
                leftMargin += (parentButtonWidth /2);
            } else {
                leftMargin -= (parentButtonWidth /2);
            }
        }

        for (int rackPos = 0; rackPos < choiceLettersCount; rackPos++ ) {

            // Move to second row
            if (rackPos == halfRackLetterCount) {
                currentTopMargin = currentTopMargin + parentButtonWidth;

                if (isOdd) {
                    currentLeftMargin = (parentButtonWidth / 2);
                } else {
                    currentLeftMargin = 0;
                }

                // Right-to-left second rows restart at the rightmost slot, pulled in by half a
                // button when the count is odd.
                if (isRTL) {
                    currentLeftMargin = (parentButtonWidth * ((choiceLettersCount / 2) - 1));

                    if (isOdd) {
                        currentLeftMargin -= (parentButtonWidth /2);
                    }
                }
            }

            RelativeLayout mx = new RelativeLayout(context);
            // Two pixels smaller than the slot so neighbouring buttons don't touch.
            RelativeLayout.LayoutParams lp =
                    new RelativeLayout.LayoutParams( parentButtonWidth-2, parentButtonWidth-2);

            lp.leftMargin = leftMargin+currentLeftMargin;
            lp.topMargin = topMargin+currentTopMargin;
            mx.setLayoutParams(lp);
            rackLayout.addView(mx);

            Button btnChoice = new Button(this, null, android.R.attr.buttonStyleSmall);

            rackButtonList.add(btnChoice);
            btnChoice.setLayoutParams(new RelativeLayout.LayoutParams( parentButtonWidth-2, parentButtonWidth-2));
            btnChoice.setPadding(0,0,0,0);

            btnChoice.setId(300 + rackPos);
            btnChoice.setTag(300 + rackPos);

            btnChoice.setTextColor(getResources().getColor(R.color.rackletter));
            btnChoice.setTypeface(App.boldTF);
            btnChoice.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(((double)parentButtonWidth / 1.7)));
            btnChoice.setBackgroundResource(R.drawable.rack_letter_background_drawable);

            // Each saved hint letter that matches this rack character is consumed ('_' in the
            // copy) and hides the button, since that letter already sits in a blank. Saved '_'
            // slots, which were used up before, are hidden too.
            if (showLetterAnimation) {
                // Rack letters already used as hint letters stay hidden
                Boolean hintFound = false;
                for (int j = 0; j < hintLettersArray.length; j++) {

                    char hintChar = hintLettersArray[j];

                    if (hintChar != '_') {

                        if (hintChar == rackButtonsArray[rackPos]) {
                            Crashlytics.log(Log.INFO, "GameActivity-setupGame", "Hint Letter Found: " + String.valueOf(hintLettersArray[j]));
                            hintLettersArray[j] = '_';
                            hintFound = true;
                        }
                    }
                } // for

                if (hintFound) {
                    btnChoice.setVisibility(View.INVISIBLE);
                }
                btnChoice.setText(String.valueOf(rackButtonsArray[rackPos]));
                if (rackButtonsArray[rackPos] == '_') {
                    btnChoice.setVisibility(View.INVISIBLE);
                }

            } else {
                // New racks start as "_" placeholders; the answer letters and filler are written
                // into them further down.
                btnChoice.setText("_");
            }

            btnChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    // A tap is handled only while processChoiceTap is true. The button is disabled
                    // at once, which the blank handler relies on, and it shrinks out over 100 ms.
                    if (processChoiceTap) {
                        processChoiceTap = false;

                        if (tutorialCounter != null) {
                            tutorialCounter.cancel();
                        }

                        sp.playLetterSelected();

                        resetInactivityTimer();

                        final Button btnPress = (Button) view;
                        final String clickedLetter = btnPress.getText().toString();
                        btnPress.setEnabled(false);

                        ScaleAnimation scale = new ScaleAnimation((float) 1, (float) 0, (float) 1, (float) 0, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
                        scale.setFillAfter(true);
                        scale.setDuration(100);
                        scale.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                btnPress.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        view.startAnimation(scale);

                        // Place the letter in the first empty blank
                        int letterCount = 0;
                        Boolean foundBlank = false;
                        while (letterCount < blanksTVList.size()) {

                            final Button btnBlank = blanksButtonList.get(letterCount);

                            final TextView blankTV = blanksTVList.get(letterCount);
                            if (blankTV.getText().length() == 0) {

                                if (foundBlank != true) {

                                    foundBlank = true;
                                    Log.d(TAG, "btnChoice-onClick | BlankID: " + btnBlank.getTag().toString() + " | FilledByChoiceID: " + view.getId());

                                    blanksButtonChoiceMap.put(btnBlank.getTag().toString(), btnPress);

                                    ScaleAnimation scale2 = new ScaleAnimation((float) 0, (float) 1, (float) 0, (float) 1, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
                                    scale2.setFillAfter(true);
                                    scale2.setDuration(100);
                                    final int letterCountFinal = letterCount;
                                    scale2.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            // The entered count rises only after the pop-in ends,
                                            // and the follow-up is posted to the main thread. A
                                            // full word goes to checkWordCorrect and leaves taps
                                            // blocked; otherwise tapping is re-enabled.
                                            quizEnteredLettersCount++;
                                            final Handler handler = new Handler();
                                            Runnable runnable = new Runnable() {
                                                @Override
                                                public void run() {

                                                        if (quizEnteredLettersCount == quizLettersToEnterCount) {
                                                            checkWordCorrect();
                                                        } else {

                                                            // A space after this letter ends a word of the answer
                                                            try {
                                                                // A space right after the placed letter means one
                                                                // word of the answer is complete: in "ICE CREAM", a
                                                                // letter at index 2 sees ' ' at index 3 and calls
                                                                // checkPartialWord(3). At the word's last index
                                                                // substring throws, and the exception is ignored.
                                                                String nextLetterInWord = quizWord.substring((letterCountFinal + 1), (letterCountFinal + 2));
                                                                Log.d(TAG, "ChoiceLetter-onClick | Next Letter: " + nextLetterInWord + " ["+ (letterCountFinal + 1) + "]");
                                                                if (nextLetterInWord.equals(" ")) {
                                                                    Log.d(TAG, "ChoiceLetter-onClick | Do Partial Check");
                                                                    checkPartialWord(letterCountFinal + 1);
                                                                }
                                                            } catch (Exception e){

                                                            }

                                                            processChoiceTap = true;

                                                            // Tutorial step 2 lights up the next correct letter
                                                            // after each placement; step 3 re-checks the letters
                                                            // placed so far.
                                                            if (tutorialStep == 2) {

                                                                unlockNextCorrectLetter();
                                                            } else if (tutorialStep == 3) {
                                                                validateTutorialLetters();
                                                            }
                                                        }
                                                }
                                            };
                                            handler.post(runnable);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {
                                        }
                                    });
                                    blankTV.setText(clickedLetter);
                                    blankTV.setBackgroundResource(R.drawable.blank_letter_green_background_drawable);
                                    blankTV.startAnimation(scale2);
                                }
                            }
                            letterCount += 1;
                        } // while

                        // No empty blank was found for the tapped letter: the word and each
                        // blank's text are logged, and resetLetters is called.
                        if (foundBlank == false) {
                            int index = 0;
                            Crashlytics.log(Log.DEBUG, TAG, "Word: " + quizWord + " | Word ID: " + playerPack.getLastWordId() + " | Last Word Letters: " + playerPack.getLastWordLetters() + "Last Word Choices[All]: " + playerPack.getLastWordAllChoices() + "Last Word Choices: " + playerPack.getLastWordChoices());
                            try {
                                // Log the values in the TextViews
                                while (index <= blanksTVList.size()) {
                                    final TextView blankTV = blanksTVList.get(index);
                                    Crashlytics.log(Log.DEBUG, TAG, "Index: " + index + " | " + blankTV.getText());
                                    index += 1;
                                }
                            } catch (Exception exc) {
                                Crashlytics.logException(exc);
                            }

                            resetLetters();
                        }
                    } // process
                }
            });
            mx.addView(btnChoice);

            if (App.isRTL) {
                currentLeftMargin -= parentButtonWidth;
            } else {
                currentLeftMargin += parentButtonWidth;
            }
        }

        ViewGroup rackLayout = (ViewGroup) findViewById(R.id.rack);

        // Building a fresh rack: each non-special letter of the word goes into a slot still
        // showing "_". From tutorial step 4 on, slots are tried at random until an empty one turns
        // up; earlier steps use consecutive slots 0, 1, 2 in word order so the tutorial can point
        // at them. The loop needs at least as many slots as letters; 7 letters on a 10-slot rack
        // leaves 3 for filler.
        if (playerPack.LastWordAllChoices == "") {

            Random rn = new Random();
            int answer = 0;
            int i = 0;

            Log.d(TAG, "setupGame |  Rack Count: " + rackButtonList.size());
            int randomPos;
            while (i < quizWord.length()) {
                char currentChar = quizWord.charAt(i);

                if ((currentChar != ' ') && (currentChar != '&') && (currentChar != '\'') && (currentChar != '-')) {
                    boolean found = false;
                    do {
                        // During the tutorial the letters are placed in order
                        if (tutorialStep > 3) {
                            randomPos = rn.nextInt(choiceLettersCount);
                        } else {
                            randomPos = answer;
                        }

                        Button btnChoice = rackButtonList.get(randomPos);

                        String tempText = btnChoice.getText().toString();
                        if (tempText.equals("_")) {
                            btnChoice.setText("" + String.valueOf(currentChar));
                            found = true;
                        }
                    } while (!found);
                    i++;
                    answer++;
                } else {
                    i++;
                }
            }

            /* Filler character */

            char[] lastLettersArray = new char[choiceLettersCount];

            for (int letterPos = 0; letterPos < choiceLettersCount; letterPos++) {

                Button rackButton = rackButtonList.get(letterPos);
                lastLettersArray[letterPos] = rackButton.getText().charAt(0);
            }
            String lastLetters = new String(lastLettersArray);
            playerPack.setLastWordChoices(lastLetters);
            db.updatePlayerPack(playerPack);

            // Filler letters come from the Latin uppercase alphabet, or from the character set
            // given here when the word's language is "ja" or "ar".
            String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            if (wordLangID != null) {

                if(wordLangID.equals("ja")) {
                    alphabet = "あいうえおかきくけこさしすせそたちつてとなにぬねのはひふへほまみむめもやいゆえよわをんがぎぐげござじずぜぞだぢづでどばびぶべぼぱぴぷぺぽ";
                } else if(wordLangID.equals("ar")) {
                    alphabet = "غظضذخثتشرقصفعسنملكيطحزوهدجبأ";
                }
            }

            int alphabetLength = alphabet.length();
            char[] alphabetLettersArray = new char[choiceLettersCount];
            for (int letterPos = 0; letterPos < choiceLettersCount; letterPos++) {

                Button btnChoice = rackButtonList.get(letterPos);

                // Empty placeholder slots receive a random filler character, then the complete
                // rack is read back in order and saved as the all-choices string that later
                // restores and validates the rack.
                if ((btnChoice.getText()) == "_") {
                    btnChoice.setText(String.valueOf(alphabet.charAt(rn.nextInt(alphabetLength))));
                }

                alphabetLettersArray[letterPos] = btnChoice.getText().charAt(0);
            }
            String alphabetLetters = new String(alphabetLettersArray);
            playerPack.setLastWordAllChoices(alphabetLetters);
            db.updatePlayerPack(playerPack);
        }

        // Pop-in order: the first row goes left to right 50 ms apart; from the middle position the
        // offsets count down from lastLetterOffset. Hidden buttons get no animation but still
        // advance the index, so timing stays tied to slot position.
        boolean goingLeft = false;
        int letterIndex = 0;
        for (int letterPos = 0; letterPos < choiceLettersCount; letterPos++) {

            // Move to second row
            if (letterPos == (choiceLettersCount / 2)) {
                goingLeft = true;
                letterIndex = 0;
            }

            boolean hintLetterFound = false;
            if (rackButtonsArray != null) {
                if (rackButtonsArray[letterPos] == '_') {
                    hintLetterFound = true;
                }
            }

            Button btnChoice = rackButtonList.get(letterPos);

            if (btnChoice.getVisibility() == View.VISIBLE) {

                ScaleAnimation scale = new ScaleAnimation((float) 0, (float) 1, (float) 0, (float) 1, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
                scale.setDuration(200);
                if (goingLeft == false) {
                    scale.setStartOffset(50 * letterIndex);
                } else {
                    scale.setStartOffset(lastLetterOffset - 50 * letterIndex);
                }

                final Button btn = btnChoice;
                scale.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        btn.invalidate();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                btnChoice.startAnimation(scale);
            }
            letterIndex += 1;

        }

        sp.playTransitionMenuToGame();

        // Hint notifications are added only when enabled (and not turned off in settings) and never for the first pack.
        if (App.gameNotificationsEnabled && appPreferences.getBoolean("hintnotifications", true)) {
            if (packID > 1) {
                addHintNotifications();
            }
        }

        /* Check for skip button mode after layout setup */
        if (App.skipButtonMode == 2) {
            refreshSkipCoinLabel();
        }
    }

    /*
     * Handles a submitted answer in the picture quiz. checkWordCorrect builds a string from one letter
     * per blank TextView and compares it with quizWord. On a match it adds the coin reward, writes
     * per-word and per-pack statistics to SharedPreferences and sends analytics events. It then runs
     * chained view animations: a coin flies from each visible picture tile, and a main coin rises from
     * the answer and flies to the wallet, its final fade calling continueGame. Level progress is saved
     * at once, while the animations still run; on a mismatch the letters are reset and the failed
     * attempt recorded.
     */
    // Checks the filled-in word: on a match awards coins, animates them and advances the level,
    // otherwise resets the letters and records the failed attempt.
    private void checkWordCorrect() {

        ViewGroup theLayout = (ViewGroup) findViewById(R.id.blanks);
        char[] blankLetters = new char[quizWordLength];
        for (int i = 0; i < quizWordLength; i++) {
            TextView thisTV = blanksTVList.get(i);
            thisTV.getParent();
            try {
                blankLetters[i] = thisTV.getText().charAt(0);
            } catch (Exception e) {

            }
        }
        String blankWord = new String(blankLetters);
        Crashlytics.log(Log.DEBUG, TAG, "checkWordCorrect | Word to check: " + blankWord + " | " + quizWord);
        if (blankWord.equals(quizWord)) {
            Crashlytics.log(Log.DEBUG, TAG, "checkWordCorrect | Word Correct");
            sp.playWordCorrect();

            coinSoundIndex = 0;

            // Both the stored total and the animated counter start from the balance before this
            // reward.
            int coins = player.getCoins();
            this.preCoins = coins;
            coinsToWin = 1;

            // Only the first four reveal entries are read, one per picture tile, so the string
            // must be at least four characters long. For "OXOX" the loop adds two, giving
            // coinsToWin = 3.
            char[] revealArray = playerPack.getLastRevealed().toCharArray();

            for (int i = 0; i < 4; i++) {
                if (revealArray[i] == 'O') {
                    coinsToWin++;
                }
            }

            // X2 Offer
            int x2SecondsRemaining = isX2OfferActive();
            // Example: with 3 coins and a multiplier of 2 the reward becomes 6; the animations
            // below add the multiplier per coin, keeping the display in step.
            if (x2SecondsRemaining > 0) {
                coinsToWin = coinsToWin * App.x2OfferMultiplier;
            }

            // The new total is saved to the player object and the database before any animation
            // runs, so the reward is kept even if the screen is left mid-animation.
            coins = coins + coinsToWin;
            player.setCoins(coins);
            db.updatePlayerCoins(player.getId(), coins);

            Bundle bundle = new Bundle();
            bundle.putInt("WordID", playerPack.getLastWordId());
            bundle.putInt("PackID", packID);
            bundle.putInt("Level", playerLevel);
            bundle.putInt("SubLevel", playerSubLevel);
            // Without the x2 offer this equals the number of 'O' reveal entries counted above.
            bundle.putInt("Tiles", coinsToWin - 1);

            SharedPreferences.Editor editor = appPreferences.edit();
            // Hints used on this word are read under a per-word key; SharedPreferences returns 0
            // when the key is absent.
            int hintsUsed = appPreferences.getInt("wordhintcount_" + playerPack.getLastWordId(), 0);
            bundle.putInt("Hints", hintsUsed);

            // Play time is tracked only if a start timestamp was stored for this word. Elapsed
            // seconds since it are added to the running total, e.g. stamp 1000, now 1090, stored
            // total 30 gives 120.
            if (appPreferences.contains("wordtimestamp_" + playerPack.getLastWordId())) {
                long nowDate = System.currentTimeMillis() / 1000L;
                long lastDate = appPreferences.getLong("wordtimestamp_" + playerPack.getLastWordId(), nowDate);
                long thisWordTime = nowDate - lastDate;
                long totalLastTime = appPreferences.getLong("wordtime_" + playerPack.getLastWordId(), 0);
                thisWordTime = thisWordTime + totalLastTime;

                Log.d(TAG, "checkWordCorrect | Total Seconds played: " + thisWordTime + " [WordID: " + playerPack.getLastWordId() + "]");
                editor.putLong("wordtime_" + playerPack.getLastWordId(), thisWordTime);
            }

            bundle.putLong("Time", appPreferences.getLong("wordtime_" + playerPack.getLastWordId(), 0));

            // Attempts are counted per pack, not per word. A win reports the incremented count but
            // stores 0, so the next word in the pack starts counting from 1.
            int wordAttempts = appPreferences.getInt("wordattempts_" + packID, 0);
            wordAttempts++;
            editor.putInt("wordattempts_" + packID, 0);
            bundle.putInt("Attempt", wordAttempts);

            editor.apply();

            Log.d(TAG, "checkWordCorrect | WordCompleted Bundle: " + bundle);
            PlatformHelper.getInstance().sendEvents("WordCompleted", bundle);

            Bundle fbBundle = new Bundle();
            fbBundle.putString("item", "word_complete");
            fbBundle.putInt("coins", coinsToWin);
            fbBundle.putString("coinType", "coins");
            fbBundle.putInt("PackID", packID);
            fbBundle.putInt("WordID", playerPack.getLastWordId());
            fbBundle.putInt("Level", playerLevel);
            fbBundle.putInt("SubLevel", playerSubLevel);
            PlatformHelper.getInstance().sendEvents("CoinsEarned", fbBundle);

            // Words in pack 1 are left out of the completed-word counter and challenge updates.
            if (packID != SplashActivity.TUTORIAL_PACK_ID) {
                int wordCount = appPreferences.getInt("WordCompletedCount", 0);
                wordCount++;

                // Tests for exactly 3, so this event is sent once, when the counter first reaches
                // 3, and not on later words.
                if (wordCount == 3) {
                    PlatformHelper.getInstance().sendAppFlyerEvent("WordCompleted_3", new HashMap<>());
                }

                editor.putInt("WordCompletedCount", wordCount);

                // Challenges
                updateChallenges(packID, coinsToWin - 1);
            }

            // Count pictures completed since the last RV
            int picsSinceRV = appPreferences.getInt("picssmashedsincerv", 0);
            picsSinceRV++;

            editor.putInt("picssmashedsincerv", picsSinceRV);
            editor.apply();

            Crashlytics.log(Log.DEBUG, TAG, "checkWordCorrect | Pics since last RV: " + picsSinceRV);

            removeAllRevealTiles();

            // Every blank turns red except space, apostrophe, ampersand and hyphen, and all text
            // goes transparent before the snapshot below.
            for (int i = 0; i < quizWordLength; i++) {
                Button letterButton = blanksButtonList.get(i);
                TextView thisTV = blanksTVList.get(i);
                char thisChar = thisTV.getText().charAt(0);
                if (thisChar != ' ' && thisChar != '\'' && thisChar != '&' && thisChar != '-') {
                    thisTV.setBackgroundResource(R.drawable.blank_letter_red_background_drawable);
                }
                // Hide Blanks letters so we can merge them back into a single bitmap
                thisTV.setTextColor(Color.TRANSPARENT);
            }

            final RelativeLayout picRL = (RelativeLayout) findViewById(R.id.picture);
            final RelativeLayout overlayRL = (RelativeLayout) findViewById(R.id.overlaylayout);
            final RelativeLayout rackRL = (RelativeLayout) findViewById(R.id.rack);
            final RelativeLayout blanksRL = (RelativeLayout) findViewById(R.id.blanks);

            // Takes a bitmap of the blanks area as it looks now (red cells, hidden letters) and
            // keeps a separate bitmap from the cache before caching is switched off again.
            blanksRL.setDrawingCacheEnabled(true);
            blanksRL.buildDrawingCache(true);

            Bitmap b = Bitmap.createBitmap(blanksRL.getWidth(), blanksRL.getHeight(), Bitmap.Config.ARGB_8888);
            b.eraseColor(getResources().getColor(R.color.gamebackground));
            Canvas c = new Canvas(b);

            Bitmap bitmapAnimate = Bitmap.createBitmap(blanksRL.getDrawingCache());
            blanksRL.setDrawingCacheEnabled(false);

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float metricDens = metrics.density;

            final ImageView picIV = (ImageView) findViewById(R.id.picimage);

            // Overlay positions are worked out relative to the activity layout, so its on-screen y
            // is subtracted from the y values read below.
            int[] activityCoord = new int[2];
            activityLayout.getLocationOnScreen(activityCoord);

            int[] blanksCoord = new int[2];
            blanksRL.getLocationOnScreen(blanksCoord);

            int blanksY = blanksCoord[1];
            blanksY = blanksY - activityCoord[1];

            Log.d(TAG, "checkWordCorrect | Blank Y Pos: " + blanksY);
            Log.d(TAG, "checkWordCorrect | Activity Y Pos: " + activityLayout.getY() + " / Screen Loc: " + activityCoord[1]);
            Log.d(TAG, "checkWordCorrect | Main Y Pos: " + mainLayout.getY());
            Log.d(TAG, "checkWordCorrect | Game Y Pos: " + gameLayout.getY());

            int[] coinButtonCoord = new int[2];
            walletCoinsLayout.getLocationOnScreen(coinButtonCoord);
            int coinButtonX = coinButtonCoord[0];
            // Wallet position is the target for every coin flight: x in screen terms, y relative
            // to the activity layout.
            int coinButtonY = coinButtonCoord[1] - activityCoord[1];

            Log.d(TAG, "checkWordCorrect | Coin Button Pos: " + coinButtonX + " / " + coinButtonY);

            // Animated coins are twice the wallet view's width and start full size, shrinking to
            // 47% as they fly toward the wallet.
            int coinSize = walletCoinsLayout.getWidth() * 2;
            int blanksWidth = blanksRL.getWidth();
            int blanksHeight = blanksRL.getHeight();

            // Left offset that centres the main coin across the blanks width, e.g. width 600 and
            // coin 80 give 260.
            int X = (blanksWidth / 2) - (coinSize / 2);

            RelativeLayout.LayoutParams coinRLP = new RelativeLayout.LayoutParams(coinSize, coinSize);

            coinSoundIndex = 0;
            // First tile coin starts after 1000 ms and each further visible tile adds 250 ms, so
            // with two visible tiles flights start at 1000 and 1250 and delay ends at 1500.
            int delay = 1000;
            for (int i = 0; i < 4; i++) {

                // Picture tile buttons are looked up by ids 0 to 3 inside the picture layout; only
                // tiles still visible produce a flying coin.
                Button pBut = (Button) picRL.findViewById(i);

                if (pBut.getVisibility() == View.VISIBLE) {

                    int[] viewButCoord = new int[2];
                    pBut.getLocationOnScreen(viewButCoord);

                    int width = pBut.getWidth();
                    // Coin start is offset by half the size difference so it sits over the tile's
                    // centre.
                    int widthDiff = width - coinSize;
                    widthDiff = widthDiff / 2;

                    int xPos = viewButCoord[0] + widthDiff;
                    int yPos = viewButCoord[1] + widthDiff;

                    Log.d(TAG, "checkWordCorrect | Coin Pos: " + xPos + " / " + yPos + " [Index: " + i + "]");

                    final RelativeLayout newCoinLayout = new RelativeLayout(this);

                    RelativeLayout.LayoutParams coinRLP2 = new RelativeLayout.LayoutParams(coinSize, coinSize);
                    // Coin container is placed with zero margins so the translation's absolute
                    // deltas act as overlay coordinates.
                    newCoinLayout.setLayoutParams(coinRLP);
                    overlayRL.addView(newCoinLayout);

                    final ImageView newCoinIV = new ImageView(this);
                    newCoinIV.setLayoutParams(coinRLP2);
                    newCoinIV.setImageDrawable(getResources().getDrawable(R.drawable.win_coin));
                    newCoinLayout.addView(newCoinIV);

                    AnimationSet coinAS = new AnimationSet(false);
                    coinAS.setFillAfter(true);

                    // Moves from the tile to the wallet in 250 ms after the staggered delay; the
                    // end point matches the margins set once the flight ends.
                    TranslateAnimation coinTAM = new TranslateAnimation(xPos, coinButtonX - (coinSize / 4), yPos, coinButtonY - (int) (coinSize / 3.7));
                    coinTAM.setDuration(250);
                    coinTAM.setStartOffset(delay);

                    ScaleAnimation ssa = new ScaleAnimation(1f, .47f, 1f, .47f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    ssa.setDuration(250);
                    ssa.setStartOffset(delay);

                    ssa.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            Log.d(TAG, "checkWordCorrect | onAnimationStart [Coin Move]");
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Log.d(TAG, "checkWordCorrect | onAnimationEnd [Coin Move]");

                            ScaleAnimation ssa = new ScaleAnimation(.47f, 1f, .47f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            ssa.setDuration(100);

                            ssa.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    Log.d(TAG, "checkWordCorrect | onAnimationStart [Coin ScaleUp]");
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    Log.d(TAG, "checkWordCorrect | onAnimationEnd [Coin ScaleUp]");

                                    // Add this coin to the shown count after the scale up
                                    if (x2SecondsRemaining > 0) {
                                        preCoins = preCoins + App.x2OfferMultiplier;
                                    } else {
                                        preCoins++;
                                    }

                                    coinText.setText(String.valueOf(preCoins));

                                    // Change the wallet Coins
                                    if (walletCoinsText != null) {
                                        walletCoinsText.setText(String.valueOf(preCoins));
                                    }

                                    ScaleAnimation ssa = new ScaleAnimation(1f, .47f, 1f, .47f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                    ssa.setDuration(100);

                                    AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
                                    fadeOutAnimation.setDuration(100);
                                    fadeOutAnimation.setFillAfter(true);

                                    newCoinIV.startAnimation(ssa);
                                    newCoinIV.startAnimation(fadeOutAnimation);

                                    sp.playCoinWon(coinSoundIndex++);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                            // The translation only moves the drawing, so the container's margins
                            // are set to the flight's end point to keep the coin there for the
                            // scale-up.
                            RelativeLayout.LayoutParams rRLP4 = new RelativeLayout.LayoutParams(coinSize, coinSize);
                            rRLP4.leftMargin = coinButtonX - (coinSize / 4);
                            rRLP4.topMargin = coinButtonY - (int) (coinSize / 3.7);
                            newCoinLayout.setLayoutParams(rRLP4);

                            newCoinIV.startAnimation(ssa);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    // Scale runs on the image and translation on its container, so both play
                    // together with the same offset.
                    newCoinIV.startAnimation(ssa);
                    newCoinLayout.startAnimation(coinTAM);
                    delay = delay + 250;
                }
            }

            // Main coin for solving the word, added to the overlay before the background strip and
            // snapshot so both are drawn above it.
            final RelativeLayout mainCoinLayout = new RelativeLayout(this);
            mainCoinLayout.setLayoutParams(coinRLP);
            overlayRL.addView(mainCoinLayout);

            final ImageView mainCoinIV = new ImageView(this);
            mainCoinIV.setLayoutParams(coinRLP);
            mainCoinIV.setImageDrawable(getResources().getDrawable(R.drawable.win_coin));
            mainCoinLayout.addView(mainCoinIV);

            // Background-coloured strip, one coin high, at the blanks position; with the snapshot
            // on top the main coin looks as if it rises from behind the word.
            final RelativeLayout mainLayoutBM = new RelativeLayout(this);
            RelativeLayout.LayoutParams rlp4 = new RelativeLayout.LayoutParams(blanksWidth, coinSize);
            rlp4.topMargin = blanksY;
            mainLayoutBM.setLayoutParams(rlp4);
            mainLayoutBM.setBackgroundColor(getResources().getColor(R.color.gamebackground));
            overlayRL.addView(mainLayoutBM);

            blanksImageView = new ImageView(this);

            final RelativeLayout.LayoutParams rlp3 = new RelativeLayout.LayoutParams(blanksWidth, blanksHeight);
            rlp3.topMargin = blanksY;
            blanksImageView.setLayoutParams(rlp3);
            blanksImageView.setImageBitmap(bitmapAnimate);

            overlayRL.addView(blanksImageView);

            blanksImageView.bringToFront();

            // Letter rack is hidden while the solved word is shown.
            rackRL.setVisibility(View.INVISIBLE);

            AnimationSet set = new AnimationSet(false);
            set.setFillAfter(true);

            // Final copies let the nested anonymous listeners read these values.
            final float finalX = X;
            final int finalCoinSize = coinSize;
            final int finalBlanksY = blanksY;
            final int walletX = coinButtonX;
            final int walletY = coinButtonY;
            final int finalDelay = delay;

            // Rises half a coin height over one second, staying at the centred x.
            TranslateAnimation anim = new TranslateAnimation(finalX, finalX, blanksY, blanksY - (coinSize / 2));
            anim.setFillAfter(true);
            anim.setDuration(1000);
            mainCoinLayout.startAnimation(anim);
            blanksImageView.bringToFront();

            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    Log.d(TAG, "checkWordCorrect | onAnimationStart [Word Coin Move]");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Log.d(TAG, "checkWordCorrect | onAnimationEnd [Word Coin Move]");

                    // Start offset finalDelay - 1000 counts from the end of the one-second rise,
                    // so the main coin leaves with the last tile coin. Example: two tiles leave
                    // delay at 1500, giving a 500 ms offset.
                    TranslateAnimation coinTAS = new TranslateAnimation(finalX, walletX - (finalCoinSize / 4), finalBlanksY - (finalCoinSize / 2), walletY - (int) (finalCoinSize / 3.7));
                    coinTAS.setDuration(250);
                    coinTAS.setStartOffset(finalDelay - 1000);
                    coinTAS.setInterpolator(new LinearInterpolator());

                    ScaleAnimation sva = new ScaleAnimation(1f, .47f, 1f, .47f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    sva.setDuration(250);
                    sva.setStartOffset(finalDelay - 1000);

                    sva.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            Log.d(TAG, "checkWordCorrect | onAnimationStart [Word Coin ScaleUp]");
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Log.d(TAG, "checkWordCorrect | onAnimationEnd [Word Coin ScaleUp]");

                            ScaleAnimation ssa = new ScaleAnimation(.47f, 1f, .47f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            ssa.setDuration(100);

                            ssa.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    Log.d(TAG, "checkWordCorrect | onAnimationStart [Word Coin ScaleDown]");
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    Log.d(TAG, "checkWordCorrect | onAnimationEnd [Word Coin ScaleDown]");

                                    // Add this coin to the shown count after the scale up
                                    if (x2SecondsRemaining > 0) {
                                        preCoins = preCoins + App.x2OfferMultiplier;
                                    } else {
                                        preCoins++;
                                    }

                                    coinText.setText(String.valueOf(preCoins));

                                    // Change the wallet Coins
                                    if (walletCoinsText != null) {
                                        walletCoinsText.setText(String.valueOf(preCoins));
                                    }

                                    ScaleAnimation ssa = new ScaleAnimation(1f, .47f, 1f, .47f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                    ssa.setDuration(100);

                                    AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
                                    fadeOutAnimation.setDuration(100);
                                    fadeOutAnimation.setFillAfter(true);

                                    fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                            Log.d(TAG, "checkWordCorrect | onAnimationStart [Word Coin Fade]");
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            Log.d(TAG, "checkWordCorrect | onAnimationEnd [Word Coin Fade]");

                                            if (tutorialStep < 6) {
                                                tutorialStep += 1;

                                                Bundle bundle = new Bundle();
                                                String event = "Tutorial_Step_0" + tutorialStep;
                                                PlatformHelper.getInstance().sendEvents(event, bundle);

                                                final Handler myHandler = new Handler();
                                                myHandler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        BackendHandler.getInstance().takeScreenshot(mActivity);
                                                    }
                                                }, 2000);

                                                // commit writes the step synchronously, unlike the
                                                // apply calls above.
                                                SharedPreferences.Editor editor = appPreferences.edit();
                                                editor.putInt("tutorialstep", tutorialStep);
                                                editor.commit();
                                            }

                                            Log.d(TAG, "checkWordCorrect | onAnimationEnd | Continue Game");

                                            // continueGame is posted to the main thread's queue so
                                            // it runs after this animation callback has returned,
                                            // not inside it.
                                            final Handler handler = new Handler();
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    continueGame();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });

                                    sp.playCoinWon(coinSoundIndex++);

                                    mainCoinIV.startAnimation(ssa);
                                    mainCoinIV.startAnimation(fadeOutAnimation);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                            RelativeLayout.LayoutParams rRLP4 = new RelativeLayout.LayoutParams(finalCoinSize, finalCoinSize);
                            rRLP4.leftMargin = walletX - (finalCoinSize / 4);
                            rRLP4.topMargin = walletY - (int) (finalCoinSize / 3.7);
                            mainCoinLayout.setLayoutParams(rRLP4);

                            mainCoinIV.startAnimation(ssa);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    mainCoinIV.startAnimation(sva);
                    mainCoinLayout.startAnimation(coinTAS);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            animateWordMerge();

            // Saved at once, while the animations still run: the word is marked answered and the
            // pack's last word id cleared.
            db.setPackQuestionAnswered(playerPack.getLastWordId());
            playerPack.setLastWordId(0);

            // Five words per level, sub-levels 0 to 4. Example: sub-level 4 resets to 0 and the
            // level rises by one, setting levelComplete.
            if (playerSubLevel < 4) {
                playerSubLevel++;
                playerPack.setSubLevel(playerSubLevel);
                db.updatePlayerPack(playerPack);
                levelComplete = false;
            } else {
                playerLevel++;
                playerSubLevel = 0;
                playerPack.setLevel(playerLevel);
                playerPack.setSubLevel(playerSubLevel);
                db.updatePlayerPack(playerPack);
                levelComplete = true;
            }

            // Coins and the pack list from the database are saved to the backend, then the
            // leaderboard is updated.
            String dataString = db.getPackListForParse(0);
            BackendHandler.getInstance().saveUserData(player.getCoins(), dataString);
            PlatformHelper.getInstance().updateLeaderboard();

            int score = db.getPlayerScore(player.getId());
            PopScoreManager psm = PopScoreManager.getInstance();
            // After the score write finishes, its callback refreshes the leaderboard data.
            psm.writeScore(score, 0, new PopScoreManager.Callback() {
                @Override
                public void result(String string) {
                    updateLeaderboardData();
                }
            });

        } else {
            sp.playWordWrong();
            // The attempt is cleared right away; on this path no animation runs.
            resetLetters();
            wrongAnswerCount++;
            // The prompt needs a positive threshold, so 0 or less turns it off. Every threshold
            // reached resets the counter, but the prompt only shows once the tutorial passes step
            // 5 and the layout is not right-to-left.
            if (wrongAnswerCount >= App.hintPromptIncorrectCount && App.hintPromptIncorrectCount > 0) {
                wrongAnswerCount = 0;
                if (tutorialStep > 5) {
                    if (!App.isRTL) showHintPrompt();
                }
            }

            Bundle bundle = new Bundle();
            bundle.putInt("WordID", playerPack.getLastWordId());
            bundle.putInt("PackID", packID);
            bundle.putInt("Level", playerLevel);
            bundle.putInt("SubLevel", playerSubLevel);
            bundle.putInt("Tiles", coinsToWin - 1);

            SharedPreferences.Editor editor = appPreferences.edit();
            int hintsUsed = appPreferences.getInt("wordhintcount_" + playerPack.getLastWordId(), 0);
            bundle.putInt("Hints", hintsUsed);

            // Same elapsed-time update as the success branch, so failed visits also add to the
            // word's total.
            if (appPreferences.contains("wordtimestamp_" + playerPack.getLastWordId())) {
                long nowDate = System.currentTimeMillis() / 1000L;
                long lastDate = appPreferences.getLong("wordtimestamp_" + playerPack.getLastWordId(), nowDate);
                long thisWordTime = nowDate - lastDate;
                long totalLastTime = appPreferences.getLong("wordtime_" + playerPack.getLastWordId(), 0);
                thisWordTime = thisWordTime + totalLastTime;

                Log.d(TAG, "checkWordCorrect | Total Seconds played: " + thisWordTime + " [WordID: " + playerPack.getLastWordId() + "]");
                editor.putLong("wordtime_" + playerPack.getLastWordId(), thisWordTime);
            }

            bundle.putLong("Time", appPreferences.getLong("wordtime_" + playerPack.getLastWordId(), 0));

            int wordAttempts = appPreferences.getInt("wordattempts_" + packID, 0);
            wordAttempts++;
            // Unlike a win, which stores 0, a failure stores the incremented count, so attempts
            // build up until the next correct word in this pack.
            editor.putInt("wordattempts_" + packID, wordAttempts);
            bundle.putInt("Attempt", wordAttempts);

            editor.apply();

            Log.d(TAG, "checkWordCorrect | WordFailed Bundle: " + bundle);
            PlatformHelper.getInstance().sendEvents("WordFailed", bundle);

            // Set last, after the reset, hint check and analytics are done.
            processChoiceTap = true;
        }
    }

    /*
     * Runs the answer area of the word quiz: it checks a correctly typed prefix and locks those
     * letters in as saved hints, plays an animation that merges the letters in the blanks into one
     * packed word, and offers a hint dialog after a period with no input. The shared state is
     * blanksTVList, with one TextView per letter position that lines up with quizWord, along with
     * wordLangID, which switches Arabic to reversed indexing and reshaped text, and playerPack, which
     * holds the hint string that is saved through db. resetInactivityTimer starts a countdown that
     * opens showHintPrompt. Every button in that dialog restarts the countdown, so at most one timer
     * is live at a time.
     */
    /**
     * Builds an overlay copy of the blanks and animates it in four passes: the right half of the
     * original letters, the right half of the merged word, the left half of the originals, and the
     * left half of the merged word. The originals slide from their blank centres until they touch
     * around the centre line, and hidden merged letters slide from evenly spaced starts to the
     * same packed spots. After that, timed fades swap one set for the other and show a red
     * background.
     */
    private void animateWordMerge(){
        Log.d(TAG, "animateWordMerge");

        ArrayList<TextView> blanksAnimatedTVList = new ArrayList<>();
        ArrayList<TextView> blanksAnimatedMergedTVList = new ArrayList<>();

        RelativeLayout blanksLayout = findViewById(R.id.blanks);
        RelativeLayout overlayLayout = findViewById(R.id.overlaylayout);

        Log.d(TAG, "animateWordMerge | Overlay Layout | XPos: "+overlayLayout.getX());

        // Screen coordinates are turned into an offset inside activityLayout, so both overlay
        // layers can use it as their Y and sit over the real blanks.
        int activityLoc[] = new int[2];
        activityLayout.getLocationOnScreen(activityLoc);
        int activityY = activityLoc[1];

        int blanksLoc[] = new int[2];
        blanksLayout.getLocationOnScreen(blanksLoc);
        int blanksY = blanksLoc[1];

        blanksY = blanksY - activityY;
        Log.d(TAG, "animateWordMerge | Blank Y Pos: "+blanksY);

        // The background is two thirds of the blanks width and centred: a width of 900 gives 594
        // with X = (900-594)/2 = 153. It stays invisible until animateIn2 starts.
        int backgroundWidth = (int)(blanksLayout.getWidth()*0.66);
        Log.d(TAG, "animateWordMerge | Blank Layout Width: "+blanksLayout.getWidth()+" | Background Width: "+backgroundWidth);
        RelativeLayout.LayoutParams animatedBackgroundLayoutParams = new RelativeLayout.LayoutParams(backgroundWidth, blanksLayout.getMeasuredHeight());
        RelativeLayout blanksBackgroundAnimationLayout = new RelativeLayout(context);
        blanksBackgroundAnimationLayout.setLayoutParams(animatedBackgroundLayoutParams);
        blanksBackgroundAnimationLayout.setX((blanksLayout.getWidth()-backgroundWidth)/2);
        blanksBackgroundAnimationLayout.setY(blanksY);
        blanksBackgroundAnimationLayout.setBackgroundResource(R.drawable.blank_letter_red_background_drawable);
        blanksBackgroundAnimationLayout.setVisibility(View.INVISIBLE);
        overlayLayout.addView(blanksBackgroundAnimationLayout);

        // A transparent layer the size of the blanks that holds every animated letter, so each
        // letter's X is measured from the blanks' left edge.
        RelativeLayout.LayoutParams animatedBlanksLayoutParams = new RelativeLayout.LayoutParams(blanksLayout.getWidth(), blanksLayout.getMeasuredHeight());
        RelativeLayout blanksAnimationLayout = new RelativeLayout(context);
        blanksAnimationLayout.setY(blanksY);
        blanksAnimationLayout.setLayoutParams(animatedBlanksLayoutParams);
        blanksAnimationLayout.setBackgroundColor(Color.TRANSPARENT);
        overlayLayout.addView(blanksAnimationLayout);

        // For Arabic, each space-separated word is reshaped on its own and the words are rejoined
        // with single spaces; other languages use quizWord unchanged.
        String arabicMergedWord = quizWord;
        if(wordLangID!=null && wordLangID.equals("ar")){
            //Arabic Word
            String arabicWordArr[] = quizWord.split(" ");
            String arabicWordArr2[] = new String[arabicWordArr.length];
            for(int i=0; i<arabicWordArr.length; i++){
                String arabicWord = arabicWordArr[i];
                arabicWordArr2[i] = new ArabicReshaper(arabicWord).getReshapedWord();
            }
            arabicMergedWord = String.join(" ",arabicWordArr2);
        }
        // The reshaped string can differ in length from the blank count, so the merged passes use
        // this local while the original-letter passes use this.quizWordLength.
        int quizWordLength = arabicMergedWord.length();

        Log.d(TAG, "animateWordMerge | Quizword: "+quizWord+" | Final Quizword: "+arabicMergedWord);

        // Right-half targets start at the centre line and advance rightward by each letter's
        // width.
        int animateLetterPosX = blanksLayout.getWidth()/2;

        // For even n=6 the right half starts at index 3; for odd n=5, ceil(2.5)-1 = 2, so the
        // middle letter goes to the right half.
        int centreIndex = this.quizWordLength/2;
        if((this.quizWordLength & 1) != 0){
            centreIndex = (int)Math.ceil(this.quizWordLength/(float)2) - 1;
        }
        Log.d(TAG, "animateWordMerge | Right | Centre Line: "+animateLetterPosX+" | Centre Index: "+centreIndex);

        float mergedTVTextSize = 10;
        int mergedTVWidth = 0;
        for(int i=centreIndex; i<this.quizWordLength; i++){
            int letterNum = i;
            // Arabic mirrors the index: with n=5, i=3 reads blank 1 and i=4 reads blank 0.
            if(wordLangID!=null && wordLangID.equals("ar")){
                letterNum = this.quizWordLength-i-1;
            }
            TextView textView = blanksTVList.get(letterNum);
            // After the loop these hold the last blank's text size and width, which set the merged
            // letters' size and spacing.
            mergedTVTextSize = textView.getTextSize();
            mergedTVWidth = textView.getWidth();
            RelativeLayout textViewParent = (RelativeLayout) textView.getParent();
            String letter = textView.getText().toString();
            Log.d(TAG, "animateWordMerge | Letter Index: "+i+" | Letter: "+textView.getText()+" ["+String.format("\\u%04x", (int)letter.charAt(0))+"] | PosX: "+textViewParent.getX());

            TextView animatedTV = new TextView(this);
            animatedTV.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            animatedTV.setX(textViewParent.getX());
            animatedTV.setText(letter);
            animatedTV.setTextColor(Color.WHITE);
            animatedTV.setTypeface(App.boldTF);
            animatedTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize());
            animatedTV.setGravity(Gravity.CENTER);
            blanksAnimationLayout.addView(animatedTV);
            blanksAnimatedTVList.add(animatedTV);

            // measure(0,0) uses unspecified specs to get the letter's natural width now, before
            // any layout pass has given it a real width.
            animatedTV.measure(0, 0);
            int letterWidth = animatedTV.getMeasuredWidth();

            // Centres the letter inside its blank: a blank at X 100 with width 60 and a letter
            // width of 20 places it at 120.
            int animatedTVNewX = (int)(animatedTV.getX() + (textView.getWidth()-letterWidth)/2);
            Log.d(TAG, "animateWordMerge | Letter Width: "+letterWidth+" | New X: "+animatedTVNewX);
            animatedTV.setX(animatedTVNewX);

            // The move is the gap from the current X to the running target, and fillAfter keeps it
            // there. With the centre at 450 and the letter at 120, it moves 330 and the next
            // target becomes 470.
            TranslateAnimation animatedTVAnimation = new TranslateAnimation(0, animateLetterPosX-animatedTV.getX(), 0, 0);
            animatedTVAnimation.setFillAfter(true);
            animatedTVAnimation.setDuration(1000);
            animatedTV.startAnimation(animatedTVAnimation);
            animateLetterPosX += letterWidth;
        }

        animateLetterPosX = blanksLayout.getWidth()/2;
        // Merged letters start one blank width apart: for an even length the first starts half a
        // blank right of centre, for an odd length exactly at centre.
        int animateMergedTVPosX = blanksLayout.getWidth()/2 + mergedTVWidth/2;
        centreIndex = quizWordLength/2;
        if((quizWordLength & 1) != 0){
            centreIndex = (int)Math.ceil(quizWordLength/(float)2)-1;
            animateMergedTVPosX = blanksLayout.getWidth()/2;
        }
        Log.d(TAG, "animateWordMerge | Right [MERGED] | Centre Line: "+animateLetterPosX+" | Centre Index: "+centreIndex);
        for(int i=centreIndex; i<quizWordLength; i++){
            int letterNum = i;
            if(wordLangID!=null && wordLangID.equals("ar")){
                letterNum = quizWordLength-i-1;
            }
            // Takes one character of the reshaped word, using the same mirrored index for Arabic.
            String letter = arabicMergedWord.substring(letterNum, letterNum+1);
            Log.d(TAG, "animateWordMerge | Right [MERGED] | Letter Index: "+i+" | Letter: "+letter+" ["+String.format("\\u%04x", (int)letter.charAt(0))+"] | StartPosX: "+animateMergedTVPosX+" | EndPosX: "+animateLetterPosX);

            TextView animatedMergedTV = new TextView(this);
            animatedMergedTV.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            animatedMergedTV.setX(animateMergedTVPosX);
            animatedMergedTV.setText(letter);
            animatedMergedTV.setTextColor(Color.WHITE);
            animatedMergedTV.setTypeface(App.boldSpecialTF);
            animatedMergedTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, mergedTVTextSize);
            animatedMergedTV.setGravity(Gravity.CENTER);
            // Created hidden at alpha 0; blanksFadeOut's end handler later raises the alpha to 1.
            animatedMergedTV.setVisibility(View.INVISIBLE);
            animatedMergedTV.setAlpha(0f);
            blanksAnimationLayout.addView(animatedMergedTV);
            blanksAnimatedMergedTVList.add(animatedMergedTV);

            animatedMergedTV.measure(0, 0);
            int letterWidth = animatedMergedTV.getMeasuredWidth();

            int animatedTVNewX = (int)(animatedMergedTV.getX() + (animatedMergedTV.getWidth()-letterWidth)/2);
            Log.d(TAG, "animateWordMerge | Right [MERGED] | Letter Width: "+letterWidth+" | New X: "+animatedTVNewX);

            TranslateAnimation animatedTVAnimation = new TranslateAnimation(0, animateLetterPosX-animatedMergedTV.getX(), 0, 0);
            animatedTVAnimation.setFillAfter(true);
            animatedTVAnimation.setDuration(1000);
            animatedMergedTV.startAnimation(animatedTVAnimation);

            animateLetterPosX += letterWidth;
            // Each following merged start sits one blank width further right.
            animateMergedTVPosX += mergedTVWidth;
        }

        animateLetterPosX = blanksLayout.getWidth()/2;
        // Left halves end just before the right halves start: n=6 gives 2 (left 0..2, right 3..5),
        // and n=5 gives floor(2.5)-1 = 1 (left 0..1, right 2..4).
        centreIndex = this.quizWordLength/2 - 1;
        if((this.quizWordLength & 1) != 0){
            centreIndex = (int)Math.floor(this.quizWordLength/(float)2)-1;
        }
        Log.d(TAG, "animateWordMerge | Left | Centre Line: "+animateLetterPosX+" | Centre Index: "+centreIndex);
        for(int i=centreIndex; i>=0; i--){
            int letterNum = i;
            if(wordLangID!=null && wordLangID.equals("ar")){
                letterNum = this.quizWordLength-i-1;
            }
            TextView textView = blanksTVList.get(letterNum);
            RelativeLayout textViewParent = (RelativeLayout) textView.getParent();
            String letter = textView.getText().toString();
            Log.d(TAG, "animateWordMerge | Left | Letter Index: "+i+" | Letter: "+textView.getText()+" ["+String.format("\\u%04x", (int)letter.charAt(0))+"] | PosX: "+textViewParent.getX());

            TextView animatedTV = new TextView(this);
            animatedTV.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            animatedTV.setX(textViewParent.getX());
            animatedTV.setText(letter);
            animatedTV.setTextColor(Color.WHITE);
            animatedTV.setTypeface(App.boldTF);
            animatedTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize());
            animatedTV.setGravity(Gravity.CENTER);
            blanksAnimationLayout.addView(animatedTV);
            blanksAnimatedTVList.add(animatedTV);

            animatedTV.measure(0, 0);
            int letterWidth = animatedTV.getMeasuredWidth();

            Log.d(TAG, "animateWordMerge | Left | Letter Width: "+letterWidth);

            float newPosX = animatedTV.getX() + (textView.getWidth()-letterWidth)/2;
            animatedTV.setX(newPosX);

            // The target is moved left before use, so each letter's right edge touches the
            // previous left edge: centre 450 with a letter width of 20 gives a target of 430.
            animateLetterPosX -= letterWidth;
            TranslateAnimation animatedTVAnimation = new TranslateAnimation(0, animateLetterPosX-animatedTV.getX(), 0, 0);
            animatedTVAnimation.setFillAfter(true);
            animatedTVAnimation.setDuration(1000);
            animatedTV.startAnimation(animatedTVAnimation);
        }

        animateLetterPosX = blanksLayout.getWidth()/2;
        animateMergedTVPosX = blanksLayout.getWidth()/2;
        centreIndex = quizWordLength/2 - 1;
        if((quizWordLength & 1) != 0){
            centreIndex = (int)Math.floor(quizWordLength/(float)2)-1;
        }
        Log.d(TAG, "animateWordMerge | Left [MERGED] | Centre Line: "+animateLetterPosX+" | Centre Index: "+centreIndex);
        for(int i=centreIndex; i>=0; i--){
            int letterNum = i;
            if(wordLangID!=null && wordLangID.equals("ar")){
                letterNum = quizWordLength-i-1;
            }
            String letter = arabicMergedWord.substring(letterNum, letterNum+1);
            // Left merged starts step one blank width left of centre before each letter, mirroring
            // the right pass.
            animateMergedTVPosX -= mergedTVWidth;
            Log.d(TAG, "animateWordMerge | Left [MERGED] | Letter Index: "+i+" | Letter: "+letter+" ["+String.format("\\u%04x", (int)letter.charAt(0))+"] | StartPosX: "+animateMergedTVPosX+" | EndPosX: "+animateLetterPosX);

            TextView animatedTV = new TextView(this);
            animatedTV.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            animatedTV.setX(animateMergedTVPosX);
            animatedTV.setText(letter);
            animatedTV.setTextColor(Color.WHITE);
            animatedTV.setTypeface(App.boldSpecialTF);
            animatedTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, mergedTVTextSize);
            animatedTV.setGravity(Gravity.CENTER);
            animatedTV.setVisibility(View.INVISIBLE);
            animatedTV.setAlpha(0f);
            blanksAnimationLayout.addView(animatedTV);
            blanksAnimatedMergedTVList.add(animatedTV);

            animatedTV.measure(0, 0);
            int letterWidth = animatedTV.getMeasuredWidth();

            Log.d(TAG, "animateWordMerge | Left [MERGED] | Letter Width: "+letterWidth);

            animateLetterPosX -= letterWidth;
            TranslateAnimation animatedTVAnimation = new TranslateAnimation(0, animateLetterPosX-animatedTV.getX(), 0, 0);
            animatedTVAnimation.setFillAfter(true);
            animatedTVAnimation.setDuration(1000);
            animatedTV.startAnimation(animatedTVAnimation);
        }

        // This fades blanksImageView out (1 to 0) from 200 to 400 ms. When it
        // ends, it hides the original-letter copies and shows the merged copies while their 1000
        // ms slides are still running.
        AlphaAnimation blanksFadeOut = new AlphaAnimation(1, 0);
        blanksFadeOut.setDuration(200);
        blanksFadeOut.setStartOffset(200);
        blanksFadeOut.setFillAfter(true);
        blanksFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                for(int i=0; i<blanksAnimatedTVList.size(); i++){
                    blanksAnimatedTVList.get(i).setAlpha(0f);
                }
                for(int i=0; i<blanksAnimatedMergedTVList.size(); i++){
                    blanksAnimatedMergedTVList.get(i).setAlpha(1f);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // This runs on the blanks image, not the overlay, so the real blanks vanish under the
        // moving copies.
        blanksImageView.startAnimation(blanksFadeOut);

        // Fades the red background in from 400 to 600 ms, right after the swap; onAnimationStart
        // is needed because the layout was added INVISIBLE.
        AlphaAnimation animateIn2 = new AlphaAnimation(0, 1);
        animateIn2.setDuration(200);
        animateIn2.setStartOffset(400);
        animateIn2.setFillAfter(true);
        animateIn2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                blanksBackgroundAnimationLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        blanksBackgroundAnimationLayout.startAnimation(animateIn2);
    }

    /**
     * Compares the first wordEndIndex characters of quizWord with the first character of the
     * matching blanks. On a match, every still-unrevealed position is locked in as a red hint and
     * the updated hint string is saved to playerPack and db. wordEndIndex must not exceed the
     * quizWord length, the blank count or the hint string length, or the substring, get or array
     * access throws.
     */
    private void checkPartialWord(int wordEndIndex){
        Log.d(TAG, "checkPartialWord | End Index: "+wordEndIndex);

        String partialQuizWord = quizWord.substring(0, wordEndIndex);

        //Create entered word string
        char partialWordCharArr[] = new char[wordEndIndex];
        for(int i=0; i<wordEndIndex; i++) {
            // charAt(0) throws on an empty blank, so every blank before wordEndIndex must already
            // be filled.
            partialWordCharArr[i] = blanksTVList.get(i).getText().charAt(0);
        }
        String partialEnteredWord = new String(partialWordCharArr);
        Log.d(TAG, "checkPartialWord | Partial Quiz Word: "+partialQuizWord+" | Partial Entered Word: "+partialEnteredWord);

        if(partialQuizWord.equals(partialEnteredWord)) {
            Log.d(TAG, "checkPartialWord | Correct Partial");
            sp.playHintAppear();

            // The saved hint string uses '_' for positions not yet revealed and has one character
            // per letter position.
            String wordCharHints = playerPack.getLastWordLetters();
            Log.d(TAG, "checkPartialWord | Hint Letters: "+wordCharHints);
            char hintLettersCharArr[] = playerPack.getLastWordLetters().toCharArray();

            for (int i = 0; i < wordEndIndex; i++) {
                TextView blankTV = blanksTVList.get(i);
                Button blankButton = blanksButtonList.get(i);
                char enteredLetter = '_';
                if(blankTV.getText().length() > 0) {
                    enteredLetter = blankTV.getText().charAt(0);
                }
                // Only unrevealed letter positions are recorded, and spaces, '&', '-' and
                // apostrophes are never recorded. For example, hints "_A___" with a correct entry
                // of "CAT" become "CAT__", and position 1 is left as it was.
                if(enteredLetter != ' ' && enteredLetter != '&' && enteredLetter != '-' && enteredLetter != '\'' && hintLettersCharArr[i] == '_') {
                    blankTV.setBackgroundResource(R.drawable.blank_letter_red_background_drawable);
                    blankTV.setTextColor(Color.WHITE);
                    hintLettersCharArr[i] = enteredLetter;
                }
            }

            String nextWordCharHints = new String(hintLettersCharArr);
            Log.d(TAG, "checkPartialWord | Next Hint Letters: "+nextWordCharHints);

            // Saving the string keeps these letters as hints for later visits to this word.
            playerPack.setLastWordLetters(nextWordCharHints);
            db.updatePlayerPack(playerPack);

            // Hint notifications are added only when game notifications are on and not turned off in settings.
            if(App.gameNotificationsEnabled && appPreferences.getBoolean("hintnotifications", true)) {
                addHintNotifications();
            }
        }
    }

    /**
     * Stops the inactivity countdown so it cannot fire again while the dialog is open. Every
     * button then restarts it through resetInactivityTimer. Coins are read once, when the dialog
     * opens.
     */
    private void showHintPrompt(){
        if(inactivityCounter!=null){
            inactivityCounter.cancel();
        }

        //Get Coins
        int coins = player.getCoins();

        hintDialog = new Dialog(this);
        hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        hintDialog.setContentView(R.layout.hint_popup);
        hintDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        hintDialog.show();

        Button correctLetterButton = hintDialog.findViewById(R.id.correctletterbutton);
        // The label's "@COINS" placeholder is replaced with the current hint price.
        correctLetterButton.setText(getString(R.string.addhintpopupbutton).replace("@COINS", String.valueOf(App.addHintCoins)));

        // The buy-letter option is removed when the player can't afford App.addHintCoins.
        if(coins<App.addHintCoins){
            correctLetterButton.setVisibility(View.GONE);
        }
        // The letter hint is applied before the dialog closes and the countdown restarts.
        correctLetterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.playTap();
                addLetterHint();
                hintDialog.dismiss();
                resetInactivityTimer();
            }
        });

        Button askFriendsButton = hintDialog.findViewById(R.id.askfriendsbutton);
        // Closes the hint dialog and restarts the countdown first, then asks for confirmation;
        // only "yes" calls removeAllRevealTiles, and "no" just cancels.
        askFriendsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.playTap();
                hintDialog.dismiss();
                resetInactivityTimer();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                String yes = getString(R.string.yes);
                String no = getString(R.string.no);

                builder.setMessage(getString(R.string.helphint)).setCancelable(true).setPositiveButton(yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                removeAllRevealTiles();
                            }
                        }).setNegativeButton(no, new DialogInterface.OnClickListener() {
                            //if no is clicked, just close the popup window
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert11 = builder.create();
                alert11.show();
            }
        });

        Button getCoinsButton = hintDialog.findViewById(R.id.getcoinsbutton);
        getCoinsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.playTap();
                Intent intent;
                // RTL mode opens PurchasePopupV2 with extra popup=1, other modes open
                // PurchasePopup; both use request code 60000 so the result can be told apart when
                // it returns.
                if (App.isRTL){
                    intent = new Intent(GameActivity.this, PurchasePopupV2.class);
                    intent.putExtra("popup", 1);
                    startActivityForResult(intent,60000);
                }else {
                    intent = new Intent(GameActivity.this, PurchasePopup.class);
                    startActivityForResult(intent,60000);
                }
                hintDialog.dismiss();
                resetInactivityTimer();
            }
        });

        Button cancelButton = hintDialog.findViewById(R.id.cancelbutton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.playTap();
                hintDialog.dismiss();
                resetInactivityTimer();
            }
        });
    }

    /**
     * Does nothing in RTL mode, so the automatic hint prompt never appears there. Otherwise it
     * replaces any running countdown with a new one of App.hintPromptInterval seconds, and a value
     * of zero or below leaves no timer running.
     */
    private void resetInactivityTimer(){
        if(App.isRTL){
            return;
        }
        if(inactivityCounter!=null) {
            inactivityCounter.cancel();
        }
        if(App.hintPromptInterval > 0) {
            // The interval is in seconds, so it is multiplied by 1000 for milliseconds; the
            // one-second ticks do nothing, and only onFinish matters.
            inactivityCounter = new CountDownTimer(App.hintPromptInterval * 1000, 1000) {
                public void onTick(long millisUntilFinished) {}
                public void onFinish() {
                    // The prompt is skipped if the activity is closing, since a dialog can't be
                    // shown on a finishing activity, and also skipped while tutorialStep is 5 or
                    // below.
                    if (!((Activity) context).isFinishing()) {
                        if (tutorialStep > 5) {
                            //Show Hint Popup
                            showHintPrompt();
                        }
                    }
                }
            }.start();
        }
    }

    /*
     * Runs one picture-word puzzle screen: the player fills blank tiles from a rack of letter buttons
     * and can pay coins, hint tokens or skip tokens to reveal a letter, strip spare letters or skip
     * the word. Progress lives in a PlayerPack (entered letters, rack choices, revealed tiles), which
     * each action edits, hands to db and then redraws through resetLetters. After a word is finished,
     * continueGame decides whether to open the store, a reward popup or the board, or to set up the
     * next picture with an optional ad. Shared fields such as processChoiceTap, freeHint and the
     * entered-letter counters carry state between these steps.
     */
    /**
     * Picks the next screen after a word is done; the order of the checks decides which wins when
     * several conditions hold.
     */
    private void continueGame(){

        Crashlytics.log(Log.INFO, TAG, "continueGame | Start continueGame() | Tutorial Step: " + tutorialStep + " | Pack Sublevel: " + playerPack.SubLevel + " | Level Complete: " + levelComplete);

        Intent intent;

        // Neither value can be both at most 5 and at least 6, so this branch is taken only when
        // tutorialStep is 5 or less and the pack sub-level is 3 or more. This branch does not call
        // finish, unlike the others.
        if (tutorialStep <= 5 && (tutorialStep >= 6 || playerPack.SubLevel >= 3)) {
            //move to the store
            intent = new Intent(this, StoreActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            startActivity(intent);
        } else {

            if (levelComplete) {
                Crashlytics.log(Log.INFO, TAG, "continueGame | Go to Board Screen");
                if (App.progressRewardEnabled) {
                    intent = new Intent(this, DailyRewardPopup.class);
                    intent.putExtra("PROGRESSREWARD", true);
                    intent.putExtra("PACKID", packID);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                    // Request code 60001 lets the result handler tell a return from the reward
                    // popup apart from the purchase popups, which use 8000.
                    startActivityForResult(intent, 60001);
                } else {
                    intent = new Intent(this, BoardActivity.class);
                    intent.putExtra("PACKID", packID);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                    startActivity(intent);
                }

                // Closes the game in both level-complete cases so the board is not stacked over an
                // old puzzle.
                finish();
            } else {
                // Starting a new picture, so no letters count as entered yet.
                quizEnteredLettersCount = 0;
                gameContinued = true;

                // Zero remaining words, including a level with no word ids at all, skips to the
                // next level below.
                int remainingWordsCount = countRemainingWordsInLevel(packID, playerLevel);
                if (remainingWordsCount > 0) {

                            if(tutorialStep > 4) {
                                //allow hints
                                ((RelativeLayout) findViewById(R.id.hintsholder)).setVisibility(View.VISIBLE);
                            }

                            /*check if ad needed for new picture*/
                            switch (playerSubLevel) {
                                // Each sub-level 1 to 4 reads its own ad setting: 1 calls
                                // showAd(false), 2 calls showAd(true), anything else shows no ad.
                                // Sub-levels outside 1 to 4 never show an ad.
                                case 1:
                                    // Show ad according to ad configuration
                                    if (App.adConfig.getPic1() == 1) {
                                        showAd(false);
                                    } else if (App.adConfig.getPic1() == 2) {
                                        showAd(true);
                                    } else {
                                        Log.d(TAG, "continueGame | Pic1 Ad Disabled");
                                    }
                                    break;
                                case 2:
                                    if (App.adConfig.getPic2() == 1) {
                                        showAd(false);
                                    } else if (App.adConfig.getPic2() == 2) {
                                        showAd(true);
                                    } else {
                                        Log.d(TAG, "continueGame | Pic2 Ad Disabled");
                                    }
                                    break;
                                case 3:
                                    if (App.adConfig.getPic3() == 1) {
                                        showAd(false);
                                    } else if (App.adConfig.getPic3() == 2) {
                                        showAd(true);
                                    } else {
                                        Log.d(TAG, "continueGame | Pic3 Ad Disabled");
                                    }
                                    break;
                                case 4:
                                    if (App.adConfig.getPic4() == 1) {
                                        showAd(false);
                                    } else if (App.adConfig.getPic4() == 2) {
                                        showAd(true);
                                    } else {
                                        Log.d(TAG, "continueGame | Pic4 Ad Disabled");
                                    }
                                    break;
                            }

                    // setupGame runs only after any ad call has been made.
                    setupGame();
                    //release the listener
                    processChoiceTap = true;

                        newCoinAddHintImageView.setImageResource(R.drawable.pq_coinicon_ready);


                } else {

                    //move onto next level
                    playerLevel++;
                    // The new level starts at sub-level 0, and the pack is stored before the board
                    // opens so the board reads the advanced level.
                    playerSubLevel = 0;
                    playerPack.setLevel(playerLevel);
                    playerPack.setSubLevel(playerSubLevel);
                    db.updatePlayerPack(playerPack);

                    //EvtaVio stop any remaining ads
                    PlatformHelper.getInstance().evtaVio_stopAd();

                    intent = new Intent(this, BoardActivity.class);
                    intent.putExtra("PACKID", packID);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                    startActivity(intent);
                    finish();
                }
            } //endif level not complete
        }//endif tutorial level
    }


    /**
     * Redraws the blanks and the rack from the stored letters and recounts
     * quizEnteredLettersCount. The stored letters must hold at least quizWordLength characters and
     * the choices at least choiceLettersCount, or the indexing below runs past the end.
     */
    private void resetLetters(){

        Crashlytics.log(Log.INFO, TAG, "resetLetters | PackID: " + packID + " | PlayerPack: " + playerPack + " | Player: " + player);

        String lastWordLetters = playerPack.getLastWordLetters();
        quizEnteredLettersCount = 0;

        ViewGroup PictureGrid = (ViewGroup) findViewById(R.id.blanks);

        char myLetters[] = playerPack.getLastWordLetters().toCharArray();

        char blankTextViewLetter;

        // A blank counts as entered if it already shows a separator (space, &, - or ') or if the
        // stored letter at that position is not '_'. Stored letters are painted red with white
        // text; every other blank is cleared and greyed.
        for (int i=0; i<quizWordLength; i++){
            TextView v = blanksTVList.get(i);
            Button btn = blanksButtonList.get(i);

            if(v.getText().length()>0) {
                blankTextViewLetter = v.getText().charAt(0);
            }
            else{
                // An empty blank is treated as '_', so it falls through to being cleared and
                // greyed.
                blankTextViewLetter = '_';
            }

            if( blankTextViewLetter == ' ' || blankTextViewLetter == '&' || blankTextViewLetter == '-' || blankTextViewLetter == '\'' || myLetters[i] != '_') {
                quizEnteredLettersCount++;

                if(myLetters[i] != '_') {
                    v.setBackgroundResource(R.drawable.blank_letter_red_background_drawable);
                    v.setTextColor(Color.WHITE);
                    v.setText(String.valueOf(myLetters[i]));
                }
            }
            else{
                v.setText("");
                v.setBackgroundResource(R.drawable.blank_letter_grey_background_drawable);
            }
        }

        char myChoices[] = playerPack.getLastWordAllChoices().toCharArray();
        final ScaleAnimation grow_button_animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        grow_button_animation.setFillAfter(true);
        grow_button_animation.setDuration(200);

        ViewGroup LetterGrid = (ViewGroup) findViewById(R.id.rack);
        boolean foundLetterInWord;
        // Each rack letter is paired with at most one placed letter: a match is overwritten with
        // '_' in the local copy so it cannot pair again. For placed "A_A" and choices "AAB", the
        // first A takes position 0, the second takes position 2, and only B stays active.
        for (int i=0; i<choiceLettersCount; i++){
            Button b = rackButtonList.get(i);
            foundLetterInWord = false;
            int idxWork = 0;
            do{
                if(myLetters[idxWork] != '_'){
                    if(myLetters[idxWork] == myChoices[i]){
                        foundLetterInWord = true;
                        myLetters[idxWork]='_';
                    }
                }
                idxWork++;
            }while(!foundLetterInWord && idxWork < myLetters.length);

            // A '_' choice, or one already used in the word, is hidden and disabled; every other
            // choice is enabled and grows in over 200 ms.
            if(myChoices[i]=='_' || foundLetterInWord){

                b.clearAnimation();
                b.setVisibility(View.INVISIBLE);
                b.setEnabled(false);
            }
            else{
                b.startAnimation(grow_button_animation);
                b.setEnabled(true);
            }
        }
    }

    /**
     * Hides every picture cover tile marked 'O' in the stored reveal string, looking each one up
     * by a view id equal to its index; for "OXOX", the tiles with ids 0 and 2 shrink away.
     */
    private void removeAllRevealTiles(){
        Crashlytics.log(Log.INFO, "GameActivity-removeAllRevealTiles", "Start removeAllRevealTiles()");
        String lastReveal = playerPack.getLastRevealed();
        char revealedSteps[] = lastReveal.toCharArray();

        final RelativeLayout PictureGrid = (RelativeLayout) findViewById(R.id.picture);

        for (int i = 0; i < lastReveal.length(); i++) {
            if (revealedSteps[i] == 'O') {
                final Button btnReveal = (Button) PictureGrid.findViewById(i);

                ScaleAnimation shrink_button_animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                shrink_button_animation.setDuration(100);
                shrink_button_animation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        // The tile is hidden only when the 100 ms shrink ends, so it does not
                        // vanish before the animation plays.
                        btnReveal.setVisibility(View.INVISIBLE);
                    }
                });
                btnReveal.startAnimation(shrink_button_animation);
            }
        }
        // Stored right away, so a later call finds no 'O' entries and shrinks nothing.
        playerPack.setLastRevealed("XXXX");
        db.updatePlayerPack(playerPack);

    }

    /**
     * Places the correct letter at the leftmost empty, non-separator blank and then charges for
     * it. Payment order: a free hint costs nothing, otherwise one hint token is used if any are
     * left, otherwise App.addHintCoins coins. If the player can afford none of these, a purchase
     * popup opens instead.
     */
    private void addLetterHint(){
        Crashlytics.log(Log.INFO, "GameActivity-addLetterHint", "Start addLetterHint()");
        App.getInstance().logAppEvent("game", "addLetterHint");

        //free hint on tutorial step 1
        if(tutorialStep == 1){
            freeHint = true;
        }

        int playerCoins = player.getCoins();
        int playerHints = player.getAddFirstHints();

        int coinSpend = App.addHintCoins;

        if((playerCoins >= coinSpend || freeHint || playerHints > 0)) {

            sp.playHintAppear();
            //return eliminated letters to the rack
            resetLetters();

            if(playerPack.LastWordAllChoices != playerPack.LastWordChoices){
                playerPack.LastWordAllChoices = playerPack.LastWordChoices;
            }

            Random rand = new Random();
            boolean nextLetterFound = false;
            char enteredLetter;
            int revealPosition = -1;

            char[] answerWord = quizWord.toCharArray();
            char[] enteredWord = playerPack.getLastWordLetters().toCharArray();

            // Only the first matching position is kept; for answer "A-BC" with stored "A_ _ _",
            // position 1 holds '-', so position 2 (B) is revealed.
            for(int i=0; i<quizWordLength; i++){
                enteredLetter = enteredWord[i];
                char correctLetter = answerWord[i];

                if((enteredLetter == '_') && (correctLetter != '\'') && (correctLetter != '-') && (correctLetter != '&') && (correctLetter != ' ')){
                    if(!nextLetterFound){
                        nextLetterFound = true;
                        revealPosition = i;
                    }
                }
            }

            if(nextLetterFound){
                enteredWord[revealPosition]=answerWord[revealPosition];
                // The second resetLetters call below recounts from the stored letters and replaces
                // this value.
                quizEnteredLettersCount++;

                playerPack.setLastWordLetters(new String(enteredWord));
                db.updatePlayerPack(playerPack);

                // Charging happens only after a letter was placed, so a word with no open blank
                // costs nothing.
                if(!freeHint) {
                    if (playerHints > 0) {
                        playerHints = playerHints - 1;
                        player.setAddFirstHints(playerHints);
                        db.updatePlayer(player);

                        Bundle b = new Bundle();
                        b.putString("item", "addhint");
                        b.putInt("coins", 1);
                        b.putString("coinType", "hints");
                        b.putInt("PackID", packID);
                        b.putInt("WordID", playerPack.getLastWordId());
                        b.putInt("Level", playerLevel);
                        b.putInt("SubLevel", playerSubLevel);

                        PlatformHelper.getInstance().sendEvents("CoinsSpent", b);

                        Map update = Collections.singletonMap("hintcount", playerHints);
                        BackendHandler.getInstance().saveUserData(update);

                        refreshHints();


                    } else {
                        // The coins are passed to db.spendPlayerCoins and the player record is
                        // also updated; the label is then read back from the player object.
                        db.spendPlayerCoins(player.getId(), coinSpend, packID);
                        playerCoins = playerCoins - coinSpend;
                        player.setCoins(playerCoins);
                        db.updatePlayer(player);

                        playerCoins = player.getCoins();
                        coinText.setText(String.valueOf(playerCoins));

                        refreshWallet();

                        Bundle b = new Bundle();
                        b.putString("item", "addhint");
                        b.putInt("coins", coinSpend);
                        b.putString("coinType", "coins");
                        b.putInt("PackID", packID);
                        b.putInt("WordID", playerPack.getLastWordId());
                        b.putInt("Level", playerLevel);
                        b.putInt("SubLevel", playerSubLevel);

                        PlatformHelper.getInstance().sendEvents("CoinsSpent", b);
                        Map update = Collections.singletonMap("coins", playerCoins);
                        BackendHandler.getInstance().saveUserData(update);
                    }
                }

                freeHint = false;

                // Redraws with the new letter, which also turns its rack button off and sets the
                // count used in the completion check.
                resetLetters();

                //Check if word complete
                if(quizEnteredLettersCount == quizLettersToEnterCount){
                    checkWordCorrect();
                }
                else{
                    //release the listener for next tap
                    processChoiceTap = true;
                    newCoinAddHintImageView.setImageResource(R.drawable.pq_coinicon_ready);
                    setVideoButtonStatus();
                    updateHintButtons();
                }

                // Counts hints per word id in shared preferences and sets a flag that hints have
                // been used. This happens whether or not the hint finished the word.
                String str_hintcountkey = "wordhintcount_" + playerPack.getLastWordId();
                int int_hintcount = appPreferences.getInt(str_hintcountkey,0);
                int_hintcount++;
                Log.d(TAG, "addLetterHint | Hint Count Key: " + str_hintcountkey + " | Count: " + int_hintcount);

                SharedPreferences.Editor edit = appPreferences.edit();
                edit.putInt(str_hintcountkey, int_hintcount);
                edit.putBoolean("hintsbeenused", true);
                edit.apply();
            }
        }
        else{
            // Remembers that the add-letter hint ran short; right-to-left layouts open the second
            // popup with extra popup=1, and both use request code 8000.
            freeHintType=1;
            if(App.isRTL){
                Intent intent = new Intent(this, PurchasePopupV2.class);
                intent.putExtra("popup", 1);
                startActivityForResult(intent, 8000);
            }else {
                startActivityForResult(new Intent(this, PurchasePopup.class), 8000);
            }
            //release the listener for next tap after IAP
            processChoiceTap = true;
            newCoinAddHintImageView.setImageResource(R.drawable.pq_coinicon_ready);
        }

        // In skip-button mode 2 the skip label is refreshed after every hint attempt, whether it
        // was paid or not.
        if(App.skipButtonMode == 2) {
            refreshSkipCoinLabel();
        }
    }


    /**
     * Replaces the full rack with the reduced choice set and redraws it. This costs
     * App.deleteHintCoins unless freeHint is set; hint tokens are not checked here.
     */
    private void deleteLettersHint() {
        Crashlytics.log(Log.INFO, "GameActivity-deleteLettersHint", "Start deleteLettersHint()");

        int playerCoins = player.getCoins();

        int coinSpend = App.deleteHintCoins;

        if (playerCoins >= coinSpend || freeHint) {

            // Stored before any coins are charged, so the next resetLetters reads the reduced
            // choices.
            playerPack.LastWordAllChoices = playerPack.LastWordChoices;
            db.updatePlayerPack(playerPack);

            if(!freeHint){
                db.spendPlayerCoins(player.getId(), coinSpend, packID);
                playerCoins = playerCoins - coinSpend;
                player.setCoins(playerCoins);
                db.updatePlayer(player);

                playerCoins = player.getCoins();
                coinText.setText(String.valueOf(playerCoins));

                refreshWallet();
            }

            //Modifies the rack buttons
            freeHint = false;
            resetLetters();
            //release the listener for next tap
            processChoiceTap = true;

        } else {
            // Marks the delete-letters hint as the one that ran short before opening the same
            // purchase popups as addLetterHint.
            freeHintType=2;
            if(App.isRTL){
                Intent intent = new Intent(this, PurchasePopupV2.class);
                intent.putExtra("popup", 1);
                startActivityForResult(intent, 8000);
            }else {
                startActivityForResult(new Intent(this, PurchasePopup.class), 8000);
            }
            //release the listener for next tap
            processChoiceTap = true;
        }
    }

    /**
     * Stores the answer under "rated": 2 for yes and 1 for later. Dismissing the dialog leaves the
     * value unchanged.
     */
    private void rateApp(){
        Crashlytics.log(Log.INFO, "GameActivity-rateApp", "Start rateApp()");

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // set dialog message

        alertDialogBuilder
                .setMessage(getString(R.string.rategame))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.yesplease),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        //set shared prefs to "Already Rated"
                        SharedPreferences.Editor edit = appPreferences.edit();
                        edit.putInt("rated", 2);
                        // commit writes at once, so the choice is saved before the store page
                        // opens and this activity goes to the background.
                        edit.commit();

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The market scheme opens the app's store listing, built from
                        // App.PackageName.
                        intent.setData(Uri.parse("market://details?id=" + App.PackageName));
                        startActivity(intent);
                    }
                })

                .setNegativeButton(getString(R.string.later),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        //set shared prefs to "Not Now"
                        SharedPreferences.Editor edit = appPreferences.edit();
                        edit.putInt("rated", 1);
                        edit.commit();

                        dialog.cancel();

                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * A word counts as remaining unless its lookup returns exactly "+"; a null lookup also counts.
     * Two lookups per id means the database is hit once per word in the level.
     */
    private int countRemainingWordsInLevel(int packId, int level){
        Crashlytics.log(Log.INFO, "GameActivity-countRemainingWordsInLevel", "Start countRemainingWordsInLevel()");

        int remainingWordsCount = 0;

        List<Integer> lstWordIds = db.getQuizPackQuestionWordIdsForLevel(packId, level);

        for(int i=0; i < lstWordIds.size(); i++) {
            int idx = lstWordIds.get(i);
            String currentWord = db.getQuizPackQuestionWord(idx, appLanguage, appLangID);
            if(currentWord==null){
                remainingWordsCount++;
            }
            else if(!currentWord.equals("+")){
                remainingWordsCount++;
            }
        }
        return remainingWordsCount;
    }

    // Convert Millis to Date
    private String getDate(long milliSeconds) {
        // Create a DateFormatter object for displaying date in specified format.

        String myDate="xx";
        // Hour and minute are not zero-padded, so 9 hours 5 minutes prints as "9:5"; any
        // formatting exception returns "xx".
        String myFormat = "dd/MM/yyyy H:m";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        try {
            myDate = sdf.format(new Date(milliSeconds));
            return myDate;
        }
        catch(Exception e){
            return myDate;
        }

    }

    /**
     * With a token, one pack token is taken off, the player is reloaded and the skip spend is
     * reported; in every case the full answer is written as the entered letters and the word is
     * checked. Callers without a token must handle payment themselves.
     */
    public void skipWord(boolean hasToken){
        if(hasToken){
            int tokenCount = player.getPackTokens();
            tokenCount = tokenCount - 1;
            db.updatePlayerSkips(player.getId(), tokenCount);
            // Reloaded so that the in-memory player matches the token count just stored.
            player = db.getPlayer();
            refreshSkips();

            Bundle b = new Bundle();
            b.putString("item", "skiphint");
            b.putInt("coins", 1);
            b.putString("coinType", "skips");
            b.putInt("PackID", packID);
            b.putInt("WordID", playerPack.getLastWordId());
            b.putInt("Level", playerLevel);
            b.putInt("SubLevel", playerSubLevel);

            PlatformHelper.getInstance().sendEvents("CoinsSpent", b);
            Map update = Collections.singletonMap("skipcount", tokenCount);
            BackendHandler.getInstance().saveUserData(update);
        }
        playerPack.setLastWordLetters(quizWord);
        db.updatePlayerPack(playerPack);
        // Shows the whole answer on the blanks before checkWordCorrect runs.
        resetLetters();

        checkWordCorrect();
    }

    public void buySkipWord(){
        //release the listener for IAP
        processChoiceTap = true;
        PlatformHelper.getInstance().purchaseIAP(this, "skipword");
    }

    /**
     * Sizes the picture as a square whose side is the holder's height minus the ad bar's height,
     * centred across the holder's width. It needs the views to be laid out already, because
     * getHeight and getWidth return 0 before that.
     */
    private void resizePicture(){
        int adHeight = adLayout.getHeight();
        RelativeLayout pictureHolderLayout = (RelativeLayout)findViewById(R.id.pictureholder);
        int holderWidth = pictureHolderLayout.getWidth();
        int holderHeight = pictureHolderLayout.getHeight();
        int pictureSize = holderHeight - adHeight;

        RelativeLayout pic_place_holder = (RelativeLayout)findViewById(R.id.picplaceholder);
        RelativeLayout pic_place = (RelativeLayout)findViewById(R.id.picplace);
        RelativeLayout picture_sub_holder = (RelativeLayout)findViewById(R.id.picturesubholder);
        RelativeLayout picture = (RelativeLayout)findViewById(R.id.picture);

        RelativeLayout.LayoutParams param_for_holder = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, pictureSize);
        RelativeLayout.LayoutParams param_for_pic_place = new RelativeLayout.LayoutParams(pictureSize, pictureSize);
        // With a 1080-wide, 900-tall holder and a 150-tall ad, the side is 750 and the left margin
        // is (1080 - 750) / 2 = 165.
        param_for_pic_place.leftMargin = (holderWidth - pictureSize)/2;

        pic_place_holder.setLayoutParams(param_for_holder);
        pic_place.setLayoutParams(param_for_pic_place);
        picture_sub_holder.setLayoutParams(param_for_holder);
        picture.setLayoutParams(param_for_pic_place);

        // The four reveal tiles are half-side squares in a 2x2 grid; with side 750 each tile is
        // 375, placed at (0,0), (375,0), (0,375) and (375,375).
        int smallerPictureSize = pictureSize/2;
        RelativeLayout buttonLayout = (RelativeLayout)findViewById(R.id.reveal1);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(smallerPictureSize,smallerPictureSize);
        buttonLayout.setLayoutParams(buttonParams);

        buttonLayout = (RelativeLayout)findViewById(R.id.reveal2);
        buttonParams = new RelativeLayout.LayoutParams(smallerPictureSize,smallerPictureSize);
        buttonParams.leftMargin = smallerPictureSize;
        buttonLayout.setLayoutParams(buttonParams);

        buttonLayout = (RelativeLayout)findViewById(R.id.reveal3);
        buttonParams = new RelativeLayout.LayoutParams(smallerPictureSize,smallerPictureSize);
        buttonParams.leftMargin = 0;
        buttonParams.topMargin = smallerPictureSize;
        buttonLayout.setLayoutParams(buttonParams);

        buttonLayout = (RelativeLayout)findViewById(R.id.reveal4);
        buttonParams = new RelativeLayout.LayoutParams(smallerPictureSize,smallerPictureSize);
        buttonParams.leftMargin = smallerPictureSize;
        buttonParams.topMargin = smallerPictureSize;
        buttonLayout.setLayoutParams(buttonParams);
    }

    /*
     * Runs the quiz screen of a picture-word game. It sizes the picture, its four reveal quadrants,
     * the blanks row and the letter rack to the device height. It also loads or creates a stored AES
     * key, decides from saved counters and timings whether an interstitial or rewarded video may show,
     * and runs a tutorial that guides the player with an animated finger. The tutorial is a loop: a
     * tile tap, letter unlock or letter check records a target point and tap type, then calls
     * startTutorialTimer, and each finger animation calls it again once it fades out. The rack and
     * blanks button lists, the letter counts and quizWord are shared state that must be filled before
     * the tutorial methods run.
     */
	private void scaleLayout() {

		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		float screenHeightPx = displayMetrics.heightPixels;
		Log.d(TAG, "scaleLayout | Screen Height PX: " + screenHeightPx);

		//Get menu panel height in case of nav bars.
		RelativeLayout menuContainer = findViewById(R.id.menulayout);
		// getHeight is 0 until the view has been laid out, so this must run after the first layout
		// pass or the scale factor ignores the menu.
		int menuHeightPx = menuContainer.getHeight();
		Log.d(TAG, "scaleLayout | Menu Height PX: " + menuHeightPx);

		//Get screen size category to account for different default dp panel sizes
		int screenBaselineDP;
		int screenPictureSizeDP;
		int blankPanelSizeDP;
		int rackPanelSizeDP;
		// The menu layout's tag names the screen category; any tag other than "large" or "xlarge"
		// falls back to the normal sizes below.
		String screenSize = menuContainer.getTag().toString();
		if(screenSize.equals("large")) {
			screenBaselineDP = 570;
			screenPictureSizeDP = 300;
			blankPanelSizeDP = 40;
			rackPanelSizeDP = 100;
		}else{
			if(screenSize.equals("xlarge")) {
				screenBaselineDP = 866;
				screenPictureSizeDP = 440;
				blankPanelSizeDP = 66;
				rackPanelSizeDP = 160;
			}else{
				screenBaselineDP = 430;
				screenPictureSizeDP = 220;
				blankPanelSizeDP = 30;
				rackPanelSizeDP = 76;
			}
		}

		//Convert picture size from designed dp to actual px baseline
		Resources r = getResources();
		float screenBaselinePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, screenBaselineDP, r.getDisplayMetrics());
		Log.d(TAG, "scaleLayout | Screen Baseline PX [Minus Nav]: " + screenBaselinePx);

		//Determine scale factor for resulting pixel sized layout elements resizing
		float screenRemainingPx = screenHeightPx - menuHeightPx;
		Log.d(TAG, "scaleLayout | Screen PX [Minus Nav]: " + screenRemainingPx);
		// Worked example for a normal screen at density 2.0: the 430dp baseline is 860px; a 1920px
		// screen minus a 100px menu leaves 1820px, so the factor is about 2.116, and the 220dp
		// picture (440px) becomes 931px.
		float scaleFactor = screenRemainingPx / screenBaselinePx;
		Log.d(TAG, "scaleLayout | Scale Factor: " + scaleFactor);

		//Define correct pixel size for the picture size of the device screen.
		float screenPictureSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, screenPictureSizeDP, r.getDisplayMetrics());
		int pictureSizePx = (int)(screenPictureSizePx * scaleFactor);
		Log.d(TAG, "scaleLayout | Picture Size: " + pictureSizePx);

		//Resize all container layout elements.
		RelativeLayout pictureHolder = findViewById(R.id.pictureholder);
        pictureHolder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pictureSizePx));

		//Get resized picture holder layout width after resizing
		int pictureHolderWidth = pictureHolder.getWidth();

		RelativeLayout picPlaceHolder = findViewById(R.id.picplaceholder);
		RelativeLayout picPlace = findViewById(R.id.picplace);
		RelativeLayout pictureSubHolder = findViewById(R.id.picturesubholder);
		RelativeLayout picSub = findViewById(R.id.picture);
		ImageView picImage = findViewById(R.id.picimage);
		// One pixel smaller than its holder on each side, so the image always fits inside the
		// square picture place.
		picImage.setLayoutParams(new RelativeLayout.LayoutParams(pictureSizePx-1, pictureSizePx-1));
		//Horizontal center the picture
		RelativeLayout.LayoutParams picPlaceHolderLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pictureSizePx);
		RelativeLayout.LayoutParams picPlaceLayoutParams = new RelativeLayout.LayoutParams(pictureSizePx, pictureSizePx);
		// Centres the square: a 1080px-wide holder and a 931px picture give a left margin of 74.
		picPlaceLayoutParams.leftMargin = (pictureHolderWidth - pictureSizePx) / 2;

		picPlaceHolder.setLayoutParams(picPlaceHolderLayoutParams);
		picPlace.setLayoutParams(picPlaceLayoutParams);
		pictureSubHolder.setLayoutParams(picPlaceHolderLayoutParams);
		picSub.setLayoutParams(picPlaceLayoutParams);

		//Resize the reveal layout elements of the picture
		int revealSizePx = (pictureSizePx / 2);
		RelativeLayout rev1Sub = findViewById(R.id.reveal1);
		rev1Sub.setLayoutParams(new RelativeLayout.LayoutParams(revealSizePx, revealSizePx));

		RelativeLayout rev2Sub = findViewById(R.id.reveal2);
		RelativeLayout.LayoutParams revealSubLayout = new RelativeLayout.LayoutParams(revealSizePx, revealSizePx);
		revealSubLayout.leftMargin = revealSizePx;
		rev2Sub.setLayoutParams(revealSubLayout);

		RelativeLayout rev3Sub = findViewById(R.id.reveal3);
		revealSubLayout = new RelativeLayout.LayoutParams(revealSizePx, revealSizePx);
		revealSubLayout.leftMargin = 0;
		revealSubLayout.topMargin = revealSizePx;
		rev3Sub.setLayoutParams(revealSubLayout);

		RelativeLayout rev4Sub = findViewById(R.id.reveal4);
		revealSubLayout = new RelativeLayout.LayoutParams(revealSizePx, revealSizePx);
		revealSubLayout.leftMargin = revealSizePx;
		revealSubLayout.topMargin = revealSizePx;
		rev4Sub.setLayoutParams(revealSubLayout);

		//Define correct pixel size for the blanks area of the device screen.
		RelativeLayout blanksHolder = findViewById(R.id.blanksholder);
		RelativeLayout blanksPanel = findViewById(R.id.blanks);
		float blanksHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, blankPanelSizeDP, r.getDisplayMetrics());
		// Stored in a field so that code laying out the blanks tiles can size them to this row
		// height.
		blanksLayoutHeight = (int) (blanksHeightPx * scaleFactor);
        LinearLayout.LayoutParams blanksHolderLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, blanksLayoutHeight);
        RelativeLayout.LayoutParams blanksPanelLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, blanksLayoutHeight);
		blanksHolder.setLayoutParams(blanksHolderLayoutParams);
		blanksPanel.setLayoutParams(blanksPanelLayoutParams);

		//Define correct pixel size for the rack area of the device screen.
        RelativeLayout rackHolder = findViewById(R.id.rackholder);
		RelativeLayout rackPanel = findViewById(R.id.rack);

		//Get rack tile size based on game (no variable with letter count)
		float rackHeightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rackPanelSizeDP, r.getDisplayMetrics());
		// As with the blanks, the rack height depends only on the screen category and scale
		// factor.
		rackLayoutHeight = (int) (rackHeightPx * scaleFactor);
        LinearLayout.LayoutParams rackHolderLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rackLayoutHeight);
        RelativeLayout.LayoutParams rackPanelLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rackLayoutHeight);
		rackHolder.setLayoutParams(rackHolderLayoutParams);
		rackPanel.setLayoutParams(rackPanelLayoutParams);
    }

    private void loadKey(){
		// The key lives in the app's private files directory; the file's existence alone decides
		// whether a new key is made.
		String path = App.getContext().getFilesDir().getAbsolutePath() + "/pics.dat";
		File keyFile = new File(path);
		if (!keyFile.exists()){
			Log.d(TAG, "loadKey | Key does not exist");
			//Create key
			KeyGenerator keyGen = null;
			try {
				keyGen = KeyGenerator.getInstance("AES");
			}catch(Exception err){
				Log.d(TAG,err.getMessage());
			}
			// A fresh AES key from the default provider, kept in memory before it is written, so
			// the current session can use it even if the write fails.
			SecretKey newKey = keyGen.generateKey();
			Log.d(TAG, "loadKey | Key: " + newKey);
			key = newKey;
			//Write Key
			try{
				// Written as a serialized Java object with MODE_PRIVATE; a write failure is only
				// printed, so the next launch makes a different key.
				FileOutputStream fos = App.getContext().openFileOutput("pics.dat", Context.MODE_PRIVATE);
				ObjectOutputStream os = new ObjectOutputStream(fos);
				os.writeObject(newKey);
				os.close();
				fos.close();
			}catch (IOException e){
				e.printStackTrace();
			}

		}else{
			Log.d("App-importBundledPacks", "Key already exists");
			//Read Key
			try{
				// Opens the stored key file by name through the app context, mirroring the write
				// in the other branch.
				FileInputStream fis = App.getContext().openFileInput(new String(new char[]{ 'p','i','c','s','.','d','a','t' }));
				ObjectInputStream is = new ObjectInputStream(fis);
				try {
					// Deserializes the saved key; if the class can't be resolved or the stream
					// fails, key keeps its previous value.
					key = (Key) is.readObject();
				}catch (ClassNotFoundException e){
					e.printStackTrace();
				}
				is.close();
			}catch (IOException e){
				e.printStackTrace();
			}
		}
	}

    public void showAd(Boolean isNewWord) {
		Crashlytics.log(Log.INFO, TAG, "showAd | Advert Triggered");

		Boolean showAds = appPreferences.getBoolean("showads", true);

		int sessionAdCount = appPreferences.getInt("sessionadcount", 0);
		int dayAdCount = appPreferences.getInt("dayadcount", 0);
        long totalSessionSeconds = appPreferences.getLong("totalapptime", 0);

        //Check the time since the last ad
        long lastAdTime = appPreferences.getLong("lastadtime", 0);
        // Stored and compared in seconds, the same unit as the saved lastadtime and the minimum
        // interval.
        long currentTime =  System.currentTimeMillis() / 1000L;
        long timeSinceLastAd = currentTime - lastAdTime;

        // Asks AdsHandler whether the configured system has an interstitial loaded; nothing is
        // shown otherwise.
        Boolean adReady = AdsHandler.getInstance().isInterstitalAdReady();

		Crashlytics.log(Log.INFO, TAG, "showAd | showAds: "
				+ showAds
				+ " | AdReady: "
                + adReady
				+ " | GOWAdsEnabled: "
				+ App.gowAdsEnabled
				+ " [GOWADControl: "
				+ App.gowAdsControl
				+ "] | Session Ad Count: "
				+ sessionAdCount
				+ " ["
				+ App.adMaxVideoPerSession
                + "] | Day Ad Count: "
                + dayAdCount
				+ " ["
				+ App.adMaxVideoPerDay
                + "] | Total App Time: "
                + totalSessionSeconds
				+ " ["
				+ App.adsStartSeconds
				+ "] | Last Ad Interval: "
                + timeSinceLastAd
                + " ["
                + App.adConfig.getMinAdIntervalSeconds()
				+ "]");

		// Every condition must hold: ads on, an ad loaded, more total app time than the start
		// threshold, strictly more seconds than the minimum interval since the last ad, and both
		// the session and day caps not yet reached. The final term allows ads whenever
		// gowAdsControl is off, and only when gowAdsEnabled is true if it is on.
		if (showAds
				&& adReady
				&& totalSessionSeconds > App.adsStartSeconds
				&& App.adConfig.getMinAdIntervalSeconds() < timeSinceLastAd
				&& sessionAdCount < App.adMaxVideoPerSession
				&& dayAdCount < App.adMaxVideoPerDay
				&& (App.gowAdsEnabled || !App.gowAdsControl)) {

			//Add 1 to the session counter and the day counter
			sessionAdCount++;
			dayAdCount++;

            // Counters and the timestamp are saved before the ad is shown, so they count the
            // attempt even if showing fails.
            SharedPreferences.Editor editor = appPreferences.edit();
            editor.putInt("sessionadcount", sessionAdCount);
            editor.putInt("dayadcount", dayAdCount);
            editor.putLong("lastadtime", currentTime);
            editor.apply();

			AdsHandler.getInstance().playInterstitalAd(this);
			// Set once the interstitial has been requested.
			processClick = true;
		} else {
			Crashlytics.log(Log.INFO, TAG, "showAd | Adverts disabled - Premium version or Total Session Length Minimum not met ["
					+ App.adsStartSeconds + "/" + totalSessionSeconds + "] or Ad Minimum Interval Seconds Not Exceeded [" + App.adConfig.getMinAdIntervalSeconds() + "/" + timeSinceLastAd + "]");
		}
    }

    public void showNoAdsPopup() {
 
        Intent showNoAdsPopupActivity = new Intent(this, NoAdPopup.class);
 
        // The popup's result comes back to this activity's onActivityResult with request code
        // 65000.
        startActivityForResult(showNoAdsPopupActivity, 65000);
    }

	private void showVideoForAddHint() {
	    // The hint type and the will-show flag are recorded before playback starts, so they are
	    // already set when the rewarded ad's result arrives.
	    freeHintType = 1;
		App.getInstance().logAppEvent("game", "Show Video for Hint");
		rewardedAdWillShow = true;
		AdsHandler.getInstance().playRewardedAd(mActivity);
	}

	// ########## Button Status Configuration Code ##########

	private void setVideoButtonStatusEnabled() {
		Log.d(TAG, "setVideoButtonStatusEnabled");
		videoHintButtonActive = true;
		// Only the enabled path sets processChoiceTap; the disabled path leaves it unchanged.
		processChoiceTap = true;
		newVideoAddHintButton.setAlpha(1.0f);
		newVideoAddHintImageView.setAlpha(1.0f);
	}

	private void setVideoButtonStatusDisabled() {
		Log.d(TAG, "setVideoButtonStatusDisabled");
		videoHintButtonActive = false;
		// Disabling only dims the button to 0.7 alpha and leaves it clickable;
		// videoHintButtonActive is the real state flag.
		newVideoAddHintButton.setAlpha(0.7f);
		newVideoAddHintImageView.setAlpha(0.7f);
	}

	private void setVideoButtonStatus() {
		int videoCount = appPreferences.getInt("rewardedhintvideocount", 0);
		Boolean isPayer = appPreferences.getBoolean("ispayer", false);
		// Paying players get their own cap. Example: with 2 videos watched and a cap of 3, the
		// button enables only if a rewarded ad is also loaded.
		int videoTotal = App.videoRewardHintsAvailableCount;
		if (isPayer) {
			videoTotal = App.videoRewardHintsAvailableCountPayer;
		}
		// Asks AdsHandler whether the configured rewarded system has a video loaded.
		boolean payAdsLoaded = AdsHandler.getInstance().isRewardedAdReady() > 0;

		Log.d(TAG, "setVideoButtonStatus | Rewarded Video Count: "
				+ videoCount
				+ "["
				+ videoTotal
				+ "] | PopAds Rewarded Loaded: "
				+ payAdsLoaded);
		App.getInstance().logAppEvent("game", "setVideoButtonStatus | Rewarded Video Count: "
		+ videoCount
		+ "["
		+ videoTotal
		+ "] | PopAds Rewarded Loaded: "
		+ payAdsLoaded);

		if (videoCount < videoTotal && payAdsLoaded) {
			setVideoButtonStatusEnabled();
		} else {
			setVideoButtonStatusDisabled();
		}
	}

	/**
	 * Linear scan that returns true on the first match; an empty array gives false.
	 */
	public static boolean checkIntArray(int[] a, int b){
		for (int i :  a){
			if (i == b){
				return true;
			}
		}
		return false;
	}

	private void lockEntryLetters(){
		Button rackButton;
		TextView blanksTextView;
		Button blanksButton;
		// Only the first choiceLettersCount rack buttons are locked and dimmed to 0.6; the blanks
		// tiles are disabled below but keep their alpha.
		for(int i=0;i<choiceLettersCount;i++) {
		    rackButton = rackButtonList.get(i);
			rackButton.setEnabled(false);
			rackButton.setAlpha(0.6f);
		}
		for(int i=0; i<quizWordLength;i++) {
		    blanksTextView = blanksTVList.get(i);
			blanksButton = blanksButtonList.get(i);
			blanksButton.setEnabled(false);
		}
	}

	private void animateTapTile() {

		Log.d(TAG, "animateTapTile");

		//Get the tutorial tile to indicate
		RelativeLayout picture = findViewById(R.id.picture);
		// The tile is found by using tutorialTileTapIndex as its view id within the picture
		// layout.
		Button tutorialTile = picture.findViewById(tutorialTileTapIndex);

		final int[] loc = new int[2];
		tutorialTile.getLocationOnScreen(loc);
		Log.d(TAG, "animateTapTile | Tile Location: " + loc[0] + " / " + loc[1]);
		// Centres the finger on the tile: a 200px tile and a 120px finger give an offset of 40.
		int tileOffsetX = (tutorialTile.getWidth() - fingerImage.getWidth()) / 2;
		int tileOffsetY = (tutorialTile.getHeight() - fingerImage.getHeight()) / 2;
		int fingerPosX = loc[0] + tileOffsetX;
		int fingerPosY = loc[1] + tileOffsetY;

		fingerImage.setX(fingerPosX);
		fingerImage.setY(fingerPosY);
		Log.d(TAG, "animateTapTile | Finger Location: " + fingerPosX + " / " + fingerPosY);

		fingerImage.setBackgroundResource(R.drawable.finger);
		// Kept in a final local so the fade-in listener can start the frame animation; the
		// fingerAnimation field is not changed here.
		final AnimationDrawable fingerAnimation = (AnimationDrawable) fingerImage.getBackground();

		AlphaAnimation inAnimation = new AlphaAnimation(0f, 1.0f);
		inAnimation.setDuration(1000);

		inAnimation.setAnimationListener(new Animation.AnimationListener()
		{

			@Override
			public void onAnimationStart(Animation animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				fingerAnimation.start();

				AlphaAnimation outAnimation = new AlphaAnimation(1.0f, 0f);
				outAnimation.setDuration(1000);
				// The finger stays fully visible for 1.5 seconds before fading over 1 second, so
				// one cycle lasts about 3.5 seconds.
				outAnimation.setStartOffset(1500);

				outAnimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						fingerImage.setVisibility(View.INVISIBLE);
						// The loop continues only while continueTutorialAnimation is true, moving
						// to the next tile and wrapping from 3 back to 0.
						if(continueTutorialAnimation){
							tutorialTileTapIndex = tutorialTileTapIndex + 1;
							if(tutorialTileTapIndex == 4){
								tutorialTileTapIndex = 0;
							}
							// Resets the tap type to a tile tap before restarting the timer.
							tutorialTapType = 0;
							startTutorialTimer();
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});

				fingerImage.startAnimation(outAnimation);
			}

		});

		fingerImage.setVisibility(View.VISIBLE);
		fingerImage.startAnimation(inAnimation);

	}

	private void clearTapTile() {

		//Reset the finger indicator and restart its animation
		fingerImage.setBackgroundResource(R.drawable.finger);
		// Stored in the field so that unlockNextCorrectLetter can later stop this animation.
		fingerAnimation = (AnimationDrawable) fingerImage.getBackground();
		fingerAnimation.start();

	}

	private void unlockNextCorrectLetter() {

		Log.d(TAG, "unlockNextCorrectLetter | Tutorial Step: " + tutorialStep);
		Button rackButton;
		//Disable timer
		if(tutorialCounter != null) {
			tutorialCounter.cancel();
		}

		//Stop finger animation
		fingerImage.setVisibility(View.INVISIBLE);
		if(fingerAnimation != null) {
			fingerAnimation.stop();
			fingerAnimation.setVisible(false, false);
		}

		//Disable all rack letters
		for (int i = 0; i < choiceLettersCount; i++) {
			rackButton = rackButtonList.get(i);
			rackButton.setEnabled(false);
			rackButton.setAlpha(0.6f);
		}

		//Unlock the next correct rack letter
		int slot = quizEnteredLettersCount - specialCount;
		rackButton = rackButtonList.get(slot);
		rackButton.setEnabled(true);
		rackButton.setAlpha(1.0f);

		//Determine position of correct letter for animation start in the next screen update
		final int[] loc = new int[2];
		rackButton.getLocationOnScreen(loc);
		// The target is the button's screen centre; a button at x 300 with width 120 gives x 360.
		tutorialTapXPos = loc[0] + (int) ((float) rackButton.getWidth() / 2);
		tutorialTapYPos = loc[1] + (int) ((float) rackButton.getHeight() / 2);
		tutorialTapType = 1;

		//Trigger timer to animate next letter
		startTutorialTimer();
	}

	private void showLetterTapAnimation() {

		Log.d(TAG, "showLetterTapAnimation");

		//Offset the finger so the point at 40% of its width and 34% of its height lands on the tap position
		int offsetX =  (int) (fingerImage.getWidth() * 0.4);
		int offsetY =  (int) (fingerImage.getHeight() * 0.34);
		int fingerPosX = tutorialTapXPos - offsetX;
		// Places the point 40% across and 34% down the finger on the target. Example: a 100x150
		// finger tapping 500,1200 with yActOffset 60 is placed at 460,1089.
		int fingerPosY = (tutorialTapYPos - offsetY) - yActOffset;

		fingerImage.setX(fingerPosX);
		fingerImage.setY(fingerPosY);
		Log.d(TAG, "showLetterTapAnimation | Finger Location: " + tutorialTapXPos + " / " + tutorialTapYPos
		+ " | Finger Offset: " + offsetX + " / " + offsetY);

		fingerImage.setBackgroundResource(R.drawable.finger);
		fingerAnimation = (AnimationDrawable) fingerImage.getBackground();

		AlphaAnimation inAnimation = new AlphaAnimation(0f, 1.0f);
		inAnimation.setDuration(1000);

		inAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				fingerAnimation.start();

				AlphaAnimation outAnimation = new AlphaAnimation(1.0f, 0f);
				outAnimation.setDuration(1000);
				// The finger holds for 1 second before fading, half a second less than in the tile
				// tap cycle.
				outAnimation.setStartOffset(1000);

				outAnimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						fingerImage.setVisibility(View.INVISIBLE);
						// Hands control back to the timer, so the same letter is shown again until
						// a validate or unlock call changes the target.
						startTutorialTimer();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}
				});

				fingerImage.startAnimation(outAnimation);

			}

		});
		//Run the animation
		fingerImage.setVisibility(View.VISIBLE);
		fingerImage.startAnimation(inAnimation);
	}

	private void validateTutorialLetters() {

		Crashlytics.log(Log.DEBUG, TAG, "validateTutorialLetters | Quizword: " + quizWord);

		//Cancel the validation timer
		if (tutorialCounter != null) {
			tutorialCounter.cancel();
		}

		//Get currently entered letters in the blanks panel
		Boolean emptyBlanks = false;
		TextView blanksTextView;
		int blanksCount = -1;
		// Sized to the whole word, and only the filled prefix is kept by the substring below.
		char[] letters = new char[quizWordLength];
		// Scans the blanks in order and stops at the first empty one, leaving blanksCount equal to
		// the number of filled blanks before it. Example: blanks "CA" then empty gives blanksCount
		// 2; an empty first blank gives 0.
		do {
			blanksCount = blanksCount + 1;
			//Blanks has at least 1 entered letter
			blanksTextView = blanksTVList.get(blanksCount);
			if (blanksTextView.getText().length() > 0) {
				letters[blanksCount] = blanksTextView.getText().charAt(0);

			} else {
				//Blanks is not guaranteed to be completely filled
				emptyBlanks = true;
			}
		} while ((blanksCount < quizWordLength) && !emptyBlanks);
		// For quizWord "CAT" with "CA" entered, result and answer are both "CA"; with "CO"
		// entered, result is "CO" and they differ.
		String result = new String(letters).substring(0, blanksCount);
		String answer = quizWord.substring(0, blanksCount);
		Crashlytics.log(Log.DEBUG, TAG, "validateTutorialLetters | Word Entered: " + result + " | " + answer);

		//Disable all blanks buttons
		Button blanksButton;
		Button rackButton;
		// The blanks are disabled first; the mismatch branch re-enables only the one tile to
		// correct.
		for (int i = 0; i < quizWordLength; i++) {
			blanksButton = blanksButtonList.get(i);
			blanksButton.setEnabled(false);
		}

		//Ensure entered word matches the answer up to the current letter count
		if (result.equals(answer)) {

			//Enable rack buttons in case most recent letter disabled them
			for (int i=0; i < choiceLettersCount; i++) {
				rackButton = rackButtonList.get(i);
				rackButton.setEnabled(true);
				rackButton.setAlpha(1.0f);
			}

			//Determine next letter in quiz word
			String nextChar = quizWord.substring(blanksCount, blanksCount + 1);
			Crashlytics.log(Log.DEBUG, TAG, "validateTutorialLetters | Next Required Letter: " + nextChar);

			//Loop through rack letters, if letter is matched to the next correct letter, animate it and stop looking
			Boolean nextRackButtonEnabled = false;
			for (int i=0; i < choiceLettersCount; i++) {
				// The flag makes only the first visible rack button with the needed letter become
				// the target, even if the letter appears more than once.
				if (nextRackButtonEnabled == false) {
					rackButton = rackButtonList.get(i);
					char rackButtonChar = rackButton.getText().charAt(0);
					char nextLetter = nextChar.charAt(0);
					Log.d(TAG, "validateTutorialLetters | Button Char: " + rackButtonChar + " | Next Char: " + nextLetter + " | Button Visibility: " + rackButton.getVisibility() + " | Button Tag: " + rackButton.getId());
					// Rack buttons already used are made invisible, so they are skipped as
					// targets.
					if ((rackButtonChar == nextLetter) && (rackButton.getVisibility() != View.INVISIBLE)) {
						//Determine position of correct letter for animation start in the next screen update
						final int[] loc = new int[2];
						rackButton.getLocationOnScreen(loc);
						tutorialTapXPos = loc[0] + (int) ((float) rackButton.getWidth() / 2);
						tutorialTapYPos = loc[1] + (int) ((float) rackButton.getHeight() / 2);
						tutorialTapType = 1;
						nextRackButtonEnabled = true;

						//Trigger timer to animate next letter
						startTutorialTimer();

					}
				}
			}

		} else {

			//Debug Code
			Crashlytics.log(Log.DEBUG, TAG, "validateTutorialLetters | Enabled Button Index: " + (blanksCount - 1));

			//Highlight the blanks button to correct and animate for entry

			//If the last filled blank is a space, step back to the letter before it
			int blanksAnswerCount = blanksCount;
			// If the last filled blank holds a space, the target steps back one tile to the letter
			// before it.
			if (blanksTVList.get(blanksCount - 1).getText().charAt(0) == ' ') {
				blanksAnswerCount = blanksCount - 1;
			}
			//Index offset for buttons array is 0-based so adjust
			int blanksAnswerIndex = blanksAnswerCount - 1;

			//Enable the blanks button to be corrected
			blanksButton = blanksButtonList.get(blanksAnswerIndex);
			// Only this blanks tile is re-enabled, so the player can tap it to take back the wrong
			// letter.
			blanksButton.setEnabled(true);

			//Determine position of corrected tile for animation start in the next screen update
			final int[] loc = new int[2];
			blanksButton.getLocationOnScreen(loc);
			tutorialTapXPos = loc[0] + (int) ((float) blanksButton.getWidth() / 2);
			tutorialTapYPos = loc[1] + (int) ((float) blanksButton.getHeight() / 2);
			tutorialTapType = 1;

			//Trigger timer to animate next letter
			startTutorialTimer();

			//Disable rack letters while animating the corrected blanks letter
			for (int i = 0; i < choiceLettersCount; i++) {
				rackButton = rackButtonList.get(i);
				rackButton.setEnabled(false);
				rackButton.setAlpha(0.6f);
			}
		}
	}

    /*
     * Part of the quiz screen activity. It reads App.bannerSystem from remote config to pick one of
     * three banner ad networks, attaches the banner under R.id.bannerlayout, and forwards impression
     * and click data to PlatformHelper. It also schedules two delayed notifications that show the
     * current word with more letters revealed in the second. The remaining members switch the skip and
     * letter-hint buttons between a count badge and a coin price, start a delayed tutorial animation,
     * and show the weekly score. Banner setup reads shared preferences and the tutorial step, so those
     * fields must be loaded before it runs.
     *
     * Game screen; the members here cover banner ads, hint notifications, hint and skip button state,
     * tutorial timing and the leaderboard label.
     */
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

    /*
     * Captures the game screen above the hints area as a JPEG and sends it to the system share sheet.
     * It also prices the skip/hint button from how many letters are already revealed, shows the hint
     * popup, redraws the wallet counters and the five-step progress strip, and slides the x2 ad
     * overlay in and out. playerPack, quizWord, quizWordLength and the bound view fields must be set
     * before these helpers run. The ad timer text, progress bar and banner live in static App fields,
     * so one set of views is moved between holders instead of rebuilt. The popup's free-hint button
     * starts the capture, which hands the temp file to shareToSharesheet.
     */
    /**
     * Any failure in the try, including a zero or too-large crop height, is printed and nothing is
     * shared. That covers file creation, bitmap creation and the FileProvider lookup in
     * shareToSharesheet.
     */
    private void createShareImage() {
        Log.d(TAG, "createShareImage");
        try {
            File imagePath;
            // createTempFile adds a unique part to the name, so each share writes a new file in
            // the cache dir.
            imagePath = File.createTempFile("shareimage", ".jpg", context.getCacheDir());

            // Capture the screen above the hints holder and share it
            RelativeLayout hintsHolderLayout = (RelativeLayout) findViewById(R.id.hintsholder);
            int[] location = new int[2];
            hintsHolderLayout.getLocationOnScreen(location);
            int xLoc = location[0];
            int yLoc = location[1];

            View v1 = getWindow().getDecorView().getRootView();
            v1.setDrawingCacheEnabled(true);
            // The crop starts at the top-left and its height is the hints holder's on-screen y. If
            // the holder's top is at y=900, rows 0 to 899 are kept at full width. createBitmap
            // throws when that height is 0.
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache(), 0, 0, v1.getWidth(), yLoc);
            // The drawing cache is switched on only for this capture and turned off right after
            // the bitmap is built.
            v1.setDrawingCacheEnabled(false);

            FileOutputStream fileStream = new FileOutputStream(imagePath);
            // Quality 100 is the top of the 0 to 100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileStream);
            fileStream.flush();
            fileStream.close();
            shareToSharesheet(imagePath);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void shareToTwitter(File imagePath) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "Can you help me?");
            Uri uri = Uri.fromFile(imagePath);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/jpeg");
            startActivity(Intent.createChooser(intent, "Choose one"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mActivity, "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The same URI is added twice, so the receiver gets a two-item ACTION_SEND_MULTIPLE list. It
     * is sent straight to TIKTOK_M_PACKAGE without a chooser, and nothing here catches
     * ActivityNotFoundException.
     */
    private void shareToTiktok(File imagePath) {
        Uri uri = Uri.fromFile(imagePath);
        ArrayList<Uri> shareImageList = new ArrayList<>();
        shareImageList.add(uri);
        shareImageList.add(uri);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareImageList);
        intent.setType("image/*");
        intent.setPackage(TIKTOK_M_PACKAGE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    private void shareToSharesheet(File imagePath) {
        // Cleared before every chooser launch.
        App.shareChosenComponentName = "";

        // The authority passed is the app's package name, so it must match the FileProvider
        // authority declared for the app. getUriForFile throws IllegalArgumentException for a file
        // outside the provider's configured paths, and createShareImage's catch absorbs it.
        Uri toShareUri = FileProvider.getUriForFile(this, this.getPackageName(), imagePath);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);

        intent.putExtra(Intent.EXTRA_STREAM, toShareUri);
        intent.setType("image/jpeg");
        // The read grant is needed because a content URI from FileProvider cannot be opened by the
        // target app without it; each extra intent below carries the same flag.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent share1 = new Intent();
        List<Intent> shareIntentList = new ArrayList();
        share1.setPackage("com.zhiliaoapp.musically");
        share1.setAction(Intent.ACTION_SEND);
        share1.putExtra(Intent.EXTRA_STREAM, toShareUri);
        share1.setType("image/jpeg");
        share1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntentList.add(share1);

        Intent share2 = new Intent();
        share2.setPackage("com.twitter.android");
        share2.setAction(Intent.ACTION_SEND);
        share2.putExtra(Intent.EXTRA_STREAM, toShareUri);
        share2.setType("image/jpeg");
        share2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntentList.add(share2);

        // EXTRA_INITIAL_INTENTS puts the two package-bound intents at the front of the chooser
        // list, ahead of the targets Android finds for the plain intent.
        intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntentList.toArray(new Parcelable[0]));

        // The IntentSender makes Android broadcast to ShareBroadcastReceiver once the user picks a
        // target. With a fixed request code and FLAG_UPDATE_CURRENT, every share reuses one
        // PendingIntent. FLAG_IMMUTABLE satisfies the mutability flag newer Android versions
        // require.
        startActivity(Intent.createChooser(intent, null, PendingIntent.getBroadcast(context, 11111, new Intent(context, ShareBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).getIntentSender()));
    }

    /**
     * The price is the entry at the index given by the revealed-letter count, capped at the last
     * entry. With a three-entry array, 2 hints pick index 2, and 5 hints fail the length check and
     * keep the last entry, also index 2. An empty array throws at index -1.
     */
    private void refreshSkipCoinLabel() {
        int hintsUsed = countLetterHintsUsed();
        skipCoins = App.skipButtonCoinAmounts[App.skipButtonCoinAmounts.length - 1];
        if(App.skipButtonCoinAmounts.length > hintsUsed)
            skipCoins = App.skipButtonCoinAmounts[hintsUsed];

        skipHintCoinLabel.setText(String.valueOf(skipCoins));
        skipHintV2CoinAmountLabel.setText(String.valueOf(skipCoins));
    }

    /**
     * Positions where the last-word letters hold something other than '_' count as revealed,
     * except where the quiz word has an apostrophe, hyphen, ampersand or space. For "AB-C" against
     * "A_-_", only index 0 counts, so the result is 1.
     */
    private int countLetterHintsUsed() {
        char[] quizWordCharArray =  quizWord.toCharArray();
        char[] lastWordCharArray = playerPack.getLastWordLetters().toCharArray();
        int hintCount = 0;

        for (int i = 0; i < quizWordLength; i++) {
            char hintChar = lastWordCharArray[i];
            char wordChar = quizWordCharArray[i];
            Log.d(TAG, "countLetterHintsUsed | Index: " + i + " | Word Letter: " + wordChar + " | Hint Letter: " + hintChar);
            if(hintChar != '_' && wordChar != '\'' && wordChar != '-' && wordChar != '&' && wordChar != ' ')
                hintCount++;
        }
        Log.d(TAG, "countLetterHintsUsed | Hint Count: " + hintCount);
        return hintCount;
    }

    /**
     * Each call builds a new Dialog and stores it in hintDialog. The button listeners read that
     * field when tapped, so they always dismiss whichever dialog was stored last.
     */
    private void showFreeHintPopup() {
        hintDialog = new Dialog(this);
        hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        hintDialog.setContentView(R.layout.firsthint_popup);
        hintDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The dialog is shown before its views are looked up; setContentView has already inflated
        // them, so the order does not matter.
        hintDialog.show();

        TextView titleText = hintDialog.findViewById(R.id.popuptitle);
        titleText.setTypeface(App.boldTF);

        TextView descriptionText = hintDialog.findViewById(R.id.popupdescription);
        descriptionText.setTypeface(App.regularTF);

        Button closeButton = hintDialog.findViewById(R.id.closebutton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.playTap();
                hintDialog.dismiss();
            }
        });

        TextView hintCaptionText = hintDialog.findViewById(R.id.hintcaption);
        hintCaptionText.setTypeface(App.boldTF);
        Button hintButton = hintDialog.findViewById(R.id.hintbutton);
        hintButton.setTypeface(App.boldTF);
        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.playTap();
                hintDialog.dismiss();
                // The dialog is dismissed before the hint is added.
                addLetterHint();

            }
        });

        TextView freeHintCaptionText = hintDialog.findViewById(R.id.freehintcaption);
        freeHintCaptionText.setTypeface(App.boldTF);
        Button freeHintButton = hintDialog.findViewById(R.id.freehintbutton);
        freeHintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.playTap();
                hintDialog.dismiss();
                // Free-hint path: dismiss, then capture and share the screen through
                // createShareImage.
                createShareImage();
            }
        });
        newCoinAddHintImageView.setImageResource(R.drawable.pq_coinicon_ready);
        // Opening the popup sets the coin icon to its ready image and clears processChoiceTap.
        processChoiceTap = false;
    }

    /**
     * Reloads the player from the database on every call and replaces the player field. Each label
     * is null-checked so this also works when a layout lacks some of them.
     */
    private void refreshWallet() {
        player = db.getPlayer();

        if(walletCoinsText != null) {
            walletCoinsText.setText(String.valueOf(player.getCoins()));
        }

        if(walletHintsText != null) {
            walletHintsText.setText(String.valueOf(player.getAddFirstHints()));
        }

        if(walletSkipsText != null) {
            // The skips label shows pack tokens and the packs label shows pack slots.
            walletSkipsText.setText(String.valueOf(player.getPackTokens()));
        }

        if(walletPacksText != null) {
            walletPacksText.setText(String.valueOf(player.getPackSlots()));
        }
    }

    /**
     * For sublevel n, markers below n and the connectors leading up to n are active, marker n
     * shows the position marker, and everything after it is inactive. At sublevel 2, markers 0 and
     * 1 and connectors 01 and 12 are active. Connector 45 is never active, and sublevels outside 0
     * to 4 leave every view unchanged.
     */
    private void updateProgress() {
        Log.d(TAG, "updateProgress | Sublevel: " + playerPack.getSubLevel());
        if(playerPack.getSubLevel() == 0) {
            rewardProgress0ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positionmarker_drawable));
            rewardProgress01View.setBackgroundColor(getResources().getColor(R.color.rewardprogressinactive));
            rewardProgress1ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positioninactive_drawable));
            rewardProgress12View.setBackgroundColor(getResources().getColor(R.color.rewardprogressinactive));
            rewardProgress2ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positioninactive_drawable));
            rewardProgress23View.setBackgroundColor(getResources().getColor(R.color.rewardprogressinactive));
            rewardProgress3ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positioninactive_drawable));
            rewardProgress34View.setBackgroundColor(getResources().getColor(R.color.rewardprogressinactive));
            rewardProgress4ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positioninactive_drawable));
            rewardProgress45View.setBackgroundColor(getResources().getColor(R.color.rewardprogressinactive));
        } else if(playerPack.getSubLevel() == 1) {
            rewardProgress0ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positionactive_drawable));
            rewardProgress01View.setBackgroundColor(getResources().getColor(R.color.rewardprogressactive));
            rewardProgress1ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positionmarker_drawable));
            rewardProgress12View.setBackgroundColor(getResources().getColor(R.color.rewardprogressinactive));
            rewardProgress2ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positioninactive_drawable));
            rewardProgress23View.setBackgroundColor(getResources().getColor(R.color.rewardprogressinactive));
            rewardProgress3ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positioninactive_drawable));
            rewardProgress34View.setBackgroundColor(getResources().getColor(R.color.rewardprogressinactive));
            rewardProgress4ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positioninactive_drawable));
            rewardProgress45View.setBackgroundColor(getResources().getColor(R.color.rewardprogressinactive));
        } else if(playerPack.getSubLevel() == 2) {
            rewardProgress0ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positionactive_drawable));
            rewardProgress01View.setBackgroundColor(getResources().getColor(R.color.rewardprogressactive));
            rewardProgress1ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positionactive_drawable));
            rewardProgress12View.setBackgroundColor(getResources().getColor(R.color.rewardprogressactive));
            rewardProgress2ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positionmarker_drawable));
            rewardProgress23View.setBackgroundColor(getResources().getColor(R.color.rewardprogressinactive));
            rewardProgress3ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positioninactive_drawable));
            rewardProgress34View.setBackgroundColor(getResources().getColor(R.color.rewardprogressinactive));
            rewardProgress4ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positioninactive_drawable));
            rewardProgress45View.setBackgroundColor(getResources().getColor(R.color.rewardprogressinactive));
        } else if(playerPack.getSubLevel() == 3) {
            rewardProgress0ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positionactive_drawable));
            rewardProgress01View.setBackgroundColor(getResources().getColor(R.color.rewardprogressactive));
            rewardProgress1ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positionactive_drawable));
            rewardProgress12View.setBackgroundColor(getResources().getColor(R.color.rewardprogressactive));
            rewardProgress2ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positionactive_drawable));
            rewardProgress23View.setBackgroundColor(getResources().getColor(R.color.rewardprogressactive));
            rewardProgress3ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positionmarker_drawable));
            rewardProgress34View.setBackgroundColor(getResources().getColor(R.color.rewardprogressinactive));
            rewardProgress4ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positioninactive_drawable));
            rewardProgress45View.setBackgroundColor(getResources().getColor(R.color.rewardprogressinactive));
        } else if(playerPack.getSubLevel() == 4) {
            rewardProgress0ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positionactive_drawable));
            rewardProgress01View.setBackgroundColor(getResources().getColor(R.color.rewardprogressactive));
            rewardProgress1ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positionactive_drawable));
            rewardProgress12View.setBackgroundColor(getResources().getColor(R.color.rewardprogressactive));
            rewardProgress2ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positionactive_drawable));
            rewardProgress23View.setBackgroundColor(getResources().getColor(R.color.rewardprogressactive));
            rewardProgress3ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positionactive_drawable));
            rewardProgress34View.setBackgroundColor(getResources().getColor(R.color.rewardprogressactive));
            rewardProgress4ImageView.setImageDrawable(getDrawable(R.drawable.rewardprogress_positionmarker_drawable));
            rewardProgress45View.setBackgroundColor(getResources().getColor(R.color.rewardprogressinactive));
        }
    }

    private void showX2Layout() {
        if(!x2layoutShowing) {
            // The start offset is the holder's right edge: with x=40 and width=600 it is 640, so
            // the overlay starts at x=-640.
            audioAdLayoutStartPos = audioAdHolder.getX() + audioAdHolder.getWidth();
            float centeredLocation = audioAdHolder.getX();
            evtavioOverlayLayout.setX(-audioAdLayoutStartPos);
            evtavioOverlayLayout.setVisibility(View.VISIBLE);
            // The slide ends with translationX equal to the holder's x, after 1000 ms.
            evtavioOverlayLayout.animate().translationX(centeredLocation).setDuration(1000);
            x2layoutShowing = true;
            Log.d(TAG, "showX2Layout | TimerTV: " + App.adTimerTV + " | TimerTVHolder Child Count: " + adTimerHolder.getChildCount());
            if(App.adTimerTV != null) {
                // Re-attached only when this holder is empty, so repeated shows never stack a
                // second copy.
                if(adTimerHolder.getChildCount() == 0) {
                    Log.d(TAG, "showX2Layout | TimerTV Not Null");

                    // These views are static and may still sit in another holder, perhaps one from
                    // an earlier instance of this activity. A View can have only one parent, so it
                    // is detached first; otherwise addView throws IllegalStateException.
                    if(App.adTimerTV.getParent() != null) {
                        ((ViewGroup)App.adTimerTV.getParent()).removeView(App.adTimerTV);
                    }
                    adTimerHolder.addView(App.adTimerTV);
                }
            }

            Log.d(TAG, "showX2Layout | TimerPB: " + App.adTimerPB + " | TimerPBHolder Child Count: " + adTimerBarHolder.getChildCount());
            if(App.adTimerPB != null) {
                if(adTimerBarHolder.getChildCount() == 0) {
                    Log.d(TAG, "showX2Layout | TimerPB Not Null");

                    if(App.adTimerPB.getParent() != null) {
                        ((ViewGroup)App.adTimerPB.getParent()).removeView(App.adTimerPB);
                    }
                    adTimerBarHolder.addView(App.adTimerPB);
                }
            }

            Log.d(TAG, "showX2Layout | AdBanner: " + App.adLeaderboardBanner + " | AdBannerHolder Child Count: " + adLeaderboardBannerHolder.getChildCount());
            if(App.adLeaderboardBanner != null) {
                if(adLeaderboardBannerHolder.getChildCount() == 0) {
                    Log.d(TAG, "showX2Layout | AdBanner Not Null");

                    if(App.adLeaderboardBanner.getParent() != null) {
                        ((ViewGroup)App.adLeaderboardBanner.getParent()).removeView(App.adLeaderboardBanner);
                    }
                    adLeaderboardBannerHolder.addView(App.adLeaderboardBanner);
                }
            }

            // The 15 s auto-close runs only when x2OfferState is 0. When it ends, it hides the
            // overlay only if audioAdType is 0; onTick does nothing.
            if(App.x2OfferState == 0) {
                x2CloseTimer = new CountDownTimer(15000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        if(App.audioAdType == 0) {
                            hideX2Layout();
                        }
                    }
                }.start();
            }
        }
    }

    /**
     * Reuses the offset from showX2Layout to slide back out over 1000 ms. Visibility stays
     * VISIBLE, and the flag is cleared at once, so a show may start before this slide finishes.
     */
    private void hideX2Layout() {
        evtavioOverlayLayout.animate().translationX(-audioAdLayoutStartPos).setDuration(1000);
        x2layoutShowing = false;
    }

    private void handleX2Click() {
        Log.d(TAG, "handleX2Click");

        Bundle bundle = new Bundle();
        bundle.putString("item", "x2");
        PlatformHelper.getInstance().sendEvents("Ad_Click", bundle);

        if(x2CloseTimer != null) {
            x2CloseTimer.cancel();
            x2CloseTimer = null;
        }

        // Only in state 0 does this build a new timer TextView, horizontal progress bar and
        // banner. It stores them in the App fields, attaches them to their holders and passes
        // them, with the other ad views and 1, to evtaVio_requestAndPlayAd.
        if(App.x2OfferState == 0) {
                App.adTimerTV = new TextView(this);
                App.adTimerTV.setTypeface(App.boldTF);
                App.adTimerTV.setGravity(Gravity.CENTER);
                App.adTimerTV.setTextColor(Color.WHITE);
                App.adTimerTV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                adTimerHolder.addView(App.adTimerTV);

                App.adTimerPB = new ProgressBar(this, null, 0, R.style.Widget_AppCompat_ProgressBar_Horizontal);
                App.adTimerPB.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                App.adTimerPB.setProgressDrawable(getDrawable(R.drawable.audioad_progressbar_drawable));
                App.adTimerPB.setBackground(getDrawable(R.drawable.audioad_progressbg_drawable));
                // scaleX of -1 mirrors the bar, so its fill runs right to left.
                App.adTimerPB.setScaleX(-1);
                adTimerBarHolder.addView(App.adTimerPB);

                App.adLeaderboardBanner = new ShapeableImageView(this);
                App.adLeaderboardBanner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                adLeaderboardBannerHolder.addView(App.adLeaderboardBanner);

            PlatformHelper.getInstance().evtaVio_requestAndPlayAd(mActivity, unMutePrompt, adPlayingNotice, App.adTimerTV, App.adTimerPB, adSkip, App.adLeaderboardBanner, adRectangle, 1);
        }
        // Runs whatever the state, after the timer has been cancelled.
        updateX2Offer();
    }

    private void showX2Offer() {
        // "%MULTIPIER%" must match the placeholder in the audioad_xoffer string exactly, or the
        // text keeps the placeholder.
        final String offerString = getString(R.string.audioad_xoffer).replace("%MULTIPIER%", String.valueOf(App.x2OfferMultiplier));
        // Posted to the UI thread so callers on any thread can use it; the string is built first
        // and captured as final.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adPlayingCaption.setText(offerString);
                adOfferIcon.setImageResource(R.drawable.speakericon);
            }
        });
    }

    /*
     * Drives the reward-ad offers around the game screen. updateHintButtons decides whether the audio
     * and video hint buttons are enabled. Two click handlers build fresh timer and banner views and
     * start an audio ad. updateAudioAdPlaying turns the playing state into captions and icons, and the
     * collect handler grants a hint or a pack slot. The static fields on App (audioAdType,
     * audioAdPlayingState, audioAdRewardType, x2OfferState) are the shared state, so they must be set
     * before updateAudioAdPlaying reads them. A timed multiplier offer is tracked by an expiry
     * timestamp in SharedPreferences and polled once a second on the main looper until it lapses.
     * Finished puzzles also update challenge counters, which then drive the challenges button.
     */
    public void showPreAd() {
    }

    /**
     * Acts only when x2OfferState is 2. It fills the %MULTIPIER% placeholder of the caption with
     * App.x2OfferMultiplier, so a multiplier of 2 puts "2" in the text. It then shows the coin
     * icon and the timer bar and starts the one-second polling loop.
     */
    private void updateX2Offer(){
        Log.d(TAG,"updateX2Offer | X2OfferState: "+App.x2OfferState
                +" | AudioAdType: "+App.audioAdType);
        if ( App.x2OfferState == 2 ) {
            String offer = getString(R.string.audioad_xactive).replace("%MULTIPIER%", String.valueOf(App.x2OfferMultiplier));
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    adPlayingCaption.setText(offer);
                    adPlayingCaption.setVisibility(View.VISIBLE);
                    adOfferIcon.setImageResource(R.drawable.tinypilecoins);
                    x2TimerBar.setMax(App.x2OfferSeconds);
                    x2TimerBar.setVisibility(View.VISIBLE);
                    // The first tick of updateX2Timer is delayed a full second, so the bar starts
                    // at whatever progress it already has.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            updateX2Timer();
                        }
                    }, 1000);
                }
            });
        }
    }

    /**
     * Returns the whole seconds left on the offer, comparing epoch seconds with the stored expiry.
     * For example, an expiry of 1000 at a current time of 940 gives 60. A missing key reads as 0,
     * which counts as expired.
     */
    private int isX2OfferActive(){
        long x2TimestampExpiry = appPreferences.getLong("x2offerexpirytimestamp",0);
        long currentTimestamp = System.currentTimeMillis()/1000;
        int secondsRemaining = 0;
        // Equal timestamps count as expired, so the result is never negative.
        if ( currentTimestamp < x2TimestampExpiry ) // Offer still Active
            secondsRemaining = (int) (x2TimestampExpiry-currentTimestamp);
        Log.d(TAG,"isX2OfferActive | Seconds Remaining: "+secondsRemaining);
        // The reset runs only when an offer was marked active (state 2), so the ad type and reward
        // type are cleared once at expiry and not on every later call.
        if ( secondsRemaining == 0 && App.x2OfferState == 2 ) { // Expired now
            App.audioAdType = 0;
            App.audioAdRewardType = 0;
            App.x2OfferState = 0;
        }
        return secondsRemaining;
    }

    /**
     * Self-rescheduling loop. Each call reads the remaining seconds (which may reset the expired
     * offer state) and re-posts itself one second later while time remains. At zero it stops for
     * good and runs the UI teardown below.
     */
    private void updateX2Timer(){
        Log.d(TAG,"updateX2Timer");
        int secondsRemaining = isX2OfferActive();
        x2TimerBar.setProgress(secondsRemaining);
        if ( secondsRemaining > 0 ) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    updateX2Timer();
                }
            }, 1000);
        } else {
            // The Handler already posts to the main looper, so this Runnable runs at once when
            // reached from the loop.
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    x2TimerBar.setVisibility(View.INVISIBLE);
                    App.audioAdRewardType = 0;
                    App.audioAdType = 0;
                    hideX2Layout();
                    // Refreshes the buttons only after the flags are cleared; otherwise
                    // updateHintButtons would still see an active offer.
                    updateHintButtons();
                }
            });
        }
    }

    /**
     * rewardType follows the collect handler: 0 grants a hint and 1 grants a pack slot. Type 2
     * marks a hint-reward ad and playing state 0 means loading; both must be set before
     * updateAudioAdPlaying is called at the end.
     */
    private void handleAudioAdHintClick(final int rewardType){
        App.audioAdType = 2;
        App.audioAdPlayingState = 0;
        App.audioAdRewardType = rewardType;
        if ( x2CloseTimer != null ) {
            x2CloseTimer.cancel();
            x2CloseTimer = null;
        }
        // New timer, progress and banner views are built on every call and published through App,
        // so the ad code can update the same instances this screen shows.
        App.adTimerTV = new TextView(this);
        App.adTimerTV.setTypeface(App.boldTF);
        App.adTimerTV.setGravity(Gravity.CENTER);
        App.adTimerTV.setTextColor(Color.WHITE);
        App.adTimerTV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        adTimerHolder.addView(App.adTimerTV);
        App.adTimerPB = new ProgressBar(this, null, 0, R.style.Widget_AppCompat_ProgressBar_Horizontal);
        App.adTimerPB.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        App.adTimerPB.setProgressDrawable(getDrawable(R.drawable.audioad_progressbar_drawable));
        App.adTimerPB.setBackground(getDrawable(R.drawable.audioad_progressbg_drawable));
        // Mirrors the bar horizontally so its fill runs from the right edge.
        App.adTimerPB.setScaleX(-1.0f);
        adTimerBarHolder.addView(App.adTimerPB);
        App.adLeaderboardBanner = new ShapeableImageView(this);
        App.adLeaderboardBanner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        adLeaderboardBannerHolder.addView(App.adLeaderboardBanner);
        showX2Layout();
        PlatformHelper.getInstance().evtaVio_requestAndPlayAd(mActivity,unMutePrompt,adPlayingNotice,App.adTimerTV,App.adTimerPB,adSkip,App.adLeaderboardBanner,adRectangle,1);
        // Playing state was just set to 0, so this shows the loading caption and speaker icon
        // straight away.
        updateAudioAdPlaying();
    }

    /**
     * Grants the audio-ad reward named by App.audioAdRewardType. For type 0, three hints become
     * four. The player row is saved locally, {"hintcount":4} is sent to the backend, and an
     * Ad_Reward event is logged. Type 1 does the same with pack slots and "packcount". Any other
     * value grants nothing, but the flags are still reset.
     */
    private void handleAudioAdHintCollectClick(){
        int newCount;
        Log.d(TAG,"handleAudioAdHintCollectClick");
        SoundPlayer.getInstance().playHintAppear();
        if ( App.audioAdRewardType == 0 ) {
            newCount = player.getAddFirstHints();
            newCount++;
            player.setAddFirstHints(newCount);
            db.updatePlayer(player);
            Map<String, Object> updateMap = new HashMap<>();
            updateMap.put("hintcount", newCount);
            BackendHandler.getInstance().saveUserData(updateMap);
            Bundle params = new Bundle();
            params.putString("network", "audio");
            params.putString("item", "hint");
            PlatformHelper.getInstance().sendEvents("Ad_Reward", params);
            refreshHints();
        } else if ( App.audioAdRewardType == 1 ) {
            newCount = player.getPackSlots();
            newCount++;
            player.setPackSlots(newCount);
            db.updatePlayer(player);
            Map<String, Object> updateMap = new HashMap<>();
            updateMap.put("packcount", newCount);
            BackendHandler.getInstance().saveUserData(updateMap);
            Bundle params = new Bundle();
            params.putString("network", "audio");
            params.putString("item", "pack");
            PlatformHelper.getInstance().sendEvents("Ad_Reward", params);
            refreshWallet();
        }
        // The ad and reward types are cleared before the layout is hidden, and audio-ad
        // availability is requested again for the next offer.
        App.audioAdRewardType = 0;
        App.audioAdType = 0;
        hideX2Layout();
        PlatformHelper.getInstance().evtaVio_getAdAvailabilty();
    }

    /**
     * Maps App.audioAdPlayingState to the overlay: 0 is loading, 1 is playing with an animated
     * icon, and 2 is finished. Other states change nothing. On finish the branch depends on
     * audioAdType: 1 shows the multiplier offer, 2 plays a sound and shows the collect prompt with
     * a hint or pack icon, and 3 or 4 clears the caption and hides the layout.
     */
    private void updateAudioAdPlaying(){
        Log.d(TAG,"updateAudioAdPlaying");
        if ( App.audioAdPlayingState == 0 ) { // Loading
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    adPlayingCaption.setText(R.string.audioad_loading);
                    adOfferIcon.setImageResource(R.drawable.speakericon);
                }
            });
        } else if ( App.audioAdPlayingState == 1 ) {
            mActivity.runOnUiThread(new Runnable() {
               public void run() {
                   adPlayingCaption.setVisibility(View.INVISIBLE);
                   adOfferIcon.setImageResource(R.drawable.soundplay);
                   ((AnimationDrawable) adOfferIcon.getDrawable()).start();
               }
            });
        } else if ( App.audioAdPlayingState == 2 ) { // Finished
            if ( App.audioAdType == 1 ) {
                updateX2Offer();
            } else if ( App.audioAdType == 2 ) {
                SoundPlayer.getInstance().playWordCorrect();
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        adPlayingCaption.setText(getString(R.string.audioad_offer));
                        adPlayingCaption.setVisibility(View.VISIBLE);
                        if (App.audioAdRewardType == 0) {
                            adOfferIcon.setImageResource(R.drawable.icon_hint);
                        } else if (App.audioAdRewardType == 1) {
                            adOfferIcon.setImageResource(R.drawable.icon_packs);
                        }
                    }
                });
            } else if ( App.audioAdType == 3 || App.audioAdType == 4 ) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        adPlayingCaption.setText("");
                        hideX2Layout();
                    }
                });
            }
        }
    }

    /**
     * Both buttons are dimmed while a display ad or an audio ad is active or a multiplier offer is
     * running. Otherwise audio counts as available only if the ad code reports one and this
     * session's audio count is under App.audioAdMaxPerSession. In mode 1 the video button mirrors
     * the audio button; in mode 0 it follows only video readiness.
     */
    private void updateHintButtons(){
        Log.d(TAG,"updateHintButtons");
        // isX2OfferActive is called for its value, but it also clears the offer flags when the
        // offer has just expired.
        if (!displayAdActive && !App.audioAdActive && isX2OfferActive() <= 0) {
            double videoAdRev = 0;
            double audioAdRev = 0;
            boolean audioAvailable = false;
            int videoAvailable = AdsHandler.getInstance().isRewardedAdReady();
            videoAdRev = AdsHandler.getInstance().getRewardedAdRev();
            long audioAdsSessionCount = appPreferences.getLong("audioadssessioncount",0);
            if ( PlatformHelper.getInstance().evtaVio_isAdAvailabile() && audioAdsSessionCount < App.audioAdMaxPerSession ) {
                audioAvailable = true;
                audioAdRev = PlatformHelper.getInstance().audioAdEstRev;
            }
            Log.d(TAG,"updateHintButtons | Rewarded Available: "+videoAvailable+" ["+videoAdRev+"] | AudioAd Available: "+audioAvailable+" ["+audioAdRev+"]");
            if ( videoAvailable > 0 || audioAvailable ) {
                audioAdV2ButtonHolder.setAlpha(1.0f);
                audioAdEnabled = true;
                if ( App.videoHintButtonMode == 1 ){
                    videoAdV2ButtonHolder.setAlpha(1.0f);
                    videoAdEnabled = true;
                }
                // Icon choice: a video status of 2 always shows the video icon. Otherwise the
                // speaker wins only when audio pays strictly more; for example, audio 0.02 against
                // video 0.01 shows the speaker. If only audio is available and both revenues are
                // 0, no branch matches and the icons stay as they were.
                if ( videoAvailable == 2 ) {
                    videoAdV2ButtonIcon.setImageDrawable(getDrawable(R.drawable.video_icon_white));
                    audioAdV2ButtonIcon.setImageDrawable(getDrawable(R.drawable.video_icon_white));
                } else if ( audioAvailable && audioAdRev > videoAdRev ) {
                    videoAdV2ButtonIcon.setImageDrawable(getDrawable(R.drawable.speakericon));
                    audioAdV2ButtonIcon.setImageDrawable(getDrawable(R.drawable.speakericon));
                } else if ( videoAvailable > 0 ) {
                    videoAdV2ButtonIcon.setImageDrawable(getDrawable(R.drawable.video_icon_white));
                    audioAdV2ButtonIcon.setImageDrawable(getDrawable(R.drawable.video_icon_white));
                }
            } else {
                audioAdV2ButtonHolder.setAlpha(0.5f);
                audioAdEnabled = false;
                if ( App.videoHintButtonMode == 1 ){
                    videoAdV2ButtonHolder.setAlpha(0.5f);
                    videoAdEnabled = false;
                }
            }
            if ( App.videoHintButtonMode == 0 ) {
                if ( videoAvailable > 0 ) {
                    videoAdV2ButtonHolder.setAlpha(1.0f);
                    videoAdEnabled = true;
                } else {
                    videoAdV2ButtonHolder.setAlpha(0.5f);
                    videoAdEnabled = false;
                }
            }
        } else {
            audioAdV2ButtonHolder.setAlpha(0.5f);
            videoAdV2ButtonHolder.setAlpha(0.5f);
            audioAdEnabled = false;
            videoAdEnabled = false;
        }
    }

    /**
     * Picks an ad for the continue action. Audio is used only when it is available and its
     * estimated revenue is strictly above the rewarded video's. Otherwise a ready video is played.
     * If neither is ready, nothing happens.
     */
    private void handleContinueAdFromBoardScreen(){
        Log.d(TAG,"handleContinueAdFromBoardScreen");
        boolean audioAvailable = false;
        double videoAdRev = 0;
        double audioAdRev = 0;
        int videoAvailable = AdsHandler.getInstance().isRewardedAdReady();
        videoAdRev = AdsHandler.getInstance().getRewardedAdRev();
        long audioAdsSessionCount = appPreferences.getLong("audioadssessioncount",0);
        if ( PlatformHelper.getInstance().evtaVio_isAdAvailabile() && audioAdsSessionCount < App.audioAdMaxPerSession ) {
            audioAvailable = true;
            audioAdRev = PlatformHelper.getInstance().audioAdEstRev;
        }
        Log.d(TAG,"handleContinueAdFromBoardScreen | Rewarded Available: "+videoAvailable+" ["+videoAdRev+"] | AudioAd Available: "+audioAvailable+" ["+audioAdRev+"]");
        if ( audioAvailable && audioAdRev > videoAdRev ) {
            // Type 3 means that when the ad finishes, updateAudioAdPlaying just clears the caption
            // and hides the layout; this path grants no hint or pack.
            App.audioAdType = 3;
            App.audioAdPlayingState = 0;
            if ( x2CloseTimer != null ){
                x2CloseTimer.cancel();
                 x2CloseTimer = null;
            }
            App.adTimerTV = new TextView(this);
            App.adTimerTV.setTypeface(App.boldTF);
            App.adTimerTV.setGravity(Gravity.CENTER);
            App.adTimerTV.setTextColor(Color.WHITE);
            App.adTimerTV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            adTimerHolder.addView(App.adTimerTV);
            App.adTimerPB = new ProgressBar(this, null, 0, R.style.Widget_AppCompat_ProgressBar_Horizontal);
            App.adTimerPB.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            App.adTimerPB.setProgressDrawable(getDrawable(R.drawable.audioad_progressbar_drawable));
            App.adTimerPB.setBackground(getDrawable(R.drawable.audioad_progressbg_drawable));
            App.adTimerPB.setScaleX(-1.0f);
            adTimerBarHolder.addView(App.adTimerPB);
            App.adLeaderboardBanner = new ShapeableImageView(this);
            App.adLeaderboardBanner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            adLeaderboardBannerHolder.addView(App.adLeaderboardBanner);
            showX2Layout();
            PlatformHelper.getInstance().evtaVio_requestAndPlayAd(mActivity, unMutePrompt, adPlayingNotice, App.adTimerTV, App.adTimerPB, adSkip, App.adLeaderboardBanner, adRectangle, 1);
            updateAudioAdPlaying();
        } else {
            if ( videoAvailable > 0 ) {
                // The hint type and the will-show flag are recorded before the rewarded video
                // starts.
                freeHintType = 0;
                rewardedAdWillShow = true;
                AdsHandler.getInstance().playRewardedAd(mActivity);
            }
        }
    }

    /**
     * Keeps a per-pack completion count as JSON in preferences. For example, {"7":2} becomes
     * {"7":3} when pack 7 is finished, and a first puzzle in pack 9 adds "9":1. It then derives
     * the "same" count as the highest per-pack count and the "different" count as the number of
     * packs with any completions, so {"7":3,"9":1} gives 3 and 2.
     */
    private void updateChallenges(int packId, int tilesRemaining){
        Log.d(TAG,"updateChallenges | PackID: "+packId+" | Tiles Remaining: "+tilesRemaining);
        SharedPreferences.Editor editor = appPreferences.edit();

        String puzzlesCompletedPerPackString = appPreferences.getString("puzzlescompletedperpack","{}");
        int same5Count = 0; int different5Count = 0;
        Log.d(TAG,"updateChallenges | PackID: "+packId+" | Puzzles JSON [Pre]: "+puzzlesCompletedPerPackString);
        try {
            JSONObject puzzlesCompletedPerPackObject = new JSONObject(puzzlesCompletedPerPackString);
            if ( puzzlesCompletedPerPackObject.has(String.valueOf(packId)) ){
                int count = puzzlesCompletedPerPackObject.getInt(String.valueOf(packId));
                count++;
                puzzlesCompletedPerPackObject.put(String.valueOf(packId),count);
            } else {
                puzzlesCompletedPerPackObject.put(String.valueOf(packId),1);
            }
            editor.putString("puzzlescompletedperpack",puzzlesCompletedPerPackObject.toString());
            Log.d(TAG,"updateChallenges | PackID: "+packId+" | Puzzles JSON [Post]: "+puzzlesCompletedPerPackObject.toString());

            Iterator iter = puzzlesCompletedPerPackObject.keys();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                int value = puzzlesCompletedPerPackObject.getInt(key);
                if ( value > 0 )
                    different5Count++;
                if ( value > same5Count )
                    same5Count = value;
            }
        } catch (JSONException ignored){
        }
        editor.putInt("puzzlessame5", same5Count);
        editor.putInt("puzzlesdifferent5", different5Count);
        int cur3Count = 0; int curCCount = 0; int curCount = 0;
        // A tilesRemaining of 4 passes both checks and increments both covered counters, 3
        // increments only the first, and puzzles20 is incremented on every call.
        if ( tilesRemaining >= 3 ) {
            cur3Count = appPreferences.getInt("puzzles3covered5", 0);
            cur3Count++;
            editor.putInt("puzzles3covered5",cur3Count);
        }
        if ( tilesRemaining == 4 ) {
            curCCount = appPreferences.getInt("puzzlescovered5", 0);
            curCCount++;
            editor.putInt("puzzlescovered5",curCCount);
        }
        curCount = appPreferences.getInt("puzzles20",0);
        editor.putInt("puzzles20",curCount+1);

        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the log below already shows the new values.
        editor.apply();
        Log.d(TAG,"updateChallenges | PackID: "+packId+" | " +
                "5 Same Puzzles Count "+appPreferences.getInt("puzzlessame5",0)+" " +
                "| 5 Different Puzzles Count "+appPreferences.getInt("puzzlesdifferent5",0)+" " +
                "| 3/4 Covered Puzzles Count "+appPreferences.getInt("puzzles3covered5",0)+" " +
                "| Covered Puzzles Count "+appPreferences.getInt("puzzlescovered5",0)+" " +
                "| 20 Puzzles Count "+appPreferences.getInt("puzzles20",0));

        updateChallengesButton();
    }

    /**
     * When at least one challenge is complete, the pack details are swapped for the challenges
     * button and its badge shows the count. At zero, the pack details come back.
     */
    private void updateChallengesButton(){
        int challengesWon = App.getInstance().numberOfChallengesComplete();
        if ( challengesWon > 0 ){
            navPackDetailsLayout.setVisibility(View.GONE);
            navChallengesButtonLayout.setVisibility(View.VISIBLE);
            navChallengesButtonBadgeTextView.setText(String.valueOf(challengesWon));
        } else {
            navChallengesButtonLayout.setVisibility(View.GONE);
            navPackDetailsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A java.util.logging handler that forwards each record's message to App.logAppEvent under the
     * "mopub" label. close and flush have nothing to release because nothing is buffered.
     */
    private static class MoPubLogHandler extends java.util.logging.Handler {
        private final Context mContext;

        protected MoPubLogHandler(Context context) {
            mContext = context;
        }

        @Override
        public void close() throws SecurityException {
        }

        @Override
        public void flush() {
        }

        @Override
        public void publish(LogRecord record) {
            // Null records are dropped so record.getMessage() is never called on null.
            if (record == null) {
                return;
            }
            App.getInstance().logAppEvent("mopub", record.getMessage());
        }
    }

}
