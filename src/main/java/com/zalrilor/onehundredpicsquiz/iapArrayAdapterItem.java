/*
 * Builds one row of the in-app purchase list from an iapObject array, laying the row out by item
 * id. The ids "noads" and "review" get fixed icons or texts, with the review coin amount taken
 * from App.reviewRewardCoins. Every other id is shown as a coin pack, using its name and an
 * optional special-offer name. Its subtitle depends on the "showads" preference and
 * App.noAdsDisabled. On every path the price button shows item.itemPrice and the description view
 * is tagged with the item id.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class iapArrayAdapterItem extends ArrayAdapter<iapObject> {
	
	Context mContext;
	int layoutResourceId;
	iapObject[] data = null;
	
	Typeface boldTF;
	Typeface regularTF;
	
	/**
	 * mContext must be an Activity, because getView casts it to obtain an inflater for new rows.
	 */
	public iapArrayAdapterItem(Context mContext, int layoutResourceId, iapObject[] data) {
		super(mContext, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.mContext = mContext;
		this.data = data;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		boldTF = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
		regularTF = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
		
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
		}
		
		Crashlytics.log(Log.DEBUG, "iapArrayAdapterItem", "getView | Position: " + position + " | Count: " + data.length);
		
		// position must lie within the array; the logged count is data.length, the same array
		// given to the superclass.
		final iapObject item = data[position];
		
		ImageView icon = (ImageView) row.findViewById(R.id.icon);
		TextView itemDescription = (TextView) row.findViewById(R.id.iapdescription);
		itemDescription.setTypeface(boldTF);
		// The tag lets code holding this view read the product id back with getTag.
		itemDescription.setTag(item.itemId);
		
		TextView itemDescriptionSpecialOriginal = (TextView) row.findViewById(R.id.iapdescriptionspecialoriginal);
		itemDescriptionSpecialOriginal.setTypeface(regularTF);
		
		TextView itemDescriptionSpecial = (TextView) row.findViewById(R.id.iapdescriptionspecial);
		itemDescriptionSpecial.setTypeface(boldTF);
		
		TextView itemSubTitle = (TextView) row.findViewById(R.id.iapsubtitle);
		itemSubTitle.setTypeface(regularTF);
		
		TextView coinPrice = (TextView) row.findViewById(R.id.coinprice);
		coinPrice.setTypeface(boldTF);
		
		Button itemPrice = (Button) row.findViewById(R.id.iapbutton);
		itemPrice.setText(item.itemPrice);
		itemPrice.setTypeface(boldTF);
		
		// itemId, and for coin packs also itemSpecialOfferName, must be non-null, since equals is
		// called on them.
		if(item.itemId.equals("noads") || item.itemId.equals("review")) {
			if(item.itemId.equals("noads")) {
				icon.setImageResource(R.drawable.star_gold);
				itemDescription.setText(R.string.premium);
				itemSubTitle.setText(R.string.premiumdescription);
				// INVISIBLE rather than GONE keeps the price's space in the layout.
				coinPrice.setVisibility(View.INVISIBLE);
			}
			if(item.itemId.equals("review")) {
				coinPrice.setText(String.valueOf(App.reviewRewardCoins));
				// With App.reviewRewardCoins at 50, for example, the coin price reads "50" and the
				// title reads "50" followed by the coins string.
				itemDescription.setText(String.valueOf(App.reviewRewardCoins) + " " + mContext.getResources().getString(R.string.coins));
				itemSubTitle.setText("");
			}
		} else {
			
			String[] parts = item.itemName.split("\\ ");
			
			itemDescription.setText(item.itemName);
			itemDescriptionSpecialOriginal.setText(item.itemName);
			
			// A non-empty special-offer name hides the normal title and shows the original name
			// struck through. An empty name restores the normal title and hides the special-offer
			// views, since the row may be recycled.
			if(!item.itemSpecialOfferName.equals("")) {
				itemDescriptionSpecial.setText(item.itemSpecialOfferName);
				itemDescriptionSpecial.setVisibility(View.VISIBLE);
				itemDescription.setTypeface(regularTF);
				itemDescription.setVisibility(View.GONE);
				// setPaintFlags replaces the whole flag set with strike-through alone rather than
				// adding to it.
				itemDescriptionSpecialOriginal.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				itemDescriptionSpecialOriginal.setVisibility(View.VISIBLE);
				coinPrice.setVisibility(View.VISIBLE);
			} else {
				itemDescriptionSpecial.setVisibility(View.GONE);
				itemDescription.setVisibility(View.VISIBLE);
				itemDescriptionSpecialOriginal.setVisibility(View.GONE);
				coinPrice.setVisibility(View.VISIBLE);
			}
			
			// With readAgain false this writes defaults only for keys never set; "showads" falls
			// back to true if it is still absent.
			PreferenceManager.setDefaultValues(mContext, R.xml.preferences, false);
			SharedPreferences appPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
			
			Boolean showAds = appPreferences.getBoolean("showads", true);
			
			// The noads subtitle appears only while ads are on and App.noAdsDisabled is false;
			// otherwise the subtitle is blank.
			if(showAds && App.noAdsDisabled == false) {
				itemSubTitle.setText(mContext.getResources().getString(R.string.noads));
			} else {
				itemSubTitle.setText("");
			}
			
			// This runs after the subtitle is chosen, so for "150coins" it always ends blank; the
			// other listed ids keep whatever was chosen above.
			if(item.itemId.equals("150coins")) {
				itemSubTitle.setText("");
			} else if(item.itemId.equals("350coins")) {
				
			} else if(item.itemId.equals("750coins")) {
				
			} else if(item.itemId.equals("2000coins")) {
				
			} else if(item.itemId.equals("4000coins")) {
				
			} else if(item.itemId.equals("10000coins")) {
				
			} else if(item.itemId.equals("1packtoken")) {
				
			}
		}
		
		return row;
	}
	
}
