/*
 * Captures the game screen above the hints area as a JPEG and sends it to the system share sheet.
 * It also prices the skip/hint button from how many letters are already revealed, shows the hint
 * popup, redraws the wallet counters and the five-step progress strip, and slides the x2 ad
 * overlay in and out. playerPack, quizWord, quizWordLength and the bound view fields must be set
 * before these helpers run. The ad timer text, progress bar and banner live in static App fields,
 * so one set of views is moved between holders instead of rebuilt. The popup's free-hint button
 * starts the capture, which hands the temp file to shareToSharesheet.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import com.google.android.material.imageview.ShapeableImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class GameActivity extends AppCompatActivity {

    static String TAG = "GameActivity";
    /**
     * context and mActivity both point at this activity: context supplies the cache dir and the
     * PendingIntent, and mActivity is used for the Toast, runOnUiThread and the ad request.
     */
    final Context context = this;
    final Activity mActivity = this;

    PlayerPack playerPack;
    String quizWord;
    /**
     * countLetterHintsUsed walks this many positions of both quizWord and the pack's last-word
     * letters, so both strings must be at least this long.
     */
    int quizWordLength;
    /**
     * Last price computed by refreshSkipCoinLabel; it is only rewritten there.
     */
    int skipCoins;

    Player player;
    boolean processChoiceTap;

    RelativeLayout adTimerHolder;
    RelativeLayout adTimerBarHolder;
    RelativeLayout adLeaderboardBannerHolder;
    TextView adPlayingNotice;
    me.grantland.widget.AutofitTextView adPlayingCaption;
    TextView adSkip;
    ShapeableImageView adRectangle;
    ImageView adOfferIcon;

    /**
     * Guards showX2Layout so a second call while the overlay is out does not restart the slide or
     * the close timer; hideX2Layout clears it.
     */
    boolean x2layoutShowing;
    /**
     * Off-screen offset worked out in showX2Layout and reused by hideX2Layout, so hiding before
     * the first show slides to -0.
     */
    float audioAdLayoutStartPos;
    ConstraintLayout evtavioOverlayLayout;
    RelativeLayout audioAdHolder;
    TextView unMutePrompt;
    /**
     * Auto-hide countdown started by showX2Layout; handleX2Click cancels and nulls it so a tapped
     * offer stays on screen.
     */
    CountDownTimer x2CloseTimer;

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

    TextView skipHintCoinLabel;
    TextView skipHintV2CoinAmountLabel;
    Dialog hintDialog;

    TextView walletCoinsText;

    TextView walletHintsText;
    TextView walletSkipsText;
    TextView walletPacksText;

    ImageView newCoinAddHintImageView;

    String TIKTOK_M_PACKAGE;

    DatabaseHandler db;
    SoundPlayer sp;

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

}
