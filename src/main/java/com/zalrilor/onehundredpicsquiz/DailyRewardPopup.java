/*
 * Runs a full-screen reward wheel for either the daily login or a progress reward. Tapping spin
 * draws a weighted random prize and rotates a snapshot of the wheel onto it. When the rotation
 * ends, the prize is credited in the local database and the backend, and its icon flies into the
 * wallet display. After the first prize it can offer one respin, paid for by a rewarded video or
 * an audio ad, whichever reports the higher revenue. Audio ad progress arrives as local
 * broadcasts, handled according to the global App.audioAdType. A finished type 1 ad starts a timed
 * x2 offer, counted down on a slide-in overlay by a one-second handler tick, so the order in which
 * the static App fields are set and reset matters.
 */
package com.zalrilor.onehundredpicsquiz;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.appsflyer.AFInAppEventParameterName;
import com.fyber.fairbid.ads.Banner;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import me.grantland.widget.AutofitTextView;

/**
 * Most fields cache views bound once in onCreate. The rest hold spin and ad state that must last
 * from the first spin to the single respin.
 */
public class DailyRewardPopup extends Activity {

    /**
     * Also used as the tag for the Crashlytics breadcrumb lines in the lifecycle callbacks, so
     * those lines match the Logcat output.
     */
    static String TAG = "DailyRewardPopup";
    /**
     * Both fields hold this activity, so the anonymous listeners and runnables can pass it as a
     * Context or an Activity without writing DailyRewardPopup.this.
     */
    final Context context = this;
    final Activity thisActivity = this;

    SharedPreferences appPreferences;

    Player player;

    /**
     * A single Random is shared by every instance. startSpinner draws one float in the range 0
     * inclusive to 1 exclusive from it per spin.
     */
    private static final Random RANDOM = new Random();

    DatabaseHandler db;
    SoundPlayer sp;

    RelativeLayout rootLayout;
    RelativeLayout activityLayout;
    RelativeLayout spinnerValueHolder1;
    RelativeLayout spinnerValueHolder2;
    ConstraintLayout spinnerWheelLayout;

    ImageView walletRewardIV;

    ImageView spinner;
    ConstraintLayout spinnerLayout;
    RelativeLayout rewardLayout;
    LinearLayout menuBarLayout;
    RelativeLayout menuLayout;
    RelativeLayout menuV1Layout;
    TextView rewardAmountText;
    ImageView rewardAmountIV;
    TextView rewardAmountTypeText;

    RelativeLayout spinButtonLayout;
    RelativeLayout spinAgainLayout;
    RelativeLayout nextButtonHolder;

    Button coinButton;
    TextView coinButtonText;
    RelativeLayout coinHolderLayout;

    TextView unMutePrompt;
    TextView adPlayingNotice;
    RelativeLayout audioAdHolder;
    ImageView adOfferIcon;
    TextView adSkip;
    RelativeLayout adTimerHolder;
    RelativeLayout adTimerBarHolder;
    RelativeLayout adLeaderboardBannerHolder;
    ProgressBar adTimerBar;
    TextView adTimer;
    ShapeableImageView adLeaderboard;
    ShapeableImageView adRectangle;
    AutofitTextView adPlayingCaption;
    ConstraintLayout evtavioOverlayLayout;
    ProgressBar x2TimerBar;

    LinearLayout walletHolder;

    ImageView walletCoinsIV;
    ImageView walletHintsIV;
    ImageView walletSkipsIV;
    ImageView walletPacksIV;

    TextView spinAgainButtonSubText;

    TextView walletCoinsText;
    TextView walletHintsText;
    TextView walletSkipsText;
    TextView walletPacksText;

    /**
     * rewardAmount and rewardType carry the prize chosen in startSpinner to processReward, which
     * runs only after the wheel animation ends. Both are reset before each draw, so a draw that
     * matches no item leaves them at 0 and the empty type.
     */
    int rewardAmount = 0;
    String rewardType = "";
    /**
     * degree is the slot angle of the chosen item and is overwritten on each draw. degreeOld is
     * the animation start angle and is not reassigned in this class, so every spin animates from
     * 0, consistent with the setRotation(0) at the start of startSpinner.
     */
    private int degree = 0, degreeOld = 0;
    /**
     * Stays true until processReward shows the respin button and clears it. processReward reads it
     * for analytics before clearing it, so true labels the first prize and false labels the respin
     * prize.
     */
    boolean hasRespin = true;

    /**
     * Guards the one-time wheel snapshot in startSpinner. After the snapshot the live label
     * holders are hidden, so a second capture would produce a wheel without labels.
     */
    boolean spinnerCaptured = false;

    /**
     * Set by showX2Layout to the holder's right edge and reused by hideX2Layout, which slides the
     * overlay back to that same off-screen offset. hideX2Layout therefore relies on an earlier
     * showX2Layout to have set it.
     */
    float audioAdLayoutStartPos;
    /**
     * Stops showX2Layout from repeating its slide-in and view reattachment while the overlay is
     * already on screen. hideX2Layout clears it.
     */
    boolean x2layoutShowing;
    /**
     * True while the x2 countdown runs; onPause and the final timer tick clear it. updateX2Offer
     * checks the old value so that AudioAd_X2 is sent once per run, and updateX2Timer stops
     * rescheduling once it is false.
     */
    boolean x2TimerRunning;

    // A single handler and tick keep at most one x2 timer chain pending at a time.
    final Handler x2Handler = new Handler(Looper.getMainLooper());
    /**
     * updateX2Timer reposts this same Runnable instance. Because of that, a single removeCallbacks
     * call on it cancels whatever tick is pending.
     */
    final Runnable x2TimerRunnable = new Runnable() {
        public void run() {
            updateX2Timer();
        }
    };

    ConstraintLayout spinnerItemHolder1;
    ConstraintLayout spinnerItemHolder2;


    AutofitTextView menuTitleText;

    Button popupReSpinButton;
    Button popupNextButton;

    /**
     * Read from the launching intent. In progress mode the title and analytics labels change, and
     * the next button reopens BoardActivity for packID.
     */
    boolean isProgressReward = false;
    int packID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before setContentView adds content, so this call
        // has to stay ahead of the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dailylogin_popup);

        // Applied after the content is set, so the window fills the screen whatever size the
        // activity theme would otherwise give it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // With no extras, isProgressReward stays false and packID stays 0, which gives the daily
        // login flow.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isProgressReward = extras.getBoolean("PROGRESSREWARD");
            packID = extras.getInt("PACKID");
        }

        Log.d(TAG, "onCreate | Is Progress Reward: " + isProgressReward);

        // With readAgain set to false, the XML defaults are applied only on the first call, so
        // values already stored in the default preferences are left as they are.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        appPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        sp = SoundPlayer.getInstance();
        db = DatabaseHandler.getInstance(context);
        // The ads are initialised with this activity before the respin button can ask whether a
        // rewarded ad is ready.
        AdsHandler.getInstance().initialiseAds(thisActivity);

        rootLayout = findViewById(R.id.dailyloginrootlayout);
        activityLayout = findViewById(R.id.dailyloginbackgroundlayout);

        coinButton = findViewById(R.id.coinbuttonv1);
        coinButtonText = findViewById(R.id.cointextv1);
        coinHolderLayout = findViewById(R.id.coinholderlayoutv1);

        walletHolder = findViewById(R.id.walletlayout);

        walletCoinsIV = findViewById(R.id.walletcoinsimage);
        walletPacksIV = findViewById(R.id.walletpacksimage);
        walletSkipsIV = findViewById(R.id.walletskipsimage);
        walletHintsIV = findViewById(R.id.wallethintsimage);

        walletCoinsText = findViewById(R.id.walletcoinstext);
        walletCoinsText.setTypeface(App.boldTF);
        walletHintsText = findViewById(R.id.wallethintstext);
        walletHintsText.setTypeface(App.boldTF);
        walletSkipsText = findViewById(R.id.walletskipstext);
        walletSkipsText.setTypeface(App.boldTF);
        walletPacksText = findViewById(R.id.walletpackstext);
        walletPacksText.setTypeface(App.boldTF);

        spinnerWheelLayout = findViewById(R.id.spinnerholder);

        spinnerLayout = findViewById(R.id.spinnerlayout);
        rewardLayout = findViewById(R.id.rewardlayout);

        menuLayout = findViewById(R.id.menulayout);
        menuV1Layout = findViewById(R.id.menulayoutv1);
        menuBarLayout = findViewById(R.id.menubarlayout);

        menuTitleText = findViewById(R.id.menutitle);
        menuTitleText.setTypeface(App.boldTF);

        // A progress reward replaces the layout's default title text. The daily flow keeps the XML
        // title.
        if(isProgressReward == true) {
            menuTitleText.setText(getText(R.string.dailyreward_progresstitle));
        }

        // Outside the MENA interface, the title's drawable background is swapped for a plain
        // navigation colour.
        if(App.isMENAInterface == false) {
            menuTitleText.setBackground(null);
            menuTitleText.setBackgroundColor(getResources().getColor(R.color.navbackground));
        }

        unMutePrompt = findViewById(R.id.text_volume);
        unMutePrompt.setTypeface(App.boldTF);
        adPlayingNotice = findViewById(R.id.ad_playing_notice);
        adPlayingNotice.setTypeface(App.boldTF);
        adTimer = findViewById(R.id.ad_timer_rectangle);
        adTimer.setTypeface(App.boldTF);
        adTimerBar = findViewById(R.id.ad_timer_bar_rectangle);
        adSkip = findViewById(R.id.ad_skip);
        adSkip.setTypeface(App.boldTF);
        adRectangle = findViewById(R.id.ad_rectangle);
        adTimerHolder = findViewById(R.id.ad_timer_holder);
        adTimerBarHolder = findViewById(R.id.ad_timer_bar_holder);
        adLeaderboardBannerHolder = findViewById(R.id.ad_leaderboard_banner_holder);

        evtavioOverlayLayout = findViewById(R.id.audiomoboverlaylayout);
        audioAdHolder = findViewById(R.id.audioadholder);
        adPlayingCaption = findViewById(R.id.ad_playing_caption);
        adPlayingCaption.setTypeface(App.boldTF);
        adOfferIcon = findViewById(R.id.audioadoffericon);
        x2TimerBar = findViewById(R.id.x2timerbar);

        spinner = findViewById(R.id.spinner);

        spinnerValueHolder1 = findViewById(R.id.spinnervalueholder1);
        spinnerValueHolder2 = findViewById(R.id.spinnervalueholder2);

        spinnerItemHolder1 = findViewById(R.id.spinneritemholder1);
        spinnerItemHolder2 = findViewById(R.id.spinneritemholder2);

        TextView menuTitle = findViewById(R.id.menutitle);
        menuTitle.setTypeface(App.boldTF);

        TextView rewardTitle = findViewById(R.id.rewarditemtitle);
        rewardTitle.setTypeface(App.boldTF);

        rewardAmountText = findViewById(R.id.rewarditemamount);
        rewardAmountText.setTypeface(App.boldTF);

        rewardAmountIV = findViewById(R.id.rewarditemtypeimage);
        rewardAmountTypeText = findViewById(R.id.rewarditemtypeimagelabel);
        rewardAmountTypeText.setTypeface(App.boldTF);

        spinButtonLayout = findViewById(R.id.spinbuttonholder);
        spinAgainLayout = findViewById(R.id.extraspinbuttonholder);
        TextView spinButtonLabel = findViewById(R.id.spinbuttonlabel);
        spinButtonLabel.setTypeface(App.boldTF);
        TextView extraSpinButtonLabel = findViewById(R.id.extraspinbuttonlabel);
        extraSpinButtonLabel.setTypeface(App.boldTF);
        spinAgainButtonSubText = findViewById(R.id.extraspinbuttonsublabel);
        spinAgainButtonSubText.setTypeface(App.boldTF);

        nextButtonHolder = findViewById(R.id.nextbuttonholder);
        TextView nextButtonLabel = findViewById(R.id.nextbuttonlabel);
        nextButtonLabel.setTypeface(App.boldTF);

        // If the config list is not loaded yet, the defaults are requested. The code below then
        // reads indexes 0 to 7, one per slot view with suffixes 000 to 315, so the list must hold
        // at least eight entries in slot order when this call returns, or get throws
        // IndexOutOfBoundsException.
        if(App.dailyRewardConfigList == null) {
            BackendHandler.getInstance().loadDRDefaults();
        }

        dailyRewardConfigObject spinnerItemDetails = App.dailyRewardConfigList.get(0);
        AutofitTextView name000 = findViewById(R.id.spinneritemvalue000);
        name000.setTypeface(App.boldTF);
        name000.setText(String.valueOf(spinnerItemDetails.getRewardValue()));
        // The icon is looked up by resource name at runtime, so the config's icon string must
        // match a drawable name. getIdentifier returns 0 when no such drawable exists.
        int iconId000 = getResources().getIdentifier(spinnerItemDetails.getRewardIcon(), "drawable", getPackageName());
        ImageView icon000 = findViewById(R.id.spinneritemicon000);
        icon000.setImageResource(iconId000);

        spinnerItemDetails = App.dailyRewardConfigList.get(1);
        AutofitTextView name045 = findViewById(R.id.spinneritemvalue045);
        name045.setTypeface(App.boldTF);
        name045.setText(String.valueOf(spinnerItemDetails.rewardvalue));
        int iconId045 = getResources().getIdentifier(spinnerItemDetails.getRewardIcon(), "drawable", getPackageName());
        ImageView icon045 = findViewById(R.id.spinneritemicon045);
        icon045.setImageResource(iconId045);

        spinnerItemDetails = App.dailyRewardConfigList.get(2);
        AutofitTextView name090 = findViewById(R.id.spinneritemvalue090);
        name090.setTypeface(App.boldTF);
        name090.setText(String.valueOf(spinnerItemDetails.rewardvalue));
        int iconId090 = getResources().getIdentifier(spinnerItemDetails.getRewardIcon(), "drawable", getPackageName());
        ImageView icon090 = findViewById(R.id.spinneritemicon090);
        icon090.setImageResource(iconId090);

        spinnerItemDetails = App.dailyRewardConfigList.get(3);
        AutofitTextView name135 = findViewById(R.id.spinneritemvalue135);
        name135.setTypeface(App.boldTF);
        name135.setText(String.valueOf(spinnerItemDetails.rewardvalue));
        int iconId135 = getResources().getIdentifier(spinnerItemDetails.getRewardIcon(), "drawable", getPackageName());
        ImageView icon135 = findViewById(R.id.spinneritemicon135);
        icon135.setImageResource(iconId135);

        spinnerItemDetails = App.dailyRewardConfigList.get(4);
        AutofitTextView name180 = findViewById(R.id.spinneritemvalue180);
        name180.setTypeface(App.boldTF);
        name180.setText(String.valueOf(spinnerItemDetails.rewardvalue));
        int iconId180 = getResources().getIdentifier(spinnerItemDetails.getRewardIcon(), "drawable", getPackageName());
        ImageView icon180 = findViewById(R.id.spinneritemicon180);
        icon180.setImageResource(iconId180);

        spinnerItemDetails = App.dailyRewardConfigList.get(5);
        AutofitTextView name225 = findViewById(R.id.spinneritemvalue225);
        name225.setTypeface(App.boldTF);
        name225.setText(String.valueOf(spinnerItemDetails.rewardvalue));
        int iconId225 = getResources().getIdentifier(spinnerItemDetails.getRewardIcon(), "drawable", getPackageName());
        ImageView icon225 = findViewById(R.id.spinneritemicon225);
        icon225.setImageResource(iconId225);

        spinnerItemDetails = App.dailyRewardConfigList.get(6);
        AutofitTextView name270 = findViewById(R.id.spinneritemvalue270);
        name270.setTypeface(App.boldTF);
        name270.setText(String.valueOf(spinnerItemDetails.rewardvalue));
        int iconId270 = getResources().getIdentifier(spinnerItemDetails.getRewardIcon(), "drawable", getPackageName());
        ImageView icon270 = findViewById(R.id.spinneritemicon270);
        icon270.setImageResource(iconId270);

        spinnerItemDetails = App.dailyRewardConfigList.get(7);
        AutofitTextView name315 = findViewById(R.id.spinneritemvalue315);
        name315.setTypeface(App.boldTF);
        name315.setText(String.valueOf(spinnerItemDetails.rewardvalue));
        int iconId315 = getResources().getIdentifier(spinnerItemDetails.getRewardIcon(), "drawable", getPackageName());
        ImageView icon315 = findViewById(R.id.spinneritemicon315);
        icon315.setImageResource(iconId315);

        // Hiding the spin holder before startSpinner runs keeps the button from being tapped again
        // during the five-second rotation.
        Button spinButton = findViewById(R.id.spinbutton);
        spinButton.setTypeface(App.boldTF);
        spinButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                App.sp.playTap();
                spinButtonLayout.setVisibility(View.INVISIBLE);
                startSpinner();
            }
        });

        popupReSpinButton = findViewById(R.id.respinbutton);
        popupReSpinButton.setTypeface(App.boldTF);
        popupReSpinButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                App.sp.playTap();

                // Log analytics event
                Bundle bundleValues = new Bundle();
                bundleValues.putString("item","respin");
                PlatformHelper.getInstance().sendEvents("Ad_Click",bundleValues);

                // isRewardedAdReady returns a status code rather than a boolean. Here only the
                // value 2 forces the video path outright.
                int rewardedAdAvailable  = AdsHandler.getInstance().isRewardedAdReady();
                double adRev = AdsHandler.getInstance().getRewardedAdRev();

                // This count is raised in mEvtavioReceiver each time an audio ad starts. Comparing
                // it with App.audioAdMaxPerSession caps how many audio ads can be offered.
                long audioAdActive = appPreferences.getLong("audioadssessioncount",0);

                boolean audioAdAvailable = false;
                double audioAdRev = 0.0;

                if(PlatformHelper.getInstance().evtaVio_isAdAvailabile() == true && audioAdActive < App.audioAdMaxPerSession) {
                    audioAdAvailable = true;
                    audioAdRev = PlatformHelper.getInstance().audioAdEstRev;
                }

                Log.d(TAG, "onCreate | Respin-onClick | Rewarded Available: " + rewardedAdAvailable + " [" + adRev + "]" + " | AudioAd Available: " + audioAdAvailable + " [" + audioAdRev + "]" );

                // A status of 2 always plays the video. Otherwise the audio ad wins only if it is
                // available and its estimated revenue is strictly higher. For example, status 1
                // with video revenue 0.01 and audio revenue 0.02 plays the audio ad. Equal
                // revenues, or an audio ad that is unavailable, fall through to the rewarded
                // video.
                if(rewardedAdAvailable == 2) {
                    AdsHandler.getInstance().playRewardedAd(thisActivity);
                } else if(audioAdAvailable == true && audioAdActive < App.audioAdMaxPerSession && audioAdRev > adRev) {
                    playAudioAd();
                } else {
                    AdsHandler.getInstance().playRewardedAd(thisActivity);
                }
            }
        });

        popupNextButton = findViewById(R.id.nextbutton);
        popupNextButton.setTypeface(App.boldTF);
        popupNextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                App.sp.playTap();
                // For a progress reward, BoardActivity is brought back for the same pack with
                // CLEAR_TOP and REORDER_TO_FRONT. The popup finishes in both modes.
                if(isProgressReward == true) {
                    Intent intent = new Intent(DailyRewardPopup.this, BoardActivity.class);
                    intent.putExtra("PACKID", DailyRewardPopup.this.packID);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
                finish();
            }
        });

        Button audioAdUIButton = findViewById(R.id.audioadofferbutton);
        audioAdUIButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.d(TAG, "audioAdUIButton | onClick | Ad Type: " + App.audioAdType);
                // The state is moved to 3 before the reward is handed out, so a second tap fails
                // this state-2 check and cannot collect twice.
                if(App.audioAdType == 2 && App.audioAdPlayingState == 2) {
                    App.audioAdPlayingState = 3;
                    handleAudioAdHintCollectClick();
                }
            }
        });

        // The popup opens on the wheel with the reward panel gone. Only the menu bar variant that
        // belongs to the current interface is kept.
        spinnerLayout.setVisibility(View.VISIBLE);

        rewardLayout.setVisibility(View.GONE);

        menuTitleText.setVisibility(View.VISIBLE);

        if(App.isMENAInterface == true) {
            menuBarLayout.setVisibility(View.GONE);
        } else {
            menuV1Layout.setVisibility(View.GONE);
        }

        // The wallet counters are filled from the database before any spin, so the flying icon
        // later lands on the current totals.
        refreshWallet();

        // The daily flow sends First_Daily_Login both as an analytics event and as an AppsFlyer
        // event. The progress flow sends only Progress_Reward.
        if(isProgressReward == false) {
            // Log event
            Bundle bundle = new Bundle();

            PlatformHelper.getInstance().sendEvents("First_Daily_Login",bundle);

            HashMap<String, Object> eventValues = new HashMap<String, Object>();

            PlatformHelper.getInstance().sendAppFlyerEvent("First_Daily_Login",eventValues);
        } else {
            Bundle bundle = new Bundle();
            PlatformHelper.getInstance().sendEvents("Progress_Reward",bundle);
        }
    }

    @Override
    public void onBackPressed() {

        // Back closes the popup at any stage, with only the tap sound. Nothing else is cleaned up
        // here.
        App.sp.playTap();
        finish();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Crashlytics.log(Log.INFO, TAG, "onWindowFocusChanged | Focus: " + hasFocus);

        // On regaining focus, an unexpired x2 offer stored in preferences restarts its countdown
        // and slides the overlay back in. This restores the offer after onPause stopped the timer.
        if(hasFocus == true) {
            int activeTimeLeft = isX2OfferActive();
            if(activeTimeLeft > 0) {
                App.x2OfferState = 2;
                updateX2Offer();
                showX2Layout();
            }
        }
    }

    @Override
    protected void onStart() {
        Crashlytics.log(Log.INFO, TAG, "onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        Crashlytics.log(Log.INFO, TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onResume() {
        Crashlytics.log(Log.INFO, TAG, "onResume");
        super.onResume();

        // Both receivers are registered here and unregistered in onPause, so ad broadcasts reach
        // this activity only while it is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(mEvtavioReceiver, new IntentFilter("evtavio-event"));
        PlatformHelper.getInstance().evtaVio_onResume(this);

        LocalBroadcastManager.getInstance(this).registerReceiver(mAdsReceiver, new IntentFilter("ads-event"));
    }

    public void onPause() {
        Crashlytics.log(Log.INFO, TAG, "onPause");
        super.onPause();

        // Clearing the flag makes the next pending tick hide the overlay instead of rescheduling.
        // onWindowFocusChanged starts it again if time is left.
        x2TimerRunning = false;

        // The shared ad views live in static App fields, so they are detached from this activity's
        // holders on pause. showX2Layout reattaches them if they are still set and the holder is
        // empty.
        if(App.adTimerTV != null) {
            adTimerHolder.removeView(App.adTimerTV);
        }
        if(App.adTimerPB != null) {
            adTimerBarHolder.removeView(App.adTimerPB);
        }
        if(App.adLeaderboardBanner != null) {
            adLeaderboardBannerHolder.removeView(App.adLeaderboardBanner);
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mEvtavioReceiver);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mAdsReceiver);
    }

    @Override
    public void onDestroy() {
        Crashlytics.log(Log.INFO, TAG, "onDestroy");
        super.onDestroy();
    }

    private void startSpinner() {

        // Each spin starts from angle 0, matching the RotateAnimation below, which starts at
        // degreeOld.
        spinner.setRotation(0);

        // Run only for the first time
        if(spinnerCaptured == false) {
            spinnerCaptured = true;
            // Capture the wheel with its items as a single bitmap to rotate
            spinnerWheelLayout.setDrawingCacheEnabled(true);
            Bitmap wheelImage = Bitmap.createBitmap(spinnerWheelLayout.getDrawingCache());
            spinnerWheelLayout.setDrawingCacheEnabled(false);
            spinner.setImageBitmap(wheelImage);

            spinnerValueHolder1.setVisibility(View.GONE);
            spinnerValueHolder2.setVisibility(View.GONE);

            spinnerItemHolder1.setVisibility(View.GONE);
            spinnerItemHolder2.setVisibility(View.GONE);
        }

        // The reward panel and menu bars are made invisible rather than gone, so the layout keeps
        // its size and processReward can measure the reward icon later.
        spinnerLayout.setVisibility(View.VISIBLE);
        rewardLayout.setVisibility(View.INVISIBLE);

        menuTitleText.setVisibility(View.VISIBLE);

        if(App.isMENAInterface == true) {
            menuBarLayout.setVisibility(View.INVISIBLE);
        } else {
            menuV1Layout.setVisibility(View.INVISIBLE);
        }

        rewardAmount = 0;
        rewardType = "";

        float rewardVal = RANDOM.nextFloat();

        // The list is scanned in probability order, and the first item whose probability is at
        // least the roll wins, so the probabilities act as ascending cumulative thresholds. For
        // example, thresholds 0.5, 0.8 and 1.0 with a roll of 0.63 pick the second item. A last
        // threshold of 1.0 always matches, because the roll is below 1.
        for(dailyRewardConfigObject item : App.dailyRewardConfigProbOrderList) {
            if(rewardVal <= item.getProbability()) {
                rewardAmount = item.getRewardValue();
                rewardType = item.getRewardType();
                degree = item.getDegrees();
                break;
            }
        }

        Log.d(TAG, "startSpinner | Winner: " + rewardVal + " | Degrees: " + degree + " | Reward Type: " + rewardType + " | Reward Amount: " + rewardAmount);

        // The label comes from a string resource named currency_ plus the reward type, for example
        // currency_coins.
        String stringID = "currency_" + rewardType;
        int stringResource = getResources().getIdentifier(stringID, "string", getPackageName());

        rewardAmountText.setText(String.valueOf(rewardAmount));

        // Only the four known types set the icon and label. Any other type leaves whatever the
        // previous spin showed.
        if(rewardType.equals("coins")) {
            rewardAmountIV.setImageResource(R.drawable.tinypilecoins);
            rewardAmountTypeText.setText(stringResource);
        } else if (rewardType.equals("hints")) {
            rewardAmountTypeText.setText(stringResource);
            rewardAmountIV.setImageResource(R.drawable.icon_hint);
        } else if (rewardType.equals("skips")) {
            rewardAmountTypeText.setText(stringResource);
            rewardAmountIV.setImageResource(R.drawable.wallet_skip_icon);
        } else if (rewardType.equals("packs")) {
            rewardAmountTypeText.setText(stringResource);
            rewardAmountIV.setImageResource(R.drawable.wallet_packs_icon);
        }

        // Adding 720 makes two full turns before the wheel settles. A slot angle of 90, for
        // example, animates from 0 to 810 and stops on the same visual angle as 90.
        degree = degree + 720;
        RotateAnimation rotate = new RotateAnimation(degreeOld, degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The rotation lasts five seconds and decelerates to the stop. fillAfter keeps the wheel
        // on the prize, because the animation changes only how the view is drawn, not its rotation
        // property.
        rotate.setDuration(5000);

        rotate.setInterpolator(new DecelerateInterpolator());
        rotate.setFillAfter(true);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d(TAG, "startSpinner | onAnimationStart");
                // The wheel loop sound is skipped while an audio ad plays, for example during a
                // respin paid by an audio ad, so it does not overlap the ad.
                if(PlatformHelper.getInstance().evtaVio_isAdPlaying() == false) {
                    App.sp.playWheelLoop();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d(TAG, "startSpinner | onAnimationEnd");
                // The prize is credited only when the rotation ends, so the wallet cannot change
                // before the wheel stops.
                processReward();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        spinner.startAnimation(rotate);

    }

    private void processReward() {

        // Give reward
        player = db.getPlayer();

        // Each type adds the amount to its own counter and sends only the new total to the backend
        // as a one-entry map. For example, 120 coins plus a 50-coin prize saves 170 locally and
        // sends coins mapped to 170. Coins use updatePlayerCoins; the other types save the whole
        // player.
        if(rewardType.equals("coins")) {
            int coinTotal = player.getCoins();
            coinTotal += rewardAmount;
            db.updatePlayerCoins(player.getId(), coinTotal);
            Map<String, Object> playerItemsValues = Collections.singletonMap("coins", coinTotal);
            BackendHandler.getInstance().saveUserData(playerItemsValues);
        } else if (rewardType.equals("hints")) {
            int hintTotal = player.getAddFirstHints();
            hintTotal += rewardAmount;
            player.setAddFirstHints(hintTotal);
            db.updatePlayer(player);
            Map<String, Object> playerItemsValues = Collections.singletonMap("hintcount", hintTotal);
            BackendHandler.getInstance().saveUserData(playerItemsValues);
        } else if (rewardType.equals("skips")) {
            int skipTotal = player.getPackTokens();
            skipTotal += rewardAmount;
            player.setPackTokens(skipTotal);
            db.updatePlayer(player);
            Map<String, Object> playerItemsValues = Collections.singletonMap("skipcount", skipTotal);
            BackendHandler.getInstance().saveUserData(playerItemsValues);
        } else if (rewardType.equals("packs")) {
            int packTotal = player.getPackSlots();
            packTotal += rewardAmount;
            player.setPackSlots(packTotal);
            db.updatePlayer(player);
            Map<String, Object> playerItemsValues = Collections.singletonMap("packcount", packTotal);
            BackendHandler.getInstance().saveUserData(playerItemsValues);
        }

        // Log analytics event
        Bundle bundleValues = new Bundle();
        // hasRespin is still true on the first prize here, because it is cleared only further
        // down. Moving that assignment above this block would label every prize as a respin.
        if(hasRespin == true) {
            if(isProgressReward == false) {
                bundleValues.putString("item","daily_first_login");
            } else {
                bundleValues.putString("item","progress_reward");
            }
        } else {
            if(isProgressReward == false) {
                bundleValues.putString("item","daily_first_login_respin");
            } else {
                bundleValues.putString("item","progress_reward_respin");
            }
        }
        // The coins key carries the amount for every reward type, and coinType holds the actual
        // type.
        bundleValues.putInt("coins",rewardAmount);
        bundleValues.putString("coinType",rewardType);
        PlatformHelper.getInstance().sendEvents("CoinsEarned", bundleValues);

        // The wheel is swapped for the reward panel, and the menu bar that matches the interface
        // is shown.
        spinnerLayout.setVisibility(View.INVISIBLE);
        rewardLayout.setVisibility(View.VISIBLE);
        menuTitleText.setVisibility(View.GONE);

        if(App.isMENAInterface == true) {
            menuBarLayout.setVisibility(View.VISIBLE);
            menuV1Layout.setVisibility(View.INVISIBLE);
        } else {
            menuBarLayout.setVisibility(View.INVISIBLE);
            menuV1Layout.setVisibility(View.VISIBLE);
        }

        // The same availability check as the respin click, so the button's subtitle matches the ad
        // that a click will play.
        int rewardedAdAvailable  = AdsHandler.getInstance().isRewardedAdReady();
        double adRev = AdsHandler.getInstance().getRewardedAdRev();

        long audioAdActive = appPreferences.getLong("audioadssessioncount",0);

        boolean audioAdAvailable = false;
        double audioAdRev = 0.0;

        if(PlatformHelper.getInstance().evtaVio_isAdAvailabile() == true && audioAdActive < App.audioAdMaxPerSession) {
            audioAdAvailable = true;
            audioAdRev = PlatformHelper.getInstance().audioAdEstRev;
        }

        Log.d(TAG, "processReward | Rewarded Available: " + rewardedAdAvailable + " [" + adRev + "]" + " | AudioAd Available: " + audioAdAvailable + " [" + audioAdRev + "]" );

        // The respin button appears only after the first prize, and only if some ad is available.
        // Clearing hasRespin makes the offer a one-off per popup.
        if((rewardedAdAvailable >0 || audioAdAvailable == true) && hasRespin == true) {
            spinAgainLayout.setVisibility(View.VISIBLE);
            hasRespin = false;
            // The audio subtitle is shown under the same condition the click uses to choose the
            // audio ad: the audio ad is available, it pays more, and the rewarded status is below
            // 2.
            if(audioAdAvailable == true && audioAdRev > adRev && rewardedAdAvailable < 2) {
                spinAgainButtonSubText.setText(getString(R.string.dailyreward_respinbuttonsubtitle_audioad));
            }
        } else {
            spinAgainLayout.setVisibility(View.GONE);
        }

        // While an audio ad plays or an x2 offer has time left, the respin is dimmed and disabled.
        // hideX2Layout and the final x2 timer tick restore it.
        if(PlatformHelper.getInstance().evtaVio_isAdPlaying() == true || isX2OfferActive() > 0) {
            spinAgainLayout.setAlpha(0.5f);
            popupReSpinButton.setEnabled(false);
        }

        if(PlatformHelper.getInstance().evtaVio_isAdPlaying() == false) {
            sp.playTada();
        }

        // The root's screen position is subtracted below, so that screen Y coordinates become
        // coordinates inside the layout holding the flying icon.
        int[] rootLayoutLocation = new int[2];
        rootLayout.getLocationOnScreen(rootLayoutLocation);
        Log.d(TAG, "processReward | Root Layout Y: " + rootLayoutLocation[1]);

        // Animate the reward icon flying to the wallet
        int[] rewardIconLocation = new int[2];
        rewardAmountIV.getLocationOnScreen(rewardIconLocation);

        Drawable rewardIcon = rewardAmountIV.getDrawable();
        int rewardIconWidth = rewardAmountIV.getWidth();
        int rewardIconHeight = rewardAmountIV.getHeight();

        int[] walletIconLocation = new int[2];
        int walletIconWidth = 0;
        int walletIconHeight = 0;

        if(rewardType.equals("coins")) {
            walletCoinsIV.getLocationOnScreen(walletIconLocation);
            walletIconWidth = walletCoinsIV.getWidth();
            walletIconHeight = walletCoinsIV.getHeight();
            walletRewardIV = walletCoinsIV;
        } else if (rewardType.equals("hints")) {
            walletHintsIV.getLocationOnScreen(walletIconLocation);
            walletIconWidth = walletHintsIV.getWidth();
            walletIconHeight = walletHintsIV.getHeight();
            walletRewardIV = walletHintsIV;
        } else if (rewardType.equals("skips")) {
            walletSkipsIV.getLocationOnScreen(walletIconLocation);
            walletIconWidth = walletSkipsIV.getWidth();
            walletIconHeight = walletSkipsIV.getHeight();
            walletRewardIV = walletSkipsIV;
        } else if (rewardType.equals("packs")) {
            walletPacksIV.getLocationOnScreen(walletIconLocation);
            walletIconWidth = walletPacksIV.getWidth();
            walletIconHeight = walletPacksIV.getHeight();
            walletRewardIV = walletPacksIV;
        }

        // Screen Y minus the root's Y removes whatever sits above the root, such as a status bar,
        // before the icon is positioned.
        rewardIconLocation[1] = rewardIconLocation[1] - rootLayoutLocation[1];

        // Outside the MENA interface the icon always flies to the coin button, whatever the reward
        // type, and the coins image is the one that pulses.
        if(App.isMENAInterface == false) {
            coinButton.getLocationOnScreen(walletIconLocation);
            walletIconWidth = coinButton.getWidth();
            walletIconHeight = coinButton.getHeight();
            walletRewardIV = walletCoinsIV;
            int[] coinIconLocation = new int[2];
            coinHolderLayout.getLocationOnScreen(coinIconLocation);

            // The target Y is raised by half the button height, so the icon lands higher than the
            // button's top edge.
            walletIconLocation[1] = (int) (walletIconLocation[1] - walletIconHeight / 2f);

        }
        walletIconLocation[1] = walletIconLocation[1] - rootLayoutLocation[1];

        int activityWidth = activityLayout.getWidth();
        int activityHeight = activityLayout.getHeight();

        Log.d(TAG, "processReward | Reward Icon - X: " + rewardIconLocation[0] + "/Y: " + rewardIconLocation[1] + "/W: " + walletIconWidth + "/H: " + walletIconHeight +
                " | Wallet Icon: X: " + walletIconLocation[0] + " Y: " + walletIconLocation[1] + " | Activity Width: " + activityWidth + " | Activity Height: " + activityHeight);

        // A full-size overlay is added to activityLayout to carry the flying icon. It is removed
        // once the pulse chain finishes.
        final RelativeLayout moveIconLayout = new RelativeLayout(thisActivity);
        android.widget.RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        activityLayout.addView(moveIconLayout, mLayoutParams);

        final ImageView flyingIcon = new ImageView(thisActivity);
        flyingIcon.setImageDrawable(rewardIcon);
        flyingIcon.setLayoutParams(new ViewGroup.LayoutParams(rewardIconWidth,rewardIconHeight));
        flyingIcon.setX(rewardIconLocation[0]);
        flyingIcon.setY(rewardIconLocation[1]);
        moveIconLayout.addView(flyingIcon);

        // The scale makes the icon end at the wallet icon's height. For example, a 96-pixel reward
        // icon flying to a 48-pixel wallet icon ends at 0.5.
        float scaleDown = (float)walletIconHeight / rewardIconHeight;
        Log.d(TAG, "processReward | Scale: " + scaleDown);

        // Scaling pivots on the icon's centre, so the left edge is offset by half of each width.
        // For example, wallet x 900, reward width 200 and wallet width 60 give 900 - 100 + 30 =
        // 830, and the centre ends at 930, the wallet icon's centre. The halves use integer
        // division.
        PropertyValuesHolder pvhTranslationX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, walletIconLocation[0] - rewardIconWidth  / 2 + walletIconWidth / 2);
        PropertyValuesHolder pvhTranslationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, walletIconLocation[1] - rewardIconHeight / 2 + walletIconHeight / 2);
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, scaleDown);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, scaleDown);

        ObjectAnimator moveAnimator = ObjectAnimator.ofPropertyValuesHolder(flyingIcon, pvhTranslationX, pvhTranslationY, pvhScaleX, pvhScaleY);
        moveAnimator.setDuration(2000);
        moveAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.d(TAG, "processReward | onAnimationStart [Icon Move]");
            }

            // When the flight ends, the target wallet icon grows to 1.2 over 100 ms and then
            // shrinks back to 1 over 100 ms, each step starting from the previous one's end
            // listener.
            @Override
            public void onAnimationEnd(Animator animation) {
                PropertyValuesHolder scaleupX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f);
                PropertyValuesHolder scaleupY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f);
                ObjectAnimator scaleupAnimator = ObjectAnimator.ofPropertyValuesHolder(walletRewardIV, scaleupX, scaleupY);
                scaleupAnimator.setDuration(100);
                scaleupAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                            public void onAnimationStart(Animator animation) {
                      
                    }

                    @Override
                            public void onAnimationEnd(Animator animation) {
                        PropertyValuesHolder scaledownX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1);
                        PropertyValuesHolder scaledownY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1);
                        ObjectAnimator scaledownAnimator = ObjectAnimator.ofPropertyValuesHolder(walletRewardIV, scaledownX, scaledownY);
                        scaledownAnimator.setDuration(100);
                        scaledownAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The coin sound is skipped during an audio ad. The overlay is
                                // removed and the wallet text refreshed only now, so the numbers
                                // change when the icon arrives, even though the database was
                                // updated earlier.
                                if(PlatformHelper.getInstance().evtaVio_isAdPlaying() == false) {
                                    sp.playCoinWon();
                                }

                                activityLayout.removeView(moveIconLayout);
                                refreshWallet();
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        scaledownAnimator.start();
                    }

                    @Override
                            public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                            public void onAnimationRepeat(Animator animation) {

                    }

                });
                scaleupAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        moveAnimator.start();

    }

    /**
     * Re-reads the player on every call and writes each counter into its text view. The coin total
     * goes to both the wallet and the coin button, and views not found in the layout are skipped.
     */
    private void refreshWallet() {

        Player player = db.getPlayer();

        // Update Wallet Coins
        if(walletCoinsText != null) {
            walletCoinsText.setText(String.valueOf(player.getCoins()));
        }
        if(coinButtonText != null) {
            coinButtonText.setText(String.valueOf(player.getCoins()));
        }

        // Update Wallet Hints
        if(walletHintsText != null) {
            walletHintsText.setText(String.valueOf(player.getAddFirstHints()));
        }

        // Update Wallet Skips
        if(walletSkipsText != null) {
            walletSkipsText.setText(String.valueOf(player.getPackTokens()));
        }

        // Update Wallet Packs
        if(walletPacksText != null) {
            walletPacksText.setText(String.valueOf(player.getPackSlots()));
        }
    }

    private void showX2Layout() {
        if(x2layoutShowing == false) {
            // The start offset is the holder's right edge. Parking the overlay at its negative
            // places it fully off-screen to the left before it slides in over one second.
            audioAdLayoutStartPos = audioAdHolder.getX() + audioAdHolder.getWidth();
            float audioAdLayoutEndPos = audioAdHolder.getX();
            evtavioOverlayLayout.setX(-audioAdLayoutStartPos);
            evtavioOverlayLayout.setVisibility(View.VISIBLE);
            evtavioOverlayLayout.animate().translationX(audioAdLayoutEndPos).setDuration(1000);

            x2layoutShowing = true;

            // The shared views are attached only when they exist and the holder is empty. Each is
            // first removed from any earlier parent, because Android refuses to add a view that
            // already has one.
            if(App.adTimerTV != null && adTimerHolder.getChildCount() == 0) {
                Log.d(TAG, "showX2Layout | TimerTV Not Null");
                if (App.adTimerTV.getParent() != null) {
                    ((ViewGroup) App.adTimerTV.getParent()).removeView(App.adTimerTV);
                }
                adTimerHolder.addView(App.adTimerTV);
            }
            if(App.adTimerPB != null && adTimerBarHolder.getChildCount() == 0) {
                Log.d(TAG, "showX2Layout | TimerPB Not Null");
                if (App.adTimerPB.getParent() != null) {
                    ((ViewGroup) App.adTimerPB.getParent()).removeView(App.adTimerPB);
                }
                adTimerBarHolder.addView(App.adTimerPB);
            }
            if(App.adLeaderboardBanner != null && adLeaderboardBannerHolder.getChildCount() == 0) {
                Log.d(TAG, "showX2Layout | AdBanner Not Null");
                if (App.adLeaderboardBanner.getParent() != null) {
                    ((ViewGroup) App.adLeaderboardBanner.getParent()).removeView(App.adLeaderboardBanner);
                }
                adLeaderboardBannerHolder.addView(App.adLeaderboardBanner);
            }
        }
    }

    /**
     * Slides the overlay back to the offset recorded by showX2Layout and re-enables the respin
     * button. The overlay's visibility is left unchanged.
     */
    private void hideX2Layout() {
        evtavioOverlayLayout.animate().translationX(-audioAdLayoutStartPos).setDuration(1000);
        x2layoutShowing = false;
        spinAgainLayout.setAlpha(1.0f);
        popupReSpinButton.setEnabled(true);
    }

    private void updateAudioAdPlaying() {
        Log.d(TAG, "updateAudioAdPlaying");
        // These states come from App.audioAdPlayingState. Each UI change goes through
        // runOnUiThread, which runs at once when already on the UI thread.
        if(App.audioAdPlayingState == 0) { // Starting
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adPlayingCaption.setText(R.string.audioad_loading);
                    adOfferIcon.setImageResource(R.drawable.speakericon);
                }
            });
        } else if(App.audioAdPlayingState == 1) { // Playing
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adPlayingCaption.setVisibility(View.INVISIBLE);
                    adOfferIcon.setImageResource(R.drawable.soundplay);
                    // The cast requires the soundplay drawable to be an AnimationDrawable.
                    // Starting it animates the speaker while the ad plays.
                    final AnimationDrawable soundAnimation = (AnimationDrawable)adOfferIcon.getDrawable();
                    soundAnimation.start();
                }
            });
        } else if(App.audioAdPlayingState == 2) { // Finished
            // When a type 2 ad finishes, the overlay shows the offer text with a hint or pack
            // icon; the audioAdUIButton collects that reward. Types 3 and 4 just clear the caption
            // and slide the overlay away.
            if(App.audioAdType == 2) {
                SoundPlayer.getInstance().playWordCorrect();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String preText = getString(R.string.audioad_offer);
                        adPlayingCaption.setText(preText);
                        adPlayingCaption.setVisibility(View.VISIBLE);
                        if(App.audioAdRewardType == 0) {
                            adOfferIcon.setImageResource(R.drawable.icon_hint);
                        } else if(App.audioAdRewardType == 1) {
                            adOfferIcon.setImageResource(R.drawable.icon_packs);
                        }
                    }
                });
            } else if(App.audioAdType == 3) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adPlayingCaption.setText("");
                        hideX2Layout();
                    }
                });
            } else if(App.audioAdType == 4) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adPlayingCaption.setText("");
                        hideX2Layout();
                    }
                });
            }
        }
    }

    /**
     * Events are handled by App.audioAdType first and by the broadcast's type extra second, so a
     * type must be set before its ad starts. Every started event raises audioadssessioncount, the
     * count that the respin and processReward checks compare with the session cap.
     */
    private BroadcastReceiver mEvtavioReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "mEvtavioReceiver | Ad Type: " + App.audioAdType);
            String type = intent.getStringExtra("type");
            Log.d(TAG, "mEvtavioReceiver | Type: " + type);

            Bundle bundleValues = new Bundle();

            // Type 1 is the x2 offer. Its start marks the ad active, and its finish starts the
            // timed offer.
            if(App.audioAdType == 1) {
                if(type.equals("AdPlaybackStarted")) {
                    App.x2OfferState = 1;
                    App.audioAdActive = true;

                    // Increment sessions Ad Count
                    long audioAdActiveCount = appPreferences.getLong("audioadssessioncount", 0);
                    // Read, increment and write back through apply, which saves the value
                    // asynchronously after updating the in-memory preferences.
                    audioAdActiveCount++;
                    SharedPreferences.Editor prefsEditor = appPreferences.edit();
                    prefsEditor.putLong("audioadssessioncount", audioAdActiveCount);
                    prefsEditor.apply();

                    // Log analytics event
                    bundleValues.putString("network","audio");
                    bundleValues.putString("ad_format","REWARDED");
                    bundleValues.putString("item","x2");

                    bundleValues.putString("currency", "USD");
                    bundleValues.putDouble("amount", PlatformHelper.getInstance().evtaVio_getEstRevenue());
                    PlatformHelper.getInstance().sendEvents("Ad_Start",bundleValues);

                    HashMap<String, Object> eventValues = new HashMap<String, Object>();

                    eventValues.put(AFInAppEventParameterName.CURRENCY,"USD");
                    eventValues.put(AFInAppEventParameterName.REVENUE, PlatformHelper.getInstance().evtaVio_getEstRevenue());
                    PlatformHelper.getInstance().sendAppFlyerEvent("Ad_Click",eventValues);
                }

                if(type.equals("AdPlaybackFinished")) {
                    // The expiry is stored in seconds, the same unit isX2OfferActive uses. For
                    // example, a current time of 1,000,000 s and an x2OfferSeconds of 300 store
                    // 1,000,300, and the countdown then starts at 300.
                    long expiryTimestamp = System.currentTimeMillis() / 1000l + App.x2OfferSeconds;
                    SharedPreferences.Editor prefsEditor = appPreferences.edit();
                    prefsEditor.putLong("x2offerexpirytimestamp", expiryTimestamp);
                    prefsEditor.apply();

                    App.x2OfferState = 2;
                    App.audioAdActive = false;
                    updateX2Offer();

                    // The shared ad views are removed and their fields cleared, so later
                    // showX2Layout calls have nothing to reattach.
                    if(App.adTimerTV != null) {
                        adTimerHolder.removeView(App.adTimerTV);
                        App.adTimerTV = null;
                    }

                    if(App.adTimerPB != null) {
                        adTimerBarHolder.removeView(App.adTimerPB);
                        App.adTimerPB = null;
                    }

                    if(App.adLeaderboardBanner != null) {
                        adLeaderboardBannerHolder.removeView(App.adLeaderboardBanner);
                        App.adLeaderboardBanner = null;
                    }

                    // Log analytics event
                    bundleValues.putString("network","audio");
                    bundleValues.putString("ad_format","REWARDED");
                    bundleValues.putString("item","x2");
                    PlatformHelper.getInstance().sendEvents("Ad_End",bundleValues);
                    PlatformHelper.getInstance().sendEvents("Ad_Reward",bundleValues);
                }

                // On resume, a banner is destroyed when App.bannerSystem is 1. The overlay is then
                // refreshed and slid in again if hidden.
                if(type.equals("AdPlaybackResumed")) {
                    if(App.bannerSystem == 1) {
                        Banner.destroy("1586831");
                    }
                    updateAudioAdPlaying();
                    showX2Layout();
                }
            } else if(App.audioAdType == 2) {
                // Type 2 offers a hint or a pack, chosen by App.audioAdRewardType. Finishing only
                // sets state 2; the reward waits for the audioAdUIButton tap.
                if(type.equals("AdPlaybackStarted")) {
                    App.audioAdPlayingState = 1;
                    App.audioAdActive = true;

                    updateAudioAdPlaying();

                    // Increment sessions Ad Count
                    long audioAdActiveCount = appPreferences.getLong("audioadssessioncount", 0);
                    audioAdActiveCount++;
                    SharedPreferences.Editor prefsEditor = appPreferences.edit();
                    prefsEditor.putLong("audioadssessioncount", audioAdActiveCount);
                    prefsEditor.apply();

                    // Log analytics event
                    bundleValues.putString("network","audio");
                    bundleValues.putString("ad_format","REWARDED");
                    if(App.audioAdRewardType == 0) {
                        bundleValues.putString("item","hint");
                    } else if(App.audioAdRewardType == 1) {
                        bundleValues.putString("item","pack");
                    }

                    bundleValues.putString("currency", "USD");
                    bundleValues.putDouble("amount", PlatformHelper.getInstance().evtaVio_getEstRevenue());
                    PlatformHelper.getInstance().sendEvents("Ad_Start",bundleValues);

                    HashMap<String, Object> eventValues = new HashMap<String, Object>();

                    eventValues.put(AFInAppEventParameterName.CURRENCY,"USD");
                    eventValues.put(AFInAppEventParameterName.REVENUE, PlatformHelper.getInstance().evtaVio_getEstRevenue());
                    PlatformHelper.getInstance().sendAppFlyerEvent("Ad_Click",eventValues);
                }

                if(type.equals("AdPlaybackFinished")) {
                    App.audioAdPlayingState = 2;
                    App.audioAdActive = false;

                    updateAudioAdPlaying();

                    // Log analytics event
                    bundleValues.putString("network","audio");
                    bundleValues.putString("ad_format","REWARDED");
                    if(App.audioAdRewardType == 0) {
                        bundleValues.putString("item","hint");
                    } else if(App.audioAdRewardType == 1) {
                        bundleValues.putString("item","pack");
                    }

                    PlatformHelper.getInstance().sendEvents("Ad_End",bundleValues);

                }

                if(type.equals("AdPlaybackResumed")) {
                    if(App.bannerSystem == 1) {
                        Banner.destroy("1586831");
                    }
                    updateAudioAdPlaying();
                    showX2Layout();
                }
            } else if(App.audioAdType == 3) {
                if(type.equals("AdPlaybackStarted")) {
                    App.audioAdPlayingState = 1;
                    App.audioAdActive = true;

                    // Increment sessions Ad Count
                    long audioAdActiveCount = appPreferences.getLong("audioadssessioncount", 0);
                    audioAdActiveCount++;
                    SharedPreferences.Editor prefsEditor = appPreferences.edit();
                    prefsEditor.putLong("audioadssessioncount", audioAdActiveCount);
                    prefsEditor.apply();

                    // Log analytics event
                    bundleValues.putString("network","audio");
                    bundleValues.putString("ad_format","REWARDED");
                    bundleValues.putString("item","pack_continue");

                    bundleValues.putString("currency", "USD");
                    bundleValues.putDouble("amount", PlatformHelper.getInstance().evtaVio_getEstRevenue());
                    PlatformHelper.getInstance().sendEvents("Ad_Start",bundleValues);

                    HashMap<String, Object> eventValues = new HashMap<String, Object>();

                    eventValues.put(AFInAppEventParameterName.CURRENCY,"USD");
                    eventValues.put(AFInAppEventParameterName.REVENUE, PlatformHelper.getInstance().evtaVio_getEstRevenue());
                    PlatformHelper.getInstance().sendAppFlyerEvent("Ad_Click",eventValues);

                }

                // For type 3, updateAudioAdPlaying runs before audioAdType is reset, because it
                // checks for type 3 to hide the overlay. Resetting first would leave the overlay
                // on screen.
                if(type.equals("AdPlaybackFinished")) {
                    App.audioAdPlayingState = 2;
                    App.audioAdActive = false;
                    updateAudioAdPlaying();

                    App.audioAdType = 0;

                    // Log analytics event

                    bundleValues.putString("network","audio");
                    bundleValues.putString("ad_format","REWARDED");
                    bundleValues.putString("item","pack_continue");
                    PlatformHelper.getInstance().sendEvents("Ad_End",bundleValues);
                    PlatformHelper.getInstance().sendEvents("Ad_Rewarded",bundleValues);

                }

                if(type.equals("AdPlaybackResumed")) {
                    if(App.bannerSystem == 1) {
                        Banner.destroy("1586831");
                    }
                    updateAudioAdPlaying();
                    showX2Layout();
                }
            } else if(App.audioAdType == 4) {
                // Type 4 is the respin paid by an audio ad, started from playAudioAd.
                if(type.equals("AdPlaybackStarted")) {
                    if(App.bannerSystem == 1) {
                        Banner.destroy("1586831");
                    }
                    App.audioAdPlayingState = 1;
                    App.audioAdActive = true;
                    updateAudioAdPlaying();

                    // Increment sessions Ad Count
                    long audioAdActiveCount = appPreferences.getLong("audioadssessioncount", 0);
                    audioAdActiveCount++;
                    SharedPreferences.Editor prefsEditor = appPreferences.edit();
                    prefsEditor.putLong("audioadssessioncount", audioAdActiveCount);
                    prefsEditor.apply();

                    // Log analytics event
                    bundleValues.putString("network","audio");
                    bundleValues.putString("ad_format","REWARDED");
                    bundleValues.putString("item","respin");

                    bundleValues.putString("currency", "USD");
                    bundleValues.putDouble("amount", PlatformHelper.getInstance().evtaVio_getEstRevenue());
                    PlatformHelper.getInstance().sendEvents("Ad_Start",bundleValues);

                    HashMap<String, Object> eventValues = new HashMap<String, Object>();

                    eventValues.put(AFInAppEventParameterName.CURRENCY,"USD");
                    eventValues.put(AFInAppEventParameterName.REVENUE, PlatformHelper.getInstance().evtaVio_getEstRevenue());
                    PlatformHelper.getInstance().sendAppFlyerEvent("Ad_Click",eventValues);

                    // Spin shortly after the Ad starts playing
                    Handler startHandler = new Handler();
                    // The wheel spins 100 ms after the ad starts, so the respin happens while the
                    // ad plays and startSpinner's sound checks keep the wheel silent.
                    startHandler.postDelayed(new Runnable() {
                        public void run() {
                            startSpinner();
                        }
                    }, 100);
                }

                if(type.equals("AdPlaybackFinished")) {

                    // Log analytics event
                    bundleValues.putString("network","audio");
                    bundleValues.putString("ad_format","REWARDED");
                    bundleValues.putString("item","respin");
                    PlatformHelper.getInstance().sendEvents("Ad_End",bundleValues);
                    PlatformHelper.getInstance().sendEvents("Ad_Rewarded",bundleValues);

                    // As with type 3, the overlay is hidden through updateAudioAdPlaying before
                    // the type is cleared to 0.
                    App.audioAdPlayingState = 2;
                    App.audioAdActive = false;
                    updateAudioAdPlaying();

                    App.audioAdType = 0;
                }
            }
        }
    };

    /**
     * Grants exactly one hint or one pack for a finished type 2 ad and saves it locally and to the
     * backend. It then clears the ad type, slides the overlay away, and asks PlatformHelper to
     * check whether another audio ad is available.
     */
    private void handleAudioAdHintCollectClick() {
        Log.d(TAG, "handleAudioAdHintCollectClick");

        SoundPlayer.getInstance().playHintAppear();

        player = db.getPlayer();

        if(App.audioAdRewardType == 0) {
            int newHintTotal = player.getAddFirstHints() + 1;
            player.setAddFirstHints(newHintTotal);
            db.updatePlayer(player);
            Map<String, Object> playerItemsValues = new HashMap<>();
            playerItemsValues.put("hintcount", newHintTotal);
            BackendHandler.getInstance().saveUserData(playerItemsValues);

            // Log analytics event
            Bundle bundleValues = new Bundle();
            bundleValues.putString("network","audio");
            bundleValues.putString("item","hint");
            PlatformHelper.getInstance().sendEvents("Ad_Reward",bundleValues);

            refreshWallet();

        } else if(App.audioAdRewardType == 1) {
            int newPackTotal = player.getPackSlots() + 1;
            player.setPackSlots(newPackTotal);
            db.updatePlayer(player);
            Map<String, Object> playerItemsValues = new HashMap<>();
            playerItemsValues.put("packcount", newPackTotal);
            BackendHandler.getInstance().saveUserData(playerItemsValues);

            // Log analytics event
            Bundle bundleValues = new Bundle();
            bundleValues.putString("network","audio");
            bundleValues.putString("item","pack");
            PlatformHelper.getInstance().sendEvents("Ad_Reward",bundleValues);

            refreshWallet();
        }

        // The type is reset before the overlay is hidden, so any later event for this ad no longer
        // matches the type 2 branch.
        App.audioAdType = 0;

        hideX2Layout();

        // See if we can display another Ad
        PlatformHelper.getInstance().evtaVio_getAdAvailabilty();

    }

    private void updateX2Offer() {
        Log.d(TAG, "updateX2Offer");
        // The x2 states come from App.x2OfferState. Only state 2 starts the countdown.
        if(App.x2OfferState == 0) { // Starting
            String preText = getString(R.string.audioad_xoffer);
            // The literal placeholder token %MULTIPIER%, spelled as in the string resources, is
            // replaced with App.x2OfferMultiplier.
            final String offerString = preText.replace("%MULTIPIER%", String.valueOf(App.x2OfferMultiplier));
            thisActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adPlayingCaption.setText(offerString);
                    adOfferIcon.setImageResource(R.drawable.speakericon);
                }
            });
        } else if(App.x2OfferState == 1) { // Playing
            thisActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adPlayingCaption.setVisibility(View.INVISIBLE);
                    adOfferIcon.setImageResource(R.drawable.soundplay);
                    final AnimationDrawable soundAnimation = (AnimationDrawable)adOfferIcon.getDrawable();
                    soundAnimation.start();
                }
            });

        } else if(App.x2OfferState == 2) { // Finished
            // The event fires only on the transition into a running timer. A focus regain while
            // the timer already runs does not send it again.
            if(x2TimerRunning == false) {
                PlatformHelper.getInstance().sendEvents("AudioAd_X2");
            }
            x2TimerRunning = true;
            String preText = getString(R.string.audioad_xactive);
            final String offerString = preText.replace("%MULTIPIER%", String.valueOf(App.x2OfferMultiplier));
            thisActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adPlayingCaption.setText(offerString);
                    adPlayingCaption.setVisibility(View.VISIBLE);
                    int adIconResID = getResources().getIdentifier("tinypilecoins", "drawable", thisActivity.getPackageName());
                    adOfferIcon.setImageResource(adIconResID);

                    // The bar's maximum is the full offer length, so the progress set by each tick
                    // shrinks toward 0 as time runs out.
                    x2TimerBar.setMax(App.x2OfferSeconds);
                    x2TimerBar.setVisibility(View.VISIBLE);
                    // Any pending tick is removed before posting a new one. Repeated calls
                    // therefore restart a single one-second chain instead of stacking several.
                    x2Handler.removeCallbacks(x2TimerRunnable);
                    x2Handler.postDelayed(x2TimerRunnable, 1000);
                }
            });
        }
    }

    /**
     * Returns the whole seconds left before the stored expiry, or 0 when it has passed or none is
     * stored, since the default expiry of 0 is never later than now.
     */
    private int isX2OfferActive() {
        long timeStampExpiry = appPreferences.getLong("x2offerexpirytimestamp", 0);
        long timeStampCurrent = System.currentTimeMillis() / 1000l;
        int secondsLeftX2 = 0;
        if(timeStampCurrent < timeStampExpiry) {
            secondsLeftX2 = (int)(timeStampExpiry - timeStampCurrent);
        }

        Log.d(TAG, "isX2OfferActive | Seconds Remaining: " + secondsLeftX2);
        return secondsLeftX2;
    }

    /**
     * Each tick sets the bar to the seconds left. It reschedules itself while time remains and the
     * timer flag is set; otherwise it hides the bar and overlay and re-enables the respin button.
     */
    private void updateX2Timer() {
        Log.d(TAG, "updateX2Timer");
        int activeTimeLeft = isX2OfferActive();

        x2TimerBar.setProgress(activeTimeLeft);

        if(activeTimeLeft > 0 && x2TimerRunning == true) {
            x2Handler.postDelayed(x2TimerRunnable, 1000);
        } else {
            thisActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    x2TimerRunning = false;
                    x2TimerBar.setVisibility(View.INVISIBLE);
                    hideX2Layout();
                    spinAgainLayout.setAlpha(1.0f);
                    popupReSpinButton.setEnabled(true);
                }
            });
        }
    }

    /**
     * Builds the shared timer text, timer bar and banner views, keeps them in static App fields,
     * attaches them to this activity's holders, and hands them to PlatformHelper along with the
     * layout's own views to play the ad. updateAudioAdPlaying then shows the loading caption for
     * state 0.
     */
    private void playAudioAd() {
        Log.d(TAG, "playAudioAd");

        // Type 4 routes this ad's events to the respin handling in mEvtavioReceiver.
        App.audioAdType = 4;
        App.audioAdPlayingState = 0;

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
        // A horizontal scale of -1 mirrors the bar, so its progress fills from the opposite side.
        App.adTimerPB.setScaleX(-1);
        adTimerBarHolder.addView(App.adTimerPB);

        App.adLeaderboardBanner = new ShapeableImageView(this);
        App.adLeaderboardBanner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        adLeaderboardBannerHolder.addView(App.adLeaderboardBanner);

        showX2Layout();

        PlatformHelper.getInstance().evtaVio_requestAndPlayAd(thisActivity,unMutePrompt,adPlayingNotice,App.adTimerTV,App.adTimerPB,adSkip,App.adLeaderboardBanner ,adRectangle,1);

        updateAudioAdPlaying();
    }

    /**
     * Handles rewarded video events only. A close is taken as the respin being earned: it sends
     * Ad_End and Ad_Reward and starts the wheel again after one second.
     */
    private BroadcastReceiver mAdsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String eventType = intent.getStringExtra("eventtype");
            String adType = intent.getStringExtra("adtype");
            double adRev = intent.getDoubleExtra("adrev", 0.000);
            Log.d(TAG, "mAdsReceiver | Event Type: " + eventType + " Ad Type: " + adType + " Ad Rev: " + adRev);

            if(adType.equals("rewarded") == true) {
                if(eventType.equals("AdAvailable") == true) {
                    Log.d(TAG, "mAdsReceiver | AdAvailable");
                } else if(eventType.equals("AdShown") == true) {
                    Log.d(TAG, "mAdsReceiver | AdShown");
                    // Ad_Start with its revenue is sent only under the MENA interface. Ad_End and
                    // Ad_Reward on close are sent in both interfaces.
                    if(App.isMENAInterface == true) {
                        Bundle bundleValues = new Bundle();
                        bundleValues.putString("network","video");
                        bundleValues.putString("ad_format","REWARDED");
                        bundleValues.putString("item","respin");

                        bundleValues.putString("currency", "USD");
                        bundleValues.putDouble("amount", adRev);
                        PlatformHelper.getInstance().sendEvents("Ad_Start",bundleValues);
                    }
                } else if(eventType.equals("AdClosed") == true) {
                    Log.d(TAG, "mAdsReceiver | AdClosed");

                    // Log analytics event
                    Bundle bundleValues = new Bundle();
                    bundleValues.putString("network","video");
                    bundleValues.putString("ad_format","REWARDED");
                    bundleValues.putString("item","respin");

                    PlatformHelper.getInstance().sendEvents("Ad_End",bundleValues);
                    PlatformHelper.getInstance().sendEvents("Ad_Reward",bundleValues);

                    Handler startHandler = new Handler();
                    startHandler.postDelayed(new Runnable() {
                        public void run() {
                            startSpinner();
                        }
                    }, 1000);
                }
            }
        }
    };
}
