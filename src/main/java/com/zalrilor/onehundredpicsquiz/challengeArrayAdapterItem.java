/*
 * Fills one list row per challengeConfigObject, showing its description, reward amount and current
 * and target counts as text. Each row also shows either an in-progress or a completed status
 * block. The list given here is the one handed to the ArrayAdapter superclass, so position indexes
 * data directly. A recycled row is reused when one is supplied. Every visibility the row depends
 * on is set on each call, so nothing carries over from an earlier item.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

import me.grantland.widget.AutofitTextView;

public class challengeArrayAdapterItem extends ArrayAdapter<challengeConfigObject> {
	
	static String TAG = "challengeArrayAdapterItem";
	
	Context mContext;
	int layoutResourceId;
	List<challengeConfigObject> data = null;
	
	Typeface boldTF;
	Typeface regularTF;
	
	CountDownTimer timer;
	
	/**
	 * mContext must be an Activity, since getView casts it to one to get a layout inflater when no
	 * recycled row is supplied.
	 */
	public challengeArrayAdapterItem(Context mContext, int layoutResourceId, List<challengeConfigObject> data) {
		super(mContext, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.mContext = mContext;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Both typefaces are read from the app's assets again on every call to getView.
		boldTF = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
		regularTF = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
		
		View row = convertView;
		// Only a null convertView leads to a fresh inflation; attachToRoot is false so the parent
		// adds the row itself.
		if (row == null) {
			LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
		}
		
		// position runs from 0 to the list size minus one, as counted by the superclass over this
		// same list.
		final challengeConfigObject item = data.get(position);
		
		Log.d(TAG, "getView | Challenge Config Object: " + item.getId() + " | Description: " + item.getDescription() + " | RewardType: " + item.getRewardType());
		
		RelativeLayout itemLayout = (RelativeLayout) row.findViewById(R.id.itemlayout);
		
		AutofitTextView itemDescription = (AutofitTextView) row.findViewById(R.id.itemdescription);
		itemDescription.setTypeface(App.boldTF);
		itemDescription.setText(item.getDescription());
		
		ImageView itemRewardIcon = (ImageView) row.findViewById(R.id.itemrewardicon);
		AutofitTextView itemRewardAmount = (AutofitTextView) row.findViewById(R.id.itemrewardamount);
		itemRewardAmount.setTypeface(App.boldTF);
		itemRewardAmount.setText(String.valueOf(item.getRewardAmount()));
		
		RelativeLayout statusInProgressLayout = (RelativeLayout) row.findViewById(R.id.itemstatuslayoutinprogress);
		RelativeLayout statusCompleteLayout = (RelativeLayout) row.findViewById(R.id.itemstatuslayoutcomplete);
		
		// Exactly one status block is shown. Example: completed false, current 3, target 10 gives
		// the in-progress block, whose texts read "3" and "10". Completed true hides that block
		// and shows the complete one instead.
		if(item.getCompleted() == false) {
			statusInProgressLayout.setVisibility(View.VISIBLE);
			statusCompleteLayout.setVisibility(View.GONE);
		} else {
			statusInProgressLayout.setVisibility(View.GONE);
			statusCompleteLayout.setVisibility(View.VISIBLE);
		}
		
		// The count texts are filled even when the item is complete and their block is hidden.
		AutofitTextView statusInProgressCurrentTextView = (AutofitTextView) row.findViewById(R.id.itemstatusinprogresscurrenttextview);
		statusInProgressCurrentTextView.setTypeface(App.boldTF);
		statusInProgressCurrentTextView.setText(String.valueOf(item.getCurrentCount()));
		
		AutofitTextView statusInProgressTargetTextView = (AutofitTextView) row.findViewById(R.id.itemstatusinprogresstargettextview);
		statusInProgressTargetTextView.setTypeface(App.boldTF);
		statusInProgressTargetTextView.setText(String.valueOf(item.getTargetCount()));
		
		AutofitTextView statusCompleteTextViewTop = (AutofitTextView) row.findViewById(R.id.itemstatuscompletetextviewtop);
		statusCompleteTextViewTop.setTypeface(App.boldTF);
		
		AutofitTextView statusCompleteTextViewBottom = (AutofitTextView) row.findViewById(R.id.itemstatuscompletetextviewbottom);
		statusCompleteTextViewBottom.setTypeface(App.boldTF);
		
		return row;
	}
	
}
