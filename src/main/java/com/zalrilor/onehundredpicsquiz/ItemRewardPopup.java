/*
 * Shows a full-screen popup for a reward of coins, hints, skips and packs passed in through intent
 * extras, then flies each granted item's icon into the wallet bar. onCreate reads the gained and
 * prior amounts from the extras, binds the views, shows only the rows whose gained amount is
 * positive, and fills the wallet labels with the prior totals. One second later processReward
 * copies each shown row icon onto an overlay, moves it onto its wallet icon, pulses the wallet
 * icon, and then writes prior plus gained into that wallet label. The activity closes itself once
 * the animations have had time to finish, or at once through the next button or back.
 */
package com.zalrilor.onehundredpicsquiz;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

import me.grantland.widget.AutofitTextView;

public class ItemRewardPopup extends Activity {

    static String TAG = "DailyRewardPopup";

    /**
     * Both fields hold this activity; context is passed to DatabaseHandler.getInstance and
     * thisActivity is used to build the overlay views in processReward.
     */
    final Context context = this;
    final Activity thisActivity = this;

    SharedPreferences appPreferences;
    DatabaseHandler db;
    Player player;

    SoundPlayer sp;

    RelativeLayout rootLayout;
    RelativeLayout activityLayout;

    LinearLayout walletHolder;
    TextView walletCoinsText, walletHintsText, walletSkipsText, walletPacksText;
    ImageView walletCoinsIV, walletHintsIV, walletSkipsIV, walletPacksIV;

    RelativeLayout menuLayout, rewardLayout;
    AutofitTextView menuTitleText;

    RelativeLayout menuV1Layout;
    LinearLayout menuBarLayout;

    LinearLayout rewardCoinItemLayout, rewardHintsItemLayout, rewardSkipsItemLayout, rewardPacksItemLayout;
    TextView rewardCoinsText, rewardCoinsAmountText, rewardHintsText, rewardHintsAmountText, rewardSkipsText, rewardSkipsAmountText, rewardPacksText, rewardPacksAmountText;
    ImageView rewardCoinsImage, rewardHintsImage, rewardSkipsImage, rewardPacksImage;

    private static final Random RANDOM = new Random();

    int packID;

    /**
     * Gained amount for each kind, read from the extras; zero or less hides that row in onCreate
     * and leaves the kind out of processReward.
     */
    int rewardCoinsAmount = 0;
    int rewardHintsAmount = 0;
    int rewardSkipsAmount = 0;
    int rewardPacksAmount = 0;

    /**
     * Wallet totals before the reward; they are shown first, and processReward adds each to its
     * gained amount to get the total written after the animation.
     */
    int rewardCoinsPreAmount = 0;
    int rewardHintsPreAmount = 0;
    int rewardSkipsPreAmount = 0;
    int rewardPacksPreAmount = 0;

    private int degree = 0, degreeOld = 0;

    boolean hasRespin = true;

    boolean spinnerCaptured = false;
    boolean isProgressReward = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before setContentView, because Android throws if
        // a window feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.itemreward_popup);

        // Makes the window fill the screen in both directions, so the overlay built in
        // processReward spans the whole display.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        Bundle extras = getIntent().getExtras();
        // Without extras every amount stays 0, so all four rows are hidden, processReward animates
        // nothing, and the popup closes 3000 ms after processReward runs.
        if (extras != null) {
            rewardCoinsAmount = extras.getInt("COINSREWARD", 0);
            rewardHintsAmount = extras.getInt("HINTSREWARD", 0);
            rewardSkipsAmount = extras.getInt("SKIPSREWARD", 0);
            rewardPacksAmount = extras.getInt("PACKSREWARD", 0);

            rewardCoinsPreAmount = extras.getInt("COINSREWARDPRE", 0);
            rewardHintsPreAmount = extras.getInt("HINTSREWARDPRE", 0);
            rewardSkipsPreAmount = extras.getInt("SKIPSREWARDPRE", 0);
            rewardPacksPreAmount = extras.getInt("PACKSREWARDPRE", 0);
        }

        Log.d(TAG, "onCreate | Is Progress Reward: " + isProgressReward);

        // With readAgain false, defaults from the preferences XML are written only for keys that
        // have no stored value, so existing settings are kept.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        appPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        sp = SoundPlayer.getInstance();

        db = DatabaseHandler.getInstance(context);

        rootLayout = (RelativeLayout) findViewById(R.id.dailyloginrootlayout);
        activityLayout = (RelativeLayout) findViewById(R.id.dailyloginbackgroundlayout);

        walletHolder = (LinearLayout) findViewById(R.id.walletlayout);
        walletCoinsIV = (ImageView) findViewById(R.id.walletcoinsimage);
        walletPacksIV = (ImageView) findViewById(R.id.walletpacksimage);
        walletSkipsIV = (ImageView) findViewById(R.id.walletskipsimage);
        walletHintsIV = (ImageView) findViewById(R.id.wallethintsimage);

        walletCoinsText = (TextView) findViewById(R.id.walletcoinstext);
        walletCoinsText.setTypeface(App.boldTF);

        walletHintsText = (TextView) findViewById(R.id.wallethintstext);
        walletHintsText.setTypeface(App.boldTF);

        walletSkipsText = (TextView) findViewById(R.id.walletskipstext);
        walletSkipsText.setTypeface(App.boldTF);

        walletPacksText = (TextView) findViewById(R.id.walletpackstext);
        walletPacksText.setTypeface(App.boldTF);

        rewardLayout = (RelativeLayout) findViewById(R.id.rewardlayout);

        menuLayout = (RelativeLayout) findViewById(R.id.menulayout);

        menuBarLayout = (LinearLayout) findViewById(R.id.menubarlayout);

        menuTitleText = findViewById(R.id.menutitle);
        // When App.isMENAInterface is false, the title's drawable background is replaced by the
        // plain navbackground color.
        if (!App.isMENAInterface) {
            menuTitleText.setBackground(null);
            menuTitleText.setBackgroundColor(getResources().getColor(R.color.navbackground));
        }

        TextView rewardItemTitle = (TextView) findViewById(R.id.rewarditemtitle);
        rewardItemTitle.setTypeface(App.boldTF);

        rewardCoinItemLayout = (LinearLayout) findViewById(R.id.rewardcoinitemlayout);
        rewardCoinsAmountText = (TextView) findViewById(R.id.rewardcoinitemamount);
        rewardCoinsAmountText.setTypeface(App.boldTF);

        // Each row shows only the gained amount; the wallet labels show the totals.
        rewardCoinsAmountText.setText(String.valueOf(rewardCoinsAmount));

        rewardCoinsText = (TextView) findViewById(R.id.rewarditemtypeimagelabel);
        rewardCoinsText.setTypeface(App.boldTF);

        rewardCoinsImage = (ImageView) findViewById(R.id.rewardcoinitemimage);

        rewardPacksItemLayout = (LinearLayout) findViewById(R.id.rewardpackitemlayout);
        rewardPacksAmountText = (TextView) findViewById(R.id.rewardpackitemamount);
        rewardPacksAmountText.setTypeface(App.boldTF);

        rewardPacksAmountText.setText(String.valueOf(rewardPacksAmount));

        rewardPacksText = (TextView) findViewById(R.id.rewardpackitemimagelabel);
        rewardPacksText.setTypeface(App.boldTF);

        rewardPacksImage = (ImageView) findViewById(R.id.rewardpackitemimage);

        rewardHintsItemLayout = (LinearLayout) findViewById(R.id.rewardhintitemlayout);
        rewardHintsAmountText = (TextView) findViewById(R.id.rewardhintitemamount);
        rewardHintsAmountText.setTypeface(App.boldTF);

        rewardHintsAmountText.setText(String.valueOf(rewardHintsAmount));

        rewardHintsText = (TextView) findViewById(R.id.rewardhintitemimagelabel);
        rewardHintsText.setTypeface(App.boldTF);

        rewardHintsImage = (ImageView) findViewById(R.id.rewardhintitemimage);

        rewardSkipsItemLayout = (LinearLayout) findViewById(R.id.rewardskipitemlayout);

        rewardSkipsAmountText = (TextView) findViewById(R.id.rewardskipitemamount);
        rewardSkipsAmountText.setTypeface(App.boldTF);

        rewardSkipsAmountText.setText(String.valueOf(rewardSkipsAmount));

        rewardSkipsText = (TextView) findViewById(R.id.rewardskipitemimagelabel);
        rewardSkipsText.setTypeface(App.boldTF);

        rewardSkipsImage = (ImageView) findViewById(R.id.rewardskipitemimage);

        TextView nextButtonLabel = (TextView) findViewById(R.id.nextbuttonlabel);
        nextButtonLabel.setTypeface(App.boldTF);

        Button nextButton = (Button) findViewById(R.id.nextbutton);
        nextButton.setTypeface(App.boldTF);

        // Closes at once with a tap sound, without waiting for the fly-in animation.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.sp.playTap();
                finish();
            }
        });

        // The wallet labels start at the prior totals, so the jump to the new total is visible
        // when each icon arrives.
        if (walletCoinsText != null) {
            walletCoinsText.setText(String.valueOf(rewardCoinsPreAmount));
        }

        if (walletHintsText != null) {
            walletHintsText.setText(String.valueOf(rewardHintsPreAmount));
        }

        if (walletSkipsText != null) {
            walletSkipsText.setText(String.valueOf(rewardSkipsPreAmount));
        }

        if (walletPacksText != null) {
            walletPacksText.setText(String.valueOf(rewardPacksPreAmount));
        }

        // Only kinds with a positive gained amount are shown; GONE takes a row out of the layout,
        // so the rows that remain close up instead of leaving gaps.
        if (rewardCoinsAmount > 0) {
            rewardCoinItemLayout.setVisibility(View.VISIBLE);
        } else {
            rewardCoinItemLayout.setVisibility(View.GONE);
        }

        if (rewardHintsAmount > 0) {
            rewardHintsItemLayout.setVisibility(View.VISIBLE);
        } else {
            rewardHintsItemLayout.setVisibility(View.GONE);
        }

        if (rewardSkipsAmount > 0) {
            rewardSkipsItemLayout.setVisibility(View.VISIBLE);
        } else {
            rewardSkipsItemLayout.setVisibility(View.GONE);
        }

        if (rewardPacksAmount > 0) {
            rewardPacksItemLayout.setVisibility(View.VISIBLE);
        } else {
            rewardPacksItemLayout.setVisibility(View.GONE);
        }

        int tutorialStep = appPreferences.getInt("tutorialstep", 0);
        Log.d(TAG, "onCreate | Tutorial Step: " + tutorialStep);
        // An analytics event with an empty bundle is sent only at tutorial step 5; every other
        // step sends nothing.
        if (tutorialStep == 5) {
            Bundle tutorialParams = new Bundle();
            PlatformHelper.getInstance().sendEvents("Tutorial_Step_05C", tutorialParams);
        }

        // The one-second delay gives the layout time to be measured, because processReward reads
        // view sizes and screen positions, which are zero before layout.
        final Handler rewardHandler = new Handler(Looper.getMainLooper());
        rewardHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                processReward();
            }
        }, 1000);

    }

    /**
     * Back closes the popup the same way the next button does.
     */
    @Override
    public void onBackPressed() {
        App.sp.playTap();
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        Crashlytics.log(Log.INFO, TAG, "onWindowFocusChanged | Focus: " + hasFocus);

    }

    /**
     * Builds four parallel lists in which one index refers to one granted kind: its new total, its
     * row icon, its wallet icon and its wallet label. Starts the tada sound, then animates a copy
     * of each row icon onto its wallet icon. The order coins, hints, skips, packs sets the
     * stagger. For example, coins 50 with prior 120 and packs 1 with prior 3 give amounts [170,
     * 4]: the coins icon starts at 0 ms and the packs icon at 200 ms.
     */
    private void processReward() {

        player = db.getPlayer();

        ArrayList<Integer> rewardAmounts = new ArrayList<>();
        ArrayList<ImageView> rewardImages = new ArrayList<>();
        ArrayList<ImageView> rewardWalletIVArray = new ArrayList<>();
        ArrayList<TextView> rewardWalletTVArray = new ArrayList<>();

        if (rewardCoinsAmount > 0) {
            rewardAmounts.add(rewardCoinsAmount + rewardCoinsPreAmount);
            rewardImages.add(rewardCoinsImage);
            rewardWalletIVArray.add(walletCoinsIV);
            rewardWalletTVArray.add(walletCoinsText);
        }
        if (rewardHintsAmount > 0) {
            rewardAmounts.add(rewardHintsAmount + rewardHintsPreAmount);
            rewardImages.add(rewardHintsImage);
            rewardWalletIVArray.add(walletHintsIV);
            rewardWalletTVArray.add(walletHintsText);
        }
        if (rewardSkipsAmount > 0) {
            rewardAmounts.add(rewardSkipsAmount + rewardSkipsPreAmount);
            rewardImages.add(rewardSkipsImage);
            rewardWalletIVArray.add(walletSkipsIV);
            rewardWalletTVArray.add(walletSkipsText);
        }
        if (rewardPacksAmount > 0) {
            rewardAmounts.add(rewardPacksAmount + rewardPacksPreAmount);
            rewardImages.add(rewardPacksImage);
            rewardWalletIVArray.add(walletPacksIV);
            rewardWalletTVArray.add(walletPacksText);
        }

        sp.playTada();

        // The root's on-screen Y is subtracted from each icon's Y below, so vertical positions are
        // measured from the root's top; X values stay in screen coordinates.
        int[] rootCoord = new int[2];
        rootLayout.getLocationOnScreen(rootCoord);

        Log.d(TAG, "processReward | Root Layout Y: " + rootCoord[1]);

        int activityWidth = activityLayout.getWidth();
        int activityHeight = activityLayout.getHeight();

        // A transparent overlay that fills activityLayout holds the flying copies, so the original
        // row and wallet icons never move.
        final RelativeLayout foreLayout = new RelativeLayout(thisActivity);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        activityLayout.addView(foreLayout, relativeParams);

        int animationDelay = 0;
        for (int o = 0; o < rewardImages.size(); o++) {

            final int rewardAmount = rewardAmounts.get(o);
            final ImageView rewardImage = rewardImages.get(o);
            final ImageView rewardWalletIV = rewardWalletIVArray.get(o);
            final TextView rewardWalletTV = rewardWalletTVArray.get(o);

            int[] rewardIconCoord = new int[2];
            rewardImage.getLocationOnScreen(rewardIconCoord);

            // The copy reuses the same Drawable instance and pixel size as the row icon, so it
            // looks the same when it starts moving.
            Drawable rewardIconImage = rewardImage.getDrawable();
            int rewardIconWidth = rewardImage.getWidth();
            int rewardIconHeight = rewardImage.getHeight();

            int[] walletIconCoord = new int[2];
            rewardWalletIV.getLocationOnScreen(walletIconCoord);

            int walletIconWidth = rewardWalletIV.getWidth();
            int walletIconHeight = rewardWalletIV.getHeight();

            rewardIconCoord[1] = rewardIconCoord[1] - rootCoord[1];
            walletIconCoord[1] = walletIconCoord[1] - rootCoord[1];

            Log.d(TAG, "processReward | Index: " + o + " | Reward Icon - X: " + rewardIconCoord[0] + "/Y: " + rewardIconCoord[1] + "/W: " + rewardIconWidth + "/H: " + rewardIconHeight
                    + " | Wallet Icon: X: " + walletIconCoord[0] + " Y: " + walletIconCoord[1] + "/W: " + walletIconWidth + "/H: " + walletIconHeight
                    + " | Activity Width: " + activityWidth + " | Activity Height: " + activityHeight);

            final ImageView rewardIcon = new ImageView(thisActivity);
            rewardIcon.setImageDrawable(rewardIconImage);

            ViewGroup.LayoutParams rewardIconParams = new ViewGroup.LayoutParams(rewardIconWidth, rewardIconHeight);
            rewardIcon.setLayoutParams(rewardIconParams);

            // The overlay places children at left and top 0, so setX and setY store the start
            // position as translation, and the TRANSLATION_X and TRANSLATION_Y animation runs from
            // this point.
            rewardIcon.setX(rewardIconCoord[0]);
            rewardIcon.setY(rewardIconCoord[1]);

            foreLayout.addView(rewardIcon);

            // The scale comes from heights only and is applied to both axes, so the icon keeps its
            // aspect ratio while it shrinks to the wallet icon's height.
            float scale = (float) walletIconHeight / (float) rewardIconHeight;
            Log.d(TAG, "processReward | Scale: " + scale);

            // Scaling pivots on the view's centre, so aiming the translation at wallet position
            // minus half the row size plus half the wallet size lines up the two centres. Example:
            // a 100x100 row icon and a 40x40 wallet icon at (20, 30) give scale 0.4 and target
            // translation (20-50+20, 30-50+20) = (-10, 0), which puts the icon's centre at (40,
            // 50), the centre of the wallet icon.
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, walletIconCoord[0] - (rewardIconWidth / 2) + (walletIconWidth / 2));
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, walletIconCoord[1] - (rewardIconHeight / 2) + (walletIconHeight / 2));
            PropertyValuesHolder pvhSX = PropertyValuesHolder.ofFloat(View.SCALE_X, scale);
            PropertyValuesHolder pvhSY = PropertyValuesHolder.ofFloat(View.SCALE_Y, scale);

            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(rewardIcon, pvhX, pvhY, pvhSX, pvhSY);
            // Each move lasts 2000 ms and starts 200 ms after the previous one, because
            // animationDelay grows by 200 on each pass of the loop.
            objectAnimator.setDuration(2000);
            objectAnimator.setStartDelay(animationDelay);
            objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    Log.d(TAG, "processReward | onAnimationStart [Icon Move]");
                }

                // When the icon arrives, the wallet icon grows to 1.2 over 100 ms and then shrinks
                // back to 1.0 over 100 ms. The coin sound plays and the label changes only after
                // the shrink ends.
                @Override
                public void onAnimationEnd(Animator animation) {

                    PropertyValuesHolder scaleUpX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f);
                    PropertyValuesHolder scaleUpY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f);
                    ObjectAnimator scaleUpAnimator = ObjectAnimator.ofPropertyValuesHolder(rewardWalletIV, scaleUpX, scaleUpY);

                    scaleUpAnimator.setDuration(100);
                    scaleUpAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            PropertyValuesHolder scaleDownX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f);
                            PropertyValuesHolder scaleDownY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f);
                            ObjectAnimator scaleDownAnimator = ObjectAnimator.ofPropertyValuesHolder(rewardWalletIV, scaleDownX, scaleDownY);

                            scaleDownAnimator.setDuration(100);
                            scaleDownAnimator.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    sp.playCoinWon();
                                    // rewardAmount is the prior total plus the gained amount, as
                                    // captured for this index when the lists were built.
                                    rewardWalletTV.setText(String.valueOf(rewardAmount));
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            scaleDownAnimator.start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    scaleUpAnimator.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            objectAnimator.start();

            animationDelay += 200;
        }

        // The close timer waits 3000 ms plus 200 ms per animated kind. With all four kinds it
        // fires at 3800 ms, while the last move starts at 600 ms and its pulse ends at 2800 ms,
        // leaving about one second to see the final totals.
        final Handler rewardHandler = new Handler(Looper.getMainLooper());
        rewardHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 3000 + animationDelay);

    }

    private void refreshWallet() {

        Player player = db.getPlayer();

        if (walletCoinsText != null) {
            walletCoinsText.setText(String.valueOf(player.getCoins()));
        }

        if (walletHintsText != null) {
            walletHintsText.setText(String.valueOf(player.getAddFirstHints()));
        }

        if (walletSkipsText != null) {
            walletSkipsText.setText(String.valueOf(player.getPackTokens()));
        }

        if (walletPacksText != null) {
            walletPacksText.setText(String.valueOf(player.getPackSlots()));
        }

    }

}
