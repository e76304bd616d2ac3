/*
 * Builds the quiz game screen in one long onCreate. It reads saved preferences and the launching
 * intent's extras, starts the ad SDKs and picks a banner size from the screen width. It then binds
 * every view and attaches click handlers for hints, skips, purchases, navigation and ads. The
 * handlers share two tap gates, processClick and processChoiceTap, and each handler clears its
 * gate before acting, so a repeat tap is ignored until something sets it back. The stored tutorial
 * step decides which controls are visible and whether the top buttons respond. Coin-paid skips
 * update the player object, the database, the coin label and the wallet in turn.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.amazon.device.ads.AdRegistration;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.widget.ShareDialog;
import com.fyber.fairbid.user.UserInfo;
import com.google.android.material.imageview.ShapeableImageView;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

/**
 * View references are kept as fields so the anonymous listeners created in onCreate, and the other
 * methods of the class, can still reach them after onCreate returns.
 */
public class GameActivity extends AppCompatActivity
{
    /**
     * Inside the anonymous listeners below, this names the listener rather than the activity, so
     * dialogs, the consent form and the rewarded ad calls use these two fields instead.
     */
    final Context context = this;
    final Activity mActivity = this;
    /**
     * Tag passed to both Log and Crashlytics.log, so every message from this screen can be
     * filtered together.
     */
    static String TAG = "GameActivity";

    // Tutorial and Popup
    int tutorialStep;

    // Main UI
    RelativeLayout mainLayout;
    LinearLayout gameLayout;
    RelativeLayout activityLayout;

    // Member variables
    Button backButton;
    Button backButtonHidden;
    Button fbButton;
    TextView coinText;
    Button coinButton;
    LinearLayout walletLayout;
    TextView walletCoinsText;
    TextView walletHintsText;
    TextView walletSkipsText;
    TextView walletPacksText;
    LinearLayout walletCoinsLayout;
    RelativeLayout coinLayout;
    Button leaderboardButton;
    TextView leaderboardRankTV;
    RelativeLayout leaderboardHolderView;
    RelativeLayout mpLayout;
    TextView mpBadge;
    Button mpButton;
    TextView newHintLabelTextView;
    ImageView newCoinAddHintImageView;
    ImageView newVideoAddHintImageView;
    TextView newCoinAddHintLabelTextView;
    Button newCoinAddHintButton;
    TextView hintAdTextView;
    Button newVideoAddHintButton;
    RelativeLayout skipHintCoinHolder;
    Button skipHintButton;
    RelativeLayout coinAddHintCoinLayout;
    View newAddHintLabelStartPaddingView;
    View newAddHintLabelEndPaddingView;
    TextView newCoinAddHintOfferLabel;
    TextView newHintCountLabel;
    TextView skipHintLabel;
    TextView skipHintCoinLabel;
    TextView newSkipHintOfferLabel;
    TextView newSkipHintCountLabel;
    RelativeLayout offerLayout;
    /**
     * Singleton handles fetched once in onCreate; several handlers still call
     * PlatformHelper.getInstance() directly instead of using ph.
     */
    PlatformHelper ph;
    SoundPlayer sp;
    String gPlusId;

    ImageView fingerImage;

    /**
     * Loaded from the database near the end of onCreate. The skip handlers read its pack tokens
     * and coins and write the new coin balance back through setCoins and db.updatePlayer.
     */
    Player player;
    /**
     * playerPack, playerLevel and playerSubLevel are read in onCreate's skip handlers to fill the
     * analytics bundle sent when coins are spent on a skip.
     */
    PlayerPack playerPack;

    /**
     * Pack being played, taken from the PACKID extra; it stays 0 when the intent carries no
     * extras. It is passed with every coin spend to the database and to analytics.
     */
    int packID;
    int playerLevel;
    int playerSubLevel;

    /**
     * Tap gates: a handler goes ahead only while its flag is true and sets it false first, so a
     * double tap cannot start two hints, skips or popups. processChoiceTap guards hint and skip
     * choices, and processClick guards back, shop, leaderboard and multiplayer. Cancel and error
     * dialogs set them back to true.
     */
    boolean processChoiceTap;
    boolean processClick;

    /**
     * When these are false, the video hint and audio hint button handlers return at once, before
     * any sound, logging or ad choice.
     */
    boolean videoAdEnabled;
    boolean audioAdEnabled;

    TextView adSkip;

    TextView letterHintV2CountAmountLabel;
    TextView skipHintV2CountAmountLabel;

    DatabaseHandler db;

    SharedPreferences appPreferences;
    /**
     * Filled from the NOAD, SHOWBOARDAD and PLAYCONTINUEAD extras of the launching intent; in
     * onCreate doNotShowAd only decides whether a log line is written.
     */
    private Boolean doNotShowAd;
    private Boolean showBoardAd;
    private Boolean playContinueAd;

    // RewardProgressBar
    LinearLayout rewardProgressHolder;
    View topicDivider;
    View topicDividerA;
    View topicDividerB;
    ImageView rewardProgress0ImageView;
    View rewardProgress01View;
    ImageView rewardProgress1ImageView;
    View rewardProgress12View;
    ImageView rewardProgress2ImageView;
    View rewardProgress23View;
    ImageView rewardProgress3ImageView;
    View rewardProgress34View;
    ImageView rewardProgress4ImageView;
    View rewardProgress45View;

    // Purchase
    String priceSkipWord;
    /**
     * Set true only when the screen is at least 728 dp wide, the same test that selects the larger
     * banner.
     */
    boolean isTablet;
    ShareDialog shareDialog;

    /**
     * Starts as the default locale's language but is forced to ar for one package. The skip button
     * shows its icon only when this is neither en nor ar.
     */
    String appLanguage;
    String appLanguageVariant;



    String appCountry;
    /**
     * Language and lowercased country joined by a hyphen; for example, language en with country GB
     * gives en-gb.
     */
    String appLangID;

    // Ads
    private RelativeLayout adLayout;
    /**
     * Ad unit and slot identifiers chosen in onCreate from the screen width, with one set for
     * phones and another for wide screens.
     */
    private String bannerAdUnitCode;
    private String bannerDTBSlotId;
    private String bannerDTBMopubAdUnitCode;
    /**
     * Banner size in dp: 320 by 50 on phones and 728 by 90 on wide screens. onCreate converts both
     * to pixels for moPubViewLayoutParams.
     */
    private int bannerWidth;
    private int bannerHeight;

    /**
     * Pixel-sized layout params for the banner, built once in onCreate from bannerWidth and
     * bannerHeight at the device density.
     */
    private RelativeLayout.LayoutParams moPubViewLayoutParams;
    private AppEventsLogger logger;

    /**
     * Records which button asked for a rewarded ad: 1 from the audio hint button and 3 from the
     * video button in reward mode. It is assigned just before each playRewardedAd call.
     */
    private int freeHintType;
    /**
     * Set true together with every playRewardedAd call made by the hint buttons in onCreate.
     */
    boolean rewardedAdWillShow;

    /* Ad Layout */
    RelativeLayout adTimerHolder;
    RelativeLayout adTimerBarHolder;
    RelativeLayout adLeaderboardBannerHolder;
    TextView unMutePrompt;
    TextView adPlayingNotice;
    ProgressBar x2TimerBar;
    me.grantland.widget.AutofitTextView adPlayingCaption;
    ShapeableImageView adRectangle;
    ImageView adOfferIcon;
    ImageView videoAdV2ButtonIcon;
    ImageView audioAdV2ButtonIcon;
    ShapeableImageView adLeaderboard;
    me.grantland.widget.AutofitTextView videoAdV2ButtonLabel;
    me.grantland.widget.AutofitTextView audioAdV2ButtonLabel;
    Button audioAdHintButton;
    RelativeLayout audioAdHolder;

    /* Evtavio Ad Pause */
    boolean isAudioAdPaused;

    ConstraintLayout skipHintV2CoinHolder;
    TextView skipHintV2ButtonLabel;
    TextView skipHintV2CoinAmountLabel;
    ConstraintLayout skipHintV2CountHolder;
    ConstraintLayout letterHintV2CoinHolder;
    TextView letterHintV2CoinAmountLabel;
    TextView letterHintV2ButtonLabel;
    ConstraintLayout letterHintV2CountHolder;

    ConstraintLayout videoAdV2ButtonHolder;
    ConstraintLayout audioAdV2ButtonHolder;
    ConstraintLayout evtavioOverlayLayout;
    // Navigation Menu Bar
    LinearLayout navPackDetailsLayout;
    RelativeLayout navChallengesButtonLayout;
    me.grantland.widget.AutofitTextView navChallengesButtonTextView;
    me.grantland.widget.AutofitTextView navChallengesButtonBadgeTextView;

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
        newAddHintLabelStartPaddingView = (View) findViewById(R.id.newaddhintlabelstartpadding);
        newAddHintLabelEndPaddingView = (View) findViewById(R.id.newaddhintlabelendpadding);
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

            View v = (View) findViewById(R.id.newaddhintlabelendpadding);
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
                                processClick = true;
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
        rewardProgress01View = (View) findViewById(R.id.rewardprogress01view);
        rewardProgress1ImageView = (ImageView) findViewById(R.id.rewardprogress1imageview);
        rewardProgress12View = (View) findViewById(R.id.rewardprogress12view);
        rewardProgress2ImageView = (ImageView) findViewById(R.id.rewardprogress2imageview);
        rewardProgress23View = (View) findViewById(R.id.rewardprogress23view);
        rewardProgress3ImageView = (ImageView) findViewById(R.id.rewardprogress3imageview);
        rewardProgress34View = (View) findViewById(R.id.rewardprogress34view);
        rewardProgress4ImageView = (ImageView) findViewById(R.id.rewardprogress4imageview);
        rewardProgress45View = (View) findViewById(R.id.rewardprogress45view);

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

}
