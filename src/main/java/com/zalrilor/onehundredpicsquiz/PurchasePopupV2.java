/*
 * Runs the in-app store popup: it lists shop items from App.iapConfigList, lets the player buy
 * them through platform in-app billing, spend coins, or watch a rewarded video, and writes the
 * rewards to the Player record through DatabaseHandler. onCreate wires the views, registers a
 * rewarded-ad listener, reads the intent extras and sends the open-store events. The first
 * onWindowFocusChanged builds the list without store prices, registers the IAP listener and calls
 * setupIAP. A SUCCESSFUL product-data response then rebuilds the list with prices and may start a
 * purchase named by the open tag. A tap goes through processItemClick, which stores selectedItem;
 * the purchase handlers read that shared field later, so it must be set before a purchase result
 * arrives.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.onesignal.OneSignal;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

/**
 * Full-screen store activity; callers read its result and the "menu" extra to learn which button
 * closed it.
 */
public class PurchasePopupV2 extends Activity {

	// Debug tag, for logging
	static String TAG = "PurchasePopupV2";
	
	// Context
	final Context context = this;
	/**
	 * Same instance as context, kept under a second name so anonymous listeners can pass the
	 * activity where `this` would mean the listener itself.
	 */
	final Activity activityContext = this;
	
	// Sound Player Object
	SoundPlayer sp;
	
	// Activity Load State
	Boolean activityLoad = false;
	
	// Coin Variables
	int needCoins = 0;
	/**
	 * Set by buyItem from the product id, so "750coins" sets 750; "noads" and unknown ids leave
	 * the previous value.
	 */
	int coinsPurchased;
	
	// Wallet
	LinearLayout walletLayout;
	/**
	 * Wallet labels are filled by refreshWallet from the database copy of the player, never from
	 * the in-memory object alone.
	 */
	TextView walletCoinsText;
	TextView walletHintsText;
	TextView walletSkipsText;
	TextView walletPacksText;
	
	// Push Popup
	RelativeLayout pushPopupHolderLayout;
	
	// Buttons
	Button closeButton;
	Button restoreButton;
	
	// List
	iapArrayAdapterItemV2 adapter;
	
	// Purchase Details
	String orderId;
	String productId;
	/**
	 * Sale fields are filled together by buyItem's product table; saleCurrency starts as "GBP" and
	 * is not changed in this class.
	 */
	String saleAmount;
	double saleAmountDouble;
	int saleCents;
	String saleCurrency = "GBP";
	
	// Player Object
	Player player;
	
	// Database Helper
    DatabaseHandler db;
    
    // Progress Dialog
	ProgressDialog progress;
	
	// Platform Helper
	PlatformHelper ph;
	
	// App Preferences
	SharedPreferences appPreferences;
	
	// SKU Request Result Code
	static final int RC_REQUEST = 10001;
	
	// Rewarded Video Variables
	int videoAvailable = 0;
	/**
	 * Read only when the close animation ends: true reports RESULT_OK, false reports
	 * RESULT_CANCELED.
	 */
	Boolean videoHint = false;
	
	// Selected Item Object
	iapConfigObject selectedItem;
	
	// Filtered IAP Config List
	List<iapConfigObject> iapConfigListFiltered;
	
	// Popup Dialog
	Dialog popupDialog;
	
	// Push Request Triggered
	boolean pushRequestTriggered = false;
	
	// Open Tag
	String openTag = null;
    /**
     * Multiplier applied by handleProductPurchase to every reward category, parsed from an open
     * tag's third part "boost=N". It stays 1 by default, so rewards are unchanged; with boost=2,
     * an item worth 150 coins adds 300.
     */
    int openTagBoostValue = 1;
    
    // Popup Mode
    boolean popupMode = false;
    
    /**
     * Builds the screen and the rewarded-ad listener, then reads the intent extras.
     * requestWindowFeature must run before setContentView, or Android throws when the feature is
     * requested.
     */
    @Override
	public void onCreate(Bundle savedInstanceState){
		
    	// Layout direction is forced on the decor view before any content is inflated, so every
    	// child view inherits right-to-left order.
    	if (App.isRTL) { getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL); }
    	
		// Call the Activity Method which called this Activity
		super.onCreate(savedInstanceState); 
		
		// No Window Title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Set Fullscreen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Set the Activity Layout
		setContentView(R.layout.purchase_popup_v2);
		
		// Set Activity Layout Size
	    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
	    // Set Default Preferences
	    PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
	    // Preferences are loaded before the ad listener is built because onHide reads them. The
	    // false flag applies the XML defaults only the first time.
	    appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	    
		// Get Platform Helper
    	ph = PlatformHelper.getInstance();
    	
		// Set Fyber Rewarded Listener
	    RewardedListener rewardedListener = new RewardedListener() {
	        // Impression was recorded
	        @Override
	        public void onShow(@NonNull String placementId, @NonNull ImpressionData impressionData) {
	            // Impression callback: it only logs and forwards analytics events; coins are
	            // credited on onHide, not here.
	            Log.d(TAG, "onShow | PlacementID: " + placementId + " | Impression Data: " + impressionData.toString());

	            App.getInstance().logAppEvent("purchase", "onAdShown");
	            
	            // Send Open Video Event
	    		PlatformHelper.getInstance().sendEvents("Video_Coins");
	    		
	    		// Send Fyber Impression Event
	    		PlatformHelper.getInstance().sendFyberAdViewEvent(impressionData);
	    		
	        }

	        // User clicked on ad
	        @Override
	        public void onClick(@NonNull String placementId) {
	            Log.d(TAG, "onClick | PlacementID: " + placementId);
	        }

	        // The rewarded ad was dismissed
	        @Override
	        public void onHide(@NonNull String placementId) {
	            Log.d(TAG, "onHide | PlacementID: " + placementId);

	            // onHide is where the video reward is paid. It uses the player and db fields,
	            // which are assigned later in onCreate, so the callback depends on onCreate having
	            // finished before an ad is dismissed.
	            App.getInstance().logAppEvent("purchase", "onAdClosed");
	            
	            // Add Coins
	            int coins = player.getCoins();
	            App.getInstance().logAppEvent("purchase", "onAdClosed | Coins[Pre]: " + coins);
	            // Example: 120 coins with videoRewardCoins 20 gives 140, saved at once so a crash
	            // before the popup does not lose the reward.
	            coins += App.videoRewardCoins;
	            player.setCoins(coins);
	            db.updatePlayer(player);
	            App.getInstance().logAppEvent("purchase", "onAdClosed | Coins[Post]: " + player.getCoins());
	            
	            // Process Log Events
	            App.getInstance().processEvents();
	            
	            // Send Coin Earned Event
	    		Bundle params = new Bundle();
	    		// The event carries the last played pack, word and level from preferences, each
	    		// defaulting to 0 when never stored.
	    		params.putString("item", "video");
	    		params.putString("coinType", "coins");
	    		params.putInt("coins", App.videoRewardCoins);
	    		params.putInt("PackID", appPreferences.getInt("lastplayedpackid", 0));
	    		params.putInt("WordID", appPreferences.getInt("lastplayedwordid", 0));
	    		params.putInt("Level", appPreferences.getInt("lastplayedlevel", 0));
	    		params.putInt("SubLevel", appPreferences.getInt("lastplayedsublevel", 0));
	    		PlatformHelper.getInstance().sendEvents("CoinsEarned", params);
	    		
	    		// Update Counter
				SharedPreferences.Editor editor = appPreferences.edit();
				// Timestamps are in seconds. The first video of a period (count 0) stamps the
				// period start, and every video then adds one, so the onCreate check can reset the
				// count once the period has passed.
				long timeNow = System.currentTimeMillis() / 1000;
				int rewardedVideoCount = appPreferences.getInt("rewardedvideocount",0);
				if (rewardedVideoCount == 0) {
					editor.putLong("rewardedvideoperiodstartts",timeNow);
				}
				rewardedVideoCount++;
				editor.putInt("rewardedvideocount",rewardedVideoCount);
				editor.apply();
				
				// Show Item Reward Popup
	            showItemRewardForVideo();
	        }

	        // An error was encountered attempting to show the ad
	        @Override
	        public void onShowFailure(@NonNull String placementId, @NonNull ImpressionData impressionData) {
	            Log.d(TAG, "onShowFailure | PlacementID: " + placementId + " | Impression Data: " + impressionData.toString());
	        }

	        // An ad is available
	        @Override
	        public void onAvailable(@NonNull String placementId) {
	            Log.d(TAG, "onAvailable | PlacementID: " + placementId);
	        }

	        // An ad is unavailable
	        @Override
	        public void onUnavailable(@NonNull String placementId) {
	            Log.d(TAG, "onUnavailable | PlacementID: " + placementId);
	        }

	        // The user completed the video and should be rewarded
	        @Override
	        public void onCompletion(@NonNull String placementId, boolean completed) {
	            Log.d(TAG, "onCompletion | PlacementID: " + placementId + " | Rewarded: " + completed);
	        }

	        // The SDK performed a request to cache an ad
	        @Override
	        public void onRequestStart(String placementId, String requestId) {
	            Log.d(TAG, "onRequestStart | PlacementID: " + placementId);
	        }
	    };
	     
	    // Registering on the static Rewarded class replaces any listener set earlier, so callbacks
	    // now reach this activity instance.
	    Rewarded.setRewardedListener(rewardedListener);
	    
	    // Check Video Ad Available
    	boolean rewardedAdLoaded = false;
		// rewardedSystem picks the ad source: 1 asks the rewarded SDK by placement, 2 asks
		// AdsHelper, and any other value leaves rewardedAdLoaded false.
		if (App.rewardedSystem == 1) {
			rewardedAdLoaded = Rewarded.isAvailable("1588842");
		} else if (App.rewardedSystem == 2) {
			rewardedAdLoaded = AdsHelper.getInstance().isRewardedAdReady(App.videoRewardHintsFallbackToNonRewarded);
	 	}
		
		int rewardedVideoCount = appPreferences.getInt("rewardedvideocount",0);
		long rewardedVideoPeriodStartTS = appPreferences.getLong("rewardedvideoperiodstartts",0);
		long timeNow = System.currentTimeMillis() / 1000;
		// The count is reset once the period has expired. Example: start 1000, period 86400 and
		// now 90000 give 87400 < 90000, so the count becomes 0 and is saved. A start of 0, never
		// stamped, always resets.
		if ((rewardedVideoPeriodStartTS + App.videoRewardAvailablePeriodSeconds) < timeNow) {
			rewardedVideoCount = 0;
			// Update Counter
			SharedPreferences.Editor editor = appPreferences.edit();
			editor.putInt("rewardedvideocount",0);
			editor.apply();
		}
	    
		// Create Crashlytics Log
		Crashlytics.log (Log.INFO, TAG, "onCreate | Rewarded Video Count: " + rewardedVideoCount + " [" + App.videoRewardAvailableCount + "]");
		App.getInstance().logAppEvent("purchase", "onCreate | Rewarded Video Count: " + rewardedVideoCount + " [" + App.videoRewardAvailableCount + "] | Fyber Rewarded Loaded: " + rewardedAdLoaded);
		
		// All three must hold: count under the limit, a positive reward and a loaded ad. Here the
		// result is only logged.
		if (rewardedVideoCount < App.videoRewardAvailableCount && App.videoRewardCoins > 0 && rewardedAdLoaded) {
			App.getInstance().logAppEvent("purchase", "Show Video Option");
			Crashlytics.log(Log.DEBUG, TAG, "Show Video Option");
		}
		
	    // Get Sound Player Object
    	sp = SoundPlayer.getInstance();
    	
    	// Make the Hardware Volume Keys Affect the Music Stream Only
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);
    	
    	// Get Database Helper
    	db = DatabaseHandler.getInstance(context);
        
    	// Get Player Details
    	player = db.getPlayer();
    	
    	// Setup Shop Layout
		
    	// Close Button
    	closeButton = (Button) findViewById(R.id.closebutton);
        // Attach Action Listener
        closeButton.setOnClickListener(new View.OnClickListener() {
			// Close sets RESULT_OK with menu=close before closeDialog finishes the activity.
			public void onClick(View v) {
				// Create Log Message
				Crashlytics.log(Log.INFO, TAG, "onCreate-closeButton-OnClickListener | Close purchase popup");
				// Play Tap Sound
				sp.playTap();
				// Send Event
	    		PlatformHelper.getInstance().sendEvents("close_store");
	    		// Set Intent Flags
				Intent intent=new Intent();
				// The "menu" extra tells the caller which control closed the store: close, home or
				// challenge.
				intent.putExtra("menu", "close");
				setResult(RESULT_OK,intent);
				closeDialog();
			}
        });
        
        // Wallet Layout
        walletLayout = (LinearLayout) findViewById(R.id.walletlayout);
        walletCoinsText = (TextView) findViewById(R.id.walletcoinstext);
        walletCoinsText.setTypeface(App.boldTF);
        walletHintsText = (TextView) findViewById(R.id.wallethintstext);
        walletHintsText.setTypeface(App.boldTF);
        walletSkipsText = (TextView) findViewById(R.id.walletskipstext);
        walletSkipsText.setTypeface(App.boldTF);
        walletPacksText = (TextView) findViewById(R.id.walletpackstext);
        walletPacksText.setTypeface(App.boldTF);
        
        // Push Popup Layout
        pushPopupHolderLayout = (RelativeLayout) findViewById(R.id.pushpopupholder);
        AutofitTextView pushPopupText = (AutofitTextView) findViewById(R.id.pushpopup_text);
        pushPopupText.setTypeface(App.boldTF);
        Button pushPopupLaterButton = (Button) findViewById(R.id.pushpopup_laterbutton);
        pushPopupLaterButton.setTypeface(App.boldTF);
        // Later hides the push prompt and closes the store without asking for permission.
        pushPopupLaterButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Play Tap Sound
				sp.playTap();
				// Hide Push Popup
				pushPopupHolderLayout.setVisibility(View.GONE);
				// Close Shop
				closeDialog();
			}
        });
        Button pushPopupYesButton = (Button) findViewById(R.id.pushpopup_yesbutton);
        pushPopupYesButton.setTypeface(App.boldTF);
        // Yes asks the notifications library for permission with no callback, then closes straight
        // away without waiting for the user's answer.
        pushPopupYesButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Play Tap Sound
				sp.playTap();
				// Request Push Permission
				OneSignal.getNotifications().requestPermission(true, null);
				// Hide Push Popup
				pushPopupHolderLayout.setVisibility(View.GONE);
				// Close Shop
				closeDialog();
			}
        });
        
        // Bottom Menu Buttons
        
        // Home Button
        Button bottomMenuHomeButton = (Button) findViewById(R.id.bottommenuhomebutton);
        // Attach Action Listener
        bottomMenuHomeButton.setOnClickListener(new View.OnClickListener() {
			// Home and Challenge differ only in the "menu" value handed back to the caller.
			public void onClick(View v) {
				// Play Tap Sound
				App.sp.playTap();
				
				// Set Intent Parameters
				Intent intent=new Intent();
				intent.putExtra("menu", "home");
				setResult(RESULT_OK,intent);
        		
				// Close Activity
				closeDialog();
				
			}
        });
        // Challenge Button
        Button bottomMenuChallengeButton = (Button) findViewById(R.id.bottommenuchallengebutton);
        // Attach Action Listener
        bottomMenuChallengeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Play Tap Sound
				App.sp.playTap();
				
				// Set Intent Parameters
				Intent intent=new Intent();
				intent.putExtra("menu", "challenge");
				setResult(RESULT_OK,intent);
        		
				// Close Activity
				closeDialog();
				
			}
        });
        
        // Work Out Trigger
		String trigger = "wallet";
		// The trigger stays "wallet" and the pack id comes from preferences unless the caller
		// passes PRODUCTPACKID; then both switch to the product trigger.
		int lastPlayedPackID = appPreferences.getInt("lastplayedpackid",0);
		
		// Handle Intent Extras
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Bundle.getInt returns 0 for a missing key, so an absent NEEDCOINS or VIDEOAVAILABLE
			// behaves like 0.
			needCoins = extras.getInt("NEEDCOINS");
			this.videoAvailable = extras.getInt("VIDEOAVAILABLE");
			// get(...) != null tests whether the key is present at all, which getInt cannot tell
			// apart from a stored 0.
			if (extras.get("PRODUCTPACKID") != null) {
				lastPlayedPackID = extras.getInt("PRODUCTPACKID");
				trigger = "product";
			}
			// The open tag is parsed after product data arrives, in the form "purchase:<itemId>"
			// with an optional ":boost=N".
			if (extras.get("opentag") != null) {
				openTag = extras.getString("opentag");
			}
			// Only the presence of "popup" matters; its value is never read.
			if (extras.get("popup") != null) {
				popupMode = true;
			}
		}
		
		Log.d(TAG, "onCreate | Open Tag: " + openTag);
		
		// Send Open Shop Event
		Bundle params = new Bundle();
		params.putInt("PackID", lastPlayedPackID);
		params.putString("trigger",trigger);
		PlatformHelper.getInstance().sendEvents("Open_Store", params);
		Log.d(TAG, "onCreate | Open_Store event | Trigger: " + trigger + " | PackID: " + lastPlayedPackID);
		
		// Send AppsFlyer Open Shop Event
		Map<String, Object> eventValue = new HashMap<String, Object>();
    	// The AppsFlyer event is sent with an empty value map.
    	PlatformHelper.getInstance().sendAppFlyerEvent("Open_Store", eventValue);
		
    	// Handle Tutorial Specifics
		int tutorialStep = appPreferences.getInt("tutorialstep",0);
		Log.d(TAG, "onCreate | Tutorial Step: " + tutorialStep);
		boolean tutorialPurchaseEventSent = appPreferences.getBoolean("tutorialpurchasesent",false);
		// The Tutorial_Step_05A event and screenshot fire only once, at tutorial step 5, guarded
		// by the tutorialpurchasesent flag saved right after.
		if (tutorialStep == 5 && ! tutorialPurchaseEventSent) {
			Bundle bundle = new Bundle();
			PlatformHelper.getInstance().sendEvents("Tutorial_Step_05A",bundle);

			BackendHandler.getInstance().takeScreenshot(activityContext);
			
			SharedPreferences.Editor editor = appPreferences.edit();
			editor.putBoolean("tutorialpurchasesent", true);
			editor.apply();
		}
    	
		// Popup Mode
		if (popupMode) {
			// Set Popup Mode
			RelativeLayout popupLayout = (RelativeLayout) findViewById(R.id.popupbackgroundlayout);
			// In popup mode the background layout's margins are zeroed so it fills the window;
			// requestLayout applies the change.
			ViewGroup.MarginLayoutParams mp2 = (ViewGroup.MarginLayoutParams) popupLayout.getLayoutParams();
        	mp2.setMargins(0, 0, 0, 0);
			popupLayout.requestLayout();
		}
		
	}
    
    /**
     * super.onBackPressed already finishes the activity; closeDialog then runs as well, and both
     * end at finish().
     */
    @Override
    public void onBackPressed() {
    	// Play Tap Sound
    	sp.playTap();
    	// Close Activity
    	super.onBackPressed();
    	closeDialog();
    }
    
    /**
     * Called on every focus change. The one-time setup runs only on the first call, because the
     * window and layouts are ready by then.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    	
		// Create Crashlytics Log
		Crashlytics.log(Log.INFO, TAG, "onWindowFocusChanged | Focus: " + hasFocus + " | Activity Loaded: " + activityLoad);
    	
    	// OnWindowFocusChanged is called when the activity is ready to start,
    	// but the first time it runs we haven't yet loaded the IAP list, so this fixes that.
    	if (! activityLoad) {

    		activityLoad = true;
    		
    		// The list is built from config alone first, so items show before the store answers;
    		// prices are filled in when showList runs again with product details.
    		showList(null);
    		
    		// Start Listening For IAP Result
        	PlatformHelper.getInstance().setIAPListener(new PlatformHelper.IAPListener() {
    			@Override
    			public void onIAPProductDataRequest(String status, Map<String, IAPProduct> productDetails) {
    				
    				Log.d(TAG, "onIAPProductDataRequest | Status: " + status);
    				
    				// Any status other than "SUCCESSFUL" is ignored, and the list keeps its
    				// current contents.
    				if (status.equals("SUCCESSFUL")) {

    					Log.d(TAG, "onProductDataResponse: " + productDetails.toString());
    					
    					showList(productDetails);
    					
    					// Handle OpenTag
						if (openTag != null) {
							// Example: "purchase:350coins:boost=2" splits into three parts. The
							// config item with id "350coins" becomes selectedItem and its purchase
							// starts, then boost becomes 2. If several items share the id, the
							// last one wins.
							String[] openTagParts = openTag.split(":");
							if (openTagParts.length > 1) {
								if (openTagParts[0].equals("purchase")) {
									for (int i = 0; i < App.iapConfigList.size(); i++) {
	    		            			iapConfigObject itemObj = App.iapConfigList.get(i);
	    		            			Log.d(TAG, "onProductDataResponse | IAP Config Object: " + itemObj.getId());
	    		            			if (itemObj.getId().equals(openTagParts[1])) {
	    		            				selectedItem = itemObj;
	    		            			}
	    		            		}
									Log.d(TAG, "onProductDataResponse | Selected IAP Config Object: " + selectedItem);
		    						// With no matching item the callback returns before the boost
		    						// is parsed and before openTag is cleared, so a later product
		    						// response tries the tag again.
		    						if (selectedItem == null) {
		    							return;
		    						}
									PlatformHelper.getInstance().purchaseIAP(activityContext,PlatformHelper.getInstance().getSkuMapping(openTagParts[1]));
		    					}
							}
							// The boost is parsed after the purchase starts, but it is only used
							// when the purchase result reaches handleProductPurchase. The value
							// must be a decimal integer, because Integer.valueOf throws otherwise.
							if (openTagParts.length > 2) {
								String[] openTagParamsParts = openTagParts[2].split("=");
								if (openTagParamsParts.length > 1) {
									if (openTagParamsParts[0].equals("boost")) {
										openTagBoostValue = Integer.valueOf(openTagParamsParts[1]);
									}
								}
								Log.d(TAG, "onProductDataResponse | OpenTag Boost: " + openTagBoostValue);
							}
							// Cleared so later product-data responses do not launch the same
							// purchase again.
							openTag = null;
						}
						
    				}
    			}

    			@Override
    		    public void onIAPProductPurchase(String status, String product, String orderId, String purchaseToken, String signature) {
    				
    				// Log Purchase Result
    				Log.d(TAG, "onIAPProductPurchase: " + product + " [" + status + "]");
    				
    				// On success the reward is granted before the purchase is consumed, then the
    				// store closes. On any other status only the progress dialog is removed.
    				if (status.equals("SUCCESSFUL")) {
    					
    					// Handle Product Purchase
    					handleProductPurchase(product);
    					
    					// Consume Purchase
    					PlatformHelper.getInstance().consumeIAP(orderId, purchaseToken);
        				
    					// Close Activity
    					closeDialog();
    					
    				} else {
    					
    					// dismiss can throw if the dialog's window is already gone, so the
    					// exception is ignored.
    					try {
    						if (progress != null) {
    							progress.dismiss();
    						}
    					} catch (Exception e) {}
    					
    				}
    				
    			}
			});
        	
        	// setupIAP is called after the listener is set, so the first product-data response has
        	// somewhere to go.
        	PlatformHelper.getInstance().setupIAP(getApplicationContext());
    		
    		// Prepare the popup animations and show the popup layouts
    		final RelativeLayout popupBackgroundLayout = (RelativeLayout) findViewById(R.id.popupbackgroundlayout);
    		AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
    		fadeInAnimation.setDuration(500);
    		fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                	popupBackgroundLayout.setVisibility(View.VISIBLE);
        		}
                @Override
                public void onAnimationRepeat(Animation animation) {
        		}
                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
    		final ConstraintLayout popupmainLayout  = (ConstraintLayout) findViewById(R.id.popupmainlayout);
    		// Height is read here instead of in onCreate because the layout has been measured by
    		// the first focus change; before measuring it would be 0.
    		int height = popupmainLayout.getHeight();
    		TranslateAnimation slideUpAnimation = new TranslateAnimation(
    				0,  // fromXDelta
    				0,  // toXDelta
    		        height,  // fromYDelta
    		        0);  // toYDelta
    		slideUpAnimation.setDuration(500);
    		slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                	popupmainLayout.setVisibility(View.VISIBLE);
        		}
                @Override
                public void onAnimationRepeat(Animation animation) {
        		}
                @Override
                public void onAnimationEnd(Animation animation) {
                	if (needCoins > 0) {
                		showPurchaseOptions();
                	}
                }
            });
	
	    	// Both layouts are made visible directly here.
	    	popupBackgroundLayout.setVisibility(View.VISIBLE);
	    	popupmainLayout.setVisibility(View.VISIBLE);
	    	
    	}
    	
    	// Each time focus returns, for example after ItemRewardPopup closes, the wallet reloads
    	// from the database. A pending push prompt closes the store at this point.
    	if (hasFocus) {
    		// Refresh Wallet
        	refreshWallet();
        	if (pushRequestTriggered) {
        		closeDialog();
        	}
    	}
    	
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
    	// Request codes map to the screens this class launches: 20001 is the app-store page from
    	// buyItem, 60001 and 60002 are ItemRewardPopup after a purchase, and 60003 (video reward)
    	// falls through to super.
    	Crashlytics.log(Log.INFO, TAG, "onActivityResult | onActivityResult(" + requestCode + "," + resultCode + "," + intent);
       if (requestCode == RC_REQUEST) {
    	   Crashlytics.log(Log.INFO, TAG, "onActivityResult | onActivityResult handled by IABUtil.");
       }
       else if (requestCode == 20001) {
    	   closeDialog();
       }
       else if (requestCode == 60001) {
           closeDialog();
       }
       else if (requestCode == 60002) {

           // For the tutorial reward, if the push position is neither 2 nor 3, or the app shows
           // its push prompt, closing is deferred through pushRequestTriggered until focus
           // returns; otherwise the store closes now.
           if (((App.pushRequestPosition != 2) && (App.pushRequestPosition != 3)) || (App.getInstance().showPushRequestPopup(this, true))) {
               pushRequestTriggered = true;
           } else {
               closeDialog();
           }
           
       }
       else {
    	   // Not handled here, so pass it on to the superclass
         super.onActivityResult(requestCode, resultCode, intent);
       }
       
    }
    	
   	@Override
	public void onDestroy() {
		Crashlytics.log(Log.INFO, TAG, "onDestroy");
		super.onDestroy();
	}
	
    @Override
	protected void onStart() {
		Crashlytics.log(Log.INFO, TAG, "onStart");
    	super.onStart();
	}
	
	@Override
    protected void onStop() {
		Crashlytics.log(Log.INFO, TAG, "onStop");
		super.onStop();
	}
	
	@Override
	protected void onPause() {
		Crashlytics.log(Log.INFO, TAG, "onPause");
    	super.onPause();
    	// Turns off the exit transition animation whenever the activity pauses.
    	overridePendingTransition(0, 0);
	}
	
    @Override
    protected void onResume() {
    	Crashlytics.log(Log.INFO, TAG, "onResume");
    	super.onResume();
    }
    
    @Override
    public void onRestart() {
        super.onRestart();
    }
    
    /**
     * "review" opens the store listing and grants 50 coins. Every other id shows a blocking
     * progress dialog, logs a GameLog entry, fills the sale fields and starts the billing flow;
     * the result arrives later through the IAP listener.
     */
    public void buyItem(String productId){
    	
    	// Create Crashlytics Log
    	Crashlytics.log(Log.INFO, TAG, "buyItem: " + productId);
    	App.getInstance().logAppEvent("IAP", "Buy Item: " + productId + " [Start Coins: " + player.getCoins() + "]");
    	
    	// Play Tap Sound
    	sp.playTap();
		
    	if (!productId.equals("review")) {

    		long currentTimestamp = System.currentTimeMillis() / 1000;

    		// Show Progress Dialog
    		progress = new ProgressDialog(context);
    		progress.setTitle(getResources().getString(R.string.purchasing));
    		progress.setMessage(getResources().getString(R.string.pleasewait));  
    		// Not cancelable, so it stays until the IAP listener or handleProductPurchase
    		// dismisses it.
    		progress.setCancelable(false); 
    		progress.setIndeterminate(true);
    		progress.show();
    		
    		// Store Log
    		GameLog gamelog = new GameLog();
			gamelog.setType(300201);
			gamelog.setPackId(0);
			gamelog.setValue(0);
			gamelog.setExtraValue(productId);
			gamelog.setTimestamp(currentTimestamp);
			// Log type 300201 records the purchase attempt with the product id as its extra value,
			// before the outcome is known.
			db.addLog(gamelog);
			
			// Set Sale Details
    		if (productId.equals("150coins")) {
				saleAmount = "0.99";
				saleCents = 70;
				coinsPurchased = 150;
    		}
    		else if (productId.equals("350coins")) {
				saleAmount = "1.49";
				saleCents = 140;
				coinsPurchased = 350;
    		}
    		else if (productId.equals("750coins")) {
				saleAmount = "2.99";
				saleCents = 280;
				coinsPurchased = 750;
    		}
    		else if (productId.equals("2000coins")) {
				saleAmount = "6.99";
				saleCents = 630;
				coinsPurchased = 2000;
    		}
    		else if (productId.equals("4000coins")) {
				saleAmount = "13.99";
				saleCents = 980;
				coinsPurchased = 4000;
    		}
    		else if (productId.equals("10000coins")) {
				saleAmount = "19.99";
				saleCents = 1890;
				coinsPurchased = 10000;
    		}
    		else if (productId.equals("noads")) {
				saleAmount = "1.49";
				saleCents = 140;
    		}
			
    		// Launch Purchase Flow
    		PlatformHelper.getInstance().purchaseIAP(this,PlatformHelper.getInstance().getSkuMapping(productId));
    		
        }
        else {
        	//Play Store URL
        	Uri appStoreUri = Uri.parse("market://details?id=" + App.PackageName);
        	//Amazon App Store URL
        	if (getString(R.string.amazonappstore).equals("Y")) {
        		appStoreUri = Uri.parse("amzn://apps/android?p=" + App.PackageName);
        	}
        	Intent gotoAppStoreIntent = new Intent(Intent.ACTION_VIEW, appStoreUri);
        	// Request code 20001 makes onActivityResult close the store when the user comes back.
        	startActivityForResult(gotoAppStoreIntent, 20001);
    		
        	// Add Coins
        	int coins = player.getCoins();
        	// The 50 coins are added as soon as the store page opens, without checking for a
        	// review, and "rated" is set to 2 in preferences.
        	coins += 50;
    			
        	// Update Player
        	player.setCoins(coins);
    		db.updatePlayer(player);
    			
    		// Set Preferences
			SharedPreferences.Editor editor = appPreferences.edit();
			editor.putInt("rated",2);
			editor.apply();
        	
        }
    }
    
    private static String getFinal() {
		// Joins four strings from other classes in this fixed order.
		return App.getP1()+Helper.getP2()+DatabaseHandler.getX5()+App.getPicData();
	}
    
    /**
     * Looks up the popup layouts and prepares fade-out and slide-down animations, whose end
     * listeners hide the background and set the result from videoHint, then calls finish().
     */
    private void closeDialog() {
    	
    	RelativeLayout popupBackgroundLayout = (RelativeLayout) findViewById(R.id.popupbackgroundlayout);
		AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setDuration(500);
		fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
    		}
            @Override
            public void onAnimationRepeat(Animation animation) {
    		}
            @Override
            public void onAnimationEnd(Animation animation) {
            	popupBackgroundLayout.setVisibility(View.INVISIBLE);
            }
        });
		ConstraintLayout popupmainLayout = (ConstraintLayout) findViewById(R.id.popupmainlayout);
		// The slide distance is the panel's current height, so it moves fully below its position;
		// setFillAfter keeps it at the end point.
		int height = popupmainLayout.getHeight();
		TranslateAnimation slideDownAnimation = new TranslateAnimation(
				0,  // fromXDelta
				0,  // toXDelta
		        0,  // fromYDelta
		        height);  // toYDelta
		slideDownAnimation.setDuration(500);
		slideDownAnimation.setFillAfter(true);
		slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
    		}
            @Override
            public void onAnimationRepeat(Animation animation) {
    		}
            @Override
            public void onAnimationEnd(Animation animation) {
                // Set Intent Flags
		        Intent intent = new Intent();
		        if (videoHint) {
		        	setResult(RESULT_OK,intent);
		        } else {
		        	setResult(RESULT_CANCELED,intent);
		        }
		        finish();
		        activityContext.overridePendingTransition(0, 0);
            }
        });
    	
    	finish();
    	
    }
    
    private void showPurchaseOptions () {
        
    	// needCoins is reset first, so this prompt does not come back for the same request.
    	needCoins = 0;
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setMessage(getString(R.string.notenoughcoins))
    	       .setCancelable(true)
    	       .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
    	           public void onClick(DialogInterface dialog, int id) {
    	        	   sp.playTap();
    	        	   dialog.cancel();
    	           }
    	       });
    	AlertDialog alert = builder.create();
    	alert.show();
    	
    }
    
    /**
     * Source 1 shows the rewarded SDK placement, whose onHide callback credits the coins; source 2
     * asks AdsHelper; any other value does nothing.
     */
    private void showVideo () {
    	App.getInstance().logAppEvent("purchase", "showVideo");
    	if (App.rewardedSystem == 1) {
    		Rewarded.show("1588842", this);
		} else if (App.rewardedSystem == 2) {
	        AdsHelper.getInstance().showRewardedAd(App.videoRewardHintsFallbackToNonRewarded);
	    }
    }
    
    /**
     * Grants selectedItem's rewards, so selectedItem must be non-null; sku is only logged.
     * Example: an item with 350 coins and 2 hints, boost 1, and a player with 100 coins and 3
     * hints ends with 450 coins and 5 hints, and the backend bundle gets coins=450 and
     * hintcount=5.
     */
    private void handleProductPurchase(String sku) {
    	
    	// Create Crashlytics Log
		Crashlytics.log(Log.INFO, TAG, "handleProductPurchase | Consume: " + sku);
		App.getInstance().logAppEvent("IAP", "Purchase Consume Success: " + sku);
    	
    	SharedPreferences.Editor editor = appPreferences.edit();
    	editor.putBoolean("ispayer", true);
    	Map<String, Object> bundle = new HashMap<String, Object>();
    	int preCoins = 0;
    	int preHints = 0;
    	int preSkips = 0;
    	int prePacks = 0;
    	
    	// Store Player
    	player = db.getPlayer();
    	preCoins = player.getCoins();
    	preHints = player.getAddFirstHints();
    	preSkips = player.getPackTokens();
    	prePacks = player.getPackSlots();
		
    	if (selectedItem.getCoins() > 0) {
    		int coins = player.getCoins();
    		coins += (selectedItem.getCoins() * openTagBoostValue);
    		player.setCoins(coins);
    		
    		// Log Transaction
			Bundle params = new Bundle();
			params.putString("item", "purchase");
			params.putString("coinType", "coins");
			// The event reports the item's unboosted amount, while the player receives the boosted
			// amount.
			params.putInt("coins", selectedItem.getCoins());
			params.putInt("PackID", appPreferences.getInt("lastplayedpackid", 0));
			params.putInt("WordID", appPreferences.getInt("lastplayedwordid", 0));
			params.putInt("Level", appPreferences.getInt("lastplayedlevel", 0));
			params.putInt("SubLevel", appPreferences.getInt("lastplayedsublevel", 0));
			PlatformHelper.getInstance().sendEvents ("CoinsEarned", params);
			
			// The backend bundle holds the new total, not the amount added.
			bundle.put("coins", coins);
		}
    	if (selectedItem.getHint() > 0) {
    		int hints = player.getAddFirstHints();
    		hints += (selectedItem.getHint() * openTagBoostValue);
    		player.setAddFirstHints(hints);
    		
    		// Log Transaction
			Bundle params = new Bundle();
			params.putString("item", "purchase");
			params.putString("coinType", "hints");
			params.putInt("coins", selectedItem.getHint());
			params.putInt("PackID", appPreferences.getInt("lastplayedpackid", 0));
			params.putInt("WordID", appPreferences.getInt("lastplayedwordid", 0));
			params.putInt("Level", appPreferences.getInt("lastplayedlevel", 0));
			params.putInt("SubLevel", appPreferences.getInt("lastplayedsublevel", 0));
			PlatformHelper.getInstance().sendEvents ("CoinsEarned", params);
			
			bundle.put("hintcount", hints);
    	}
    	if (selectedItem.getSkip() > 0) {
    		int skips = player.getPackTokens();
    		skips += (selectedItem.getSkip() * openTagBoostValue);
    		player.setPackTokens(skips);
    		
    		// Log Transaction
			Bundle params = new Bundle();
			params.putString("item", "purchase");
			params.putString("coinType", "skips");
			params.putInt("coins", selectedItem.getSkip());
			params.putInt("PackID", appPreferences.getInt("lastplayedpackid", 0));
			params.putInt("WordID", appPreferences.getInt("lastplayedwordid", 0));
			params.putInt("Level", appPreferences.getInt("lastplayedlevel", 0));
			params.putInt("SubLevel", appPreferences.getInt("lastplayedsublevel", 0));
			PlatformHelper.getInstance().sendEvents ("CoinsEarned", params);
			
			bundle.put("skipcount", skips);
		}
    	if (selectedItem.getPack() > 0) {
    		int packs = player.getPackSlots();
    		packs += (selectedItem.getPack() * openTagBoostValue);
    		player.setPackSlots(packs);
    		
    		// Log Transaction
			Bundle params = new Bundle();
			params.putString("item", "purchase");
			params.putString("coinType", "packs");
			params.putInt("coins", selectedItem.getPack());
			params.putInt("PackID", appPreferences.getInt("lastplayedpackid", 0));
			params.putInt("WordID", appPreferences.getInt("lastplayedwordid", 0));
			params.putInt("Level", appPreferences.getInt("lastplayedlevel", 0));
			params.putInt("SubLevel", appPreferences.getInt("lastplayedsublevel", 0));
			PlatformHelper.getInstance().sendEvents ("CoinsEarned", params);
			
			bundle.put("packcount", packs);
    	}
    	
    	// A single database write commits every category at once, after all the additions.
    	db.updatePlayer(player);
    	
    	if (selectedItem.getNoads() > 0) {
			// showads is switched off in the same apply as ispayer, so both preferences are
			// written together.
			editor.putBoolean("showads", false);
	    }
    	
    	editor.apply();
			
		BackendHandler.getInstance().saveUserData(bundle);

		// Log Purchase Completion
		App.getInstance().logAppEvent("IAP", "Purchase [Coins] Complete | End Coins: " + player.getCoins());
		
		// Show Item Reward Popup
		Intent itemRewardIntent = new Intent(this, ItemRewardPopup.class);
		// The popup gets each unboosted reward and the balance before the purchase, so it can
		// animate from the old value.
		itemRewardIntent.putExtra("COINSREWARD", selectedItem.getCoins());
		itemRewardIntent.putExtra("HINTSREWARD", selectedItem.getHint());
		itemRewardIntent.putExtra("SKIPSREWARD", selectedItem.getSkip());
		itemRewardIntent.putExtra("PACKSREWARD", selectedItem.getPack());
		itemRewardIntent.putExtra("COINSREWARDPRE", preCoins);
		itemRewardIntent.putExtra("HINTSREWARDPRE", preHints);
		itemRewardIntent.putExtra("SKIPSREWARDPRE", preSkips);
		itemRewardIntent.putExtra("PACKSREWARDPRE", prePacks);
		int requestCode = 60001;
		// The "tutorial" item uses 60002 so onActivityResult can offer the push prompt before
		// closing; every other item uses 60001.
		if (selectedItem.getId().equals("tutorial")) {
			requestCode = 60002;
		}
		startActivityForResult(itemRewardIntent, requestCode);
		
		// progress is only created by buyItem, so after a list purchase it may be null, or left
		// over from an earlier attempt.
		try {
			if (progress != null) {
				progress.dismiss();
			}
		} catch (Exception e) {}
			
    }
    
    /**
     * position indexes iapConfigListFiltered, so it must match the list the adapter was last
     * given. Disabled items return at once, with no tap sound.
     */
    public void processItemClick (int position) {
    	
    	iapConfigObject item = iapConfigListFiltered.get(position);
		
		if (item.getDisabled()) {
			return;
		}
		
		sp.playTap();
		
		Log.d(TAG, "processItemClick | ItemID: " + item.getId());
		
		selectedItem = item;
		
		if (item.getPurchasetype().equals("iap")) {
			// purchaseIAP returns false when billing could not start, and the error dialog is
			// shown instead.
			boolean status = PlatformHelper.getInstance().purchaseIAP(this,PlatformHelper.getInstance().getSkuMapping(item.getId()));
	    	if (! status) {
	    		showIAPError();
	    	}
		}
		else if (item.getPurchasetype().equals("coins")) {
			handleCoinPurchase();
		}
		else if (item.getPurchasetype().equals("video")) {
			showVideo();
		}
		else if (item.getPurchasetype().equals("share")) {
			// Share items have no action
		}
		else if (item.getType().equals("morebutton")) {
			PlatformHelper.getInstance().sendEvents("open_more");
			expandList();
		}
		else if (item.getPurchasetype().equals("free")) {
			// Free items skip billing. Setting showsstopintro enables the other items and hides
			// the tutorial item the next time a list is built.
			int tutorialStep = appPreferences.getInt("tutorialstep",0);
			Log.d(TAG, "processItemClick | Free Item | Tutorial Step: " + tutorialStep);
			if (tutorialStep == 5) {
				Bundle bundle = new Bundle();
				PlatformHelper.getInstance().sendEvents("Tutorial_Step_05B",bundle);
				BackendHandler.getInstance().takeScreenshot(activityContext);
			}
			SharedPreferences.Editor editor = appPreferences.edit();
			editor.putBoolean("showsstopintro", true);
			editor.apply();
			handleProductPurchase(item.getId());
		}
	
    }
    
    /**
     * First copies store prices onto config items by SKU mapping and sets up the tutorial gift
     * item, then rebuilds the filtered list and a new adapter. With null productDetails only the
     * second part runs; with a null config list nothing is built.
     */
    private void showList (Map<String, IAPProduct> productDetails) {
    	
    	// Process Item Details
		if (App.iapConfigList != null) {
			
			if (productDetails != null) {
				
				for (int i = 0; i < App.iapConfigList.size(); i++) {
        			
        			iapConfigObject itemObj = App.iapConfigList.get(i);
        			Log.d(TAG, "onCreate | IAP Config Object: " + itemObj.getId());
        			
        			if (productDetails.containsKey(PlatformHelper.getInstance().getSkuMapping(itemObj.getId()))) {
            			IAPProduct itemDetails = productDetails.get(PlatformHelper.getInstance().getSkuMapping(itemObj.getId()));
            			if (itemDetails != null) {
            				Log.d(TAG, "onCreate | IAP Item: " + itemDetails);
            				
    						String price = itemDetails.getPrice();
    						String description =  itemDetails.getDescription();
    						itemObj.setPrice(price);
            			}
            		}
        			
        			if (itemObj.getId().equals("tutorial")) {
        				if (App.initialCurrencyConfig != null) {
        					if (App.initialCurrencyConfig.containsKey("coins")) {
        						// initialCurrencyConfig values are expected as Double; the value
        						// is unboxed and truncated, so 2.9 becomes 2.
        						itemObj.setCoins((int) (double) App.initialCurrencyConfig.get("coins"));
        					}
        					if (App.initialCurrencyConfig.containsKey("packs")) {
        						itemObj.setPack((int) (double) App.initialCurrencyConfig.get("packs"));
        					}
        					if (App.initialCurrencyConfig.containsKey("hints")) {
        						itemObj.setHint((int) (double) App.initialCurrencyConfig.get("hints"));
        					}
        					if (App.initialCurrencyConfig.containsKey("skips")) {
        						itemObj.setSkip((int) (double) App.initialCurrencyConfig.get("skips"));
        					}
        				}
        				itemObj.setDescription(getString(R.string.shop_gift));
        				// The tutorial item always shows as a free gift, and this overwrites any
        				// store price copied just above.
        				itemObj.setPrice(getString(R.string.free));
        			}
        			
        		}
				
			}
			
		}
    	
    	// Build Filtered List
		if (App.iapConfigList != null) {
			
			iapConfigListFiltered = new ArrayList<iapConfigObject>();
			
			for (int i = 0; i < App.iapConfigList.size(); i++) {
    			
    			iapConfigObject itemObj = App.iapConfigList.get(i);
    			Log.d(TAG, "onCreate | IAP Config Object: " + itemObj.getId());
				
				boolean showSpecialOffer = true;
				
				if (itemObj.getType().equals("specialofferbundle")) {
	    			long firstAdLoadTimestamp = appPreferences.getLong("firstadloadtimestamp", 0);
					long currentTimestamp = System.currentTimeMillis() / 1000;
					long elapsedTimestamp = currentTimestamp - firstAdLoadTimestamp;
					// A special offer bundle disappears once more than 172800 seconds have passed
					// since firstadloadtimestamp. Example: 1,000,000 to 1,200,000 is 200,000
					// elapsed, so it is hidden. A missing timestamp (0) counts the whole epoch
					// time and hides it.
					if ((172800 - elapsedTimestamp) < 0) {
						showSpecialOffer = false;
					}
				}
				// Until the intro is done (showsstopintro), every item except "tutorial" is
				// disabled, so taps on it are ignored.
				if (itemObj.getId().equals("tutorial") || appPreferences.getBoolean("showsstopintro", false)) {
					itemObj.setDisabled(false);
				} else {
					itemObj.setDisabled(true);
				}
    			if (itemObj.getId().equals("tutorial") && appPreferences.getBoolean("showsstopintro", false)) {
    				showSpecialOffer = false;
    			}
    			// An item is shown only if it is marked initialshow, not hidden by the rules
    			// above, not the "share" item, and active.
    			if (itemObj.isInitialshow() && showSpecialOffer && (! itemObj.getId().equals("share")) && itemObj.isActive()) {
        			iapConfigListFiltered.add(itemObj);
        		}

    		}
			
			// A synthetic entry always goes last; tapping it calls expandList to show the full
			// catalogue.
			iapConfigObject item = new iapConfigObject();
    		item.setId("morebutton");
    		item.setPurchasetype("morebutton");
    		item.setType("morebutton");
    		iapConfigListFiltered.add(item);
    		
		}
		
		if (App.iapConfigList != null) {
    		// A new adapter and click listener replace the previous ones each time the list is
    		// built.
    		adapter = new iapArrayAdapterItemV2(context, R.layout.purchase_popup_list_v2, iapConfigListFiltered);
    		final ListView lv = (ListView)findViewById(R.id.listview);
    		lv.setAdapter(adapter);
    		lv.setOnItemClickListener(new OnIapItemClickListenerListViewItemV2());
    	}
    	
    }
    
    /**
     * Shows the full catalogue: same rules as showList but without the initialshow test or the
     * trailing "more" entry. Disabled flags keep the values showList set.
     */
    private void expandList () {
    	
    	if (App.iapConfigList != null) {
			
			if (iapConfigListFiltered != null) {
				// The same list object is cleared and refilled rather than replaced, and then the
				// adapter is notified.
				iapConfigListFiltered.clear();
			} else {
				iapConfigListFiltered = new ArrayList<iapConfigObject>();
			}
			
			for (int i = 0; i < App.iapConfigList.size(); i++) {
    			
    			iapConfigObject itemObj = App.iapConfigList.get(i);
    			Log.d(TAG, "onCreate | IAP Config Object: " + itemObj.getId());
				
				boolean showSpecialOffer = true;
				
				if (itemObj.getType().equals("specialofferbundle")) {
	    			long firstAdLoadTimestamp = appPreferences.getLong("firstadloadtimestamp", 0);
					long currentTimestamp = System.currentTimeMillis() / 1000;
					long elapsedTimestamp = currentTimestamp - firstAdLoadTimestamp;
					if ((172800 - elapsedTimestamp) < 0) {
						showSpecialOffer = false;
					}
				}
    			if (itemObj.getId().equals("tutorial") && appPreferences.getBoolean("showsstopintro", false)) {
    				showSpecialOffer = false;
    			}
    			if (showSpecialOffer && (! itemObj.getId().equals("share")) && itemObj.isActive()) {
        			iapConfigListFiltered.add(itemObj);
        		}
    			
    		}
			
		}
    	
    	if (adapter != null) {
    		adapter.notifyDataSetChanged();
    	}
    	else {
    		adapter = new iapArrayAdapterItemV2(context, R.layout.purchase_popup_list_v2, iapConfigListFiltered);
    		final ListView lv = (ListView)findViewById(R.id.listview);
    		lv.setAdapter(adapter);
    		lv.setOnItemClickListener(new OnIapItemClickListenerListViewItemV2());
    	}
    	
    }
    
    /**
     * Spends selectedItem's coin price on one hint, skip or pack, chosen by item id. Equal
     * balances are enough (<=). Example: price 60 and 100 coins leave 40 coins and one more hint;
     * with 50 coins the not-enough-coins dialog appears.
     */
    private void handleCoinPurchase() {
		
		int coins = selectedItem.getCoins();
		int playerCoins = player.getCoins();
		
		Log.d(TAG, "handleCoinPurchase | Required Coins: " + coins + " | Player Coins: " + playerCoins);
		
		if (coins <= playerCoins) {
			playerCoins -= coins;
			player.setCoins(playerCoins);
			if (selectedItem.getId().equals("letterhint")) {
				int playerHints = player.getAddFirstHints();
				playerHints++;
				player.setAddFirstHints(playerHints);
				db.updatePlayer(player);
				
				// Log Transaction
				Bundle params = new Bundle();
				// Two events per purchase: one item earned, and the coin price spent, tagged with
				// the last played location.
				params.putString("item", "purchase_hint");
				params.putString("coinType", "hints");
				params.putInt("coins", 1);
				PlatformHelper.getInstance().sendEvents ("CoinsEarned", params);
        		
				Bundle params2 = new Bundle();
				params2.putString("item", "addhint");
				params2.putInt("coins", coins);
				params2.putInt("PackID", appPreferences.getInt("lastplayedpackid", 0));
				params2.putInt("WordID", appPreferences.getInt("lastplayedwordid", 0));
	    		params2.putInt("Level", appPreferences.getInt("lastplayedlevel", 0));
	    		params2.putInt("SubLevel", appPreferences.getInt("lastplayedsublevel", 0));
				PlatformHelper.getInstance().sendEvents ("CoinsSpent", params2);
			}
			else if (selectedItem.getId().equals("skip")) {
				int playerSkips = player.getPackTokens();
				playerSkips++;
				player.setPackTokens(playerSkips);
				db.updatePlayer(player);
				
				// Log Transaction
				Bundle params = new Bundle();
				params.putString("item", "purchase_skip");
				params.putString("coinType", "skips");
				params.putInt("coins", 1);
				PlatformHelper.getInstance().sendEvents ("CoinsEarned", params);
        		
				Bundle params2 = new Bundle();
				params2.putString("item", "skiphint");
				params2.putInt("coins", coins);
				params2.putInt("PackID", appPreferences.getInt("lastplayedpackid", 0));
				params2.putInt("WordID", appPreferences.getInt("lastplayedwordid", 0));
	    		params2.putInt("Level", appPreferences.getInt("lastplayedlevel", 0));
	    		params2.putInt("SubLevel", appPreferences.getInt("lastplayedsublevel", 0));
	    		PlatformHelper.getInstance().sendEvents ("CoinsSpent", params2);
			}
			else if (selectedItem.getId().equals("pack")) {
				int playerPacks = player.getPackSlots();
				playerPacks++;
				player.setPackSlots(playerPacks);
				db.updatePlayer(player);
				
				// Log Transaction
				Bundle params = new Bundle();
				params.putString("item", "purchase_pack");
				params.putString("coinType", "packs");
				params.putInt("coins", 1);
				PlatformHelper.getInstance().sendEvents ("CoinsEarned", params);
				
				Bundle params2 = new Bundle();
				params2.putString("item", "pack");
				params2.putInt("coins", coins);
				params2.putInt("PackID", appPreferences.getInt("lastplayedpackid", 0));
				params2.putInt("WordID", appPreferences.getInt("lastplayedwordid", 0));
	    		params2.putInt("Level", appPreferences.getInt("lastplayedlevel", 0));
	    		params2.putInt("SubLevel", appPreferences.getInt("lastplayedsublevel", 0));
				PlatformHelper.getInstance().sendEvents ("CoinsSpent", params2);
			}
			Log.d(TAG, "handleCoinPurchase | Coins: " + player.getCoins() + " | Hints: " + player.getAddFirstHints() + " | Skips: " + player.getPackTokens() + " | Packs: " + player.getPackSlots());
			sp.playHintAppear();
			// refreshWallet reloads the player from the database and replaces the in-memory object
			// with the saved version.
			refreshWallet();
		} else {
			showPurchaseOptions();
		}
		
	}
    
    /**
     * Confirmation dialog with a transparent window and a hidden close button; a Handler on the
     * calling thread dismisses it after 2000 ms.
     */
    private void showPurchasePopup () {
		
    	popupDialog = new Dialog(this);
		popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popupDialog.setContentView(R.layout.confirmpurchase_popup);
		Window window = popupDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		popupDialog.show();    	
		
		AutofitTextView popupTitle = (AutofitTextView) popupDialog.findViewById(R.id.popuptitle);
		popupTitle.setTypeface(App.boldTF);
		AutofitTextView popupDescription = (AutofitTextView) popupDialog.findViewById(R.id.popupdescription);
		popupDescription.setTypeface(App.boldTF);
		
		//execute on button click
		final Button closeButton = (Button) popupDialog.findViewById(R.id.closebutton);
		closeButton.setVisibility(View.INVISIBLE);
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
	    		
	    		// Play Tap Sound
	    		sp.playTap();
	    		
				// Set Intent Flags
				Intent intent=new Intent();
				intent.putExtra("menu", "close");
				setResult(RESULT_OK,intent);
				closeDialog();
				popupDialog.dismiss();
				
			}
		});
		
		// Create the Handler Object
	    final Handler handler = new Handler();
	    
	    // Post a Method to the Queue to Close the Popup
	    handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Hide Popup
				popupDialog.dismiss();
			}
		}, 2000);
		
	}
    
    /**
     * Replaces the player field with a fresh database read before filling the labels. The null
     * checks cover calls made before onCreate has found the views.
     */
    private void refreshWallet () {
    	player = db.getPlayer();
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
    
    private void showPushPopup () {
    	// Shows the push-permission panel built in onCreate; its Later and Yes buttons both close
    	// the store.
    	pushPopupHolderLayout.setVisibility(View.VISIBLE);
    }
    
    /**
     * Coins have already been credited by onHide, so the pre-reward balance is current minus
     * reward. Example: 140 - 20 = 120. Request code 60003 is passed on to super in
     * onActivityResult.
     */
    private void showItemRewardForVideo () {
    	
    	int coins = player.getCoins();
		int hints = player.getAddFirstHints();
		int skips = player.getPackTokens();
		int packs = player.getPackSlots();
		
		// Show Item Reward Popup
		Intent itemRewardIntent = new Intent(this, ItemRewardPopup.class);
		itemRewardIntent.putExtra("COINSREWARD", App.videoRewardCoins);
		itemRewardIntent.putExtra("HINTSREWARD", 0);
		itemRewardIntent.putExtra("SKIPSREWARD", 0);
		itemRewardIntent.putExtra("PACKSREWARD", 0);
		itemRewardIntent.putExtra("COINSREWARDPRE", coins - App.videoRewardCoins);
		itemRewardIntent.putExtra("HINTSREWARDPRE", hints);
		itemRewardIntent.putExtra("SKIPSREWARDPRE", skips);
		itemRewardIntent.putExtra("PACKSREWARDPRE", packs);
		startActivityForResult(itemRewardIntent, 60003);
		
    }
    
    /**
     * Shown when processItemClick cannot start a billing flow; it only closes itself.
     */
    private void showIAPError () {
    
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setTitle(getString(R.string.error));
    	builder.setMessage(getString(R.string.iaberrordescription))
    	       .setCancelable(true)
    	       .setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
    	           public void onClick(DialogInterface dialog, int id) {
    	        	   dialog.cancel();
    	           }
    	       });
    	AlertDialog alert = builder.create();
    	alert.show();
    	
    }
    
    /**
     * Downloads one image off the main thread and sets it on the given ImageView afterwards.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView iconView;

        public DownloadImageTask(ImageView iconView) {
            this.iconView = iconView;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String iconUrl = urls[0];
            Bitmap icon = null;
            // try-with-resources closes the stream whether or not decoding succeeds. Any failure
            // is logged and leaves icon null.
            try (InputStream in = new URL(iconUrl).openStream()) {
                icon = BitmapFactory.decodeStream(in);
            }
            catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return icon;
        }

        protected void onPostExecute(Bitmap result) {
            // Runs on the main thread; a null bitmap from a failed download clears the image.
            iconView.setImageBitmap(result);
        }
    }
    
}
