/*
 * Shows a full-screen page in a WebView with JavaScript on, taking its address from the "URL"
 * intent extra. It closes from either its close button or the back key; each calls App.sp.playTap
 * and then finish. After the page starts loading, onCreate also asks PlatformHelper to show the
 * update-profile dialog over this activity. Results returned to it are only logged before being
 * passed to the superclass.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

public class WebviewPopup extends Activity {

	static String TAG = "WebviewPopup";

	final Context context = this;
	final Activity thisActivity = this;

	SharedPreferences appPreferences;
	
	boolean shownUpdateProfile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/* FULLSCREEN START */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		/* FULLSCREEN END */

		setContentView(R.layout.webview_popup);

		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		/* SHARED PREFERENCES START */
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		/* SHARED PREFERENCES END */
		
		Button closeButton = (Button) findViewById(R.id.closebutton);
		closeButton.setTypeface(App.boldTF);
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Crashlytics.log(Log.INFO, TAG, "onCreate-closeButton-OnClickListener | Close Popup");
				
				App.sp.playTap();
				
				finish();
			}
		});
		
		String url;
		
		/* GET INTENT DATA START */
		Bundle extras = getIntent().getExtras();
		// With no extras the page falls back to "_blank"; with extras but no "URL" key, getString
		// yields null.
		if (extras != null) {
			url = extras.getString("URL");
		} else {
			url = "_blank";
		}
		/* GET INTENT DATA END */

		Crashlytics.log(Log.INFO, TAG, "onCreate | URL: " + url);
		
		WebView popupWebView = (WebView) findViewById(R.id.popupwebview);
		popupWebView.getSettings().setJavaScriptEnabled(true);
		popupWebView.loadUrl(url);
		
		// The flag is a per-instance field that starts false, so the dialog is requested each time
		// a new instance of this activity is created.
		if(shownUpdateProfile == false) {
			shownUpdateProfile = true;
			// show update profile popup dialog
			PlatformHelper.getInstance().showUpdateProfileDialog(thisActivity);
		}
	}
	
	@Override
	public void onBackPressed(){
		
		App.sp.playTap();

		finish();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Crashlytics.log(Log.INFO, TAG, "onActivityResult | onActivityResult(" + requestCode + "," + resultCode + "," + data);
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}
}
