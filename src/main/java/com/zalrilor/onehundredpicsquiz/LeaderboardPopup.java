/*
 * Shows a full-screen popup that ranks the player's score against friends' scores read from the
 * local database. onCreate sets up the window and buttons, and the first window-focus event fades
 * the background in and slides the panel up. Only when that slide ends does showLeaderboard run:
 * it groups the player's and friends' packs by fid, places the player among the friends in an
 * array, and gives that array to the list adapter. The close button and Back both play a tap and
 * run closeDialog, which reverses the animations and finishes with RESULT_OK once the slide-down
 * ends.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeaderboardPopup extends Activity {

    /**
     * Kept as a final field so the anonymous listeners, the database lookup and the adapter can
     * all use this activity as their Context.
     */
    final Context context = this;
    Typeface appTF;
    Button closeButton;
    Button achievementButton;
    DatabaseHandler db;
    Player player;
    /**
     * Set on the first focus change so the opening animation runs only once, even though focus can
     * change many times while the popup is open.
     */
    Boolean activityLoad = false;
    List<PlayerPack> playerPackList;
    SoundPlayer sp;
    static String TAG = "LeaderboardPopup";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android accepts a title-removal request only before setContentView, so this must stay
        // above it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.leaderboard_popup);
        // Stretches the popup window to the full width and height of the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        sp = SoundPlayer.getInstance();
        // While this popup has focus, the volume keys adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        appTF = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/OpenSans-Bold.ttf");

        db = DatabaseHandler.getInstance(context);
        // Everything below and in showLeaderboard is keyed on this player's id or fid.
        player = db.getPlayer();
        playerPackList = db.getAllPlayerPacks(player.getId(), true);

        TextView title = (TextView) findViewById(R.id.popuptitle);
        title.setTypeface(appTF);

        //Setup Close Button click listener
        closeButton = (Button) findViewById(R.id.closebutton);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sp.playTap();
                closeDialog();
            }
        });

        achievementButton = (Button) findViewById(R.id.gmsbutton);
        achievementButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sp.playTap();
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A failure to end the analytics session is logged to Crashlytics instead of being allowed
        // to crash the activity while it stops.
        try {
            FlurryAgent.onEndSession(this);
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
    }

    @Override
    public void onBackPressed() {
        // Back runs the same animated close as the close button instead of finishing at once.
        sp.playTap();
        closeDialog();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Crashlytics.log(Log.INFO, TAG, "onWindowFocusChanged | Focus: " + hasFocus);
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
                    // Visibility is switched on as the fade starts, so the background appears only
                    // as it begins to fade in.
                    popupBackgroundLayout.setVisibility(View.VISIBLE);
                }
            });


            // The height is read here rather than in onCreate because views have been measured by
            // the time the window gains focus. In onCreate it would be 0, and the slide would
            // cover no distance.
            final RelativeLayout popupmainLayout = (RelativeLayout) findViewById(R.id.popupmainlayout);
            int viewHeight = popupmainLayout.getHeight();

            // Starts the panel one panel-height below its place and moves it up to offset 0. For
            // example, a 600 px panel begins 600 px lower.
            TranslateAnimation popupAnimation = new TranslateAnimation(0.0f, 0.0f, viewHeight, 0.0f);
            popupAnimation.setDuration(500);
            popupAnimation.setAnimationListener(new Animation.AnimationListener() {

                // The list is filled only after the panel has reached its place, so rows are not
                // built during the slide.
                @Override
                public void onAnimationEnd(Animation arg0) {
                    //Show Leaderboard
                    showLeaderboard();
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

    private void showLeaderboard() {
        // Scores and packs are read from the database again here. Friends' scores and pack details
        // are looked up by the player's fid.
        int score = db.getPlayerScore(player.getId());
        List<PlayerPack> playerPackList = db.getAllPlayerPacks(player.getId(), true);
        List<Friend> friendList = db.getFriendsScores(player.getFid());
        List<FriendPack> friendPackList = db.getFriendsPackDetails(player.getFid());

        Log.d("LeaderboardPopup", "Number of friend packs: " + friendPackList.size());

        List<leaderboardObject> leaderboardList = new ArrayList<leaderboardObject>();
        // Maps each fid to the FriendPack entries for that person, so each leaderboard row carries
        // the packs of its own player or friend.
        HashMap<String, ArrayList> packListHashMap = new HashMap<String, ArrayList>();
        // One slot for each friend plus one for the player. Each branch below fills every slot.
        leaderboardObject[] valueArray = new leaderboardObject[friendList.size() + 1];

        int x;
        Boolean yourScoreAdded = false;

        //Add the player pack details to the hashmap
        for (x = 0; x < playerPackList.size(); x++) {
            PlayerPack p = playerPackList.get(x);

            // The player's packs are copied into FriendPack objects under the player's fid, so the
            // player and friends share one pack type in the map.
            FriendPack fp = new FriendPack();
            fp.setFid(player.getFid());
            fp.setPackId(p.getPackId());
            fp.setLevel(p.getLevel());
            fp.setSubLevel(p.getSubLevel());

            //Add FriendPack to Hashmap
            ArrayList al = packListHashMap.get(fp.getFid());
            if (al == null) {
                //if the array list doesn't exist, create one;
                al = new ArrayList();

                packListHashMap.put(fp.getFid(), al);
            }

            //Add the value to the array
            al.add(fp);
        }

        //Add the friends details to the hashmap
        for (x = 0; x < friendPackList.size(); x++) {
            FriendPack fp = friendPackList.get(x);

            //Add FriendPack to Hashmap
            ArrayList al = packListHashMap.get(fp.getFid());
            if (al == null) {
                //if the array list doesn't exist, create one;
                al = new ArrayList();

                packListHashMap.put(fp.getFid(), al);
            }

            //Add the value to the array
            al.add(fp);
        }

        if (friendList.size() > 0) {

            ArrayList<FriendPack> packList;
            int iCount = 0;
            int playerOffset = 0;
            for (x = 0; x < friendList.size(); x++) {
                Friend f = friendList.get(x);
                // Worked example: scores 90, 70, 50 and player 80. At x = 1 the player takes slot
                // 1, rank "2"; playerOffset then shifts the friend at x = 1 and every later friend
                // down one slot, giving 90, 80, 70, 50.
                if ((score > f.getScore()) && (yourScoreAdded == false)) {
                    packList = packListHashMap.get(player.getFid()); //Add the player

                    // A player with no packs still gets an empty list, so the row is never given
                    // null.
                    if (packList == null) {
                        //if the array list doesn't exist, create one;
                        packList = new ArrayList();
                        packListHashMap.put(player.getFid(), packList);
                    }

                    valueArray[x] = new leaderboardObject(player.getFid(), String.valueOf(x + 1), String.valueOf(score), player.getName(), packListHashMap.get(player.getFid()), true);

                    playerOffset = 1;
                    yourScoreAdded = true;
                }

                packList = packListHashMap.get(f.getFid());

                if (packList == null) {
                    //if the array list doesn't exist, create one;
                    packList = new ArrayList();
                    packListHashMap.put(f.getFid(), packList);
                }

                // iCount counts friends placed so far; adding playerOffset (0 or 1) skips the slot
                // the player took.
                valueArray[iCount + playerOffset] = new leaderboardObject(f.getFid(), String.valueOf(iCount + playerOffset + 1), String.valueOf(f.getScore()), f.getName(), packListHashMap.get(f.getFid()), false);
                iCount++;
            }

            // Reached when no friend scored lower. For example, a player with 40 against 90, 70
            // and 50: the friends fill slots 0 to 2 and the player takes slot 3 with rank 4.
            if (yourScoreAdded == false) {
                //The player did not beat any friend, so goes at the bottom
                packList = packListHashMap.get(player.getFid());

                if (packList == null) {
                    packList = new ArrayList();
                    packListHashMap.put(player.getFid(), packList);
                }

                valueArray[friendList.size()] = new leaderboardObject(player.getFid(), String.valueOf(friendList.size() + 1), String.valueOf(score), player.getName(), packListHashMap.get(player.getFid()), true);
            }
        } else {
            //If there are no friends then just show the individual player
            ArrayList<FriendPack> packList = packListHashMap.get(player.getFid()); //Add the player

            if (packList == null) {
                //if the array list doesn't exist, create one;
                packList = new ArrayList();
                packListHashMap.put(player.getFid(), packList);
            }

            // With no friends the array has length 1, and the player is shown alone at rank 1.
            valueArray[0] = new leaderboardObject(player.getFid(), "1", String.valueOf(score), player.getName(), packListHashMap.get(player.getFid()), true);
        }

        // Rows appear in the array order built above.
        leaderboardArrayAdapterItem adapter = new leaderboardArrayAdapterItem(context, R.layout.leaderboard_popup_list, valueArray);

        ListView lv = (ListView) findViewById(R.id.leaderboardlistview);
        lv.setAdapter(adapter);
    }

    private void closeDialog() {
        final RelativeLayout popupBackgroundLayout = (RelativeLayout) findViewById(R.id.popupbackgroundlayout);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.f);
        fadeOut.setDuration(500);
        fadeOut.setAnimationListener(new Animation.AnimationListener()
        {
            public void onAnimationEnd(Animation animation1) {
                // The background is hidden once its fade ends, so it stays invisible for any
                // frames before the activity closes.
                popupBackgroundLayout.setVisibility(View.INVISIBLE);
            }
            public void onAnimationRepeat(Animation animation1) {
            }
            public void onAnimationStart(Animation animation1) {
            }
        });


        final RelativeLayout popupMainLayout = (RelativeLayout) findViewById(R.id.popupmainlayout);
        int viewHeight = popupMainLayout.getHeight();

        // Slides the panel from its place down by its own height, off the bottom edge.
        TranslateAnimation popupAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, viewHeight);
        popupAnimation.setDuration(500);
        // Keeps the panel at its end position so it does not jump back into view before finish
        // runs.
        popupAnimation.setFillAfter(true);
        popupAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The result and finish wait for the slide to end, so the caller gets RESULT_OK
                // only after the popup has left the screen. The 500 ms fade ends at the same time.
                Intent intent = new Intent();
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
