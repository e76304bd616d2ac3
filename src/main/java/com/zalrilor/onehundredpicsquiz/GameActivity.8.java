/*
 * Runs one picture-word puzzle screen: the player fills blank tiles from a rack of letter buttons
 * and can pay coins, hint tokens or skip tokens to reveal a letter, strip spare letters or skip
 * the word. Progress lives in a PlayerPack (entered letters, rack choices, revealed tiles), which
 * each action edits, hands to db and then redraws through resetLetters. After a word is finished,
 * continueGame decides whether to open the store, a reward popup or the board, or to set up the
 * next picture with an optional ad. Shared fields such as processChoiceTap, freeHint and the
 * entered-letter counters carry state between these steps.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The counters, flags and view lists below are shared by every method, so each method that changes
 * the stored letters must call resetLetters to bring them back in line.
 */
public class GameActivity extends AppCompatActivity {

    Player player;
    PlayerPack playerPack;
    int packID;
    int playerLevel;
    int playerSubLevel;
    /**
     * Once true, continueGame leaves for the board or reward popup instead of loading another
     * picture.
     */
    Boolean levelComplete;
    Boolean gameContinued;
    /**
     * Compared as a number: step 1 makes the add-letter hint free, steps above 4 show the hints
     * bar, and steps up to 5 can send the player to the store.
     */
    int tutorialStep;
    static String TAG = "GameActivity";
    String appLanguage;
    String appLangID;
    int choiceLettersCount;
    /**
     * Gate for rack taps; the methods here set it back to true once a hint, purchase or new
     * picture has been handled, so the next tap is accepted.
     */
    boolean processChoiceTap;
    /**
     * Recounted from scratch by resetLetters; the word is checked once it equals
     * quizLettersToEnterCount.
     */
    int quizEnteredLettersCount;
    int quizLettersToEnterCount;
    String quizWord;
    int quizWordLength;

    ImageView newCoinAddHintImageView;
    TextView coinText;
    ArrayList<Button> rackButtonList;
    ArrayList<Button> blanksButtonList;
    ArrayList<TextView> blanksTVList;
    private RelativeLayout adLayout;

    DatabaseHandler db;
    final Context context = this;
    SoundPlayer sp;
    SharedPreferences appPreferences;
    /**
     * Records which hint ran out of funds before the purchase popup opened: 1 for add-letter, 2
     * for delete-letters.
     */
    private int freeHintType;
    /**
     * Set for one hint only; both hint methods clear it after use, so a later hint is charged
     * again.
     */
    private Boolean freeHint;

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
            char answerLetter;
            int revealPosition = -1;

            char[] answerWord = quizWord.toCharArray();
            char[] enteredWord = playerPack.getLastWordLetters().toCharArray();

            // Only the first matching position is kept; for answer "A-BC" with stored "A_ _ _",
            // position 1 holds '-', so position 2 (B) is revealed.
            for(int i=0; i<quizWordLength; i++){
                answerLetter = enteredWord[i];
                char correctLetter = answerWord[i];

                if((answerLetter == '_') && (correctLetter != '\'') && (correctLetter != '-') && (correctLetter != '&') && (correctLetter != ' ')){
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
        int MB_width = pictureHolderLayout.getWidth();
        int MB_height = pictureHolderLayout.getHeight();
        int pictureSize = MB_height - adHeight;

        RelativeLayout pic_place_holder = (RelativeLayout)findViewById(R.id.picplaceholder);
        RelativeLayout pic_place = (RelativeLayout)findViewById(R.id.picplace);
        RelativeLayout picture_sub_holder = (RelativeLayout)findViewById(R.id.picturesubholder);
        RelativeLayout picture = (RelativeLayout)findViewById(R.id.picture);

        RelativeLayout.LayoutParams param_for_holder = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, pictureSize);
        RelativeLayout.LayoutParams param_for_pic_place = new RelativeLayout.LayoutParams(pictureSize, pictureSize);
        // With a 1080-wide, 900-tall holder and a 150-tall ad, the side is 750 and the left margin
        // is (1080 - 750) / 2 = 165.
        param_for_pic_place.leftMargin = (MB_width - pictureSize)/2;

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
}
