/*
 * Declares the state of an AppCompatActivity game screen: view references, broadcast receiver
 * slots, ad SDK objects, settings strings, word and tutorial counters, and flags. Only context,
 * mActivity, TAG and key are set in their declarations. Every other reference field is therefore
 * null, and every number or primitive boolean is zero or false, until code assigns it after
 * construction.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GestureDetectorCompat;
import com.amazon.device.ads.DTBAdRequest;
import com.applovin.mediation.ads.MaxAdView;
import com.evtavio.sdk.plugin.EvtavioPlugin;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import java.security.Key;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Game screen activity. Holds the views, ad holders and ad state, the player
 * and pack data, the hint and tutorial state, and the broadcast receivers.
 */
public class GameActivity extends AppCompatActivity {

    /**
     * Both fields refer to this same instance, one typed as Context and one as Activity. Being
     * final, neither can be pointed at another object.
     */
    final Context context = this;
    final Activity mActivity = this;

    /**
     * Each receiver slot starts null and is a separate object from the activity, so each kind of
     * broadcast can be held on its own.
     */
    private BroadcastReceiver mMessageReceiver;

    private BroadcastReceiver mConfigReceivedReceiver;

    private BroadcastReceiver mMPUpdateReceiver;

    private BroadcastReceiver mOSInAppActionReceiver;

    private BroadcastReceiver mTimeUpdateReceiver;

    private BroadcastReceiver mEvtavioReceiver;

    private BroadcastReceiver mVideoLoadedReceiver;

    private BroadcastReceiver mSkipTriggerReceiver;

    private GestureDetectorCompat mDetector;

    private RelativeLayout.LayoutParams moPubViewLayoutParams;

    /**
     * Both dimensions start at zero, so any size computed from them before they are assigned is
     * zero.
     */
    private int bannerWidth;
    private int bannerHeight;
    /**
     * These are boxed Booleans, so they start null rather than false. Unboxing one before
     * assignment, as in an if test, throws a NullPointerException.
     */
    private Boolean showBoardAd;
    private Boolean playContinueAd;

    private BroadcastReceiver mAdsReceiver;
    /**
     * As a primitive, this flag starts false, unlike the boxed Boolean flags above that start
     * null.
     */
    boolean displayAdActive;

    // Ad Holders
    private RelativeLayout adLayout;
    ShapeableImageView adLeaderboard;
    RelativeLayout adLeaderboardBannerHolder;
    ShapeableImageView adRectangle;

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
     */
    static String TAG = "GameActivity";

    // Settings
    SharedPreferences appPreferences;
    /**
     * All locale and language strings are null until read from settings, so calling a method on
     * one earlier throws a NullPointerException.
     */
    String appCountry;
    String appLanguage;
    String appLanguageVariant;
    String appLangID;
    String wordLangID;

    // Layouts
    LinearLayout gameLayout;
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
    LinearLayout navPackDetailsLayout;
    me.grantland.widget.AutofitTextView navChallengesButtonTextView;
    me.grantland.widget.AutofitTextView navChallengesButtonBadgeTextView;

    // Layout Variables
    int rackLayoutHeight;
    int blanksLayoutHeight;
    int rackY;
    int yActOffset;
    int menuHeight;

    /**
     * The array reference is null until assigned, so reading its length before then throws.
     */
    int[] azPackArray;

    TextView mpBadge;

    EvtavioPlugin evtaVioPlugin;

    // Game
    RelativeLayout coinAddHintCoinLayout;
    String saleAmount;
    String saleCurrency;
    /**
     * This numeric amount is independent of the saleAmount string, and nothing here keeps the two
     * in step. It defaults to 0.0.
     */
    double saleAmountDouble;

    int tutorialStep;
    int specialCount;

    LinearLayout rewardProgressHolder;

    View topicDivider;
    View topicDividerA;
    View topicDividerB;
    View newAddHintLabelStartPaddingView;
    View newAddHintLabelEndPaddingView;

    AnimationDrawable fingerAnimation;

    /**
     * All four lists start null. The map keys Buttons by String, so putting an existing key
     * replaces the earlier button, and looking up an absent key returns null.
     */
    ArrayList<Button> blanksButtonList;
    ArrayList<Button> rackButtonList;
    ArrayList<TextView> blanksTVList;
    ArrayList<TextView> rackTVList;
    HashMap<String, Button> blanksButtonChoiceMap;
    Button backButton;
    Button fbButton;
    Button mpButton;
    Button toggleButton;
    Button backButtonHidden;
    Button leaderboardButton;
    Button skipHintButton;
    TextView skipHintLabel;
    LinearLayout walletLayout;
    TextView walletCoinsText;
    TextView walletHintsText;
    TextView walletSkipsText;
    LinearLayout walletCoinsLayout;
    /**
     * levelComplete, activityLoad and gameContinued are boxed Booleans and carry the same
     * null-unboxing rule as the flags above.
     */
    Boolean levelComplete;
    RelativeLayout skipHintCoinHolder;
    TextView skipHintCoinLabel;
    String productId;
    String orderId;
    Boolean activityLoad;
    Boolean gameContinued;
    Player player;
    QuizPack quizPack;
    PlayerPack playerPack;

    DatabaseHandler db;

    PlatformHelper ph;

    boolean processClick;
    boolean processChoiceTap;
    private Boolean doNotShowAd;

    private String bannerAdUnitCode;
    private String bannerDTBSlotId;
    private String bannerDTBMopubAdUnitCode;

    ShareDialog shareDialog;
    TextView walletPacksText;
    RelativeLayout leaderboardHolderView;
    TextView leaderboardRankTV;

    /**
     * The coin, pack, level and wrong-answer counters all start at 0.
     */
    int preCoins;
    int coinsToWin;
    int packID;
    int coinSoundIndex;
    int playerLevel;
    int playerSubLevel;
    int wrongAnswerCount;

    /**
     * quizWordLength is stored separately from quizWord rather than derived from it, so the two
     * agree only when both are assigned together.
     */
    String quizWord;
    int quizWordLength;
    int quizLettersToEnterCount;
    int quizEnteredLettersCount;

    TextView coinText;
    RelativeLayout coinLayout;
    Button coinButton;
    ImageView blanksImageView;

    String gPlusId;

    private AppEventsLogger logger;

    /**
     * The timer is null until created, so cancelling or starting it before then throws.
     */
    CountDownTimer tutorialCounter;

    SoundPlayer sp;

    int playerPackScore;

    Boolean ctbPressed;
    Boolean ctbPressedAfterCorrect;
    Boolean ctbIsAdOnScreen;
    Boolean ctbAdIsLocked;
    /**
     * All four ints default to 0. Before assignment, ctbAdState therefore equals each of
     * ctbAdStateStart, ctbAdStateMiddle and ctbAdStateLeft at once, and a comparison against any
     * of them matches.
     */
    int ctbAdStateStart;
    int ctbAdStateMiddle;
    int ctbAdStateLeft;
    int ctbAdState;
    /**
     * The X coordinates are floats while the Y coordinates are ints, so a Y value taken from a
     * float source must be cast and loses its fraction, for example 12.7f becomes 12.
     */
    float ctbFromX;
    float ctbToX;
    int ctbFromY;
    int ctbToY;
    int ctbDirection;
    int ctbFarLeftX;
    Button audioAdHintButton;
    private DTBAdRequest adLoader;
    private FrameLayout loopmeBanner;
    private MaxAdView maxAdView;

    CountDownTimer inactivityCounter;

    boolean audioAdEnabled;

    /**
     * The four reveal flags are independent primitives and all start false.
     */
    boolean reveal1Pressed;
    boolean reveal2Pressed;
    boolean reveal3Pressed;
    boolean reveal4Pressed;
    /**
     * Boxed, so null until set, like the other Boolean flags.
     */
    private Boolean freeRallyHint;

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

    boolean isTablet;
    boolean isAudioAdPaused;
    boolean videoAdEnabled;
    TextView unMutePrompt;
    /**
     * The timestamp is a long and stays 0 until recorded, so a duration measured against it before
     * then spans from zero.
     */
    private long startVideoAdTS;
    boolean rewardedAdWillShow;
    private Boolean videoHintButtonActive;

    private Boolean freeHint;

    private int freeHintType;
    Button videoAddHintButton;
    ImageView videoAddHintButtonIcon;
    Button videoDeleteHintButton;
    ImageView videoDeleteHintButtonIcon;
    ImageView newCoinAddHintImageView;
    ImageView newVideoAddHintImageView;
    int choiceLettersCount;

    IronSourceBannerLayout isBanner;

    /**
     * As a float, this position starts at 0.0f.
     */
    float audioAdLayoutStartPos;

    /**
     * Both package strings start null.
     */
    String TIKTOK_T_PACKAGE;
    String TIKTOK_M_PACKAGE;

    Dialog hintDialog;
    TextView newHintLabelTextView;
    TextView newHintCountLabel;
    Button newCoinAddHintButton;
    TextView newCoinAddHintLabelTextView;
    TextView newSkipHintOfferLabel;
    TextView newSkipHintCountLabel;
    TextView newCoinAddHintOfferLabel;
    Button newVideoAddHintButton;
    int skipCoins;
    TextView letterHintV2ButtonLabel;
    TextView letterHintV2CountAmountLabel;
    ConstraintLayout letterHintV2CountHolder;
    TextView letterHintV2CoinAmountLabel;
    ConstraintLayout letterHintV2CoinHolder;
    TextView skipHintV2ButtonLabel;
    TextView skipHintV2CoinAmountLabel;
    ConstraintLayout skipHintV2CoinHolder;
    TextView skipHintV2CountAmountLabel;
    ConstraintLayout skipHintV2CountHolder;
    boolean x2layoutShowing;
    /**
     * The timer starts null and x2layoutShowing starts false.
     */
    CountDownTimer x2CloseTimer;
    ProgressBar x2TimerBar;
    String priceSkipWord;
    ImageView fingerImage;
    /**
     * The tutorial index, tap position and tap type all start at 0, so an unset tap position is
     * the origin (0, 0).
     */
    int tutorialTileTapIndex;
    int tutorialTapXPos;
    int tutorialTapYPos;
    int tutorialTapType;
    boolean continueTutorialAnimation;

    /**
     * The java.security.Key reference is explicitly null until assigned. Any key operation
     * attempted before then receives null.
     */
    Key key = null;

}
