/*
 * Passes the clicked row position to processItemClick on the hosting PurchasePopupV2. The row
 * view's context has to be that activity, or the cast throws ClassCastException.
 */
package com.zalrilor.onehundredpicsquiz;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public class OnIapItemClickListenerListViewItemV2 implements AdapterView.OnItemClickListener {
	 static String TAG = "OnIapItemClickListenerListViewItemV2";

	 @Override
     public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
         Context context = v.getContext();
         Log.d(TAG,"onItemClick | Position: "+position);
         ( (PurchasePopupV2)context ).processItemClick(position);
     }
}
