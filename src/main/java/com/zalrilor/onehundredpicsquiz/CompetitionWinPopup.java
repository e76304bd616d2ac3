/*
 * Shows a full-screen competition-win popup with the player's current coin total and the prize,
 * both read from the launching intent's extras. Claim credits the prize to the player's database
 * record, tells the backend the competition coins were claimed and sends an analytics event. It
 * then flies a coin image from the prize text onto the coin counter, updates the counter and
 * closes. Close and back just finish the activity without crediting anything.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

public class CompetitionWinPopup extends Activity {
	static String TAG = "NoAdPopup";
	
	DatabaseHandler db;
	SoundPlayer sp;
	SharedPreferences appPreferences;
	
	RelativeLayout popupMainLayout;
	RelativeLayout coinsLayout;
	RelativeLayout coinLayout;
	
	TextView coinText;
	TextView winCoinText;
	
	/**
	 * Both stay 0 when the intent carries no extras, so a claim would then credit zero coins;
	 * preCoins also becomes the running displayed total after the animation.
	 */
	int preCoins;
	int winCoins;
	
	final Context context = this;
	final Activity thisActivity = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.competitionwin_popup);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);	//Set the popup window dimensions here
		
		// With false, default values are written only if they have not been applied before, so
		// existing settings are kept.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		sp = SoundPlayer.getInstance();
		
		db = DatabaseHandler.getInstance(context);
		
		Bundle extras = getIntent().getExtras();
        if(extras != null) {
        	preCoins = extras.getInt("PRECOINS");
        	winCoins = extras.getInt("WINCOINS");
        }
		
		popupMainLayout = (RelativeLayout) findViewById(R.id.popupmainlayout);
		
		TextView popupTitleTextView = (TextView) findViewById(R.id.popupTitleTextView);
		popupTitleTextView.setTypeface(App.boldTF);
		popupTitleTextView.setText(R.string.competitions_winnerpopup_title);
		TextView popupCaptionTextView = (TextView) findViewById(R.id.popupCaptionTextView);
		popupCaptionTextView.setTypeface(App.boldTF);
		popupCaptionTextView.setText(R.string.competitions_winnerpopup_caption);
		
		coinText = (TextView) findViewById(R.id.cointext);
		coinText.setTypeface(App.boldTF);
		coinText.setText(String.valueOf(preCoins));
		
		coinsLayout = (RelativeLayout) findViewById(R.id.popupCoinsLayout);
		winCoinText = (TextView) findViewById(R.id.popupCoinsTextView);
		winCoinText.setTypeface(App.boldTF);
		winCoinText.setText(String.valueOf(winCoins));
		
		TextView popupInstructionsTextView = (TextView) findViewById(R.id.popupInstructionsTextView);
		popupInstructionsTextView.setTypeface(App.boldTF);
		popupInstructionsTextView.setText(R.string.competitions_winnerpopup_instructions);
		
		final Button claimButton = (Button) findViewById(R.id.claimbutton);
		claimButton.setTypeface(App.boldTF);
		claimButton.setText(R.string.competitions_winnerpopup_claim);
		claimButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Crashlytics.log(Log.INFO, TAG, "claimButton-OnClickListener | "+"Claim prize");
				App.sp.playTap();
				
				// Disabled first so a second tap during the animation cannot credit the prize
				// twice.
				claimButton.setEnabled(false);
				
				Player player = db.getPlayer();
				// The stored balance changes here, before any animation, so the coins are kept
				// even if the popup closes early.
				db.incrementPlayerCoins(player.getId(), winCoins);
				BackendHandler.getInstance().removeClaimedCompetitionCoins();
				
				try {
					Bundle params = new Bundle();
					params.putInt("CoinsWon", winCoins);
					params.putString("UserID", BackendHandler.getInstance().getUserID());
					PlatformHelper.getInstance().sendEvents("LBCompClaim", params);
				}
				catch (Exception e) {
					//Catch any exceptions - if analytics fails we shouldn't stop the award of the claim
				}
				
				// Purely visual; the database and backend work above is already done.
				animateCoins();
			}
		});
		
		Button closeButton = (Button) findViewById(R.id.closebutton);
		closeButton.setTypeface(App.boldTF);
		closeButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Crashlytics.log(Log.INFO, TAG, "closeButton-OnClickListener | "+"Close");
				App.sp.playTap();
				
				// Closing does not credit the prize.
				finish();
			}
		});
		
		coinLayout = (RelativeLayout) findViewById(R.id.coinlayout);
	}
	
	@Override
	public void onBackPressed() {
		App.sp.playTap();
		
		finish();
	}
	
	/**
	 * Empty override: focus changes trigger nothing.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}
	
	/**
	 * Flies a coin image from the prize text to the coin counter using on-screen pixel positions.
	 * The flight shrinks the coin by scaleFactor = counter width / prize width, for example 60 /
	 * 120 = 0.5. Then scaleUp restores full size, the total is updated, the coin fades and the
	 * activity finishes.
	 */
	private void animateCoins() {
		int navCoinLocation[] = new int[2];
		coinLayout.getLocationOnScreen(navCoinLocation);
		Log.d(TAG, "animateCoins | "+"Nav Coin X: "+navCoinLocation[0]+" | "+"Nav Coin Y: "+navCoinLocation[1]);
		int winCoinLocation[] = new int[2];
		winCoinText.getLocationOnScreen(winCoinLocation);
		Log.d(TAG, "animateCoins | "+"Win Coin X: "+winCoinLocation[0]+" | "+"Win Coin Y: "+winCoinLocation[1]);
		
		float navCoinWidth = coinLayout.getWidth();
		float winCoinWidth = winCoinText.getWidth();
		// This is float division, so a zero prize width gives Infinity or NaN rather than an
		// exception.
		final float scaleFactor = navCoinWidth/winCoinWidth;
		
		Log.d(TAG, "animateCoins | "+"Scale Factor: "+scaleFactor+" | "+"Nav Coin Width: "+navCoinWidth+" | "+"Win Coin Width: "+winCoinWidth);
		
		final RelativeLayout newCoinLayout = new RelativeLayout(this);
		// The same params object sizes both the wrapper and the image, matching the prize text.
		RelativeLayout.LayoutParams newCoinLayoutLP = new LayoutParams(winCoinText.getWidth(), winCoinText.getHeight());
		newCoinLayout.setLayoutParams(newCoinLayoutLP);
		
		popupMainLayout.addView(newCoinLayout);
		
		final ImageView coinImageView = new ImageView(this);
		
		coinImageView.setLayoutParams(newCoinLayoutLP);
		
		coinImageView.setImageDrawable(getResources().getDrawable(R.drawable.win_coin));
		newCoinLayout.addView(coinImageView);
		
		AnimationSet animationSet = new AnimationSet(false);
		// Keeps the moved and shrunk state after the set ends, until real margins are applied.
		animationSet.setFillAfter(true);
		
		// Centers the coin on the counter. For example, counter X 600, prize width 120 and counter
		// width 60 give 600 - 60 + 30 = 570. The vertical offset also uses the counter width.
		final float newX = navCoinLocation[0]-(winCoinText.getWidth()/2.0f) + (navCoinWidth/2.0f);
		final float newY = navCoinLocation[1]-(winCoinText.getHeight()/2.0f) + (navCoinWidth/2.0f);
		
		Log.d(TAG, "animateCoins | "+"New X: "+newX+" | "+"New Y: "+newY);
		
		// These values are pixel offsets from the wrapper's laid-out spot. The wrapper has no
		// margins, so it sits at the full-screen parent's top-left, and screen coordinates work as
		// offsets.
		TranslateAnimation translate = new TranslateAnimation(winCoinLocation[0], newX, winCoinLocation[1], newY);
		translate.setDuration(250);
		translate.setStartOffset(0);
		
		// Shrinks the image around its center while its wrapper moves, both over 250 ms.
		ScaleAnimation scaleDown = new ScaleAnimation(1.0f, scaleFactor, 1.0f, scaleFactor, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleDown.setDuration(250);
		scaleDown.setStartOffset(0);
		
		final ScaleAnimation scaleUp = new ScaleAnimation(scaleFactor, 1.0f, scaleFactor, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleUp.setDuration(100);
		
		scaleDown.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// This listener is attached only after scaleDown ends, so the final steps run
				// after the pop back to full size.
				scaleUp.setAnimationListener(new AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						// The shown total changes only now. For example, 150 + 50 shows 200.
						preCoins = preCoins + winCoins;
		    			coinText.setText(String.valueOf(preCoins));
		    			
		    			// hide shrinks the image while fade clears its wrapper, both over 100 ms.
		    			ScaleAnimation hide = new ScaleAnimation(1.0f, scaleFactor, 1.0f, scaleFactor, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		    			hide.setDuration(100);
		    			AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
		    			fade.setDuration(100);
		    			fade.setFillAfter(true);

		    			coinImageView.startAnimation(hide);
						newCoinLayout.startAnimation(fade);
						
						sp.playCoinWon(1);
						
						// finish() runs right after hide and fade start, without waiting for them
						// to end.
						finish();
					}
				});
				
				
				// Real margins replace the translate's fill-after, so the wrapper actually sits at
				// the destination, sized winCoinWidth square.
				RelativeLayout.LayoutParams newCoinLayoutLP = new LayoutParams((int) winCoinWidth, (int) winCoinWidth);
				newCoinLayoutLP.leftMargin = (int) newX;
				newCoinLayoutLP.topMargin = (int) newY;
				newCoinLayout.setLayoutParams(newCoinLayoutLP);
				
				coinImageView.startAnimation(scaleUp);
			}
		});
		
		// Both start together: the image scales inside the moving wrapper.
		coinImageView.startAnimation(scaleDown);
		newCoinLayout.startAnimation(translate);
	}
}
