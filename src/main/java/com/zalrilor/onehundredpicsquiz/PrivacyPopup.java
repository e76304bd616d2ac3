/*
 * Shows the privacy_popup layout as a full-screen, title-less activity stretched over the whole
 * window. The back key plays the shared tap sound and closes it, and focus changes are ignored.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class PrivacyPopup extends Activity {
	final Context context = this;
	final Activity thisActivity = this;
	static String TAG = "PrivacyPopup";
	
	
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
		  	super.onCreate(savedInstanceState);
		  	
		    // This must come before setContentView, or Android throws when the feature is
		    // requested after content exists.
		    requestWindowFeature(Window.FEATURE_NO_TITLE);
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    setContentView(R.layout.privacy_popup);
		    
		    final int width = ViewGroup.LayoutParams.MATCH_PARENT;
		    final int height = ViewGroup.LayoutParams.MATCH_PARENT;
		    getWindow().setLayout(width, height);
		
		    RelativeLayout layout = (RelativeLayout)findViewById(R.id.privacypopuplayout);
	}

	@Override
	public void onWindowFocusChanged (boolean hasFocus) {
	}
	
	@Override
	public void onBackPressed() {
		App.sp.playTap();
		finish();
	}
	
}
