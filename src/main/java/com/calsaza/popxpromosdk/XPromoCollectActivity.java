/*
 * Shows the reward-collect pop-up from XPromo.xpromoCollectObject, using the shared bold typeface
 * and preferences. The collect button adds the destination app ID to the "xpromo_install"
 * preference set, returns RESULT_OK with an empty intent to the caller, and finishes. Unlike the
 * Get pop-up, it sets no backoff timestamp, sends no ping, and does not finish on pause. App and
 * reward icons load through this class's own background download task.
 */
package com.calsaza.popxpromosdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class XPromoCollectActivity extends Activity {

    private static String TAG = "XPromoCollectActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);


        //////////////////////////////////////////////////////////////////////////////////////////////

        TextView appName = findViewById(R.id.appname);
        appName.setTypeface(XPromo.boldTF);
        appName.setText(XPromo.xpromoCollectObject.getDestinationAppName());

        TextView rewardValue = findViewById(R.id.rewardvalue);
        rewardValue.setTypeface(XPromo.boldTF);
        // String.valueOf keeps the int from being read as a string resource ID.
        rewardValue.setText(String.valueOf(XPromo.xpromoCollectObject.getRewardValue()));

        //////////////////////////////////////////////////////////////////////////////////////////////

        Button collectButton = findViewById(R.id.collectbutton);
        collectButton.setTypeface(XPromo.boldTF);
        collectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every click runs the whole handler, so repeated clicks before finish() completes
                // rewrite the same set.
                Log.d(TAG, "onCreate | collectButton-onClick | Add "
                        + XPromo.xpromoCollectObject.getDestinationAppID()
                        + " to list of credited apps");


                //////////////////////////////////////////////////////////////////////////////////////////////////

                // Add the app ID to the list of installed apps in persistent storage
                // Take a copy, because the set returned by getStringSet must not be edited in
                // place. Adding an app ID that is already present leaves the set unchanged.
                Set<String> currentInstalledList = new HashSet<>(XPromo.appPreferences.getStringSet("xpromo_install", new HashSet<String>()));
                Log.d(TAG, "Pre Installed List: " + currentInstalledList);

                currentInstalledList.add(XPromo.xpromoCollectObject.getDestinationAppID());
                Log.d(TAG, "sendCollectEvent | Add AppID to installed list: " + XPromo.xpromoCollectObject.getDestinationAppID());

                SharedPreferences.Editor editor = XPromo.appPreferences.edit();
                editor.putStringSet("xpromo_install", currentInstalledList);
                // apply() updates the in-memory preferences at once, so the read logged next
                // already shows the new ID even before the disk write ends.
                editor.apply();


                ////////////////////////////////////////////////////
                Log.d(TAG, "Post Installed List: " + new HashSet<>(XPromo.appPreferences.getStringSet("xpromo_install", new HashSet<String>())));
                ////////////////////////////////////////////////////

                Intent returnIntent = new Intent();
                // The result reaches the caller only if this activity was started for a result.
                // The intent carries no extras, so the caller must get the app ID elsewhere.
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        });

        //////////////////////////////////////////////////////////////////////////////////////////////


        new DownloadImageTask(findViewById(R.id.appicon)).execute(XPromo.xpromoCollectObject.getDestinationAppIconURL());

        //////////////////////////////////////////////////////////////////////////////////////////////

        new DownloadImageTask(findViewById(R.id.rewardicon)).execute(XPromo.xpromoCollectObject.getRewardIconURL());



    }   // [END: onCreate]


    /**
     * Each instance downloads one URL in the background and sets the bitmap into the view it was
     * given.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView iconView;

        public DownloadImageTask(ImageView iconView) {
            this.iconView = iconView;
        }

        protected Bitmap doInBackground(String... urls) {
            String iconUrl = urls[0];
            Bitmap icon = null;
            // Any exception, including a malformed or null URL, is caught here and leaves icon
            // null.
            try (InputStream in = new URL(iconUrl).openStream()) {
                icon = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return icon;
        }

        protected void onPostExecute(Bitmap result) {
            // A null result from a failed download leaves the view without an image.
            iconView.setImageBitmap(result);
        }
    }
}   // [END: XPromoCollectActivity]
