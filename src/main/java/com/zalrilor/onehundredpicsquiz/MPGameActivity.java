/*
 * Hosts the multiplayer screen and keeps the shared App.mpShowing flag raised from onCreate until
 * onDestroy. On the first launch it saves a preference and asks PlatformHelper to show the
 * update-profile dialog. It forwards every activity result to PlatformHelper so profile-picture
 * results can be handled.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class MPGameActivity extends AppCompatActivity {
    static String TAG = "MPGameActivity";
    final Context context = this;
    final Activity activityContext = this;
    SharedPreferences appPreferences;
    boolean shownUpdateProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpgame);

        // Passing false applies the XML defaults only once, so later changes by the user are not
        // overwritten.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        appPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        App.mpShowing = true;

        //Get Values set in Preferences
        shownUpdateProfile = appPreferences.getBoolean("MPUpdateProfileShown", false);
        Log.d(TAG, "onCreate | Shown Update Profile Dialog: " + shownUpdateProfile);

        if (!shownUpdateProfile) {
            // The flag is saved before the dialog is shown, so the dialog is not offered again
            // even if the app stops while it is open.
            shownUpdateProfile = true;
            SharedPreferences.Editor editor = appPreferences.edit();
            editor.putBoolean("MPUpdateProfileShown", shownUpdateProfile);
            editor.apply();

            PlatformHelper.getInstance().showUpdateProfileDialog(this);
        }
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();

        App.mpShowing = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 final Intent data) {
        Log.d(TAG, "onActivityResult | Request Code: " + requestCode + " | Result Code: " + resultCode + " | Data: " + data);
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super, with this activity passed along, so PlatformHelper can act on the
        // request code and data.
        PlatformHelper.getInstance().handleProfilePicActivityResult(activityContext, requestCode, resultCode, data);
    }
}
