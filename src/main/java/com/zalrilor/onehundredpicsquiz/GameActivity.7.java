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
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;

public class GameActivity extends AppCompatActivity {
    /**
     * Tag used by every Log call in the class, so its output can be filtered.
     */
    static String TAG = "GameActivity";

    DatabaseHandler db;

    /**
     * The activity itself, used to build views and dialogs and cast back to Activity in the timer
     * to check isFinishing.
     */
    final Context context = this;

    SoundPlayer sp;

    Dialog hintDialog;
    /**
     * Kept so that a running countdown can be cancelled before a new one starts or before the hint
     * dialog opens.
     */
    CountDownTimer inactivityCounter;
    Player player;
    PlayerPack playerPack;

    RelativeLayout activityLayout;

    /**
     * The hint prompt fires only once this is greater than 5.
     */
    int tutorialStep;

    /**
     * When this is "ar", words are reshaped and blank indexes are mirrored from the end of the
     * word.
     */
    String wordLangID;
    String quizWord;
    /**
     * Number of blanks; animateWordMerge uses this field to index blanksTVList, while a local of
     * the same name counts the characters of the reshaped word.
     */
    int quizWordLength;

    ImageView blanksImageView;
    /**
     * Index i holds the letter at quizWord index i; checkPartialWord reads charAt(0) of each, so
     * every checked blank must hold text.
     */
    ArrayList<TextView> blanksTVList;
    ArrayList<Button> blanksButtonList;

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
            float textViewTextSize = textView.getTextSize();
            // After the loop these hold the last blank's text size and width, which set the merged
            // letters' size and spacing.
            mergedTVTextSize = textViewTextSize;
            int textViewWidth = textView.getWidth();
            mergedTVWidth = textViewWidth;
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
            // Created hidden at alpha 0; animateIn's end handler later raises the alpha to 1.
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

        // Despite the name, this fades blanksImageView out (1 to 0) from 200 to 400 ms. When it
        // ends, it hides the original-letter copies and shows the merged copies while their 1000
        // ms slides are still running.
        AlphaAnimation animateIn = new AlphaAnimation(1, 0);
        animateIn.setDuration(200);
        animateIn.setStartOffset(200);
        animateIn.setFillAfter(true);
        animateIn.setAnimationListener(new Animation.AnimationListener() {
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
        blanksImageView.startAnimation(animateIn);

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

            // Hint notifications are added only when game notifications are on.
            if(App.gameNotificationsEnabled) {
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

}
