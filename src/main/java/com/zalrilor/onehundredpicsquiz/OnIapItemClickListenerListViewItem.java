/*
 * Handles a purchase list row click by reading the SKU id stored as the tag of the row's
 * iapdescription TextView and passing it to buyItem on the hosting PurchasePopup.
 */
package com.zalrilor.onehundredpicsquiz;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public class OnIapItemClickListenerListViewItem implements AdapterView.OnItemClickListener {
	 static String TAG = "OnIapItemClickListenerListViewItem";

	 @Override
     public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
         Context context = v.getContext();
         TextView description = (TextView) v.findViewById(R.id.iapdescription);
         // Each row must carry its SKU as this view's tag, and its context must be a
         // PurchasePopup.
         String skuid = description.getTag().toString();
         ( (PurchasePopup)context ).buyItem(skuid);
     }
}
