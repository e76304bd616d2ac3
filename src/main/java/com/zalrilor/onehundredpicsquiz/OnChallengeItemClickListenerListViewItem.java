/*
 * Forwards a list row click, with its position, to processItemClick on the hosting ChallengePopup.
 * The row view's context has to be a ChallengePopup, or the cast throws ClassCastException.
 */
package com.zalrilor.onehundredpicsquiz;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public class OnChallengeItemClickListenerListViewItem implements AdapterView.OnItemClickListener {
	 static String TAG = "OnChallengeItemClickListenerListViewItem";

	 @Override
     public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
         Context context = v.getContext();
         Log.d(TAG,"onItemClick | Position: "+position);
         ( (ChallengePopup)context ).processItemClick(position);
     }
}
