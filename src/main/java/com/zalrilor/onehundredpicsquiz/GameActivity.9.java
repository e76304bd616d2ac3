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
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.Rewarded;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.util.ArrayList;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class GameActivity extends AppCompatActivity {

	static String TAG = "GameActivity";
	SharedPreferences appPreferences;
	/**
	 * Null until loadKey succeeds, and it stays null if the stored key can't be read back.
	 */
	Key key = null;
	ImageView fingerImage;
	CountDownTimer tutorialCounter;
	int tutorialStep;
	/**
	 * Used directly as the view id of a tile inside the picture layout, and animateTapTile cycles
	 * it through 0 to 3.
	 */
	int tutorialTileTapIndex;
	/**
	 * Subtracted from the screen y position in showLetterTapAnimation before the finger is placed.
	 */
	int yActOffset;
	boolean continueTutorialAnimation;
	boolean processClick;
	boolean processChoiceTap;
	boolean rewardedAdWillShow;
	AnimationDrawable fingerAnimation;
	/**
	 * Screen-space centre of the next tutorial target, set by the unlock and validate methods and
	 * read by showLetterTapAnimation.
	 */
	int tutorialTapXPos;
	int tutorialTapYPos;
	/**
	 * 0 after a picture-tile tap cycle and 1 when the target is a rack letter or a blanks tile.
	 */
	int tutorialTapType;
	int quizEnteredLettersCount;
	ArrayList<Button> rackButtonList;
	ArrayList<Button> blanksButtonList;
	ArrayList<TextView> blanksTVList;
	ImageView newVideoAddHintImageView;
	private int freeHintType;

	int choiceLettersCount;
	int quizWordLength;
	/**
	 * Pixel heights computed by scaleLayout from the scale factor, not from the letter count.
	 */
	int blanksLayoutHeight;
	int rackLayoutHeight;
	String quizWord;
    int specialCount;
	Button newVideoAddHintButton;
	/**
	 * Boxed, so it stays null until setVideoButtonStatusEnabled or setVideoButtonStatusDisabled
	 * first runs.
	 */
	private Boolean videoHintButtonActive;
	final Context context = this;
	final Activity mActivity = this;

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
		RelativeLayout picSubHolder = findViewById(R.id.pictureholder);
        picSubHolder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pictureSizePx));

		//Get resized picture holder layout width after resizing
		int pictureHolderWidth = picSubHolder.getWidth();

		RelativeLayout picPlaceHolder = findViewById(R.id.picplaceholder);
		RelativeLayout picPlace = findViewById(R.id.picplace);
		RelativeLayout picSubHolderSub = findViewById(R.id.picturesubholder);
		RelativeLayout picSub = findViewById(R.id.picture);
		ImageView picImage = findViewById(R.id.picimage);
		// One pixel smaller than its holder on each side, so the image always fits inside the
		// square picture place.
		picImage.setLayoutParams(new RelativeLayout.LayoutParams(pictureSizePx-1, pictureSizePx-1));
		//Horizontal center the picture
		RelativeLayout.LayoutParams picPlaceHolderLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pictureSizePx);
		RelativeLayout.LayoutParams picPlaceLayoutParams = new RelativeLayout.LayoutParams(pictureSizePx, pictureSizePx);
		// Centres the square: a 1080px-wide holder and a 931px picture give a left margin of 74.
		picPlaceLayoutParams.leftMargin = (int) (pictureHolderWidth - pictureSizePx ) / 2;

		picPlaceHolder.setLayoutParams(picPlaceHolderLayoutParams);
		picPlace.setLayoutParams(picPlaceLayoutParams);
		picSubHolderSub.setLayoutParams(picPlaceHolderLayoutParams);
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

        // Asks the interstitial ad library whether an ad is loaded for this placement id; nothing
        // is shown otherwise.
        Boolean adReady = Interstitial.isAvailable("1586753");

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

			Interstitial.show("1586753", this);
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
		// Asks the rewarded ad library whether a video is loaded for this placement id.
		boolean payAdsLoaded = Rewarded.isAvailable("1588842");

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
					char nextChar2 = nextChar.charAt(0);
					Log.d(TAG, "validateTutorialLetters | Button Char: " + rackButtonChar + " | Next Char: " + nextChar2 + " | Button Visibility: " + rackButton.getVisibility() + " | Button Tag: " + rackButton.getId());
					// Rack buttons already used are made invisible, so they are skipped as
					// targets.
					if ((rackButtonChar == nextChar2) && (rackButton.getVisibility() != View.INVISIBLE)) {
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
			String s1 = TAG;
			int i1 = blanksCount - 1;
			Crashlytics.log(Log.DEBUG, s1, "validateTutorialLetters | Enabled Button Index: " + i1);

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
}
