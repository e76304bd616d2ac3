/*
 * Binds in-app store entries to list rows: getView picks one of four sub-layouts in a shared row
 * layout by the entry's type string and fills it from the entry's fields. Coin and game-item
 * entries share one simple row. Bundles and special-offer bundles use their own strips of amounts
 * with plus separators, and the more-button row shows only a label. Because rows are recycled,
 * each branch resets the visibility, alpha and text of the views it fills. Special offers also
 * start a per-second countdown held in a field shared by the whole adapter, so only the most
 * recently started offer timer keeps running.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * Extends ArrayAdapter so the base class handles the item count over the same list this class
 * reads by position.
 */
public class iapArrayAdapterItemV2 extends ArrayAdapter<iapConfigObject> {

    /**
     * Used for inflation, resource lookups and strings; getView casts it to Activity, so the
     * adapter must be built with an Activity context.
     */
    Context mContext;
    int layoutResourceId;
    /**
     * The same list handed to the superclass; getView indexes it directly, so position must be
     * within its size.
     */
    List<iapConfigObject> data;
    Typeface boldTF;
    Typeface regularTF;
    /**
     * Countdown for a special-offer row; there is one field for the whole adapter, so starting a
     * new countdown cancels the one an earlier special-offer binding started.
     */
    CountDownTimer timer;

    static String TAG = "iapArrayAdapterItemV2";

    public iapArrayAdapterItemV2(Context mContext, int layoutResourceId,
                                 List<iapConfigObject> data) {
        super(mContext, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.mContext = mContext;
        this.data = data;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        boldTF = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
        regularTF = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");

        View row = convertView;

        // Reuses convertView when the list passes one; otherwise it inflates with attachToRoot
        // false, so the list view, not the inflater, adds the row to parent.
        if (row == null) {
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
        }

        iapConfigObject newObject = data.get(position);

        Log.d(TAG, "getView | IAP Config Object: "+ newObject.getId() + " | Description: " + newObject.getDescription() + " | Type: " + newObject.getType() + " | Disabled: " + newObject.getDisabled());

        // Every row holds all four sub-layouts; the branches below switch between them by
        // visibility instead of inflating different layouts.
        RelativeLayout iapitemlayout = (RelativeLayout) row.findViewById(R.id.iapitemlayout);
        RelativeLayout bundleitemlayout = (RelativeLayout) row.findViewById(R.id.bundleitemlayout);
        RelativeLayout specialbundleitemlayout = (RelativeLayout) row.findViewById(R.id.specialbundleitemlayout);
        RelativeLayout moreitemlayout = (RelativeLayout) row.findViewById(R.id.moreitemlayout);

        // Type matching is exact and case-sensitive; a type other than the five handled here
        // leaves the row's views as inflated or as last bound.
        if (newObject.getType().equals("coins")) {
            iapitemlayout.setVisibility(View.VISIBLE);
            bundleitemlayout.setVisibility(View.GONE);
            specialbundleitemlayout.setVisibility(View.GONE);
            moreitemlayout.setVisibility(View.GONE);

            // Disabled entries are drawn at half opacity; the else resets full opacity so a
            // recycled row from a disabled entry does not stay faded.
            if (newObject.getDisabled()) {
                iapitemlayout.setAlpha(0.5f);
            } else {
                iapitemlayout.setAlpha(1.0f);
            }

            ImageView icon = (ImageView) row.findViewById(R.id.icon);
            // The icon name is looked up at run time as a drawable resource name with its case
            // kept; getIdentifier returns 0 when no drawable has that name.
            int resourceId = this.mContext.getResources().getIdentifier(newObject.getIconresource(), "drawable", this.mContext.getPackageName());
            icon.setImageResource(resourceId);

            AutofitTextView descr = (AutofitTextView) row.findViewById(R.id.iapdescription);
            descr.setTypeface(App.boldTF);
            descr.setText(newObject.getDescription());

            AutofitTextView buttontext = (AutofitTextView) row.findViewById(R.id.iapbuttontext);
            buttontext.setTypeface(App.boldTF);

            // Two ids override the default text: "video" shows the watch label and replaces the
            // description with the coin amount (20 coins gives "20 " plus the coins string), and
            // "share" shows the share label with the hint string as description; any other id
            // shows its price on the button.
            if (newObject.getId().equals("video")) {
                buttontext.setText(this.mContext.getString(R.string.watchbutton));
                descr.setText(newObject.getCoins()+" "+this.mContext.getString(R.string.coins));
            } else if (newObject.getId().equals("share")) {
                buttontext.setText(this.mContext.getString(R.string.share));
                descr.setText(this.mContext.getString(R.string.hint));
            } else {
                buttontext.setText(newObject.getPrice());
            }

            // Made visible again because a game-item row hides this text and the view may be
            // recycled.
            buttontext.setVisibility(View.VISIBLE);

            // Coin rows hide the button icon and count with INVISIBLE rather than GONE, so both
            // keep their space in the layout.
            ImageView icon2 = (ImageView) row.findViewById(R.id.iapbuttonitemicon);
            icon2.setVisibility(View.INVISIBLE);

            RelativeLayout iapitemdiscountlayout = (RelativeLayout) row.findViewById(R.id.iapitemdiscountlayout);

            // A non-null highlight shows the discount badge with that text; an empty string still
            // counts as present.
            if (newObject.getHighlight() != null) {
                iapitemdiscountlayout.setVisibility(View.VISIBLE);
                TextView t = (TextView) row.findViewById(R.id.iapitemdiscountlabel);
                t.setTypeface(App.boldTF);
                t.setText(newObject.getHighlight());
            } else {
                iapitemdiscountlayout.setVisibility(View.GONE);
            }

            TextView count = (TextView) row.findViewById(R.id.iapbuttonitemcount);
            count.setVisibility(View.INVISIBLE);

        } else if (newObject.getType().equals("gameitem")) {

            iapitemlayout.setVisibility(View.VISIBLE);
            bundleitemlayout.setVisibility(View.GONE);
            specialbundleitemlayout.setVisibility(View.GONE);
            moreitemlayout.setVisibility(View.GONE);

            if (newObject.getDisabled()) {
                iapitemlayout.setAlpha(0.5f);
            } else {
                iapitemlayout.setAlpha(1.0f);
            }

            ImageView icon = (ImageView) row.findViewById(R.id.icon);
            // Unlike coin rows, game items lowercase the icon name before the lookup; the
            // description and button icon lookups below do the same.
            int resourceId = this.mContext.getResources().getIdentifier(newObject.getIconresource().toLowerCase(), "drawable", this.mContext.getPackageName());
            icon.setImageResource(resourceId);

            AutofitTextView descr = (AutofitTextView) row.findViewById(R.id.iapdescription);
            descr.setTypeface(App.boldTF);
            // The description doubles as a string resource name: if a string with the lowercased
            // name exists, its localized text is shown; otherwise the identifier is 0 and the raw
            // description is shown.
            int resource = this.mContext.getResources().getIdentifier(newObject.getDescription().toLowerCase(), "string", this.mContext.getPackageName());
            Log.d(TAG, "getView | GameItem | Description: " + newObject.getDescription() + " | Res: " + resource);
            if (resource == 0) {
                descr.setText(newObject.getDescription());
            } else {
                descr.setText(this.mContext.getResources().getString(resource));
            }
            descr.setTypeface(App.boldTF);

            // Game items show the getCoins amount as a count beside the button icon instead of a
            // price.
            TextView count = (TextView) row.findViewById(R.id.iapbuttonitemcount);
            count.setTypeface(App.boldTF);
            count.setVisibility(View.VISIBLE);
            count.setText(String.valueOf(newObject.getCoins()));

            AutofitTextView buttontext = (AutofitTextView) row.findViewById(R.id.iapbuttontext);
            // The text is cleared and hidden, so the button shows only the icon and the count.
            buttontext.setText("");
            buttontext.setVisibility(View.INVISIBLE);

            ImageView icon2 = (ImageView) row.findViewById(R.id.iapbuttonitemicon);
            resourceId = this.mContext.getResources().getIdentifier(newObject.getButtoniconresource().toLowerCase(), "drawable", this.mContext.getPackageName());
            icon2.setImageResource(resourceId);
            icon2.setVisibility(View.VISIBLE);

            // Game items never show the discount badge, whatever their highlight.
            RelativeLayout iapitemdiscountlayout = (RelativeLayout) row.findViewById(R.id.iapitemdiscountlayout);
            iapitemdiscountlayout.setVisibility(View.GONE);

        } else if (newObject.getType().equals("bundle")) {
            iapitemlayout.setVisibility(View.GONE);
            bundleitemlayout.setVisibility(View.VISIBLE);
            specialbundleitemlayout.setVisibility(View.GONE);
            moreitemlayout.setVisibility(View.GONE);

            if (newObject.getDisabled()) {
                bundleitemlayout.setAlpha(0.5f);
            } else {
                bundleitemlayout.setAlpha(1.0f);
            }

            ImageView plusicon1 = (ImageView) row.findViewById(R.id.bundleitemtopplusicon1);
            ImageView plusicon2 = (ImageView) row.findViewById(R.id.bundleitemtopplusicon2);
            ImageView plusicon3 = (ImageView) row.findViewById(R.id.bundleitemtopplusicon3);

            // All three separators are hidden first and re-shown below only where needed;
            // otherwise a recycled row would keep the separators of the last bundle it showed.
            plusicon1.setVisibility(View.GONE);
            plusicon2.setVisibility(View.GONE);
            plusicon3.setVisibility(View.GONE);

            RelativeLayout bundleitemtophintslayout = (RelativeLayout) row.findViewById(R.id.bundleitemtophintslayout);
            AutofitTextView tophints = (AutofitTextView) row.findViewById(R.id.bundleitemtophintsvalue);
            tophints.setTypeface(App.boldTF);

            // Each amount strip appears only for a positive amount; zero or a negative amount
            // hides it. A hint amount of 5, for example, shows "5 " followed by the currency_hints
            // string.
            if (newObject.getHint() > 0) {
                tophints.setText(String.valueOf(newObject.getHint())+" "+this.mContext.getString(R.string.currency_hints));
                bundleitemtophintslayout.setVisibility(View.VISIBLE);
            } else {
                bundleitemtophintslayout.setVisibility(View.GONE);
            }

            RelativeLayout bundleitemtopskipslayout = (RelativeLayout) row.findViewById(R.id.bundleitemtopskipslayout);
            AutofitTextView topskips = (AutofitTextView) row.findViewById(R.id.bundleitemtopskipsvalue);
            topskips.setTypeface(App.boldTF);

            if (newObject.getSkip() > 0) {
                topskips.setText(String.valueOf(newObject.getSkip())+" "+this.mContext.getString(R.string.currency_skips));
                bundleitemtopskipslayout.setVisibility(View.VISIBLE);
            } else {
                bundleitemtopskipslayout.setVisibility(View.GONE);
            }

            RelativeLayout bundleitemtoppackslayout = (RelativeLayout) row.findViewById(R.id.bundleitemtoppackslayout);
            AutofitTextView toppacks = (AutofitTextView) row.findViewById(R.id.bundleitemtoppacksvalue);
            toppacks.setTypeface(App.boldTF);

            if (newObject.getPack() > 0) {
                toppacks.setText(String.valueOf(newObject.getPack())+" "+this.mContext.getString(R.string.currency_packs));
                bundleitemtoppackslayout.setVisibility(View.VISIBLE);
            } else {
                bundleitemtoppackslayout.setVisibility(View.GONE);
            }

            RelativeLayout bundleitemtopcoinslayout = (RelativeLayout) row.findViewById(R.id.bundleitemtopcoinslayout);
            AutofitTextView topcoins = (AutofitTextView) row.findViewById(R.id.bundleitemtopcoinsvalue);
            topcoins.setTypeface(App.boldTF);

            if (newObject.getCoins() > 0) {
                topcoins.setText(String.valueOf(newObject.getCoins())+" "+this.mContext.getString(R.string.currency_coins));
                bundleitemtopcoinslayout.setVisibility(View.VISIBLE);
            } else {
                bundleitemtopcoinslayout.setVisibility(View.GONE);
            }

            // The conditions treat the amounts in the order packs, skips, hints, coins: a
            // separator follows an amount only when it and some later amount are positive. With
            // pack 2, skip 0, hint 5 and coins 0, only the first separator shows.
            if (newObject.getPack() > 0 && (newObject.getSkip() > 0 || newObject.getHint() > 0 || newObject.getCoins() > 0)) {
                plusicon1.setVisibility(View.VISIBLE);
            }

            if (newObject.getSkip() > 0 && (newObject.getHint() > 0 || newObject.getCoins() > 0)) {
                plusicon2.setVisibility(View.VISIBLE);
            }

            if (newObject.getHint() > 0 && newObject.getCoins() > 0) {
                plusicon3.setVisibility(View.VISIBLE);
            }

            AutofitTextView captiontext = (AutofitTextView) row.findViewById(R.id.bundleitembottomcaption);
            captiontext.setTypeface(App.boldTF);
            captiontext.setText(newObject.getDescription());

            AutofitTextView buttontext = (AutofitTextView) row.findViewById(R.id.bundleitembutton);
            buttontext.setTypeface(App.boldTF);
            // Bundles always show the price on the button; there is no id-based override here as
            // there is for coin rows.
            buttontext.setText(newObject.getPrice());

            RelativeLayout bundleitemdiscountlayout = (RelativeLayout) row.findViewById(R.id.bundleitemdiscountlayout);

            if (newObject.getHighlight() != null) {
                bundleitemdiscountlayout.setVisibility(View.VISIBLE);
                TextView t = (TextView) row.findViewById(R.id.bundleitemdiscountlabel);
                t.setTypeface(App.boldTF);
                t.setText(newObject.getHighlight());
            } else {
                bundleitemdiscountlayout.setVisibility(View.GONE);
            }

            RelativeLayout bundleitemnoadshighlightlayout = (RelativeLayout) row.findViewById(R.id.bundleitemnoadshighlightlayout);

            // Only the badge's typeface is set; its text comes from the layout.
            if (newObject.getNoads() > 0) {
                bundleitemnoadshighlightlayout.setVisibility(View.VISIBLE);
                TextView t1 = (TextView) row.findViewById(R.id.bundleitemnoadshighlightlabel);
                t1.setTypeface(App.boldTF);
            } else {
                bundleitemnoadshighlightlayout.setVisibility(View.GONE);
            }

        } else if (newObject.getType().equals("specialofferbundle")) {
            // Special-offer bundles fill the same strips, separators, caption, price, badge and
            // no-ads label as the bundle branch, using the specialbundle view ids, and add a
            // countdown and the tutorial case.
            iapitemlayout.setVisibility(View.GONE);
            bundleitemlayout.setVisibility(View.GONE);
            specialbundleitemlayout.setVisibility(View.VISIBLE);
            moreitemlayout.setVisibility(View.GONE);

            if (newObject.getDisabled()) {
                specialbundleitemlayout.setAlpha(0.5f);
            } else {
                specialbundleitemlayout.setAlpha(1.0f);
            }

            ImageView plusicon1 = (ImageView) row.findViewById(R.id.specialbundleitemtopplusicon1);
            ImageView plusicon2 = (ImageView) row.findViewById(R.id.specialbundleitemtopplusicon2);
            ImageView plusicon3 = (ImageView) row.findViewById(R.id.specialbundleitemtopplusicon3);

            plusicon1.setVisibility(View.GONE);
            plusicon2.setVisibility(View.GONE);
            plusicon3.setVisibility(View.GONE);

            RelativeLayout bundleitemtophintslayout = (RelativeLayout) row.findViewById(R.id.specialbundleitemtophintslayout);
            AutofitTextView tophints = (AutofitTextView) row.findViewById(R.id.specialbundleitemtophintsvalue);
            tophints.setTypeface(App.boldTF);

            if (newObject.getHint() > 0) {
                tophints.setText(String.valueOf(newObject.getHint())+" "+this.mContext.getString(R.string.currency_hints));
                bundleitemtophintslayout.setVisibility(View.VISIBLE);
            } else {
                bundleitemtophintslayout.setVisibility(View.GONE);
            }

            RelativeLayout bundleitemtopskipslayout = (RelativeLayout) row.findViewById(R.id.specialbundleitemtopskipslayout);
            AutofitTextView topskips = (AutofitTextView) row.findViewById(R.id.specialbundleitemtopskipsvalue);
            topskips.setTypeface(App.boldTF);

            if (newObject.getSkip() > 0) {
                topskips.setText(String.valueOf(newObject.getSkip())+" "+this.mContext.getString(R.string.currency_skips));
                bundleitemtopskipslayout.setVisibility(View.VISIBLE);
            } else {
                bundleitemtopskipslayout.setVisibility(View.GONE);
            }

            RelativeLayout bundleitemtoppackslayout = (RelativeLayout) row.findViewById(R.id.specialbundleitemtoppackslayout);
            AutofitTextView toppacks = (AutofitTextView) row.findViewById(R.id.specialbundleitemtoppacksvalue);
            toppacks.setTypeface(App.boldTF);

            if (newObject.getPack() > 0) {
                toppacks.setText(String.valueOf(newObject.getPack())+" "+this.mContext.getString(R.string.currency_packs));
                bundleitemtoppackslayout.setVisibility(View.VISIBLE);
            } else {
                bundleitemtoppackslayout.setVisibility(View.GONE);
            }

            RelativeLayout bundleitemtopcoinslayout = (RelativeLayout) row.findViewById(R.id.specialbundleitemtopcoinslayout);
            AutofitTextView topcoins = (AutofitTextView) row.findViewById(R.id.specialbundleitemtopcoinsvalue);
            topcoins.setTypeface(App.boldTF);

            if (newObject.getCoins() > 0) {
                topcoins.setText(String.valueOf(newObject.getCoins())+" "+this.mContext.getString(R.string.currency_coins));
                bundleitemtopcoinslayout.setVisibility(View.VISIBLE);
            } else {
                bundleitemtopcoinslayout.setVisibility(View.GONE);
            }

            if (newObject.getPack() > 0 && (newObject.getSkip() > 0 || newObject.getHint() > 0 || newObject.getCoins() > 0)) {
                plusicon1.setVisibility(View.VISIBLE);
            }

            if (newObject.getSkip() > 0 && (newObject.getHint() > 0 || newObject.getCoins() > 0)) {
                plusicon2.setVisibility(View.VISIBLE);
            }

            if (newObject.getHint() > 0 && newObject.getCoins() > 0) {
                plusicon3.setVisibility(View.VISIBLE);
            }

            AutofitTextView captiontext = (AutofitTextView) row.findViewById(R.id.specialbundleitembottomcaption);
            captiontext.setTypeface(App.boldTF);
            captiontext.setText(newObject.getDescription());

            AutofitTextView buttontext = (AutofitTextView) row.findViewById(R.id.specialbundleitembutton);
            buttontext.setTypeface(App.boldTF);
            buttontext.setText(newObject.getPrice());

            AutofitTextView captionlabel = (AutofitTextView) row.findViewById(R.id.specialbundleitemcaptionlabel);
            captionlabel.setTypeface(App.boldTF);

            final TextView specialbundleitemtimerlabel = (TextView) row.findViewById(R.id.specialbundleitemtimerlabel);
            specialbundleitemtimerlabel.setTypeface(App.boldTF);

            // The offer length in seconds; any negative value hides the timer label, while 0 or
            // more shows it.
            int secondsForTimer = newObject.getOfferseconds();

            if (secondsForTimer > -1) {
                specialbundleitemtimerlabel.setVisibility(View.VISIBLE);

                // Cancelling first stops a countdown from an earlier binding from writing to its
                // label; from here on, the field refers only to the timer started below, if one
                // is.
                if (timer != null) {
                    timer.cancel();
                }

                //first ad load date
                PreferenceManager.setDefaultValues(App.getContext(), R.xml.preferences, false);
                // setDefaultValues with false applies the preferences XML defaults only if they
                // have not been applied before; the timestamp is read as Unix seconds and defaults
                // to 0.
                SharedPreferences myprefs = PreferenceManager.getDefaultSharedPreferences(App.getContext());
                long firstAdLoadTimeStamp = myprefs.getLong("firstadloadtimestamp", 0);
                // Remaining time is the offer length minus the seconds elapsed since the
                // timestamp. An 86400 second offer stamped 3600 seconds ago leaves 82800. With the
                // default stamp 0, the elapsed time is the whole epoch time, so the result is
                // negative.
                long remainingSeconds = secondsForTimer - (((System.currentTimeMillis()/1000) - firstAdLoadTimeStamp));
                //end first ad load date

                // count down the remaining offer time,
                // with 1 second as countDown interval
                if (remainingSeconds > 0) {

                    // Counts down the remaining milliseconds with a 1000 ms tick and updates the
                    // final label captured from this binding.
                    timer = new CountDownTimer(remainingSeconds * 1000, 1000) {

                        public void onTick(long millisUntilFinished) {
                            // Splits the remaining time into hours, minutes and seconds; hours are
                            // not wrapped at 24, so 3725 seconds prints 01:02:05 and 90000 prints
                            // 25:00:00.
                            long totalSecs = millisUntilFinished / 1000;
                            long hours = (totalSecs / 3600);
                            long minutes = (totalSecs % 3600) / 60;
                            long seconds = totalSecs % 60;

                            String time = String.format("%02d:%02d:%02d", hours, minutes, seconds);

                            specialbundleitemtimerlabel.setText(time);
                        }

                        public void onFinish() {
                            specialbundleitemtimerlabel.setText("00:00:00");
                        }
                    }.start();
                } else {
                    // When the remaining time is 0 or less, the label shows zeros and no timer
                    // starts.
                    specialbundleitemtimerlabel.setText("00:00:00");
                }

            } else {
                specialbundleitemtimerlabel.setVisibility(View.GONE);
            }

            RelativeLayout specialbundleitemdiscountlayout = (RelativeLayout) row.findViewById(R.id.specialbundleitemdiscountlayout);

            if (newObject.getHighlight() != null) {
                specialbundleitemdiscountlayout.setVisibility(View.VISIBLE);
                TextView t = (TextView) row.findViewById(R.id.specialbundleitemdiscountlabel);
                t.setTypeface(App.boldTF);
                t.setText(newObject.getHighlight());
            } else {
                specialbundleitemdiscountlayout.setVisibility(View.GONE);
            }

            RelativeLayout specialbundleitemnoadshighlightlayout = (RelativeLayout) row.findViewById(R.id.specialbundleitemnoadshighlightlayout);

            if (newObject.getNoads() > 0) {
                specialbundleitemnoadshighlightlayout.setVisibility(View.VISIBLE);
                TextView t1 = (TextView) row.findViewById(R.id.specialbundleitemnoadshighlightlabel);
                t1.setTypeface(App.boldTF);
            } else {
                specialbundleitemnoadshighlightlayout.setVisibility(View.GONE);
            }

            // The tutorial offer hides the caption label and the discount badge, overriding the
            // highlight check above. It pulses the price button with a 500 ms scale from 100% to
            // 110% about its centre, repeated forever in reverse.
            if (newObject.getId().equals("tutorial")) {

                captionlabel.setVisibility(View.GONE);
                specialbundleitemdiscountlayout.setVisibility(View.GONE);

                ScaleAnimation animation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                animation.setFillAfter(false);
                animation.setDuration(500);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setRepeatMode(Animation.REVERSE);
                buttontext.startAnimation(animation);
            } else {
                // Other offers restore the caption label and clear any pulse left on a recycled
                // row.
                captionlabel.setVisibility(View.VISIBLE);
                buttontext.clearAnimation();
            }

        } else if (newObject.getType().equals("morebutton")) {
            // The more row shows only its label, whose text comes from the layout.
            iapitemlayout.setVisibility(View.GONE);
            bundleitemlayout.setVisibility(View.GONE);
            specialbundleitemlayout.setVisibility(View.GONE);
            moreitemlayout.setVisibility(View.VISIBLE);

            TextView t = (TextView) row.findViewById(R.id.moreitemlabel);
            t.setTypeface(App.boldTF);
        }

        return row;
    }
}
