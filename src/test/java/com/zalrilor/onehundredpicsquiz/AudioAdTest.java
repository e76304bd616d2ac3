/*
 * Robolectric tests of the game's audio-ad features against a local ad server: the hint button,
 * the fallback when there is no fill, the x2 word offer and the daily reward respin. game() walks
 * from the splash screen through the board's continue button to GameActivity, then waits until
 * audio ads are enabled. Each test follows the ad through App's static state fields, checks that
 * all six tracking events reached the server, and compares player values read before and after.
 * Controllers still resumed are kept in resumed, so tearDown pauses them before it stops the
 * server.
 */
package com.zalrilor.onehundredpicsquiz;

import static com.evtavio.sdk.PacedAudioTrack.playUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import com.evtavio.sdk.PacedAudioTrack;
import com.evtavio.server.AdServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@Config(shadows = PacedAudioTrack.class)
public class AudioAdTest extends AppTestCase {
    /**
     * Listed in playback order but compared sorted, because each event is sent on its own request.
     */
    static final List<String> WHOLE_AD = List.of("start", "impression", "firstQuartile", "midpoint", "thirdQuartile", "complete");
    AdServerStandIn server;
    ActivityController<GameActivity> controller;
    /**
     * tearDown pauses every controller in this list, so a controller that a test pauses itself
     * must be removed first.
     */
    final List<ActivityController<?>> resumed = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new AdServerStandIn(App.getContext().getString(R.string.evtavio_api_key), 0);
        System.setProperty("evtavio.base.url", server.baseUrl());
        // Stored before game() builds any activity, so the game reads it at startup.
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit().putInt("tutorialstep", 6).apply();
        ((AudioManager) App.getContext().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
    }

    @After
    public void tearDown() {
        resumed.forEach(ActivityController::pause);
        server.stop();
    }

    // The game as the board's continue button opens it, once the audio-ad availability is in
    GameActivity game() {
        // The board comes from the splash screen's started intent, then the continue click starts
        // GameActivity.
        BoardActivity board = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), BoardActivity.class);
        board.findViewById(R.id.continuebutton).performClick();
        Intent intent = shadowOf(board).getNextStartedActivity();
        resumed.add(controller = Robolectric.buildActivity(GameActivity.class, intent).setup());
        // Focus is given, as on a device, before waiting for audioAdEnabled.
        controller.windowFocusChanged(true);
        GameActivity game = controller.get();
        playUntil(() -> game.audioAdEnabled);
        return game;
    }

    /** Every event of a whole ad reaches the server; each goes on a request of its own, so they may arrive in any order. */
    void assertWholeAdReported() {
        // Waits for at least six events. The sorted comparison then fails on a missing, extra or
        // repeated event.
        playUntil(() -> server.events.size() >= WHOLE_AD.size());
        assertEquals(WHOLE_AD.stream().sorted().collect(Collectors.toList()), server.events.stream().sorted().collect(Collectors.toList()));
    }

    /**
     * Adds up every kind of reward the wheel can give, so any reward raises the total. For
     * example, a reward of 3 hints raises it by 3.
     */
    static int wallet(Player player) {
        return player.getCoins() + player.getAddFirstHints() + player.getPackTokens() + player.getPackSlots();
    }

    @Test
    public void audioAdHintPlaysToItsEndAndGrantsAHint() {
        GameActivity game = game();
        // The speaker icon is the one shown when an audio ad is available.
        assertEquals(R.drawable.speakericon, shadowOf(game.audioAdV2ButtonIcon.getDrawable()).getCreatedFromResId());
        int hints = game.db.getPlayer().getAddFirstHints();
        game.findViewById(R.id.audioadv2button).performClick();
        assertEquals(game.getString(R.string.audioad_loading), game.adPlayingCaption.getText().toString());
        // Waits for App.audioAdPlayingState to reach 2 before checking the events and the offer
        // caption.
        playUntil(() -> App.audioAdPlayingState == 2);
        assertWholeAdReported();
        assertEquals(game.getString(R.string.audioad_offer), game.adPlayingCaption.getText().toString());
        game.findViewById(R.id.audioadofferbutton).performClick();
        // Taking the offer grants exactly one first-letter hint.
        assertEquals(hints + 1, game.db.getPlayer().getAddFirstHints());
    }

    @Test
    public void withNoFillTheHintButtonOffersNoAudioAd() {
        server.noFill = true;
        GameActivity game = game();
        // Waits until the platform reports no ad available. The button then shows the video icon
        // and, when clicked, the x2 caption with %MULTIPIER% replaced by "2", and audioAdType
        // stays 0.
        playUntil(() -> !PlatformHelper.getInstance().evtaVio_isAdAvailabile());
        assertEquals(R.drawable.video_icon_white, shadowOf(game.audioAdV2ButtonIcon.getDrawable()).getCreatedFromResId());
        game.findViewById(R.id.audioadv2button).performClick();
        assertEquals(game.getString(R.string.audioad_xoffer).replace("%MULTIPIER%", "2"), game.adPlayingCaption.getText().toString());
        assertEquals(0, App.audioAdType);
    }

    @Test
    public void x2OfferPlaysAnAudioAdThenARightWordPaysDouble() {
        GameActivity game = game();
        // The overlay appears without a click, and its offer button starts the x2 ad.
        playUntil(() -> game.evtavioOverlayLayout.getVisibility() == View.VISIBLE);
        game.findViewById(R.id.audioadofferbutton).performClick();
        playUntil(() -> App.x2OfferState == 2);
        assertWholeAdReported();
        assertEquals(game.getString(R.string.audioad_xactive).replace("%MULTIPIER%", "2"), game.adPlayingCaption.getText().toString());
        int coins = game.db.getPlayer().getCoins();
        // tiles counts 'O' among the first four characters of getLastRevealed. The expected payout
        // is 2 * (1 + tiles); for example, "OOXX" gives 2 tiles and 6 coins.
        int tiles = (int) game.playerPack.getLastRevealed().substring(0, 4).chars().filter(c -> c == 'O').count();
        // For each letter of the word, clicks the first enabled, visible rack button showing it.
        // Each click is followed by one fake second, so the game's delayed work runs.
        for (char letter : game.quizWord.toCharArray()) {
            for (Button button : game.rackButtonList) {
                if (button.isEnabled() && button.getVisibility() == View.VISIBLE && button.getText().toString().equals(String.valueOf(letter))) {
                    button.performClick();
                    break;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(coins + 2 * (1 + tiles), game.db.getPlayer().getCoins());
    }

    @Test
    public void dailyRewardRespinsWithAnAudioAd() {
        game();
        // pause() returns the controller, so it is removed from resumed and tearDown does not
        // pause it again.
        resumed.remove(controller.pause());
        ActivityController<DailyRewardPopup> wheel = Robolectric.buildActivity(DailyRewardPopup.class).setup();
        DailyRewardPopup popup = wheel.get();
        resumed.add(wheel);
        popup.findViewById(R.id.spinbutton).performClick();
        playUntil(() -> popup.rewardLayout.getVisibility() == View.VISIBLE);
        // The respin subtitle must be the audio-ad version.
        assertEquals(popup.getString(R.string.dailyreward_respinbuttonsubtitle_audioad), popup.spinAgainButtonSubText.getText().toString());
        int wallet = wallet(popup.db.getPlayer());
        popup.findViewById(R.id.respinbutton).performClick();
        // The respin is complete once playback reaches state 2 and the respin layout is GONE.
        playUntil(() -> App.audioAdPlayingState == 2 && popup.spinAgainLayout.getVisibility() == View.GONE);
        assertWholeAdReported();
        // The respin reward must raise the wallet strictly, and audioAdActive must be cleared
        // afterwards.
        assertTrue(wallet < wallet(popup.db.getPlayer()));
        assertFalse(App.audioAdActive);
    }
}
