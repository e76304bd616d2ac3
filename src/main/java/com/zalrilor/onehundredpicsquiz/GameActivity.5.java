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
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.felipecsl.gifimageview.library.GifImageView;

import java.io.File;
import java.io.FileInputStream;
import java.security.Key;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

public class GameActivity extends AppCompatActivity {
    static String TAG = "GameActivity";
    final Context context = this;
    /**
     * Both this and context point at the activity; anonymous listeners and delayed runnables use
     * mActivity when they ask for a screenshot.
     */
    final Activity mActivity = this;

    DatabaseHandler db;

    SoundPlayer sp;

    SharedPreferences appPreferences;

    /**
     * Passed unchanged to Cipher.init when a pack image is decrypted, so it must hold the pack key
     * before setupGame loads an external pack; any failure there is caught and the image stays
     * empty.
     */
    Key key = null;

    /**
     * One flag per picture tile, in reveal-string order (0 top left, 1 top right, 2 bottom left, 3
     * bottom right); set on the first tap or when a saved 'X' is restored, so later taps on that
     * tile do nothing.
     */
    boolean reveal1Pressed;
    boolean reveal2Pressed;
    boolean reveal3Pressed;
    boolean reveal4Pressed;

    /**
     * Starts at 1, gains one for each tile still covered when the round is built, and loses one
     * for each tile opened afterwards; a fresh word gives 5, and opening two tiles leaves 3.
     */
    int coinsToWin;

    /**
     * Gate for rack taps: cleared as soon as a tap is handled and set again only once the letter
     * has landed in a blank and the word is still not full, so taps made during the animation are
     * dropped.
     */
    boolean processChoiceTap;

    QuizPack quizPack;
    PlayerPack playerPack;

    RelativeLayout rackLayout;

    String quizWord;
    int quizWordLength;
    /**
     * Number of '-', ' ', '\'' and '&' characters in quizWord; these get half-width blanks that
     * are pre-filled and never take rack letters.
     */
    int specialCount;

    /**
     * Parallel lists indexed by character position in quizWord; blank buttons carry id and tag 100
     * + position and text views 200 + position.
     */
    ArrayList<TextView> blanksTVList;
    ArrayList<Button> blanksButtonList;
    /**
     * Key is the blank button's tag as a string, value is the rack button whose letter was last
     * placed in that blank; the blank's tap handler uses it to send the letter back.
     */
    HashMap<String, Button> blanksButtonChoiceMap;

    /**
     * quizLettersToEnterCount is the full word length, specials included; quizEnteredLettersCount
     * starts at specialCount plus any hint letters, so the word is complete exactly when the two
     * are equal.
     */
    int quizLettersToEnterCount;
    int quizEnteredLettersCount;

    /**
     * Rack buttons in position order, ids and tags 300 + position; position 0 is the first slot of
     * the top row.
     */
    ArrayList<Button> rackButtonList;
    int choiceLettersCount;

    int packID;
    int playerLevel;
    int playerSubLevel;
    int playerPackScore;

    String appLanguage;
    String appCountry;
    String appLangID;
    String wordLangID;

    /**
     * Pack ids whose new words start with the first letter already filled in as a hint.
     */
    int[] azPackArray;

    /**
     * Started elsewhere for the tutorial; the first rack tap cancels it.
     */
    CountDownTimer tutorialCounter;
    boolean continueTutorialAnimation;
    int tutorialStep;

    boolean displayAdActive;
    /**
     * Pixel heights of the rack and blanks areas; they set the rack button size, cap the blank
     * width and centre both areas vertically.
     */
    int rackLayoutHeight, blanksLayoutHeight;
    /**
     * When true, the previous picture slides out while the new one slides in; when false, the
     * question image stays hidden until the tile intro ends.
     */
    Boolean gameContinued;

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
        packLevel.setText(String.valueOf(packlevelscore));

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
                boolean angen = false;
                if ((tutorialStep >= 6) && (App.isMENAInterface == false)) {
                    angen = true;
                }

                qpQuestion = db.getQuizPackQuestionForLevel(packID, playerLevel, angen);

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
        int tran = picplaceholder.getWidth();
        int dir = picplaceholder.getWidth();
        // Used only when gameContinued: it slides the previous picture right by one width and
        // hides the image when done.
        Animation appear = new TranslateAnimation( 0, tran, 0, 0 );
        appear.setDuration(500);
        appear.setAnimationListener(new Animation.AnimationListener() {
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
        Animation fade = new TranslateAnimation( -dir, 0, 0, 0 );

        fade.setFillAfter(true);
        fade.setDuration(500);

        picture.setVisibility(View.VISIBLE);

        fade.setAnimationListener(new Animation.AnimationListener() {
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
                                    Button btnReveal1;
                                    btnReveal1 = (Button)pictureLayout.findViewById(index);

                                    final Button btnReveal = btnReveal1;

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
                                    int inactiveStatus = isX2OfferActive();

                                    if(inactiveStatus > 0) {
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
        picplaceholder.startAnimation(fade);

        if (gameContinued) {
            picturesubholder.startAnimation(appear);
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
        double calLetterWidth = ((double) (int) (blanks.getWidth() * 0.95)) / ((double) quizAlphaNumericLength + (double) (((double) specialCount) * 0.5));

        int letterWidth = (int) (calLetterWidth);
        if (letterWidth > blanksLayoutHeight) {
            letterWidth = blanksLayoutHeight;
        }

        // Total row width is letters at full width plus specials at half width, minus the 5% gap
        // after the last tile: 8*111 + 55.5 - 5.55 gives 937. Half of that is taken from the
        // centre, so the start is 500 - 468 = 32.
        int lineWidth = (int) (((double) letterWidth * quizAlphaNumericLength) + ((double) ((0.5 * (double) letterWidth) * specialCount)) - ((double) letterWidth * 0.05));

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

                        TextView blankTV = (TextView) blanksTVList.get(pressedID - 100);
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
                                Button btnReturn = (Button) blanksButtonChoiceMap.get(view.getTag().toString());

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
                                                btnPress.setVisibility(View.VISIBLE);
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
            if (packID == 1) {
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
        int leftMargin = (clWidth / 2) - (((int)(choiceLettersCount/2) * parentButtonWidth)/2);

        int currentLeftMargin = 0;
        int currentTopMargin = 0;

        // Right-to-left racks start at the rightmost slot and step leftwards.
        if (isRTL) {
            currentLeftMargin = parentButtonWidth * ((int) (choiceLettersCount / 2) - 1);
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
                    currentLeftMargin = (parentButtonWidth * ((int) (choiceLettersCount / 2) - 1));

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

                            final Button btnBlank = (Button) blanksButtonList.get(letterCount);

                            final TextView blankTV = (TextView) blanksTVList.get(letterCount);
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
                                    final TextView blankTV = (TextView) blanksTVList.get(index);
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

                        Button btnChoice = (Button)rackButtonList.get(randomPos);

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

                Button btnBlank = (Button)(rackButtonList.get(letterPos));
                lastLettersArray[letterPos] = btnBlank.getText().charAt(0);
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

                Button btnChoice = (Button)(rackButtonList.get(letterPos));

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

            Button btnChoice = (Button)(rackButtonList.get(letterPos));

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

        // Hint notifications are added only when enabled and never for the first pack.
        if (App.gameNotificationsEnabled) {
            if (packID > 1) {
                addHintNotifications();
            }
        }

        /* Check for skip button mode after layout setup */
        if (App.skipButtonMode == 2) {
            refreshSkipCoinLabel();
        }
    }

}
