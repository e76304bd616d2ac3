/*
 * Reads each challenge's progress from the default shared preferences, lists it, and lets a tap on
 * a completed challenge credit the player row and raise that challenge's claimed counter. The
 * adapter is given App.challengeConfigList itself. updateChallengeProgress writes the new counts
 * into those same objects, so the list only needs notifyDataSetChanged after a claim. The entry
 * animation runs once, on the first window focus, when the panel's height is known. closeDialog
 * plays the reverse and returns the chosen menu only when the slide has ended.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Popup listing App.challengeConfigList with each challenge's progress. Tapping a completed
 * challenge claims its reward into the wallet. It slides up over the caller and slides back down
 * before finishing with RESULT_OK and a "menu" extra (close, home or shop).
 */
public class ChallengePopup extends Activity {

    static String TAG = "ChallengePopup";

    final Context context = this;
    DatabaseHandler db;
    Player player;
    SharedPreferences appPreferences;
    challengeArrayAdapterItem adapter;
    /**
     * Set on the first focus change so the entry animation is not replayed when focus returns
     * later.
     */
    Boolean activityLoad = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.challenge_popup);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        db = DatabaseHandler.getInstance(this);

        TextView title = (TextView) findViewById(R.id.popupchallengetitle);
        title.setTypeface(App.boldTF);
        TextView footer = (TextView) findViewById(R.id.popupchallengefooter);
        footer.setTypeface(App.boldTF);

        // Must run before the adapter is built so the first drawn list already holds current
        // counts.
        updateChallengeProgress(appPreferences);
        adapter = new challengeArrayAdapterItem(context, R.layout.challenge_popup_list, App.challengeConfigList);
        ListView lv = (ListView) findViewById(R.id.listview);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new OnChallengeItemClickListenerListViewItem());

        Button closeButton = (Button) findViewById(R.id.closebutton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                App.sp.playTap();
                closeDialog("close");
            }
        });

        Button bottomMenuHomeButton = (Button) findViewById(R.id.bottommenuhomebutton);
        bottomMenuHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                App.sp.playTap();
                closeDialog("home");
            }
        });

        Button bottomMenuShopButton = (Button) findViewById(R.id.bottommenushopbutton);
        bottomMenuShopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                App.sp.playTap();
                closeDialog("shop");
            }
        });

        // Popup mode (extra "popup"), as in PurchasePopupV2: the panel takes the whole screen.
        Bundle extras = getIntent().getExtras();
        // Only the presence of the "popup" extra matters, not its value.
        if (extras != null && extras.get("popup") != null) {
            RelativeLayout popupLayout = (RelativeLayout) findViewById(R.id.popupbackgroundlayout);
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) popupLayout.getLayoutParams();
            mp.setMargins(0, 0, 0, 0);
            popupLayout.requestLayout();
        }
    }

    /**
     * A challenge's progress is its counter in the preferences (keyed by the challenge id, written
     * by GameActivity's updateChallenges) less the counts already claimed ("<id>claimed"). Returns
     * the number of completed, unclaimed challenges.
     */
    static int updateChallengeProgress(SharedPreferences preferences) {
        // Static and working only on the preferences passed in and the shared list, so it can
        // count completed challenges without this activity.
        int completed = 0;
        for (challengeConfigObject challenge : App.challengeConfigList) {
            // For example, a counter of 12 with 10 already claimed gives a current count of 2.
            challenge.setCurrentCount(preferences.getInt(challenge.getId(), 0) - preferences.getInt(challenge.getId() + "claimed", 0));
            // With a counter of 12, 5 claimed and a target of 5, the current count is 7 and the
            // challenge is completed.
            challenge.setCompleted(challenge.getCurrentCount() >= challenge.getTargetCount());
            if (challenge.getCompleted()) {
                completed++;
            }
        }
        return completed;
    }

    public void processItemClick(int position) {
        challengeConfigObject challenge = App.challengeConfigList.get(position);
        Log.d(TAG, "processItemClick | Challenge: " + challenge.getId() + " | Completed: " + challenge.getCompleted());
        // Taps on challenges still in progress change nothing.
        if (!challenge.getCompleted()) {
            return;
        }

        // The player is read again just before the change because updatePlayer writes every wallet
        // column back.
        player = db.getPlayer();
        String rewardType = challenge.getRewardType();
        int rewardAmount = challenge.getRewardAmount();
        // The hints reward goes to AddFirstHints, skips to PackTokens and packs to PackSlots. A
        // reward type matching none of these adds nothing, but the claim is still recorded below.
        if (rewardType.equals("coins")) {
            player.setCoins(player.getCoins() + rewardAmount);
        } else if (rewardType.equals("hints")) {
            player.setAddFirstHints(player.getAddFirstHints() + rewardAmount);
        } else if (rewardType.equals("skips")) {
            player.setPackTokens(player.getPackTokens() + rewardAmount);
        } else if (rewardType.equals("packs")) {
            player.setPackSlots(player.getPackSlots() + rewardAmount);
        }
        db.updatePlayer(player);

        SharedPreferences.Editor editor = appPreferences.edit();
        // Claims exactly the target, not the whole current count. With a current count of 7 and a
        // target of 5, claimed grows by 5 and 2 carry over toward the next claim.
        editor.putInt(challenge.getId() + "claimed", appPreferences.getInt(challenge.getId() + "claimed", 0) + challenge.getTargetCount());
        editor.apply();
        App.sp.playCoinWon();

        // Recomputing marks the challenge incomplete again unless enough counts are left over for
        // another claim.
        updateChallengeProgress(appPreferences);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same slide-out, so the caller still gets a "menu" result of
        // "close".
        App.sp.playTap();
        closeDialog("close");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Crashlytics.log(Log.INFO, TAG, "onWindowFocusChanged | Focus: " + hasFocus);
        // Focus can change many times while the popup is open, and only the first change animates.
        if (!activityLoad) {
            activityLoad = true;

            final RelativeLayout popupBackgroundLayout = (RelativeLayout) findViewById(R.id.popupbackgroundlayout);
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            fadeIn.setDuration(500);
            fadeIn.setAnimationListener(new Animation.AnimationListener()
            {
                public void onAnimationEnd(Animation animation1) {
                }
                public void onAnimationRepeat(Animation animation1) {
                }
                public void onAnimationStart(Animation animation1) {
                    popupBackgroundLayout.setVisibility(View.VISIBLE);
                }
            });

            final ConstraintLayout popupmainLayout = (ConstraintLayout) findViewById(R.id.popupmainlayout);
            // The height is read here because the layout has been measured by the time the window
            // first gets focus. In onCreate it would still be 0.
            int viewHeight = popupmainLayout.getHeight();

            // Starts one panel height below its place and slides up to rest in 500 ms, alongside
            // the background fade.
            TranslateAnimation popupAnimation = new TranslateAnimation(0.0f, 0.0f, viewHeight, 0.0f);
            popupAnimation.setDuration(500);
            popupAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation arg0) {
                }
                @Override
                public void onAnimationRepeat(Animation arg0) {
                }
                @Override
                public void onAnimationStart(Animation arg0) {
                    popupmainLayout.setVisibility(View.VISIBLE);
                }
            });

            popupBackgroundLayout.startAnimation(fadeIn);
            popupmainLayout.startAnimation(popupAnimation);
        }
    }

    private void closeDialog(final String menu) {
        final RelativeLayout popupBackgroundLayout = (RelativeLayout) findViewById(R.id.popupbackgroundlayout);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.f);
        fadeOut.setDuration(500);
        fadeOut.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationEnd(Animation animation1) {
                popupBackgroundLayout.setVisibility(View.INVISIBLE);
            }
            public void onAnimationRepeat(Animation animation1) {
            }
            public void onAnimationStart(Animation animation1) {
            }
        });

        final ConstraintLayout popupMainLayout = (ConstraintLayout) findViewById(R.id.popupmainlayout);
        int viewHeight = popupMainLayout.getHeight();

        // Slides the panel down by its own height, the reverse of the entry slide.
        TranslateAnimation popupAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, viewHeight);
        popupAnimation.setDuration(500);
        // Keeps the panel at the end position until finish takes effect, instead of letting it
        // snap back into view.
        popupAnimation.setFillAfter(true);
        popupAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                Intent intent = new Intent();
                intent.putExtra("menu", menu);
                setResult(RESULT_OK, intent);
                finish();
            }
            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        popupBackgroundLayout.startAnimation(fadeOut);
        popupMainLayout.startAnimation(popupAnimation);
    }
}
