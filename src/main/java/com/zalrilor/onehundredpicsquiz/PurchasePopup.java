/*
 * Shows a full-screen coin shop popup: coin packs priced by the store platform, plus free-coin
 * offers for watching a rewarded video, rating the app or installing a cross-promoted app, and
 * credits the player's coins for whichever one is used. onCreate builds the offer rows and reads
 * the NEEDCOINS and VIDEOAVAILABLE extras. The first window-focus event registers the purchase
 * listener, starts purchase setup and animates the popup in. Purchases go buyItem, then
 * PlatformHelper.purchaseIAP, then onIAPProductPurchase, then handleProductPurchase; videos go
 * showVideo, then AdsHandler, then the "AdClosed" broadcast to mAdsReceiver. The close button,
 * back key and finished rewards leave through closeDialog, and the handlers share player, db,
 * appPreferences and progress.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calsaza.popxpromosdk.XPromo;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

/**
 * Activity styled as a sliding popup over the previous screen; it reports RESULT_OK or
 * RESULT_CANCELED to its caller when closed.
 */
public class PurchasePopup extends Activity {
	
	// Debug tag, for logging
    static String TAG = "PurchasePopup";
	
	/**
	 * Singleton handler obtained in onCreate; the click handlers, purchase callbacks and ad
	 * receiver all write coins through it.
	 */
	DatabaseHandler db;
	/**
	 * In-memory player loaded once in onCreate; handleProductPurchase reloads it after writing
	 * coins straight to the database.
	 */
	Player player;

	final Context context = this; // Used by in-app popup
	final Activity activityContext = this; // Used by in-app popup
	/**
	 * onActivityResult only logs results for this code; the market launches use 20001 instead,
	 * which closes the popup.
	 */
	final static int RC_REQUEST = 10001; // (arbitrary) request code for the purchase flow
	Button closeButton, restoreButton;
	RelativeLayout freeCoinsTitleLayout;
	LinearLayout freeCoinOptionsLayout;
	SoundPlayer sp;
    SharedPreferences appPreferences;
    PlatformHelper ph;
    ProgressDialog progress;
    /**
     * saleAmount and saleCents are filled in by buyItem for the chosen pack just before the
     * purchase flow starts.
     */
    String saleAmount, productId, orderId;
    double saleAmountDouble;
    int saleCents;
    /**
     * onWindowFocusChanged fires on every focus gain, such as after an alert or on return from the
     * store, so this flag keeps listener setup and the entry animation to the first call.
     */
    Boolean activityLoad = false; // Make sure initial activity load routines are not repeated
    
    /**
     * needCoins and videoAvailable come from intent extras and stay 0 when no extras are passed;
     * needCoins above 0 makes the slide-in end with the not-enough-coins alert.
     */
    int coinsPurchased, needCoins = 0, videoAvailable = 0;
	/**
	 * closeDialog reports RESULT_OK only while this is true and RESULT_CANCELED otherwise.
	 */
	Boolean videoHint = false; // Individual Package Page - show video check
    String saleCurrency = "GBP"; // Default to GBP
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Popup Dialog
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title request above has to come before setContentView, which Android requires of
        // window features.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.purchase_popup);
        // Setting the window to match the parent after the content is set lets the background
        // layout cover the whole screen during the fade.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        
        // Initialise the preferences
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        // The defaults from the preferences XML are applied first, with readAgain false so stored
        // values are kept, and the reads below then see them.
        appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        
        // Setup the Platform Helper
        ph = PlatformHelper.getInstance(); 
        
        // Setup variables
        getFinal();

        // Setup ads receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mAdsReceiver,
        	      new IntentFilter("ads-event"));
        
        // Setup layouts
        freeCoinsTitleLayout = (RelativeLayout) findViewById(R.id.freecoinstitlelayout);
        freeCoinOptionsLayout = (LinearLayout) findViewById(R.id.freecoinoptionslayout);
        
        // Setup Fonts
        TextView label = (TextView) findViewById(R.id.popuptitle);
        label.setTypeface(App.boldTF);
        label = (TextView) findViewById(R.id.freecoinstitle);
        label.setTypeface(App.boldTF);

        // Hide or show invite option
        RelativeLayout inviteitemLayout = (RelativeLayout) findViewById(R.id.inviteitemlayout);
		// A positive invite reward also reveals the shared free-coins title and options container,
		// as the video, rating and cross-promo checks below do.
		if (App.inviteRewardCoins > 0) {
            Crashlytics.log(Log.DEBUG, TAG, "Show Invite Option");
            inviteitemLayout.setVisibility(View.VISIBLE);
            freeCoinsTitleLayout.setVisibility(View.VISIBLE);
            freeCoinOptionsLayout.setVisibility(View.VISIBLE);
		}
		inviteitemLayout.setVisibility(View.GONE);
		
   		label = (TextView) findViewById(R.id.invitecoinprice);
   		label.setTypeface(App.boldTF);
   		label.setText( String.valueOf(App.inviteRewardCoins) );
   		
   		label = (TextView) findViewById(R.id.invitedescription);
   		label.setTypeface(App.boldTF);
   		
   		Button inviteButton = (Button) findViewById(R.id.invitebutton);
   		inviteButton.setTypeface(App.boldTF);
   		
        // Hide if no video available or user has max out
        RelativeLayout watchitemLayout = (RelativeLayout) findViewById(R.id.watchitemlayout);

		// Display the price, description and button
   		label = (TextView) findViewById(R.id.watchcoinprice);
   		label.setTypeface(App.boldTF);
   		label.setText( String.valueOf(App.videoRewardCoins) );
   		
   		label = (TextView) findViewById(R.id.watchdescription);
   		label.setTypeface(App.boldTF);
   		
   		Button watchButton = (Button) findViewById(R.id.watchbutton);
   		watchButton.setTypeface(App.boldTF);
   		
   		// Tapping only starts the ad; coins are credited later, when mAdsReceiver gets the
   		// rewarded "AdClosed" event.
   		watchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
   	            Crashlytics.log(Log.INFO, TAG, "onCreate-watchButtonItem-OnClickListener | Show Rewarded Video");  
                showVideo();
    		}
        });

    	// Detect if user is already max'd out and button should hidden 
    	Boolean videoLoaded = false;
    	// The ready check returns an int; any value above 0 counts as a loaded video.
    	if (AdsHandler.getInstance().isRewardedAdReady() > 0) {
    		videoLoaded=true;
    	}

    	// Rewarded videos are limited per rolling period: a count plus the Unix-seconds start of
    	// the current period.
    	int videoCount = appPreferences.getInt("rewardedvideocount", 0);
    	long videoPeriodStartTs = appPreferences.getLong("rewardedvideoperiodstartts", 0);
    	long nowTs = System.currentTimeMillis() / 1000L;
    	// Once the period has passed the count is reset and saved. Example: start 1000, period
    	// 3600, now 5000 gives 4600 < 5000, so the count becomes 0. The start time stays as it is;
    	// mAdsReceiver sets a new one on the next reward, when it finds the count at 0.
    	if ((videoPeriodStartTs + App.videoRewardAvailablePeriodSeconds) < nowTs) {
    		videoCount = 0;
			SharedPreferences.Editor editor = appPreferences.edit();
    		editor.putInt("rewardedvideocount", videoCount);
			editor.apply();
    	}
    	
    	Crashlytics.log(Log.INFO, TAG, "onCreate | Rewarded Video Count: " + videoCount + " [" + App.videoRewardAvailableCount + "]");
    	App.getInstance().logAppEvent("purchase","onCreate | Rewarded Video Count: " + videoCount + " [" + App.videoRewardAvailableCount + "] | Fyber Rewarded Loaded: " + videoLoaded);
    	// The video row is shown only when all three hold. Example: 2 watched of 3 allowed, a
    	// positive reward and a ready ad shows it; 3 of 3 does not, and the row keeps its layout
    	// visibility.
    	if (videoCount < App.videoRewardAvailableCount && App.videoRewardCoins > 0 && videoLoaded) {
    		App.getInstance().logAppEvent("purchase","Show Video Option");
            Crashlytics.log(Log.DEBUG, TAG, "Show Video Option");
    		watchitemLayout.setVisibility(View.VISIBLE);
            freeCoinsTitleLayout.setVisibility(View.VISIBLE);
            freeCoinOptionsLayout.setVisibility(View.VISIBLE);
    	}

        // Hide or show rate app option
        RelativeLayout rateitemLayout = (RelativeLayout) findViewById(R.id.rateitemlayout);

        // Rate App - detect if user has rated app
		int appRated = appPreferences.getInt("rated", 0);
		// "rated" is 0 until the user taps a rate option, which stores 2, so the row is offered
		// only while the value is still 0.
		if (appRated == 0 && App.reviewRewardCoins > 0) {
            Crashlytics.log(Log.DEBUG, TAG, "Show Rating Option");
            rateitemLayout.setVisibility(View.VISIBLE);
            freeCoinsTitleLayout.setVisibility(View.VISIBLE);
            freeCoinOptionsLayout.setVisibility(View.VISIBLE);
		}

		// Display the price, description and button
   		label = (TextView) findViewById(R.id.ratecoinprice);
   		label.setTypeface(App.boldTF);
   		label.setText( String.valueOf(App.reviewRewardCoins) );
   		
   		label = (TextView) findViewById(R.id.ratedescription);
   		label.setTypeface(App.boldTF);
   		
   		Button rateButton = (Button) findViewById(R.id.ratebutton);
   		rateButton.setTypeface(App.boldTF);
   		
   		rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
	            Crashlytics.log(Log.INFO, TAG, "onCreate-rateButtonItem-OnClickListener | Send to rate app");  

	            // Send to market
	            final String appPackageName = App.PackageName;
	            Uri marketUri = Uri.parse("market://details?id=" + appPackageName);
	            // When the amazonappstore string resource is "Y" the Amazon app store URI replaces
	            // the Play market URI.
	            if (getString(R.string.amazonappstore).equals("Y")) marketUri = Uri.parse("amzn://apps/android?p=" + appPackageName);
	            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
	            // Request code 20001 makes onActivityResult close the popup when the user comes
	            // back from the store.
	            startActivityForResult(marketIntent, 20001);
	            
	            // Award coins
				int coins = player.getCoins();
				// The review reward is added when the store is opened, not on any confirmation
				// that a review was written.
				coins = coins + App.reviewRewardCoins;
				player.setCoins(coins);
	            // Persists the whole in-memory player, so the new coin total survives the popup
	            // closing.
	            db.updatePlayer(player);
	            
	    		SharedPreferences.Editor editor = appPreferences.edit();
	    		// Any value other than 0 hides the rating row the next time the popup is built.
	    		editor.putInt("rated", 2);
				editor.apply();
    		}
        });
        
        // Hide or show X-Promo option
        RelativeLayout xpromoitemLayout = (RelativeLayout) findViewById(R.id.xpromoitemlayout);
		
        label = (TextView) findViewById(R.id.xpromodescription);
   		label.setTypeface(App.boldTF);
   		
   		TextView xpromoprice = (TextView) findViewById(R.id.xpromocoinprice);
   		xpromoprice.setTypeface(App.boldTF);
   		
   		ImageView xpromoappicon = (ImageView) findViewById(R.id.xpromoappicon);

   		// When a cross-promoted app is available its name and reward fill the row, and its icon is
   		// fetched off the main thread by DownloadImageTask.
   		if (XPromo.isxPromoAvailable()) {
            Crashlytics.log(Log.INFO, TAG, "onCreate | XPromo App Available: " + XPromo.xpromoObject.getValues());  
   			label.setText( XPromo.xpromoObject.getDestinationAppName() );
   			xpromoprice.setText( String.valueOf(XPromo.xpromoObject.getRewardValue()) );
            new DownloadImageTask(xpromoappicon).execute(XPromo.xpromoObject.getDestinationAppIconURL());
            xpromoitemLayout.setVisibility(View.VISIBLE);
            freeCoinsTitleLayout.setVisibility(View.VISIBLE);
            freeCoinOptionsLayout.setVisibility(View.VISIBLE);
   		}
   		
   		Button xpromoButton = (Button) findViewById(R.id.xpromobutton);
   		xpromoButton.setTypeface(App.boldTF);
   		
   		xpromoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
	            Crashlytics.log(Log.INFO, TAG, "onCreate-xpromoButtonItem-OnClickListener | Send to download app");  
	            // The click is recorded before the popup closes. closeDialog only starts the exit
	            // animation, so the browser or store opens straight away and this activity
	            // finishes about 500 ms later.
	            XPromo.recordXPromoClick(XPromo.xpromoObject.getDestinationAppID());
	            closeDialog();
	            Intent webIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(XPromo.xpromoObject.getDestinationAppURL()));
	            webIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            PurchasePopup.this.startActivity(webIntent);
        	}
    	});
        
        // Sounds
        sp = SoundPlayer.getInstance();
        
        // Set the volume control to the media stream
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Database
        db = DatabaseHandler.getInstance(context);
        // Loaded after the listeners are attached; they use the player only once tapped, by which
        // time this has run.
        player = db.getPlayer();

        // Button Handler
        closeButton = (Button) findViewById(R.id.closebutton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
	            Crashlytics.log(Log.INFO, TAG, "onCreate-closeButton-OnClickListener | Close purchase popup");  
        		sp.playTap();
                closeDialog();
    		}
        });

        // get the Intent
		Bundle extras = getIntent().getExtras();
		// Without extras both counters keep their 0 defaults and no not-enough-coins alert
		// appears.
		if (extras != null) {
			needCoins = extras.getInt("NEEDCOINS");
			videoAvailable = extras.getInt("VIDEOAVAILABLE");
		}

    }   

	@Override
    public void onBackPressed() {
		// Back goes through closeDialog so the exit animation plays and a result is set before
		// finish.
		sp.playTap();
        closeDialog();
    }
	
	@Override
    public void onWindowFocusChanged (boolean hasFocus) {
	    
	  // Window sizes are known by the first focus event, so the popup height read below is its
	  // laid-out value rather than 0.
	  if(!activityLoad) {
		activityLoad = true;
		    
        // Setup the IAP Product event handler
	  	PlatformHelper.getInstance().setIAPListener(new PlatformHelper.IAPListener() {

  	       @Override
	  		public void onIAPProductDataRequest(String status, Map<String, IAPProduct> iapproducts) {
			    Log.d(TAG, "onIAPProductPurchase | Status: " + status);
	  			// Only the exact status "SUCCESSFUL" builds the list; any other status shows the
	  			// store error alert.
	  			if (status.equals("SUCCESSFUL")) {
	  				
				    Log.d(TAG, "onProductDataResponse | Items: " + iapproducts.size());
				    
				    // Six slots, one per known pack. Each pack the store returned is appended in a
				    // fixed order (150, 350, 750, 2000, 4000, 10000), so missing packs leave no
				    // gaps. Example: only 150 and 750 returned gives a count of 2, with them at
				    // indexes 0 and 1.
				    iapObject[] iapItemsTmp = new iapObject[6];
				    int iapItemTmpCount = 0;
					Boolean iapItems = false;
					
	            	if (iapproducts.containsKey(PlatformHelper.getInstance().getSkuMapping("150coins"))) {
				    	// getSkuMapping turns the internal pack code into the store's product id,
				    	// and the price text comes from the store's product entry.
				    	String localizedPrice = iapproducts.get(PlatformHelper.getInstance().getSkuMapping("150coins")).getPrice();
			            Crashlytics.log(Log.INFO, TAG, "onIAPProductDataRequest | " + "150 Coin Price: " + localizedPrice );  
				    	iapObject iapItem = new iapObject("150coins", "150 " + getResources().getString(R.string.coins), localizedPrice, "");
				    	// Index 0 is written directly because this is the first pack checked, so
				    	// the count is still 0 here.
				    	iapItemsTmp[0] = iapItem;
				    	iapItemTmpCount++;
				    	iapItems = true;
	            	}

	            	if (iapproducts.containsKey(PlatformHelper.getInstance().getSkuMapping("350coins"))) {
				    	String localizedPrice = iapproducts.get(PlatformHelper.getInstance().getSkuMapping("350coins")).getPrice();
			            Crashlytics.log(Log.INFO, TAG, "onIAPProductDataRequest | " + "350 Coin Price: " + localizedPrice );  
				    	iapObject iapItem = new iapObject("350coins", "350 " + getResources().getString(R.string.coins), localizedPrice, "");
				    	iapItemsTmp[iapItemTmpCount] = iapItem;
				    	iapItemTmpCount++;
				    	iapItems = true;
	            	}
	            	
	            	if (iapproducts.containsKey(PlatformHelper.getInstance().getSkuMapping("750coins"))) {
				    	String localizedPrice = iapproducts.get(PlatformHelper.getInstance().getSkuMapping("750coins")).getPrice();
			            Crashlytics.log(Log.INFO, TAG, "onIAPProductDataRequest | " + "750 Coin Price: " + localizedPrice );  
				    	iapObject iapItem = new iapObject("750coins", "750 " + getResources().getString(R.string.coins), localizedPrice, "");
				    	iapItemsTmp[iapItemTmpCount] = iapItem;
				    	iapItemTmpCount++;
				    	iapItems = true;
	            	}

	            	if (iapproducts.containsKey(PlatformHelper.getInstance().getSkuMapping("2000coins"))) {
				    	String localizedPrice = iapproducts.get(PlatformHelper.getInstance().getSkuMapping("2000coins")).getPrice();
			            Crashlytics.log(Log.INFO, TAG, "onIAPProductDataRequest | " + "2000 Coin Price: " + localizedPrice );  
				    	iapObject iapItem = new iapObject("2000coins", "2000 " + getResources().getString(R.string.coins), localizedPrice, "");
				    	iapItemsTmp[iapItemTmpCount] = iapItem;
				    	iapItemTmpCount++;
				    	iapItems = true;
	            	}

	            	if (iapproducts.containsKey(PlatformHelper.getInstance().getSkuMapping("4000coins"))) {
				    	String localizedPrice = iapproducts.get(PlatformHelper.getInstance().getSkuMapping("4000coins")).getPrice();
			            Crashlytics.log(Log.INFO, TAG, "onIAPProductDataRequest | " + "4000 Coin Price: " + localizedPrice );  
				    	iapObject iapItem = new iapObject("4000coins", "4000 " + getResources().getString(R.string.coins), localizedPrice, "");
				    	iapItemsTmp[iapItemTmpCount] = iapItem;
				    	iapItemTmpCount++;
				    	iapItems = true;
	            	}

	            	if (iapproducts.containsKey(PlatformHelper.getInstance().getSkuMapping("10000coins"))) {
				    	String localizedPrice = iapproducts.get(PlatformHelper.getInstance().getSkuMapping("10000coins")).getPrice();
			            Crashlytics.log(Log.INFO, TAG, "onIAPProductDataRequest | " + "10000 Coin Price: " + localizedPrice );  
				    	iapObject iapItem = new iapObject("10000coins", "10000 " + getResources().getString(R.string.coins), localizedPrice, "");
				    	iapItemsTmp[iapItemTmpCount] = iapItem;
				    	iapItemTmpCount++;
				    	iapItems = true;
	            	}
	            	        		
	    			// Copies the filled slots into an array of exact length, so the adapter sees
	    			// no null rows.
	    			iapObject[] iapItems2 = new iapObject[iapItemTmpCount];
	    			for(int i=0; i<iapItemTmpCount; i++) iapItems2[i]=iapItemsTmp[i];
				    
	        		// If the store returned none of the known packs, no adapter is set and the
	        		// list stays empty.
	        		if (iapItems) {
					    iapArrayAdapterItem adapter = new iapArrayAdapterItem(context, R.layout.purchase_popup_list, iapItems2);
				        
				        ListView listViewItems = (ListView)findViewById(R.id.listview);
				        int listviewHeight = listViewItems.getHeight();
			            Crashlytics.log(Log.INFO, TAG, "onIAPProductDataRequest | List Height: " + listviewHeight );  
				        double listHeightInFifths = (double) listviewHeight / 5;
				        // The cast applies to the quotient before the multiply, so the height is
				        // rounded down to a multiple of 5. Example: 803 gives 160.6, then 160,
				        // then 800.
				        int roundedListHeight = (int) listHeightInFifths * 5;
			            Crashlytics.log(Log.INFO, TAG, "onIAPProductDataRequest | New List Height: " + roundedListHeight );  
				        // The cast requires the list's parent to be a LinearLayout; height changes
				        // take effect only through setLayoutParams.
				        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listViewItems.getLayoutParams();
				        params.height = roundedListHeight;
				        listViewItems.setLayoutParams(params);
				        listViewItems.setAdapter(adapter);
				        listViewItems.setOnItemClickListener(new OnIapItemClickListenerListViewItem());
	        		}
	            }
	  			else {
	                // Any exception while building or showing the error alert is caught and
	                // ignored, so the popup stays open.
	                try {
	                	AlertDialog.Builder builder = new AlertDialog.Builder(context);
	        			builder.setTitle(getString(R.string.iaberrortitle));
	        			builder.setMessage(getString(R.string.iaberrordescription))
	        			.setCancelable(true)
	        			.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
	        				public void onClick(DialogInterface dialog, int id) {
	        					dialog.cancel();
	        				}
	        			});
	        			AlertDialog alert = builder.create();
	        			alert.show();  
	                } catch (Exception ex) {

	                }  
	  			}
	        }

	  		@Override
	  		public void onIAPProductPurchase(String status, String productId, String orderId, String purchaseToken, String developerPayload) {
	  			
			    Log.d(TAG, "onIAPProductPurchase: " + productId + " [" + status + "]");

			    // On success the coins are credited first, then the order is passed to consumeIAP,
			    // then the popup closes.
			    if (status.equals("SUCCESSFUL")) {
		            handleProductPurchase(productId);
	  				PlatformHelper.getInstance().consumeIAP(orderId, purchaseToken);
			        closeDialog();
			    }
			    else {
	            	try {
	                    // A failed or cancelled purchase only dismisses the progress dialog that
	                    // buyItem showed; no coins change.
	                    if (progress != null) {
	                        progress.dismiss();
	                    }
	            	} catch (Exception ex) {
	            		
	            	}
			    }
  			}
	  	});
	  	// Setup starts only after the listener is registered, so callbacks that setup triggers
	  	// have a handler to reach.
	  	PlatformHelper.getInstance().setupIAP(getApplicationContext());
        
        // Fade in the background so the parent dialog displays
		final RelativeLayout popupBackgroundLayout = (RelativeLayout) findViewById(R.id.popupbackgroundlayout);
		// The background fades from transparent to opaque over 500 ms; it becomes visible only
		// when the animation starts.
		AlphaAnimation animation1 = new AlphaAnimation(0f, 1f);
	    animation1.setDuration(500);
	    animation1.setAnimationListener(new Animation.AnimationListener()
	        {
	            public void onAnimationStart(Animation arg0)
	            {
	            	// Fade in the background
	            	popupBackgroundLayout.setVisibility(View.VISIBLE);
	            }
	            public void onAnimationRepeat(Animation arg0)
	            {
	               // Not needed
	            }
	            public void onAnimationEnd(Animation arg0)
	            {
	                // Not needed
	            }
	        });
        
        // Slide in the popup dialog
		final RelativeLayout popupmainLayout = (RelativeLayout) findViewById(R.id.popupmainlayout);
		// The slide starts one popup height below its resting place. Example: height 900 px means
		// it starts 900 px lower and moves up to 0.
		int popupHeight = popupmainLayout.getHeight();
		TranslateAnimation animation2 = new TranslateAnimation(0, 0, popupHeight, 0);
	    animation2.setDuration(500);
        sp.playSlideIn();
	    animation2.setAnimationListener(new Animation.AnimationListener()
	        {
	            public void onAnimationStart(Animation arg0)
	            {
	            	// Slide in the popup
	            	popupmainLayout.setVisibility(View.VISIBLE);
	            }
	            public void onAnimationRepeat(Animation arg0)
	            {
	               // Not needed
	            }
	            public void onAnimationEnd(Animation arg0)
	            {
	            	// After the slide-in ends, a caller that passed NEEDCOINS above 0 gets the
	            	// not-enough-coins alert.
	            	if (needCoins > 0) {
	            		showPurchaseOptions();
	            	}
	            }
	        });

        // Both animations start together and share the 500 ms duration.
        popupBackgroundLayout.startAnimation(animation1);
        popupmainLayout.startAnimation(animation2);

	  }
	  
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Crashlytics.log(Log.INFO, TAG, "onActivityResult | onActivityResult(" + requestCode + "," + resultCode + "," + data);
	
		// Codes other than RC_REQUEST and 20001 are passed to the superclass.
		if (requestCode == RC_REQUEST) {
	        Crashlytics.log(Log.INFO, TAG, "onActivityResult | onActivityResult handled by IABUtil.");
		}
		else if (requestCode == 20001) {
            closeDialog();
		}
		else {
			super.onActivityResult(requestCode, resultCode, data);
		}
    }
	
    @Override
    public void onDestroy() {
        // The ads receiver registered in onCreate is unregistered here, so broadcasts stop
        // reaching a destroyed popup.
        super.onDestroy();

        // Kill the receiver
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mAdsReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();

    	// Pause and resume are forwarded to AdsHandler with this activity.
    	AdsHandler.getInstance().onPause(this);

    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	
    	AdsHandler.getInstance().onResume(this);

    }
    
    @Override
    public void onRestart() {
    	super.onRestart();

    }
    
    /**
     * Starts a purchase for an internal item code. "review" takes the store-rating path instead,
     * which credits the review reward at once.
     */
    public void buyItem(String itemCode) {
        Crashlytics.log(Log.INFO, TAG, "buyItem: " + itemCode);

        App.getInstance().logAppEvent("IAP","Buy Item: " + itemCode + " [Start Coins: " + player.getCoins() + "]");
        sp.playTap();
        if (!itemCode.equals("review")) {
        	
        	// The progress dialog can't be cancelled; handleProductPurchase or the failed-purchase
        	// callback dismisses it.
        	progress = new ProgressDialog(context);
			progress.setTitle(getResources().getString(R.string.purchasing));
			progress.setMessage(getResources().getString(R.string.pleasewait));
			progress.setCancelable(false);
			progress.setIndeterminate(true);
			progress.show();

        	// Place reference in game log for validation
            long ts = System.currentTimeMillis() / 1000L;
        	// A log row with the item code and current Unix seconds is added before the store flow
        	// starts, so it exists even if the purchase never completes.
        	GameLog log = new GameLog();
        	log.setType(300201);
        	log.setPackId(0);
        	log.setValue(0);
        	log.setExtraValue(itemCode);
        	log.setTimestamp(ts);
        	db.addLog(log);

    		// Fills the sale fields for the chosen code; an unknown code leaves the previous
    		// values. The coins actually credited come from the product id in
    		// handleProductPurchase, not from coinsPurchased.
    		if (itemCode.equals("150coins")) {
    			saleAmount = "0.99";
    			saleCents = 70;
    			coinsPurchased = 150;
    		}
    		else if (itemCode.equals("350coins")) {
    			saleAmount = "1.49";
    			saleCents = 140;
    			coinsPurchased = 350;
    		}
    		else if (itemCode.equals("750coins")) {
    			saleAmount = "2.99";
    			saleCents = 280;
    			coinsPurchased = 750;
    		}
    		else if (itemCode.equals("2000coins")) {
    			saleAmount = "6.99";
    			saleCents = 630;
    			coinsPurchased = 2000;
    		}
    		else if (itemCode.equals("4000coins")) {
    			saleAmount = "13.99";
    			saleCents = 980;
    			coinsPurchased = 4000;
    		}
    		else if (itemCode.equals("10000coins")) {
    			saleAmount = "19.99";
    			saleCents = 1890;
    			coinsPurchased = 10000;
    		}
    		else if (itemCode.equals("noads")) {
    			saleAmount = "1.49";
    			saleCents = 140;
    		}

	        // The result arrives asynchronously in the listener's onIAPProductPurchase.
	        PlatformHelper.getInstance().purchaseIAP(this, PlatformHelper.getInstance().getSkuMapping(itemCode));
        }
        else {

            // Send to market
            final String appPackageName = App.PackageName;
            Uri marketUri = Uri.parse("market://details?id=" + appPackageName);
            if (getString(R.string.amazonappstore).equals("Y")) marketUri = Uri.parse("amzn://apps/android?p=" + appPackageName);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            // The same flow as the rate button: open the store with code 20001, credit coins, then
            // set "rated" to 2.
            startActivityForResult(marketIntent, 20001);
            
            // Award coins
			int coins = player.getCoins();
			coins = coins + App.reviewRewardCoins;
			player.setCoins(coins);
            db.updatePlayer(player);
            
    		SharedPreferences.Editor editor = appPreferences.edit();
    		editor.putInt("rated", 2);
			editor.apply();

        }
    }

    private static String getFinal() {
        return App.getP1()+Helper.getP2()+DatabaseHandler.getX5()+App.getPicData();
    }	

	/**
	 * Plays the entry animations in reverse and finishes the activity only when the slide-out
	 * ends.
	 */
	private void closeDialog() {
		// Fade out the background so the parent dialog displays
		final RelativeLayout popupBackgroundLayout = (RelativeLayout) findViewById(R.id.popupbackgroundlayout);
		AlphaAnimation animation1 = new AlphaAnimation(1f, 0f);
	    animation1.setDuration(500);
	    animation1.setAnimationListener(new Animation.AnimationListener()
	        {
	            public void onAnimationStart(Animation arg0)
	            {
	               // Not needed
	            }
	            public void onAnimationRepeat(Animation arg0)
	            {
	               // Not needed
	            }
	            public void onAnimationEnd(Animation arg0)
	            {
	            	// Hide background
	            	popupBackgroundLayout.setVisibility(View.INVISIBLE);
	            }
	        });
		
		// Hide the popup dialog
		final RelativeLayout popupmainLayout = (RelativeLayout) findViewById(R.id.popupmainlayout);
		// The height is read now, so the slide moves the popup exactly off the bottom edge.
		int popupHeight = popupmainLayout.getHeight();
		TranslateAnimation animation2 = new TranslateAnimation(0, 0, 0, popupHeight);
	    animation2.setDuration(500);
	    // Fill-after keeps the popup at its off-screen position, so it does not jump back into
	    // view before finish runs.
	    animation2.setFillAfter( true ); 
        sp.playSlideOut();
	    animation2.setAnimationListener(new Animation.AnimationListener()
	        {
	            public void onAnimationStart(Animation arg0)
	            {
	            }
	            public void onAnimationRepeat(Animation arg0)
	            {
	               // Not needed
	            }
	            public void onAnimationEnd(Animation arg0)
	            {
	            	// Slide out the popup
	                Intent returnIntent = new Intent();
        			// The result is set before finish so the caller receives it.
        			if (videoHint) {
        				setResult(RESULT_OK,returnIntent);
        			}
        			else {
        				setResult(RESULT_CANCELED,returnIntent);    
        			}
	            	finish();
	            	// Turns off the system exit transition, so only the popup's own animation is
	            	// seen.
	            	activityContext.overridePendingTransition(0, 0);
	            }
	        });

        // Start animation
        popupBackgroundLayout.startAnimation(animation1);
        popupmainLayout.startAnimation(animation2);

	}

	private void showPurchaseOptions() {

		// Reset first so the alert shows only once, even if the slide-in completes again.
		needCoins=0;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(getString(R.string.notenoughcoins))
		.setCancelable(true)
		.setNegativeButton(getString(R.string.ok),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				sp.playTap();
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();    	

	}

	/**
	 * Coins are not credited here; mAdsReceiver credits them on the rewarded "AdClosed" broadcast.
	 */
	private void showVideo() {
		
		App.getInstance().logAppEvent("purchase","showVideo");
		
		// Play rewarded ad
		AdsHandler.getInstance().playRewardedAd(this);
		
	}
	
	/**
	 * Credits coins for a store product id by comparing it against each mapped SKU. An unmatched
	 * id adds 0 coins but still marks the user as a payer. Example: the 750 pack with 120 coins
	 * stores 870. Every pack of 350 or more also turns ads off unless noAdsDisabled is set.
	 */
	private void handleProductPurchase(String productId) {

        Crashlytics.log(Log.INFO, TAG, "handleProductPurchase | Consume: " + productId);
	    App.getInstance().logAppEvent("IAP","Purchase Consume Success: " + productId);
	    
	    // Apply Coins
	    SharedPreferences.Editor editor = appPreferences.edit();
	    editor.putBoolean("ispayer", true);
    	// The starting total comes from the in-memory player, which has to be current when the
    	// purchase completes.
    	int coins = player.getCoins();
        int productAmount = 0;
        
		if (productId.equals(PlatformHelper.getInstance().getSkuMapping("150coins"))) {
			productAmount=150;
            Crashlytics.log(Log.INFO, TAG, "handleProductPurchase | +150 Coins" );
		}
		else if (productId.equals(PlatformHelper.getInstance().getSkuMapping("350coins"))) {
			productAmount=350;
            Crashlytics.log(Log.INFO, TAG, "handleProductPurchase | +350 Coins" );
			if (!App.noAdsDisabled) editor.putBoolean("showads", false);
		}
		else if (productId.equals(PlatformHelper.getInstance().getSkuMapping("750coins"))) {
			productAmount=750;
            Crashlytics.log(Log.INFO, TAG, "handleProductPurchase | +750 Coins" );
			if (!App.noAdsDisabled) editor.putBoolean("showads", false);
		}
		else if (productId.equals(PlatformHelper.getInstance().getSkuMapping("2000coins"))) {
			productAmount=2000;
            Crashlytics.log(Log.INFO, TAG, "handleProductPurchase | +2000 Coins" );
			if (!App.noAdsDisabled) editor.putBoolean("showads", false);
		}
		else if (productId.equals(PlatformHelper.getInstance().getSkuMapping("4000coins"))) {
			productAmount=4000;
            Crashlytics.log(Log.INFO, TAG, "handleProductPurchase | +4000 Coins" );
			if (!App.noAdsDisabled) editor.putBoolean("showads", false);
		}
		else if (productId.equals(PlatformHelper.getInstance().getSkuMapping("10000coins"))) {
			productAmount=10000;
            Crashlytics.log(Log.INFO, TAG, "handleProductPurchase | +10000 Coins" );
			if (!App.noAdsDisabled) editor.putBoolean("showads", false);
		}
		
        // All preference changes from the branch above are saved in one apply.
        editor.apply();
	    // Coins are written by player id rather than through the player object, which is why the
	    // player is reloaded below.
	    db.updatePlayerCoins(player.getId(), coins + productAmount);
	    
	    // Send coins earned event
        Bundle params = new Bundle();
        params.putString("item","purchase");
        params.putString("coinType","coins");
        params.putInt("coins", productAmount);
        // Analytics context comes from the last played pack, word and level stored in preferences,
        // defaulting to 0.
        params.putInt("PackID", appPreferences.getInt("lastplayedpackid", 0));
        params.putInt("WordID", appPreferences.getInt("lastplayedwordid", 0));
        params.putInt("Level", appPreferences.getInt("lastplayedlevel", 0));
        params.putInt("SubLevel", appPreferences.getInt("lastplayedsublevel", 0));
        PlatformHelper.getInstance().sendEvents("CoinsEarned", params);
        
	    // Reloads the player so later reads see the total just written.
	    player = db.getPlayer();
        App.getInstance().logAppEvent("IAP","Purchase [Coins] Complete | End Coins: " + player.getCoins());

    	// Any exception while dismissing is ignored so the credited purchase still goes on to
    	// close the popup.
    	try {
            if (progress != null) {
                progress.dismiss();
            }
    	} catch (Exception ex) {
    		
    	}
    	
	}
	
	/**
	 * Listens for "ads-event" broadcasts. Only rewarded-ad events are handled, and only "AdClosed"
	 * changes state: it credits the video reward, records the view against the period limit and
	 * closes the popup.
	 */
	private BroadcastReceiver mAdsReceiver = new BroadcastReceiver() {
	  @Override
	  public void onReceive(Context context, Intent intent) {
	    String eventType = intent.getStringExtra("eventtype");
	    String adType = intent.getStringExtra("adtype");
	    double adRevenue = intent.getDoubleExtra("adrev", 0);
	    Log.d(TAG, "mAdsReceiver | Event Type: " + eventType + " Ad Type: " + adType + " Ad Rev: " + adRevenue);

	    if (adType.equals("rewarded")) {
	    	if (eventType.equals("AdAvailable")) {
	    		Log.d(TAG, "mAdsReceiver | AdAvailable");
	    	}
	    	else if (eventType.equals("AdShown")) {
	    		Log.d(TAG, "mAdsReceiver | AdShown");
			    App.getInstance().logAppEvent("purchase","onAdShown");
	    	}
	    	else if (eventType.equals("AdClosed")) {
	    		Log.d(TAG, "mAdsReceiver | AdClosed");

			    // Reward
			    App.getInstance().logAppEvent("purchase","onAdClosed");
			    int coins = player.getCoins();
			    App.getInstance().logAppEvent("purchase","onAdClosed | Coins[Pre]: " + coins);
			    // The full video reward is added on close, based on the in-memory player.
			    coins = coins + App.videoRewardCoins;
			    player.setCoins(coins);
			    db.updatePlayer(player);
			    App.getInstance().logAppEvent("purchase","onAdClosed | Coins[Post]: " + player.getCoins());
			    // Pending app events are processed after the new coin total is saved.
			    App.getInstance().processEvents();
			    
			    // Send event
                PlatformHelper.getInstance().sendEvents("Video_Coins");

	            // Log for credits
		        Bundle paramsFB = new Bundle();
		        paramsFB.putString("item","video");
		        paramsFB.putString("coinType","coins");
		        paramsFB.putInt("coins", App.videoRewardCoins);
		        paramsFB.putInt("PackID", appPreferences.getInt("lastplayedpackid", 0));
		        paramsFB.putInt("WordID", appPreferences.getInt("lastplayedwordid", 0));
		        paramsFB.putInt("Level", appPreferences.getInt("lastplayedlevel", 0));
		        paramsFB.putInt("SubLevel", appPreferences.getInt("lastplayedsublevel", 0));
		        PlatformHelper.getInstance().sendEvents("CoinsEarned", paramsFB);

			    // Record video count and period
			    SharedPreferences.Editor editor = appPreferences.edit();
				long nowTs = System.currentTimeMillis() / 1000L;
				int videoCount = appPreferences.getInt("rewardedvideocount", 0);
			    // A count of 0 opens a new period at the current time. Example: a first reward at
			    // 10000 stores start 10000 and count 1, and onCreate clears the count once start
			    // plus the period is earlier than now.
			    if (videoCount == 0) {
			    	editor.putLong("rewardedvideoperiodstartts", nowTs);
			    }
			    videoCount++;
			    editor.putInt("rewardedvideocount", videoCount);
				editor.apply();

			    // Hide video item and close the popup
        		runOnUiThread(new Runnable() {
        		  @Override
        		  public void run() {
				    RelativeLayout rewardedItem = (RelativeLayout) findViewById(R.id.watchitemlayout);
				    rewardedItem.setVisibility(View.GONE);
				    closeDialog();
        		  }
        		});

	    	}
	    }
	  } 
	}; 

	/**
	 * Fetches a bitmap from the first URL in the background and sets it on the given view when
	 * done.
	 */
	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
	    ImageView iconView;
	 
	    public DownloadImageTask(ImageView iconView) {
	        this.iconView = iconView;
	    }
	 
	    protected Bitmap doInBackground(String... urls) {
	        String iconUrl = urls[0];
	        Bitmap icon = null;
	        // The stream is closed by try-with-resources; any failure is logged and leaves the
	        // bitmap null.
	        try (InputStream in = new URL(iconUrl).openStream()) {
	            icon = BitmapFactory.decodeStream(in);
	        } catch (Exception e) {
	            Log.e("Error", e.getMessage());
	            e.printStackTrace();
	        }
	        return icon;
	    }

	    protected void onPostExecute(Bitmap result) {
	        // A null result from a failed download clears the icon view.
	        iconView.setImageBitmap(result);
	    }
	}
	
}
