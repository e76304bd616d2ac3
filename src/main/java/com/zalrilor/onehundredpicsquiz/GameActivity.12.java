/*
 * Drives the reward-ad offers around the game screen. updateHintButtons decides whether the audio
 * and video hint buttons are enabled. Two click handlers build fresh timer and banner views and
 * start an audio ad. updateAudioAdPlaying turns the playing state into captions and icons, and the
 * collect handler grants a hint or a pack slot. The static fields on App (audioAdType,
 * audioAdPlayingState, audioAdRewardType, x2OfferState) are the shared state, so they must be set
 * before updateAudioAdPlaying reads them. A timed multiplier offer is tracked by an expiry
 * timestamp in SharedPreferences and polled once a second on the main looper until it lapses.
 * Finished puzzles also update challenge counters, which then drive the challenges button.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.LogRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class GameActivity extends AppCompatActivity {

    static String TAG = "GameActivity";
    /**
     * Kept as a named reference so the anonymous Runnables below can call runOnUiThread on this
     * activity.
     */
    final Activity mActivity = this;
    Player player;
    DatabaseHandler db;

    ImageView adOfferIcon;
    me.grantland.widget.AutofitTextView adPlayingCaption;
    RelativeLayout adTimerHolder,adTimerBarHolder,adLeaderboardBannerHolder;
    ImageView audioAdV2ButtonIcon;
    ImageView videoAdV2ButtonIcon;
    ConstraintLayout audioAdV2ButtonHolder;
    ConstraintLayout videoAdV2ButtonHolder;
    TextView unMutePrompt,adPlayingNotice,adSkip;
    ShapeableImageView adRectangle;
    me.grantland.widget.AutofitTextView navChallengesButtonBadgeTextView;
    RelativeLayout navChallengesButtonLayout;
    LinearLayout navPackDetailsLayout;
    /**
     * Its max is set to the offer length in seconds and its progress to the seconds left, so the
     * bar shrinks by one step per poll.
     */
    ProgressBar x2TimerBar;
    /**
     * Cancelled and cleared whenever an audio ad starts, so a pending countdown cannot fire while
     * the ad is showing.
     */
    CountDownTimer x2CloseTimer;
    /**
     * Both enabled flags are written only by updateHintButtons, together with the matching button
     * alpha (1.0 when enabled, 0.5 when not).
     */
    boolean audioAdEnabled = false;
    boolean videoAdEnabled = false;
    private int freeHintType;
    boolean rewardedAdWillShow = false;
    SharedPreferences appPreferences;
    /**
     * While true, updateHintButtons dims and disables both ad buttons whatever ads are ready.
     */
    boolean displayAdActive;

    public void showPreAd() {
    }

    /**
     * Acts only when x2OfferState is 2. It fills the %MULTIPIER% placeholder of the caption with
     * App.x2OfferMultiplier, so a multiplier of 2 puts "2" in the text. It then shows the coin
     * icon and the timer bar and starts the one-second polling loop.
     */
    private void updateX2Offer(){
        Log.d(TAG,"updateX2Offer | X2OfferState: "+App.x2OfferState
                +" | AudioAdType: "+App.audioAdType);
        if ( App.x2OfferState == 2 ) {
            String offer = getString(R.string.audioad_xactive).replace("%MULTIPIER%", String.valueOf(App.x2OfferMultiplier));
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    adPlayingCaption.setText(offer);
                    adPlayingCaption.setVisibility(View.VISIBLE);
                    adOfferIcon.setImageResource(R.drawable.tinypilecoins);
                    x2TimerBar.setMax(App.x2OfferSeconds);
                    x2TimerBar.setVisibility(View.VISIBLE);
                    // The first tick of updateX2Timer is delayed a full second, so the bar starts
                    // at whatever progress it already has.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            updateX2Timer();
                        }
                    }, 1000);
                }
            });
        }
    }

    /**
     * Returns the whole seconds left on the offer, comparing epoch seconds with the stored expiry.
     * For example, an expiry of 1000 at a current time of 940 gives 60. A missing key reads as 0,
     * which counts as expired.
     */
    private int isX2OfferActive(){
        long x2TimestampExpiry = appPreferences.getLong("x2offerexpirytimestamp",0);
        long currentTimestamp = System.currentTimeMillis()/1000;
        int secondsRemaining = 0;
        // Equal timestamps count as expired, so the result is never negative.
        if ( currentTimestamp < x2TimestampExpiry ) // Offer still Active
            secondsRemaining = (int) (x2TimestampExpiry-currentTimestamp);
        Log.d(TAG,"isX2OfferActive | Seconds Remaining: "+secondsRemaining);
        // The reset runs only when an offer was marked active (state 2), so the ad type and reward
        // type are cleared once at expiry and not on every later call.
        if ( secondsRemaining == 0 && App.x2OfferState == 2 ) { // Expired now
            App.audioAdType = 0;
            App.audioAdRewardType = 0;
            App.x2OfferState = 0;
        }
        return secondsRemaining;
    }

    /**
     * Self-rescheduling loop. Each call reads the remaining seconds (which may reset the expired
     * offer state) and re-posts itself one second later while time remains. At zero it stops for
     * good and runs the UI teardown below.
     */
    private void updateX2Timer(){
        Log.d(TAG,"updateX2Timer");
        int secondsRemaining = isX2OfferActive();
        x2TimerBar.setProgress(secondsRemaining);
        if ( secondsRemaining > 0 ) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    updateX2Timer();
                }
            }, 1000);
        } else {
            // The Handler already posts to the main looper, so this Runnable runs at once when
            // reached from the loop.
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    x2TimerBar.setVisibility(View.INVISIBLE);
                    App.audioAdRewardType = 0;
                    App.audioAdType = 0;
                    hideX2Layout();
                    // Refreshes the buttons only after the flags are cleared; otherwise
                    // updateHintButtons would still see an active offer.
                    updateHintButtons();
                }
            });
        }
    }

    /**
     * rewardType follows the collect handler: 0 grants a hint and 1 grants a pack slot. Type 2
     * marks a hint-reward ad and playing state 0 means loading; both must be set before
     * updateAudioAdPlaying is called at the end.
     */
    private void handleAudioAdHintClick(final int rewardType){
        App.audioAdType = 2;
        App.audioAdPlayingState = 0;
        App.audioAdRewardType = rewardType;
        if ( x2CloseTimer != null ) {
            x2CloseTimer.cancel();
            x2CloseTimer = null;
        }
        // New timer, progress and banner views are built on every call and published through App,
        // so the ad code can update the same instances this screen shows.
        App.adTimerTV = new TextView(this);
        App.adTimerTV.setTypeface(App.boldTF);
        App.adTimerTV.setGravity(Gravity.CENTER);
        App.adTimerTV.setTextColor(Color.WHITE);
        App.adTimerTV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        adTimerHolder.addView(App.adTimerTV);
        App.adTimerPB = new ProgressBar(this, null, 0, R.style.Widget_AppCompat_ProgressBar_Horizontal);
        App.adTimerPB.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        App.adTimerPB.setProgressDrawable(getDrawable(R.drawable.audioad_progressbar_drawable));
        App.adTimerPB.setBackground(getDrawable(R.drawable.audioad_progressbg_drawable));
        // Mirrors the bar horizontally so its fill runs from the right edge.
        App.adTimerPB.setScaleX(-1.0f);
        adTimerBarHolder.addView(App.adTimerPB);
        App.adLeaderboardBanner = new ShapeableImageView(this);
        App.adLeaderboardBanner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        adLeaderboardBannerHolder.addView(App.adLeaderboardBanner);
        showX2Layout();
        PlatformHelper.getInstance().evtaVio_requestAndPlayAd(mActivity,unMutePrompt,adPlayingNotice,App.adTimerTV,App.adTimerPB,adSkip,App.adLeaderboardBanner,adRectangle,1);
        // Playing state was just set to 0, so this shows the loading caption and speaker icon
        // straight away.
        updateAudioAdPlaying();
    }

    /**
     * Grants the audio-ad reward named by App.audioAdRewardType. For type 0, three hints become
     * four. The player row is saved locally, {"hintcount":4} is sent to the backend, and an
     * Ad_Reward event is logged. Type 1 does the same with pack slots and "packcount". Any other
     * value grants nothing, but the flags are still reset.
     */
    private void handleAudioAdHintCollectClick(){
        int newCount;
        Log.d(TAG,"handleAudioAdHintCollectClick");
        SoundPlayer.getInstance().playHintAppear();
        if ( App.audioAdRewardType == 0 ) {
            newCount = player.getAddFirstHints();
            newCount++;
            player.setAddFirstHints(newCount);
            db.updatePlayer(player);
            Map<String, Object> updateMap = new HashMap<>();
            updateMap.put("hintcount", newCount);
            BackendHandler.getInstance().saveUserData(updateMap);
            Bundle params = new Bundle();
            params.putString("network", "audio");
            params.putString("item", "hint");
            PlatformHelper.getInstance().sendEvents("Ad_Reward", params);
            refreshHints();
        } else if ( App.audioAdRewardType == 1 ) {
            newCount = player.getPackSlots();
            newCount++;
            player.setPackSlots(newCount);
            db.updatePlayer(player);
            Map<String, Object> updateMap = new HashMap<>();
            updateMap.put("packcount", newCount);
            BackendHandler.getInstance().saveUserData(updateMap);
            Bundle params = new Bundle();
            params.putString("network", "audio");
            params.putString("item", "pack");
            PlatformHelper.getInstance().sendEvents("Ad_Reward", params);
            refreshWallet();
        }
        // The ad and reward types are cleared before the layout is hidden, and audio-ad
        // availability is requested again for the next offer.
        App.audioAdRewardType = 0;
        App.audioAdType = 0;
        hideX2Layout();
        PlatformHelper.getInstance().evtaVio_getAdAvailabilty();
    }

    /**
     * Maps App.audioAdPlayingState to the overlay: 0 is loading, 1 is playing with an animated
     * icon, and 2 is finished. Other states change nothing. On finish the branch depends on
     * audioAdType: 1 shows the multiplier offer, 2 plays a sound and shows the collect prompt with
     * a hint or pack icon, and 3 or 4 clears the caption and hides the layout.
     */
    private void updateAudioAdPlaying(){
        Log.d(TAG,"updateAudioAdPlaying");
        if ( App.audioAdPlayingState == 0 ) { // Loading
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    adPlayingCaption.setText(R.string.audioad_loading);
                    adOfferIcon.setImageResource(R.drawable.speakericon);
                }
            });
        } else if ( App.audioAdPlayingState == 1 ) {
            mActivity.runOnUiThread(new Runnable() {
               public void run() {
                   adPlayingCaption.setVisibility(View.INVISIBLE);
                   adOfferIcon.setImageResource(R.drawable.soundplay);
                   ((AnimationDrawable) adOfferIcon.getDrawable()).start();
               }
            });
        } else if ( App.audioAdPlayingState == 2 ) { // Finished
            if ( App.audioAdType == 1 ) {
                updateX2Offer();
            } else if ( App.audioAdType == 2 ) {
                SoundPlayer.getInstance().playWordCorrect();
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        adPlayingCaption.setText(getString(R.string.audioad_offer));
                        adPlayingCaption.setVisibility(View.VISIBLE);
                        if (App.audioAdRewardType == 0) {
                            adOfferIcon.setImageResource(R.drawable.icon_hint);
                        } else if (App.audioAdRewardType == 1) {
                            adOfferIcon.setImageResource(R.drawable.icon_packs);
                        }
                    }
                });
            } else if ( App.audioAdType == 3 || App.audioAdType == 4 ) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        adPlayingCaption.setText("");
                        hideX2Layout();
                    }
                });
            }
        }
    }

    /**
     * Both buttons are dimmed while a display ad or an audio ad is active or a multiplier offer is
     * running. Otherwise audio counts as available only if the ad code reports one and this
     * session's audio count is under App.audioAdMaxPerSession. In mode 1 the video button mirrors
     * the audio button; in mode 0 it follows only video readiness.
     */
    private void updateHintButtons(){
        Log.d(TAG,"updateHintButtons");
        // isX2OfferActive is called for its value, but it also clears the offer flags when the
        // offer has just expired.
        if (!displayAdActive && !App.audioAdActive && isX2OfferActive() <= 0) {
            double videoAdRev = 0;
            double audioAdRev = (float)0;
            boolean audioAvailable = false;
            int videoAvailable = AdsHandler.getInstance().isRewardedAdReady();
            videoAdRev = AdsHandler.getInstance().getRewardedAdRev();
            long audioAdsSessionCount = appPreferences.getLong("audioadssessioncount",0);
            if ( PlatformHelper.getInstance().evtaVio_isAdAvailabile() && audioAdsSessionCount < App.audioAdMaxPerSession ) {
                audioAvailable = true;
                audioAdRev = PlatformHelper.getInstance().audioAdEstRev;
            }
            Log.d(TAG,"updateHintButtons | Rewarded Available: "+videoAvailable+" ["+videoAdRev+"] | AudioAd Available: "+audioAvailable+" ["+audioAdRev+"]");
            if ( videoAvailable > 0 || audioAvailable ) {
                audioAdV2ButtonHolder.setAlpha(1.0f);
                audioAdEnabled = true;
                if ( App.videoHintButtonMode == 1 ){
                    videoAdV2ButtonHolder.setAlpha(1.0f);
                    videoAdEnabled = true;
                }
                // Icon choice: a video status of 2 always shows the video icon. Otherwise the
                // speaker wins only when audio pays strictly more; for example, audio 0.02 against
                // video 0.01 shows the speaker. If only audio is available and both revenues are
                // 0, no branch matches and the icons stay as they were.
                if ( videoAvailable == 2 ) {
                    videoAdV2ButtonIcon.setImageDrawable(getDrawable(R.drawable.video_icon_white));
                    audioAdV2ButtonIcon.setImageDrawable(getDrawable(R.drawable.video_icon_white));
                } else if ( audioAvailable && audioAdRev > videoAdRev ) {
                    videoAdV2ButtonIcon.setImageDrawable(getDrawable(R.drawable.speakericon));
                    audioAdV2ButtonIcon.setImageDrawable(getDrawable(R.drawable.speakericon));
                } else if ( videoAvailable > 0 ) {
                    videoAdV2ButtonIcon.setImageDrawable(getDrawable(R.drawable.video_icon_white));
                    audioAdV2ButtonIcon.setImageDrawable(getDrawable(R.drawable.video_icon_white));
                }
            } else {
                audioAdV2ButtonHolder.setAlpha(0.5f);
                audioAdEnabled = false;
                if ( App.videoHintButtonMode == 1 ){
                    videoAdV2ButtonHolder.setAlpha(0.5f);
                    videoAdEnabled = false;
                }
            }
            if ( App.videoHintButtonMode == 0 ) {
                if ( videoAvailable > 0 ) {
                    videoAdV2ButtonHolder.setAlpha(1.0f);
                    videoAdEnabled = true;
                } else {
                    videoAdV2ButtonHolder.setAlpha(0.5f);
                    videoAdEnabled = false;
                }
            }
        } else {
            audioAdV2ButtonHolder.setAlpha(0.5f);
            videoAdV2ButtonHolder.setAlpha(0.5f);
            audioAdEnabled = false;
            videoAdEnabled = false;
        }
    }

    /**
     * Picks an ad for the continue action. Audio is used only when it is available and its
     * estimated revenue is strictly above the rewarded video's. Otherwise a ready video is played.
     * If neither is ready, nothing happens.
     */
    private void handleContinueAdFromBoardScreen(){
        Log.d(TAG,"handleContinueAdFromBoardScreen");
        boolean audioAvailable = false;
        double videoAdRev = 0;
        double audioAdRev = (float)0;
        int videoAvailable = AdsHandler.getInstance().isRewardedAdReady();
        videoAdRev = AdsHandler.getInstance().getRewardedAdRev();
        long audioAdsSessionCount = appPreferences.getLong("audioadssessioncount",0);
        if ( PlatformHelper.getInstance().evtaVio_isAdAvailabile() && audioAdsSessionCount < App.audioAdMaxPerSession ) {
            audioAvailable = true;
            audioAdRev = PlatformHelper.getInstance().audioAdEstRev;
        }
        Log.d(TAG,"handleContinueAdFromBoardScreen | Rewarded Available: "+videoAvailable+" ["+videoAdRev+"] | AudioAd Available: "+audioAvailable+" ["+audioAdRev+"]");
        if ( audioAvailable && audioAdRev > videoAdRev ) {
            // Type 3 means that when the ad finishes, updateAudioAdPlaying just clears the caption
            // and hides the layout; this path grants no hint or pack.
            App.audioAdType = 3;
            App.audioAdPlayingState = 0;
            if ( x2CloseTimer != null ){
                x2CloseTimer.cancel();
                 x2CloseTimer = null;
            }
            App.adTimerTV = new TextView(this);
            App.adTimerTV.setTypeface(App.boldTF);
            App.adTimerTV.setGravity(Gravity.CENTER);
            App.adTimerTV.setTextColor(Color.WHITE);
            App.adTimerTV.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            adTimerHolder.addView(App.adTimerTV);
            App.adTimerPB = new ProgressBar(this, null, 0, R.style.Widget_AppCompat_ProgressBar_Horizontal);
            App.adTimerPB.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            App.adTimerPB.setProgressDrawable(getDrawable(R.drawable.audioad_progressbar_drawable));
            App.adTimerPB.setBackground(getDrawable(R.drawable.audioad_progressbg_drawable));
            App.adTimerPB.setScaleX(-1.0f);
            adTimerBarHolder.addView(App.adTimerPB);
            App.adLeaderboardBanner = new ShapeableImageView(this);
            App.adLeaderboardBanner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            adLeaderboardBannerHolder.addView(App.adLeaderboardBanner);
            showX2Layout();
            PlatformHelper.getInstance().evtaVio_requestAndPlayAd(mActivity, unMutePrompt, adPlayingNotice, App.adTimerTV, App.adTimerPB, adSkip, App.adLeaderboardBanner, adRectangle, 1);
            updateAudioAdPlaying();
        } else {
            if ( videoAvailable > 0 ) {
                // The hint type and the will-show flag are recorded before the rewarded video
                // starts.
                freeHintType = 0;
                rewardedAdWillShow = true;
                AdsHandler.getInstance().playRewardedAd(mActivity);
            }
        }
    }

    /**
     * Keeps a per-pack completion count as JSON in preferences. For example, {"7":2} becomes
     * {"7":3} when pack 7 is finished, and a first puzzle in pack 9 adds "9":1. It then derives
     * the "same" count as the highest per-pack count and the "different" count as the number of
     * packs with any completions, so {"7":3,"9":1} gives 3 and 2.
     */
    private void updateChallenges(int packId, int puzzleCount){
        Log.d(TAG,"updateChallenges | PackID: "+packId+" | Tiles Remaining: "+puzzleCount);
        SharedPreferences.Editor editor = appPreferences.edit();

        String puzzlesCompletedPerPackString = appPreferences.getString("puzzlescompletedperpack","{}");
        int same5Count = 0; int different5Count = 0;
        Log.d(TAG,"updateChallenges | PackID: "+packId+" | Puzzles JSON [Pre]: "+puzzlesCompletedPerPackString);
        try {
            JSONObject puzzlesCompletedPerPackObject = new JSONObject(puzzlesCompletedPerPackString);
            if ( puzzlesCompletedPerPackObject.has(String.valueOf(packId)) ){
                int count = puzzlesCompletedPerPackObject.getInt(String.valueOf(packId));
                count++;
                puzzlesCompletedPerPackObject.put(String.valueOf(packId),count);
            } else {
                puzzlesCompletedPerPackObject.put(String.valueOf(packId),1);
            }
            editor.putString("puzzlescompletedperpack",puzzlesCompletedPerPackObject.toString());
            Log.d(TAG,"updateChallenges | PackID: "+packId+" | Puzzles JSON [Post]: "+puzzlesCompletedPerPackObject.toString());

            Iterator iter = puzzlesCompletedPerPackObject.keys();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                int value = puzzlesCompletedPerPackObject.getInt(key);
                if ( value > 0 )
                    different5Count++;
                if ( value > same5Count )
                    same5Count = value;
            }
        } catch (JSONException ignored){
        }
        editor.putInt("puzzlessame5", same5Count);
        editor.putInt("puzzlesdifferent5", different5Count);
        int cur3Count = 0; int curCCount = 0; int curCount = 0;
        // puzzleCount is the number of tiles remaining, per the log. A value of 4 passes both
        // checks and increments both covered counters, 3 increments only the first, and puzzles20
        // is incremented on every call.
        if ( puzzleCount >= 3 ) {
            cur3Count = appPreferences.getInt("puzzles3covered5", 0);
            cur3Count++;
            editor.putInt("puzzles3covered5",cur3Count);
        }
        if ( puzzleCount == 4 ) {
            curCCount = appPreferences.getInt("puzzlescovered5", 0);
            curCCount++;
            editor.putInt("puzzlescovered5",curCCount);
        }
        curCount = appPreferences.getInt("puzzles20",0);
        editor.putInt("puzzles20",curCount+1);

        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the log below already shows the new values.
        editor.apply();
        Log.d(TAG,"updateChallenges | PackID: "+packId+" | " +
                "5 Same Puzzles Count "+appPreferences.getInt("puzzlessame5",0)+" " +
                "| 5 Different Puzzles Count "+appPreferences.getInt("puzzlesdifferent5",0)+" " +
                "| 3/4 Covered Puzzles Count "+appPreferences.getInt("puzzles3covered5",0)+" " +
                "| Covered Puzzles Count "+appPreferences.getInt("puzzlescovered5",0)+" " +
                "| 20 Puzzles Count "+appPreferences.getInt("puzzles20",0));

        updateChallengesButton();
    }

    /**
     * When at least one challenge is complete, the pack details are swapped for the challenges
     * button and its badge shows the count. At zero, the pack details come back.
     */
    private void updateChallengesButton(){
        int challengesWon = App.getInstance().numberOfChallengesComplete();
        if ( challengesWon > 0 ){
            navPackDetailsLayout.setVisibility(View.GONE);
            navChallengesButtonLayout.setVisibility(View.VISIBLE);
            navChallengesButtonBadgeTextView.setText(String.valueOf(challengesWon));
        } else {
            navChallengesButtonLayout.setVisibility(View.GONE);
            navPackDetailsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A java.util.logging handler that forwards each record's message to App.logAppEvent under the
     * "mopub" label. close and flush have nothing to release because nothing is buffered.
     */
    private static class MoPubLogHandler extends java.util.logging.Handler {
        private final Context mContext;

        protected MoPubLogHandler(Context context) {
            mContext = context;
        }

        @Override
        public void close() throws SecurityException {
        }

        @Override
        public void flush() {
        }

        @Override
        public void publish(LogRecord record) {
            // Null records are dropped so record.getMessage() is never called on null.
            if (record == null) {
                return;
            }
            App.getInstance().logAppEvent("mopub", record.getMessage());
        }
    }
}
