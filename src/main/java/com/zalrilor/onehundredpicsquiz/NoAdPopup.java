/*
 * Shows a full-screen offer to remove ads and runs its purchase through the PlatformHelper
 * singleton. onCreate registers an IAP listener and then calls setupIAP. When product data
 * arrives, the listener stores the price of a SKU containing "noads" in priceNoAds and shows it on
 * the buy button. The buy button starts purchaseIAP only when the setup state is 0 and a price has
 * arrived; otherwise it shows an error dialog. A successful purchase callback writes showads=false
 * to the default preferences, consumes the purchase and closes the activity.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NoAdPopup extends Activity {
	/**
	 * Inside the anonymous listeners below, this refers to the listener, so these aliases hand the
	 * activity to AlertDialog.Builder and purchaseIAP.
	 */
	final Context context = this;
	final Activity thisActivity = this;
	static String TAG = "NoAdPopup";
	
	/**
	 * Stays null until a successful product data response with a matching SKU arrives, and the buy
	 * button treats null as "not yet priced".
	 */
	String priceNoAds = null;
	SharedPreferences appPreferences;
	
	
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
		  	super.onCreate(savedInstanceState);
		  	
		    // Window features have to be requested before setContentView, or Android throws when
		    // the feature is requested after content exists.
		    requestWindowFeature(Window.FEATURE_NO_TITLE);
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    setContentView(R.layout.noads_popup);
		    
		    final int width = ViewGroup.LayoutParams.MATCH_PARENT;
		    final int height = ViewGroup.LayoutParams.MATCH_PARENT;
		    // Stretches the window to MATCH_PARENT in both directions, so the popup covers the
		    // screen whatever size the theme would give it.
		    getWindow().setLayout(width, height);

		    // set default preferences
		    PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		    appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		    
		    //set typeface
			TextView tv = (TextView)findViewById(R.id.noadstitle1);
			tv.setTypeface(App.boldTF);
			tv = (TextView)findViewById(R.id.noadstitle2);
			tv.setTypeface(App.boldTF);
			tv = (TextView)findViewById(R.id.noadscaption);
			tv.setTypeface(App.boldTF);
			tv = (TextView)findViewById(R.id.noadstagline);
			tv.setTypeface(App.regularTF);
			
			final Button popupBuyButton = (Button)findViewById(R.id.buynoadsbutton);
			popupBuyButton.setTypeface(App.boldTF);
			popupBuyButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Crashlytics.log(Log.INFO, TAG, "onCreate-popupBuyButton-OnClickListener | Buy No Ads");
					App.sp.playTap();
					// Both checks have to pass. For example, if setup has reached state 0 but no
					// product response has set priceNoAds, the user gets the error dialog rather
					// than a purchase flow.
					if( PlatformHelper.getInstance().getIAPSetupState() == 0 && priceNoAds != null) {
						PlatformHelper.getInstance().purchaseIAP(thisActivity, "noads");
					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setTitle(getString(R.string.iaberrortitle));
						builder.setMessage(getString(R.string.iaberrordescription))
						.setCancelable(true)
						.setNegativeButton(getString(R.string.no),
								new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
						builder.create().show();
					}
				}
			});
			
			final Button button1 = (Button)findViewById(R.id.cancelnoadsbutton);
			button1.setTypeface(App.boldTF);
			button1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Crashlytics.log(Log.INFO, TAG, "onCreate-popupCancelButton-OnClickListener | Close Popup");
					App.sp.playTap();
					finish();
				}
			});
			
			PlatformHelper.getInstance().setIAPListener(new PlatformHelper.IAPListener() {
				@Override
				public void onIAPProductDataRequest(String status, Map<String, IAPProduct> products) {
					Log.d(TAG, "onIAPProductDataRequest | Status: "+status);
					// Any status other than "SUCCESSFUL" is ignored, which leaves priceNoAds null
					// and the buy button falling through to the error dialog.
					if( status.equals("SUCCESSFUL") ) {
						Log.d(TAG,"onProductDataResponse: "+products.toString());
						for (IAPProduct product : products.values()) {
							// The match is a substring test, so every SKU containing "noads"
							// qualifies; if several do, the last one iterated sets the price and
							// button text.
							if( product != null && product.getSku().contains("noads") ) {
								priceNoAds = product.getPrice();
								popupBuyButton.setText(priceNoAds);
							}
						}
					}
				}
				@Override
				public void onIAPProductPurchase(String status, String productId, String purchaseData, String dataSignature, String userContext) {
					Log.d(TAG, "onIAPProductPurchase: "+productId + " [" + status + "]" );
					// A status other than "SUCCESSFUL" does nothing, and the popup stays open so
					// the user can try again or cancel.
					if( status.equals("SUCCESSFUL") ) {						 
						//Set Preference when its used & close it
						SharedPreferences.Editor edit = appPreferences.edit();
						// The "showads" flag is written before the purchase is consumed and the
						// activity finishes; apply() saves it in the background without blocking
						// the UI thread.
						edit.putBoolean("showads", false);
						edit.apply();
						
						PlatformHelper.getInstance().consumeIAP(purchaseData, dataSignature);
						finish();
					}
				}
			});
			// Runs after setIAPListener, so the listener is in place before setup begins, and it
			// is given the application context rather than this activity.
			PlatformHelper.getInstance().setupIAP(getApplicationContext());
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Crashlytics.log(Log.INFO, TAG, "onActivityResult | onActivityResult("+requestCode+","+resultCode+","+data);
		// A result with request code 10001 is handled here, and every other code goes to the
		// superclass. This branch only logs the productId and orderId parsed from the purchase
		// JSON; it changes no preference.
		if (requestCode == 10001) {
			Crashlytics.log(Log.INFO, TAG, "onActivityResult | onActivityResult handled by IABUtil.");
			if (resultCode == RESULT_OK) {  // bought something!
				String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		        data.getStringExtra("INAPP_DATA_SIGNATURE");
		        if(purchaseData != null){
		            try {
		                String sku = new JSONObject(purchaseData).getString("productId");
		                String p_item = new JSONObject(purchaseData).getString("orderId");
		                Crashlytics.log(Log.INFO, TAG, "onActivityResult | Got IAP Details - Product ID: "+sku+" / Order ID: "+p_item);
		            } catch (JSONException e) {
		                Log.d(TAG, "onActivityResult | Got IAP Details | JSON Error: " +e.getMessage());
		            } catch (Exception e) {
		                Log.d(TAG, "onActivityResult | Got IAP Details | Error: " +e.getMessage());
		            }
		        }
			}
		} else {
			// handle other activity results
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Left empty, so a focus change leaves the window flags set in onCreate as they are.
	 */
	@Override
	public void onWindowFocusChanged (boolean hasFocus) {
	}
	
	@Override
	public void onBackPressed() {
		// Back behaves like the cancel button: tap sound, then the popup closes.
		App.sp.playTap();
		finish();
	}
	

}
