/*
 * Hosts a screen backed by the Ionic portal named RANK_PORTAL. The portal gets a string map as its
 * initial context: the backend user id, localized competition and profile strings, and the first
 * three entries of App.competitionPrizes. The map is set before setContentView inflates
 * activity_rank. The activity also wires a back button that plays a tap and finishes, and it
 * reapplies sticky immersive full-screen flags each time the window regains focus.
 */
package com.zalrilor.onehundredpicsquiz;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.ionic.portals.PortalManager;

import java.util.HashMap;
import java.util.Map;

public class RankActivity extends AppCompatActivity {
    static String TAG = "RankActivity";
    protected boolean immersiveMode;
	SharedPreferences appPreferences;
	DatabaseHandler db;
	SoundPlayer sp;
    Button backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Add in RTL Support
        if( App.isRTL ) {
            // Set on the decor view before super.onCreate, so the whole window lays out
            // right-to-left when App.isRTL is true.
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        super.onCreate(savedInstanceState);
        String userid = BackendHandler.getInstance().getUserID();

        //Setup the Ionic Client Portal
        Map<String, String> initialContext = new HashMap<String, String>();
        initialContext.put("appid", "YOUR_APP_ID");
        initialContext.put("userid", userid);

        initialContext.put("title", getString(R.string.competitions_title));
        // App.competitionPrizes needs at least three entries, or this line throws
        // ArrayIndexOutOfBoundsException.
        initialContext.put("prize1", App.competitionPrizes[0]);
        initialContext.put("prize2", App.competitionPrizes[1]);
        initialContext.put("prize3", App.competitionPrizes[2]);
        initialContext.put("sharetitle", getString(R.string.competitions_share));
        initialContext.put("timerprefix", getString(R.string.competitions_timerprefix));

        initialContext.put("edittext", getString(R.string.rank_updateprofileedit));
        initialContext.put("updateprofiletext", getString(R.string.rank_updateprofile));
        initialContext.put("isnotext", getString(R.string.competitions_isno));
        initialContext.put("needsplaytext", getString(R.string.competitions_needplay));
        // Every value is a string because the map is Map<String, String>, so the flag goes across
        // as "1".
        initialContext.put("hidelocationupdate", "1");

        PortalManager.getPortal("RANK_PORTAL").setInitialContext(initialContext);

        setContentView(R.layout.activity_rank);

        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        appPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        sp = SoundPlayer.getInstance();

        db = DatabaseHandler.getInstance(this);

        //set typeface
        TextView tv = (TextView) findViewById(R.id.ranktitle);
        tv.setTypeface(App.boldTF);

        backButton = (Button) findViewById(R.id.backbutton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.playTap();
                finish();
            }
        });
        // Returning true consumes the long press, so holding the back button neither closes the
        // screen nor fires the click afterwards.
        backButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Crashlytics.log(Log.INFO, TAG, "onWindowFocusChanged | Focus: " + hasFocus);
        // IMMERSIVE_STICKY needs API 19 (KitKat). The flags are reapplied on every focus gain
        // because the system can clear them, for example after a dialog closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus) {
            Window w = getWindow();
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

}
