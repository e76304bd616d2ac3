/*
 * Shows a full-screen popup for one pack, loading the pack and player from the local database to
 * fill in the title, description, price or pack-slot count and wallet. Tapping play either sends a
 * player who cannot pay to a purchase screen, or starts a pack download that may be preceded by a
 * rewarded ad. Finishing needs both sides of that handshake: `videoCompleted`/`returnedFromAd` (no
 * ad needed, or the ad closed) and `downloadComplete`. Whichever side finishes last broadcasts
 * "pack-download-complete", returns RESULT_OK with PACKID and finishes. Payment (one pack slot,
 * else coins) is taken at most once, guarded by `coinsTaken`, which the download listeners and the
 * ads receiver share.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.felipecsl.gifimageview.library.GifImageView;

import java.util.Collections;
import java.util.Map;

/**
 * Runs as an overlay activity that slides in from the left and slides back out before finishing;
 * two local broadcast receivers are live between onCreate and onDestroy.
 */
public class ProductPopup extends Activity {

	String TAG = "ProductPopup";
	/**
	 * Both fields alias this activity so the anonymous listeners below can reach it, since inside
	 * them `this` is the listener.
	 */
	final Context context = this;
	final Activity activityContext = this;
	SharedPreferences appPreferences;
	SoundPlayer sp;
    DatabaseHandler db;
    PlatformHelper ph;
	Button closeButton,playButton;
	RelativeLayout coinTextLayout, walletHolderLayout;
	LinearLayout descriptionLayout,walletLayout;
	
	TextView captionTV,packCountLabel,walletCoinsText,walletHintsText,walletSkipsText,walletPacksText;
	
	/**
	 * packID and featured come from intent extras and stay 0 without them; purchaseCoins is only
	 * set when the purchase type is 1.
	 */
	int packID,featured,purchaseCoins;
    Pack pack;
    Player player;
    /**
     * Set true by the first focus change after the entrance animation starts, so later focus
     * changes check for completion instead of animating again.
     */
    Boolean activityLoad = false;
    /**
     * Single-tap latch: every tap handler clears it before acting, and it is only reopened in
     * onActivityResult and when a rewarded ad closes.
     */
    boolean processClick = true;
    boolean isTablet = false;
    /**
     * Ad/download handshake flags: videoShown is reported in the Pack_Download event,
     * videoCompleted and returnedFromAd mark the ad side as done, downloadComplete marks the
     * download side, and coinsTaken stops a second charge.
     */
    Boolean videoShown = false;
    Boolean videoCompleted = false;
    Boolean returnedFromAd = false;
    Boolean downloadComplete = false;
    Boolean coinsTaken = false;
    Boolean rewardAvailable = false;
    /**
     * Snapshot of ad readiness taken once in onCreate; packSelected uses this value rather than
     * asking AdsHandler again.
     */
    boolean popAdRewardedAvailable = false;
    String packSource = "store";
    private ProgressDialog pd;
	
	public void onCreate(Bundle savedInstanceState) {
		
		// Applied to the decor view before the layout is inflated so the whole hierarchy lays out
		// right-to-left.
		if (App.isRTL) getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
		
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, otherwise the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.product_popup);
		
		// Forces the window to fill the screen instead of wrapping the size of the layout's
		// content.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		// With readAgain false, the XML defaults are only written the first time, so values the
		// user has changed are kept.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		db = DatabaseHandler.getInstance(context);
		ph = PlatformHelper.getInstance();
		
		// Without extras, packID stays 0 and db.getPack(0) is what gets loaded below.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			packID = bundle.getInt("PACKID");
			featured = bundle.getInt("FEATURED");
            if (bundle.containsKey("PACKSOURCE")) packSource = bundle.getString("PACKSOURCE");
		}

        Crashlytics.log(Log.INFO, TAG, "onCreate | PackID: " + packID + " [Source: " + packSource + "]");
		App.getInstance().logAppEvent("product", "Open Product Page | PackID: " + packID + " [Source: " + packSource + "]");

		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// Converts pixels to dp, e.g. 1536 px at density 2.0 is 768 dp, which reaches the 728
		// threshold and sets isTablet.
		float dpWidth  = displayMetrics.widthPixels / displayMetrics.density;

		if (dpWidth>=728) {
			isTablet = true;
		}
		
		sp = SoundPlayer.getInstance();
        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Both receivers are removed in onDestroy; "trigger-pack-download" runs
        // packSelected(true), and "ads-event" drives the rewarded-ad side of the handshake.
        LocalBroadcastManager.getInstance(this).registerReceiver(mDownloadTriggerReceiver, new IntentFilter("trigger-pack-download"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mAdsReceiver, new IntentFilter("ads-event"));
				
		coinTextLayout = (RelativeLayout) findViewById(R.id.cointextlayout);
		
		TextView coinTextTV = (TextView) findViewById(R.id.cointext);
		TextView coinOldTextTV = (TextView) findViewById(R.id.cointextoldprice);
		
		TextView offerLabelTV = (TextView) findViewById(R.id.offerlabel);
		packCountLabel = (TextView) findViewById(R.id.packcountlabel);

		captionTV = (TextView) findViewById(R.id.caption);
		
		captionTV.setTypeface(App.boldTF);

		closeButton = (Button) findViewById(R.id.closebutton);
		// Plays the sound, then closeDialog animates out and finishes only when the slide ends.
		closeButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
                Crashlytics.log(Log.INFO, TAG, "onCreate | closeButton-onClick | Close product popup");
				App.getInstance().logAppEvent("product", "Close Product Page");
				sp.playBackToPackList();
				closeDialog();
			}
		});
		
		playButton = (Button) findViewById(R.id.playbutton);
		// The latch stops a double tap from starting two downloads; it stays closed until a
		// purchase screen returns or the ad closes.
		playButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (processClick) {
					processClick=false;
					sp.playTap();
					packSelected(false);
				}
			}
		});
		
		// A long press opens a promotion-code prompt instead of selecting the pack; returning
		// false reports the long press as not handled.
		playButton.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View v) {
				 
				AlertDialog.Builder alert = new AlertDialog.Builder(
		    			  context);
		 
		      alert.setTitle("100 PICS");
		      alert.setMessage("Enter promotion code:");
		 
		      //Set an EditText view to get user input 
		      final EditText input = new EditText(context);
		      alert.setView(input);
		 
		     alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		     public void onClick(DialogInterface dialog, int whichButton) {
		       String value = input.getText().toString();
		       // Empty input is ignored; anything else is passed exactly as typed, without
		       // trimming.
		       if (!value.isEmpty()) {
                   Crashlytics.log(Log.INFO, TAG, "playButton-setOnLongClickListener | Promo code:" + value);
		  
		    	   BackendHandler.getInstance().processPromoCode(value);
		       }
		     }
		    });

		     alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		    		  public void onClick(DialogInterface dialog, int whichButton) {
		    		    // Canceled.
		    		  }
		    		});

		    		 alert.show();
				
				return false;
			}
		});
		
		
		
		RelativeLayout buttonLayoutLTR = (RelativeLayout) findViewById(R.id.buttonlayout);
		RelativeLayout buttonLayoutRTL = (RelativeLayout) findViewById(R.id.buttonlayoutv2);
		// Only one of the two button layouts is visible, and both play buttons use the same latch
		// and packSelected(false) call.
		if (App.isRTL) {
			buttonLayoutRTL.setVisibility(View.VISIBLE);
			buttonLayoutLTR.setVisibility(View.GONE);
		}
		else {
			buttonLayoutRTL.setVisibility(View.GONE);
			buttonLayoutLTR.setVisibility(View.VISIBLE);
		}
		
		Button rtlButton = (Button) findViewById(R.id.playbuttonv2);
		// Mirrors the main play button for the right-to-left layout.
		rtlButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (processClick) {
					processClick=false;
					sp.playTap();
					packSelected(false);
				}
			}
		});
		
		TextView rtlButtonLabel = (TextView) findViewById(R.id.buttonlabelv2);
		rtlButtonLabel.setTypeface(App.boldTF);
		
		// The RTL coin and pack-count holders are swapped further down when the player has pack
		// slots for a paid pack.
		RelativeLayout rtlButtonCoinHolder = (RelativeLayout) findViewById(R.id.buttoncoinholderv2);
		TextView rtlButtonCoinLabel = (TextView) findViewById(R.id.buttoncoinamountlabelv2);
		rtlButtonCoinLabel.setTypeface(App.regularTF);
		RelativeLayout rtlButtonPackHolder = (RelativeLayout) findViewById(R.id.buttoncountholderv2);
		TextView rtlButtonPackLabel = (TextView) findViewById(R.id.buttoncountamountlabelv2);
		rtlButtonPackLabel.setTypeface(App.boldTF);
		
		descriptionLayout = (LinearLayout) findViewById(R.id.descriptionlayout);
		walletHolderLayout = (RelativeLayout) findViewById(R.id.walletholderlayout);
		
		// Wallet Layout Object and Listener
		walletLayout = (LinearLayout) findViewById(R.id.walletlayout);
		// Guarded because findViewById returns null when the inflated layout lacks this id.
		if (walletLayout!=null) {
			OnClickListener walletCL = new OnClickListener() {			
				@Override
				public void onClick(View v) {
					if (processClick) {
						processClick=false;
						App.sp.playTap();
						// IAP setup state 0 opens the purchase screen with request code 60000; any
						// other state shows an error dialog instead. onActivityResult does not
						// look at the code and only reopens the tap latch.
						if (PlatformHelper.getInstance().getIAPSetupState() == 0) {
							if (App.isRTL) {
								// Here the purchase screen is chosen by App.isRTL, whereas
								// packSelected chooses it by App.isMENAInterface.
								Intent intent = new Intent(ProductPopup.this, PurchasePopupV2.class);
								intent.putExtra("PRODUCTPACKID", packID);
								ProductPopup.this.startActivityForResult(intent, 60000);
							} else {
								Intent intent = new Intent(ProductPopup.this, PurchasePopup.class);
								intent.putExtra("PRODUCTPACKID", packID);
								ProductPopup.this.startActivityForResult(intent, 60000);
							}
						}
						else {
							AlertDialog.Builder builder = new AlertDialog.Builder(context);
							builder.setTitle(getString(R.string.error));
							builder.setMessage(getString(R.string.iaberrordescription))
									.setCancelable(true)
									.setNegativeButton(getString(R.string.ok),
											new DialogInterface.OnClickListener() {
												public void onClick(
														@SuppressWarnings("unused") final DialogInterface dialog,	@SuppressWarnings("unused") final int id) {													
													dialog.cancel();
												}
											});
							AlertDialog errorDialog = builder.create();
							errorDialog.show();

						}
					}
				}
			};
			walletLayout.setOnClickListener(walletCL);
		}
		
        walletCoinsText = (TextView) findViewById(R.id.walletcoinstext);
        walletCoinsText.setTypeface(App.boldTF);

        walletHintsText = (TextView) findViewById(R.id.wallethintstext);
        walletHintsText.setTypeface(App.boldTF);

        walletSkipsText = (TextView) findViewById(R.id.walletskipstext);
        walletSkipsText.setTypeface(App.boldTF);
        
        walletPacksText = (TextView) findViewById(R.id.walletpackstext);
        walletPacksText.setTypeface(App.boldTF);
        
        
		// The MENA interface shows the wallet in place of the pack description.
		if (App.isMENAInterface) {
			walletHolderLayout.setVisibility(View.VISIBLE);
			descriptionLayout.setVisibility(View.GONE); 
		}
		else {
			walletHolderLayout.setVisibility(View.GONE);
			descriptionLayout.setVisibility(View.VISIBLE); 
		}


		pack = db.getPack(packID);
		player = db.getPlayer();

		// Marks the pack as free on this in-memory Pack object only; no database write is made
		// here.
		if (App.incrementalPackUnlock) {
			pack.setPurchaseType(0);
		}
		
		TextView packTitle = (TextView) findViewById(R.id.packname);
		packTitle.setText(pack.getTitle());
		packTitle.setTypeface(App.boldTF);
		
		if (App.isMENAInterface) {
			packTitle.setGravity(Gravity.CENTER);
		}
		else {
			packTitle.setGravity(Gravity.START);			
		}
		
		String item = pack.getDescription();
		// Splits on a literal pipe (escaped because split takes a regex). "Title|Line A|Line B|X"
		// fills the title and two lines and drops "X"; an empty description yields one empty
		// element, so the title is set to "".
		String[] itemArray = item.split("\\|");
		
		if (itemArray.length > 0) {
			TextView packDescription0 = (TextView) findViewById(R.id.packdescriptiontitle);
			packDescription0.setText(itemArray[0]);
			packDescription0.setTypeface(App.boldTF);
		}
		if (itemArray.length > 1) {
			TextView packDescription1 = (TextView) findViewById(R.id.packdescription1);
			packDescription1.setText(itemArray[1]);
			packDescription1.setTypeface(App.boldTF);
		}
		if (itemArray.length > 2) {
			TextView packDescription2 = (TextView) findViewById(R.id.packdescription2);
			packDescription2.setText(itemArray[2]);
			packDescription2.setTypeface(App.boldTF);
		}
		
		GifImageView previewPicture = (GifImageView) findViewById(R.id.previewpicture);
		// Tapping the preview picture behaves exactly like the play button.
		previewPicture.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (processClick) {
					processClick=false;
					sp.playTap();
					packSelected(false);
				}
			}
		});

		// The preview is fetched by BackendHandler and put into this view.
		BackendHandler.getInstance().getProductPreview(packID, previewPicture);

		int purchaseType = pack.getPurchaseType();	
		Log.d(TAG, "onCreate | Purchase Type: "+purchaseType);
		
		// isRewardedAdReady returns an int, and any positive value counts as ready.
		popAdRewardedAvailable = AdsHandler.getInstance().isRewardedAdReady() > 0;
		
        Boolean showAds = appPreferences.getBoolean("showads", true);
		int sessionCount = appPreferences.getInt("sessioncount", 0);
        Log.d(TAG, "onCreate | Session: "+sessionCount+" | Video Available: "+popAdRewardedAvailable+" | Free pack Video: "+App.adConfig.getFreePackVideo()+" | Coins pack Video: "+App.adConfig.getPaidPackVideo());

		// The footer shows when the session count is above 1, ads are on, an ad is ready and the
		// ad config has a video for this purchase type. For example, type 1 with
		// getPaidPackVideo() at 0 keeps it hidden. packSelected uses the same test plus packCount
		// < 1.
		if (sessionCount>1 && showAds && popAdRewardedAvailable && ((purchaseType == 1 && App.adConfig.getPaidPackVideo()>0) || (purchaseType == 0 && App.adConfig.getFreePackVideo()>0))) {
    		TextView packFooter = (TextView) findViewById(R.id.packfooter);
    		packFooter.setVisibility(View.VISIBLE);
		}
        // Purchase types other than 0 and 1 leave the labels as the layout defines them.
        if (purchaseType == 0) {
        	coinTextTV.setText(getString(R.string.free));
        	rtlButtonCoinLabel.setText(getString(R.string.free));
        }
        else if (purchaseType == 1) {
        	purchaseCoins = pack.getCoins();
        	coinTextTV.setText(String.valueOf(purchaseCoins));
        	rtlButtonCoinLabel.setText(String.valueOf(purchaseCoins));
        }
        
        // Featured packs hide the price and the close button (INVISIBLE keeps its space) and
        // relabel the caption as PLAY.
        if (featured == 1) {
        	coinTextLayout.setVisibility(View.GONE);
        	closeButton.setVisibility(View.INVISIBLE);
        	captionTV.setText(getString(R.string.play).toUpperCase());
        }

        int packCount = player.getPackSlots();
        Log.d(TAG, "onCreate | Pack Count: "+packCount);
        // A paid pack shows the slot count instead of a price when slots are available, because
        // the download success handler spends a slot before it spends coins.
        if (purchaseType == 1 && packCount > 0) {
        	coinTextLayout.setVisibility(View.GONE);

        	packCountLabel.setText(String.valueOf(packCount));
        	packCountLabel.setVisibility(View.VISIBLE);
        	
        	rtlButtonCoinHolder.setVisibility(View.GONE);
        	rtlButtonPackLabel.setText(String.valueOf(packCount));
        	rtlButtonPackHolder.setVisibility(View.VISIBLE);
        }

        refreshWallet();
        
        int tutorialStep = appPreferences.getInt("tutorialstep", 0);
        Log.d(TAG, "onCreate | Tutorial Step: "+tutorialStep);
        // The Tutorial_Step_06 event is sent at most once, remembered by the tutorialproductsent
        // preference.
        if (tutorialStep==5) {
        	Boolean tutStarted = appPreferences.getBoolean("tutorialproductsent", false);
        	if (!tutStarted) {
        		Bundle analyticsParams = new Bundle();
        		ph.sendEvents("Tutorial_Step_06", analyticsParams);
        		
        		SharedPreferences.Editor editor = appPreferences.edit();
    			editor.putBoolean("tutorialproductsent", true);
    	        editor.apply();
        	}
        }
	}

	/**
	 * Every return from another activity reopens the tap latch; the result code and data are not
	 * examined.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    processClick=true;
        Crashlytics.log(Log.DEBUG, TAG, "onActivityResult | Return from other Activity:" + requestCode);
	}
	
	/**
	 * Back behaves like the close button: sound, then the animated close.
	 */
	public void onBackPressed () {
		sp.playBackToPackList();
		closeDialog();
	}
	
	/**
	 * The first call plays the entrance animation, since the panel width is only measured by then;
	 * later calls finish the activity when both the ad and the download are done.
	 */
	public void onWindowFocusChanged (boolean hasFocus) {
        Crashlytics.log(Log.INFO, TAG, "onWindowFocusChanged | Focus: " + hasFocus);

		if (!activityLoad) {
			final RelativeLayout popupBackgroundLayout = (RelativeLayout) findViewById(R.id.popupbackgroundlayout);
			AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f);
			fadeIn.setDuration(500);  
			fadeIn.setAnimationListener(new AnimationListener() {	
				@Override
				public void onAnimationStart(Animation animation) {
					popupBackgroundLayout.setVisibility(View.VISIBLE);
				}			
				@Override
				public void onAnimationEnd(Animation animation) { }
				@Override
				public void onAnimationRepeat(Animation animation) { }
			});

			final RelativeLayout popupmainLayout = (RelativeLayout) findViewById(R.id.popupmainlayout);
			int dialogWidth = popupmainLayout.getWidth();

			// Slides in from its own width to the left, e.g. a 600 px wide panel starts at x =
			// -600 and ends at 0.
			TranslateAnimation ta = new TranslateAnimation(-dialogWidth, 0, 0, 0);
			ta.setDuration(500);  
			ta.setAnimationListener(new AnimationListener() {	
				@Override
				public void onAnimationStart(Animation animation) {
					popupmainLayout.setVisibility(View.VISIBLE);
				}
				@Override
				public void onAnimationEnd(Animation animation) { }			
				@Override
				public void onAnimationRepeat(Animation animation) { }
			});

			popupBackgroundLayout.startAnimation(fadeIn);
			popupmainLayout.startAnimation(ta);
			
			activityLoad = true;
        } else {
            // Covers the case where both flags were set while another window, such as the ad, had
            // focus.
            if (videoCompleted && downloadComplete) {
                Intent intent = new Intent("pack-download-complete");
                LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);

                Intent data = new Intent();
                data.putExtra("PACKID", packID);
                setResult(RESULT_OK, data);
                finish();
            }
        }
		
		// Re-reading the player on regaining focus picks up coins or slots bought in the purchase
		// screen.
		if (hasFocus)
			refreshWallet();
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	}
	
	@Override
	protected void onStop() {
	    super.onStop();
	}
	
	/**
	 * Pause and resume are forwarded to the ads handler and the app so they can track the
	 * foreground activity.
	 */
	@Override 
	protected void onPause() {
	    super.onPause();
	    AdsHandler.getInstance().onPause(this);
	    App.getInstance().pauseActivity();
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    AdsHandler.getInstance().onResume(this);
		App.getInstance().resumeActivity();
	}
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
        // Matches the two registrations in onCreate so no broadcast reaches a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDownloadTriggerReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mAdsReceiver);
	}
	
	/**
	 * Reverses the entrance animation and finishes when the slide ends;
	 * overridePendingTransition(0, 0) suppresses the system's exit animation.
	 */
	private void closeDialog() {

		final RelativeLayout popupBackgroundLayout = (RelativeLayout) findViewById(R.id.popupbackgroundlayout);
		AlphaAnimation fadeOut = new AlphaAnimation(1.0f , 0.0f);
		fadeOut.setDuration(500);  
		fadeOut.setAnimationListener(new AnimationListener() {	
			@Override
			public void onAnimationStart(Animation animation) {
			}			
			@Override
			public void onAnimationEnd(Animation animation) {
				popupBackgroundLayout.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}
		});

		RelativeLayout popupmainLayout = (RelativeLayout) findViewById(R.id.popupmainlayout);
		int dialogWidth = popupmainLayout.getWidth();

		TranslateAnimation ta = new TranslateAnimation(0, -dialogWidth, 0, 0);
		ta.setDuration(500);  
		// Fill-after keeps the panel off screen after the slide instead of snapping back before
		// finish takes effect.
		ta.setFillAfter(true);  
		ta.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				finish();
				activityContext.overridePendingTransition( 0, 0);
			}
		});

		popupBackgroundLayout.startAnimation(fadeOut);
		popupmainLayout.startAnimation(ta);
	}

	/**
	 * triggerEvent true means the call came from the download-trigger broadcast. It skips the
	 * affordability check and the ad, and is passed on to the download call.
	 */
	private void packSelected(boolean triggerEvent) {
		int packCount = player.getPackSlots();
        Crashlytics.log(Log.INFO, TAG, "packSelected | Pack ID: "+packID+" | Purchase Type: "+pack.getPurchaseType()+" | Pack Count: "+packCount);

		if (pack.getPurchaseType() == 1 && !triggerEvent) {
			// Example: with 40 coins, a 50-coin pack and 0 slots, the purchase screen opens with
			// NEEDCOINS; with 1 slot the download goes ahead and the slot pays instead.
			if (packCount < 1 && player.getCoins() < pack.getCoins()) {
				if (App.isMENAInterface) {
					Intent intent = new Intent(ProductPopup.this, PurchasePopupV2.class);
					intent.putExtra("NEEDCOINS", 1);
					intent.putExtra("PRODUCTPACKID", packID);
					ProductPopup.this.startActivityForResult(intent, 0);
				} else {
					Intent intent = new Intent(ProductPopup.this, PurchasePopup.class);
					intent.putExtra("NEEDCOINS", 1);
					intent.putExtra("PRODUCTPACKID", packID);
					ProductPopup.this.startActivityForResult(intent, 0);
				}
				return;
			}
		}

		// Progress runs 0 to 100 from the download's progress callback; Cancel dismisses the
		// dialog and finishes this activity.
		pd = new ProgressDialog(context);
		pd.setTitle(getString(R.string.downloading));
		pd.setMessage(getString(R.string.pleasewait));
		pd.setCancelable(true);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setIndeterminate(false);
		pd.setMax(100);
		pd.setCanceledOnTouchOutside(false);
		pd.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
				ProductPopup.this.finish();
			}
		});
		pd.show();

		// Cleared before deciding whether an ad has to play first.
		videoCompleted = false;

        Boolean showAds = appPreferences.getBoolean("showads", true);
		int sessionCount = appPreferences.getInt("sessioncount", 0);

		// An ad plays only when there are no slots, ads are on, the session count is above 1, an
		// ad was ready at onCreate and this is not a triggered call. While it plays,
		// videoCompleted and returnedFromAd stay false, so completion waits for the ad to close.
		if (packCount < 1 && showAds && sessionCount > 1 && popAdRewardedAvailable && !videoCompleted && !triggerEvent) {
			if ((pack.getPurchaseType() == 0 && App.adConfig.getFreePackVideo()>0) || (pack.getPurchaseType() == 1 && App.adConfig.getPaidPackVideo()>0)) {
				AdsHandler.getInstance().playRewardedAd(ProductPopup.this);
			} else {
				// No ad is needed, so the ad side is marked done at once and triggerEvent is
				// forced true before the download call.
				videoCompleted = true;
				returnedFromAd = true;
				triggerEvent = true;
			}
		} else {
			videoCompleted = true;
			returnedFromAd = true;
			triggerEvent = true;
		}

		// packDownloadSystem 0 uses downloadPackAsync and any other value uses
		// downloadPackAsyncFromCF; both listeners apply the same charging and completion rules.
		if (App.packDownloadSystem == 0) {
			BackendHandler.getInstance().downloadPackAsync(packID, player, triggerEvent, false, new BackendHandler.PackDownloadListener() {
				@Override
				public void onPackDownloadSuccess() {
                    Crashlytics.log(Log.INFO, TAG, "downloadPackAsync | onPackDownloadSuccess");
					App.getInstance().logAppEvent("product", "downloadPackAsync | onPackDownloadSuccess");

					// Set before anything else so the ad-close handler can tell that the download
					// already finished.
					downloadComplete = true;
					// Charges only for a paid pack that the database confirms as downloaded, and
					// only once, because coinsTaken is shared with the ads receiver.
					if (pack.getPurchaseType() == 1 && db.validatePackDownload(player.getId(), pack.getId())) {
						if (!coinsTaken) {
                            Crashlytics.log(Log.INFO, TAG, "downloadPackAsync | onPackDownloadSuccess | Pack Valid");
							App.getInstance().logAppEvent("product", "downloadPackAsync | onPackDownloadSuccess | Pack Valid");

							coinsTaken = true;

							// A slot is spent before coins. Example: 2 slots become 1 and coins
							// are untouched; with 0 slots, 120 coins and a 50-coin pack, 70 is
							// saved both locally and through saveUserData.
							int packCount = player.getPackSlots();

							if (packCount > 0) {
								packCount--;
								db.updatePlayerPackSlot(player.getId(), packCount);

								Bundle analyticsParams = new Bundle();
								analyticsParams.putString("item", "pack");
								analyticsParams.putInt("coins", 1);
								analyticsParams.putString("coinType", "packs");
								analyticsParams.putInt("PackID", packID);
								ph.sendEvents("CoinsSpent", analyticsParams);

								Map<String, Object> updates = Collections.singletonMap("packcount", packCount);
								BackendHandler.getInstance().saveUserData(updates);

							} else {
								db.spendPlayerCoins(player.getId(), pack.getCoins(), pack.getId());
								int coins = player.getCoins() - pack.getCoins();
								player.setCoins(coins);
								db.updatePlayer(player);

								Bundle analyticsParams = new Bundle();
								analyticsParams.putString("item", "pack");
								analyticsParams.putInt("coins", pack.getCoins());
								analyticsParams.putInt("packid", pack.getId());
								ph.sendEvents("CoinsSpent", analyticsParams);

								Map<String, Object> updates = Collections.singletonMap("coins", coins);
								BackendHandler.getInstance().saveUserData(updates);
							}
						}
					}

					// If an ad is still playing, returnedFromAd is false, so only downloadComplete
					// is recorded and the ad-close handler or onWindowFocusChanged finishes the
					// activity.
					if (returnedFromAd) {
						try {
							if (pd != null) pd.dismiss();
						} catch (Exception e) {}

						Bundle analyticsParams = new Bundle();
						analyticsParams.putInt("purchasetype", pack.getPurchaseType());
						analyticsParams.putInt("purchasecoins", pack.getCoins());
						analyticsParams.putBoolean("videoshown", videoShown);
						analyticsParams.putInt("PackID", packID);
						analyticsParams.putString("source", packSource);
						ph.sendEvents("Pack_Download", analyticsParams);
						// Reset after it has been reported so a later download does not report the
						// same ad again.
						videoShown = false;

						Intent intent = new Intent("pack-download-complete");
						LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);

						Intent data = new Intent();
						data.putExtra("PACKID", packID);
						setResult(RESULT_OK, data);
						finish();
					}
				}

				@Override
				public void onPackDownloadFailure(String errorMessage) {
					try {
						if (pd != null) pd.dismiss();
					} catch (Exception e) {}

					try {
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setTitle(R.string.error);
						builder.setMessage(errorMessage)
								.setCancelable(true)
								.setNegativeButton(getString(R.string.ok),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(final DialogInterface dialog, final int id) {

											}
										});
						AlertDialog errorDialog = builder.create();
						errorDialog.show();
					} catch (Exception ex) {  }
				}

				@Override
				public void onPackDownloadProgress(double progress) {

					// The cast truncates, e.g. 42.9 shows as 42.
					pd.setProgress((int)progress);
				}
			});
		} else {
			// Same flow as the first listener, using the other download source.
			BackendHandler.getInstance().downloadPackAsyncFromCF(packID, player, triggerEvent, false, new BackendHandler.PackDownloadListener() {
				@Override
				public void onPackDownloadSuccess() {
                    Crashlytics.log(Log.INFO, TAG, "downloadPackAsync | onPackDownloadSuccess");
					App.getInstance().logAppEvent("product", "downloadPackAsync | onPackDownloadSuccess");

					downloadComplete = true;
					// Same single charge as the first listener, guarded by coinsTaken and the
					// database check.
					if (pack.getPurchaseType() == 1 && db.validatePackDownload(player.getId(), pack.getId())) {
						if (!coinsTaken) {
                            Crashlytics.log(Log.INFO, TAG, "downloadPackAsync | onPackDownloadSuccess | Pack Valid");
							App.getInstance().logAppEvent("product", "downloadPackAsync | onPackDownloadSuccess | Pack Valid");

							coinsTaken = true;

							int packCount = player.getPackSlots();

							if (packCount > 0) {
								packCount--;
								db.updatePlayerPackSlot(player.getId(), packCount);

								Bundle analyticsParams = new Bundle();
								analyticsParams.putString("item", "pack");
								analyticsParams.putInt("coins", 1);
								analyticsParams.putString("coinType", "packs");
								analyticsParams.putInt("PackID", packID);
								ph.sendEvents("CoinsSpent", analyticsParams);

								Map<String, Object> updates = Collections.singletonMap("packcount", packCount);
								BackendHandler.getInstance().saveUserData(updates);

							} else {
								db.spendPlayerCoins(player.getId(), pack.getCoins(), pack.getId());
								int coins = player.getCoins() - pack.getCoins();
								player.setCoins(coins);
								db.updatePlayer(player);

								Bundle analyticsParams = new Bundle();
								analyticsParams.putString("item", "pack");
								analyticsParams.putInt("coins", pack.getCoins());
								analyticsParams.putInt("packid", pack.getId());
								ph.sendEvents("CoinsSpent", analyticsParams);

								Map<String, Object> updates = Collections.singletonMap("coins", coins);
								BackendHandler.getInstance().saveUserData(updates);
							}
						}
					}

					// Finishes here only when the ad side is already done; otherwise the ad-close
					// handler finishes.
					if (returnedFromAd) {
						try {
							if (pd != null) pd.dismiss();
						} catch (Exception e) {}

						Bundle analyticsParams = new Bundle();
						analyticsParams.putInt("purchasetype", pack.getPurchaseType());
						analyticsParams.putInt("purchasecoins", pack.getCoins());
						analyticsParams.putBoolean("videoshown", videoShown);
						analyticsParams.putInt("PackID", packID);
						analyticsParams.putString("source", packSource);
						ph.sendEvents("Pack_Download", analyticsParams);
						videoShown = false;

						Intent intent = new Intent("pack-download-complete");
						LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);

						Intent data = new Intent();
						data.putExtra("PACKID", packID);
						setResult(RESULT_OK, data);
						finish();
					}
				}

				@Override
				public void onPackDownloadFailure(String errorMessage) {
					try {
						if (pd != null) pd.dismiss();
					} catch (Exception e) {}

					try {
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setTitle(R.string.error);
						builder.setMessage(errorMessage)
								.setCancelable(true)
								.setNegativeButton(getString(R.string.ok),
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(final DialogInterface dialog, final int id) {

											}
										});
						AlertDialog errorDialog = builder.create();
						errorDialog.show();
					} catch (Exception ex) {  }
				}

				@Override
				public void onPackDownloadProgress(double progress) {

					pd.setProgress((int)progress);
				}
			});
		}
	}
	
	// BroadcastReceiver Listeners
	
	private BroadcastReceiver mDownloadTriggerReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) {
			Log.d(TAG, "mDownloadTriggerReceiver");
	    	packSelected(true);
	    }
	};
	
	/**
	 * Only rewarded-ad events are acted on. AdShown marks videoShown for analytics; AdClosed
	 * reopens taps, records the pack for the player and completes the ad side of the handshake.
	 */
	private BroadcastReceiver mAdsReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	String eventType = intent.getStringExtra("eventtype");
	    	String adType = intent.getStringExtra("adtype");
	    	double adRev = intent.getDoubleExtra("adrev", 0.0);
	    	
			Log.d(TAG, "mAdsReceiver | Event Type: "+eventType+" Ad Type: "+adType+" Ad Rev: "+adRev);
			
			
			// Events for other ad types fall through and do nothing.
			if (adType.equals("rewarded")) {
				if (eventType.equals("AdAvailable")) {
					Log.d(TAG, "mAdsReceiver | AdAvailable");
					
				} else if (eventType.equals("AdShown")) {
					Log.d(TAG, "mAdsReceiver | AdShown");
					videoShown = true;
					ph.sendEvents("Video_Pack");
					
				} else if (eventType.equals("AdClosed")) {
					Log.d(TAG, "mAdsReceiver | AdClosed");
					processClick=true;
					rewardAvailable = true;
					
					App.getInstance().processEvents();
		    		
		    		// Records the pack as owned by this player in the database before any charge.
		    		if (rewardAvailable) db.createPlayerPack(packID, player.getId());
		    		
	            	// Runs at most once because returnedFromAd is set inside. If the download is
	            	// not finished yet, its success listener sees returnedFromAd true and finishes
	            	// the activity.
	            	if (!returnedFromAd && rewardAvailable) {
	                	returnedFromAd = true;
	            		videoCompleted = true;
	            		
	            		if (downloadComplete) {
	    					// Only coins are charged here, never a slot, because the ad path runs
	    					// only when packCount is below 1.
	    					if (pack.getPurchaseType() == 1 && db.validatePackDownload(player.getId(), pack.getId())) {
	    						if (!coinsTaken) {
	                                Crashlytics.log(Log.INFO, TAG, "onAdClosed | Pack Valid");
	    							App.getInstance().logAppEvent("product", "onAdClosed | Pack Valid");

	    							coinsTaken = true;
	    							
		    						db.spendPlayerCoins(player.getId(), pack.getCoins(), pack.getId());
		    						int coins = player.getCoins() - pack.getCoins();
		    						player.setCoins(coins);
		    						db.updatePlayer(player);

		    						Bundle analyticsParams = new Bundle();
		    						analyticsParams.putInt("PackID", packID);
		    						analyticsParams.putString("item", "pack");
		    						analyticsParams.putInt("coins", pack.getCoins());
		    						ph.sendEvents("CoinsSpent", analyticsParams);
		    						
		    						Map<String, Object> updates = Collections.singletonMap("coins", coins);
		    						BackendHandler.getInstance().saveUserData(updates);
	    						}
	    					}
	    					
		                	// Same completion as the download listeners: close progress,
		                	// broadcast, return PACKID, finish.
		                	try {
		                		if (pd != null) pd.dismiss();
		        			} catch (Exception e) {}
		                	
		        			Intent intent2 = new Intent("pack-download-complete");
		        			LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent2);

		                    Intent data = new Intent();
		                    data.putExtra("PACKID", packID);
		                    ProductPopup.this.setResult(RESULT_OK, data);
		                    finish();
	            		}
	            	}
				}
			}
			
	    }
	};
	
	// UI Refresh Methods
	
	private void refreshWallet() {
		// Replaces the player field with a fresh copy from the database, so later checks in
		// packSelected see current coins and slots; each text view is null-checked before use.
		player = db.getPlayer();
		
		if (walletCoinsText!=null)
			walletCoinsText.setText(String.valueOf(player.getCoins()));
		
		if (walletHintsText!=null)
			walletHintsText.setText(String.valueOf(player.getAddFirstHints()));
		
		if (walletSkipsText!=null)
			walletSkipsText.setText(String.valueOf(player.getPackTokens()));
		
		if (walletPacksText!=null)
			walletPacksText.setText(String.valueOf(player.getPackSlots()));		
	}
}
