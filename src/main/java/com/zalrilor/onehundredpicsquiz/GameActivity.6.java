/*
 * Handles a submitted answer in the picture quiz. checkWordCorrect builds a string from one letter
 * per blank TextView and compares it with quizWord. On a match it adds the coin reward, writes
 * per-word and per-pack statistics to SharedPreferences and sends analytics events. It then runs
 * chained view animations: a coin flies from each visible picture tile, and a main coin rises from
 * the answer and flies to the wallet, its final fade calling continueGame. Level progress is saved
 * at once, while the animations still run; on a mismatch the letters are reset and the failed
 * attempt recorded.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the quiz screen state, and fields that the nested animation callbacks read and update long
 * after checkWordCorrect has returned.
 */
public class GameActivity extends AppCompatActivity {

    /**
     * Log tag prefixed to every debug message below, both for Log and Crashlytics.log.
     */
    static String TAG = "GameActivity";

    /**
     * Plays the right and wrong word sounds and the coin sounds, which take a running index.
     */
    SoundPlayer sp;

    /**
     * Set by checkWordCorrect to true only when the answered word was the last sub-level of a
     * level, false after any other correct word.
     */
    Boolean levelComplete;
    /**
     * Failed submissions since the hint prompt was last considered; reset to zero each time the
     * prompt threshold is reached.
     */
    int wrongAnswerCount;
    /**
     * Wallet total before the current reward; each landing coin animation raises it and shows the
     * new value, so the display climbs step by step to the stored total.
     */
    int preCoins;
    /**
     * Tutorial progress, raised by one per correct word until it reaches 6 and saved under
     * "tutorialstep"; values above 5 allow the hint prompt.
     */
    int tutorialStep;
    /**
     * Set back to true once a wrong answer has been fully handled.
     */
    boolean processChoiceTap;

    LinearLayout gameLayout;
    RelativeLayout mainLayout;
    RelativeLayout activityLayout;

    int packID;
    /**
     * Expected answer; the assembled blank letters must equal it exactly, including case and
     * punctuation.
     */
    String quizWord;
    /**
     * Number of blanks, and so the number of entries read from blanksTVList and blanksButtonList.
     */
    int quizWordLength;

    // Player stuff
    int playerLevel;
    /**
     * Position within the current level, 0 to 4; a correct word at 4 moves to the next level.
     */
    int playerSubLevel;
    PlayerPack playerPack;
    /**
     * Next index passed to sp.playCoinWon, reset to 0 before each reward so the coins of one win
     * use 0, 1, 2 and so on in landing order.
     */
    int coinSoundIndex;

    // In game coin
    RelativeLayout coinLayout;
    TextView coinText;
    /**
     * Coins awarded for the current word: 1 plus one per 'O' in the first four reveal entries,
     * times the x2 multiplier when that offer is active.
     */
    int coinsToWin;
    /**
     * Snapshot image of the solved blanks laid over the real blanks while the coin animation runs.
     */
    ImageView blanksImageView;

    // Wallet Coin
    TextView walletCoinsText;
    LinearLayout walletCoinsLayout;

    /**
     * Gives anonymous callbacks and Runnables a reference to the activity, since inside them
     * "this" is the callback object.
     */
    final Activity mActivity = this;

    // Arrays
    ArrayList<Button> blanksButtonList;
    ArrayList<TextView> blanksTVList;

    // DB
    Player player;
    DatabaseHandler db;
    SharedPreferences appPreferences;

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
            int isX2active = isX2OfferActive();
            // Example: with 3 coins and a multiplier of 2 the reward becomes 6; the animations
            // below add the multiplier per coin, keeping the display in step.
            if (isX2active > 0) {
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
            if (packID != 1) {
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
                                    if (isX2active > 0) {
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
            final int startX = coinButtonX;
            final int startY = coinButtonY;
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
                    TranslateAnimation coinTAS = new TranslateAnimation(finalX, startX - (finalCoinSize / 4), finalBlanksY - (finalCoinSize / 2), startY - (int) (finalCoinSize / 3.7));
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
                                    if (isX2active > 0) {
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
                            rRLP4.leftMargin = startX - (finalCoinSize / 4);
                            rRLP4.topMargin = startY - (int) (finalCoinSize / 3.7);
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
}
