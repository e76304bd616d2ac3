/*
 * Shows a cross-promotion pop-up built from the shared static state in XPromo (xpromoObject,
 * boldTF, appPreferences), so that state must be filled before this activity starts or onCreate
 * fails on the first dereference. The Get button stores the destination app ID in the
 * "xpromo_clicked" preference set on the first click, pushes the "xpromo_nextpopupts" timestamp
 * forward, sends a "Click" tracking ping and opens the destination URL. The close button only
 * pushes the timestamp forward by a different backoff and finishes. Both icons load on background
 * AsyncTasks, and any pause finishes the activity.
 */
package com.calsaza.popxpromosdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class XPromoActivity extends Activity {

    private static String TAG = "XPromoActivity";

    /*** PIXEL MATH *******************************************/
    float sizeMultiplier;
    /**
     * Kept as fields so each DownloadImageTask can set its bitmap into the view after the
     * download.
     */
    ImageView appIcon;
    ImageView rewardIcon;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get);

        //////////////////////////////////////////////////////////////////////////////////////////////

        // Set the TEXT
        TextView header = findViewById(R.id.popuptitle);
        header.setTypeface(XPromo.boldTF);


        TextView appName = findViewById(R.id.appname);
        appName.setTypeface(XPromo.boldTF);
        appName.setText(XPromo.xpromoObject.getDestinationAppName());

        TextView rewardValue = findViewById(R.id.rewardvalue);
        rewardValue.setTypeface(XPromo.boldTF);
        // String.valueOf is needed because setText(int) would treat the reward value as a string
        // resource ID.
        rewardValue.setText(String.valueOf(XPromo.xpromoObject.getRewardValue()));


        //////////////////////////////////////////////////////////////////////////////////////////////

        Button getButton = findViewById(R.id.getbutton);
        getButton.setTypeface(XPromo.boldTF);
        getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Add the clicked app ID to the list of clicked apps in persistent storage
                Set<String> currentClicked = new HashSet<>(XPromo.appPreferences.getStringSet("xpromo_clicked", new HashSet<String>()));

                // The set is a copy of the stored one, so it can be changed and written back. Only
                // the first click for an app ID records it and sets the backoff. Later clicks keep
                // the old timestamp but still ping and open the URL.
                if (!currentClicked.contains(XPromo.xpromoObject.getDestinationAppID())) {

                    Log.d(TAG, "onCreate | getButton-onClick | Add "
                            + XPromo.xpromoObject.getDestinationAppID()
                            + " to list of clicked apps");

                    currentClicked.add(XPromo.xpromoObject.getDestinationAppID());
                    // The stored timestamp is in epoch seconds plus the Get backoff: with now at
                    // 1,000,000 s and a backoff of 3600, it becomes 1,003,600.
                    SharedPreferences.Editor editor = XPromo.appPreferences.edit();

                    // Don't show the pop-up for x seconds after this
                    editor.putLong("xpromo_nextpopupts", (System.currentTimeMillis() / 1000L) + XPromo.xpromoObject.getGetBackoffSeconds());
                    editor.putStringSet("xpromo_clicked", currentClicked);
                    // apply() writes to disk in the background, so the click handler does not
                    // block the UI thread.
                    editor.apply();
                }

                // Send tracking ping
                XPromo.sendTrackingPing(XPromo.thisAppID, XPromo.xpromoObject.getDestinationAppID(), "Click");

                // Open the destination app URL
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(XPromo.xpromoObject.getDestinationAppURL()));
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Opening another app pauses this one, and onPause then finishes the pop-up.
                startActivity(browserIntent);

            }
        });

        //////////////////////////////////////////////////////////////////////////////////////////////

        appIcon = findViewById(R.id.appicon);
        // The icon URL is fetched off the UI thread; the view stays empty until onPostExecute
        // runs.
        new DownloadImageTask(appIcon).execute(XPromo.xpromoObject.getDestinationAppIconURL());

        //////////////////////////////////////////////////////////////////////////////////////////////

        rewardIcon = findViewById(R.id.rewardicon);
        new DownloadImageTask(rewardIcon).execute(XPromo.xpromoObject.getRewardIconURL());

        //////////////////////////////////////////////////////////////////////////////////////////////

        Button cancelButton = findViewById(R.id.closebutton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing uses the later backoff instead of the Get backoff. It does not touch the
                // clicked set and sends no ping.
                SharedPreferences.Editor editor = XPromo.appPreferences.edit();
                // Don't show the pop-up for x seconds after closing
                editor.putLong("xpromo_nextpopupts", (System.currentTimeMillis() / 1000L) + XPromo.xpromoObject.getLaterBackoffSeconds());
                editor.apply();

                finish();
            }
        });
    }

    /**
     * finish() runs on every pause, including screen-off or the browser opening, so the pop-up
     * never resumes.
     */
    @Override
    protected void onPause() {

        // Close the pop-up when the user leaves it
        finish();

        super.onPause();
    }

    /**
     * xdpi is the screen's physical horizontal dots per inch, and dividing by 160 gives the scale
     * factor. For DP 10 at xdpi 320 the factor is 2.0, giving 20 before the multiplier is applied.
     */
    public int getPX(int DP) { // Convert DP into PX
        float density = this.getResources().getDisplayMetrics().xdpi;
        density /= (float) 160;
        int retValue = Math.round(DP * density);
        // This scaling happens after rounding, and the compound assignment truncates back to int.
        // sizeMultiplier is never set here, so it stays 0 and the result is 0.
        retValue *= sizeMultiplier;
        return retValue;
    }

    /**
     * Each instance downloads one URL and places the decoded bitmap into the view given at
     * construction.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView iconView;

        public DownloadImageTask(ImageView iconView) {
            this.iconView = iconView;
        }

        protected Bitmap doInBackground(String... urls) {
            String iconUrl = urls[0];
            Bitmap icon = null;
            // try-with-resources closes the stream. Any failure, including a malformed URL or a
            // network error, leaves icon null.
            try (InputStream in = new URL(iconUrl).openStream()) {
                icon = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return icon;
        }

        protected void onPostExecute(Bitmap result) {
            // On failure the result is null, which leaves the view without an image.
            iconView.setImageBitmap(result);
        }
    }
}
