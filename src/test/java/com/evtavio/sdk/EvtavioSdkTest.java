/*
 * Robolectric tests of the Evtavio ad plugin against a local ad server, whose URL is passed in the
 * "evtavio.base.url" property. PacedAudioTrack makes ad clips play in fake time, and playUntil
 * advances that time until a condition holds. setUp sets the music stream volume to 10 and
 * installs a proxy callback that records each AdsCallBack call in heard. The tests drive play with
 * freshly made views, then check the tracking events the server received, the view states, the
 * callbacks and UtilPlayer's request-in-progress flag. The tests cover availability, playback to
 * the end, the click-through, pause and resume, skip timing, consent fields, quartile mapping and
 * error mapping.
 */
package com.evtavio.sdk;

import static com.evtavio.sdk.PacedAudioTrack.playUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evtavio.sdk.enums.BannerSize;
import com.evtavio.sdk.enums.Placement;
import com.evtavio.sdk.init.EvtavioInstance;
import com.evtavio.sdk.plugin.AdsCallBack;
import com.evtavio.sdk.plugin.EvtavioPlugin;
import com.evtavio.sdk.utils.Util;
import com.evtavio.sdk.utils.UtilPlayer;
import com.evtavio.server.AdServerStandIn;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalrilor.onehundredpicsquiz.AppTestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.LongStream;

@Config(shadows = PacedAudioTrack.class)
public class EvtavioSdkTest extends AppTestCase {
    final EvtavioPlugin plugin = new EvtavioPlugin();
    /**
     * A synchronized list, so callback additions and the test's polling reads do not race.
     */
    final List<String> heard = Collections.synchronizedList(new ArrayList<>());
    AdServerStandIn server;
    String key;
    Activity activity;
    /**
     * The plugin writes to these views. The tests read notice's visibility, skip's visibility and
     * timer's text.
     */
    TextView unMute, notice, timer, skip;
    ShapeableImageView leaderboard;

    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        key = app.getString(com.zalrilor.onehundredpicsquiz.R.string.evtavio_api_key);
        server = new AdServerStandIn(key, 0);
        System.setProperty("evtavio.base.url", server.baseUrl());
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        // Every call appends the method name and, when there are arguments, a space and the last
        // argument. For example, onAdRequestFailed ending in INCORRECT_API becomes
        // "onAdRequestFailed INCORRECT_API". The ternary returns null whether add succeeds or not,
        // so each callback returns null.
        plugin.initCallbacks((AdsCallBack) Proxy.newProxyInstance(AdsCallBack.class.getClassLoader(), new Class<?>[] {AdsCallBack.class},
                (proxy, method, args) -> heard.add(method.getName() + (args == null ? "" : " " + args[args.length - 1])) ? null : null));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        unMute = new TextView(activity);
        notice = new TextView(activity);
        timer = new TextView(activity);
        skip = new TextView(activity);
        leaderboard = new ShapeableImageView(activity);
        // unMute and skip start GONE, so the skip test can tell when the plugin makes skip
        // visible.
        unMute.setVisibility(View.GONE);
        skip.setVisibility(View.GONE);
    }

    @After
    public void tearDown() {
        // UtilPlayer.INSTANCE outlives the test, so its callbacks are cleared here, or a later
        // test would also notify this test's listeners.
        plugin.stopAd();
        UtilPlayer.INSTANCE.getCallbacks().clear();
        server.stop();
    }

    /**
     * Each call gets a new horizontal progress bar and a second image view. The other views are
     * the ones set up in setUp.
     */
    void play(Placement placement) {
        plugin.getRequestAndPlayAd(activity, unMute, notice, timer, new ProgressBar(activity, null, 0, android.R.style.Widget_ProgressBar_Horizontal),
                skip, leaderboard, new ShapeableImageView(activity), placement, BannerSize.MOBILE_LEADERBOARD);
    }

    /**
     * end is measured on the fake uptime clock that playUntil advances, not on wall time.
     */
    static void playFor(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        playUntil(() -> SystemClock.uptimeMillis() >= end);
    }

    @Test
    public void anAvailableAdIsRequestedAndPlayedToItsEnd() {
        plugin.getJavaAdAvailability(activity);
        playUntil(() -> !heard.isEmpty());
        // Availability is the first callback heard, and it must report adsAvailable true with
        // estimatedRevenue 0.012.
        assertTrue(heard.get(0), heard.get(0).matches("onAdAvailabilityRequestCompleted .*adsAvailable=true.*estimatedRevenue=0.012.*"));
        play(Placement.REWARDED);
        play(Placement.REWARDED);
        playUntil(() -> server.events.contains("impression"));
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertTrue(plugin.hasAdBegunPlaying());
        // Six events plus the end of playback mark a whole ad.
        playUntil(() -> server.events.size() >= 6 && !plugin.hasAdBegunPlaying());
        // each event goes on a request of its own, so they may reach the server in any order
        assertEquals(List.of("complete", "firstQuartile", "impression", "midpoint", "start", "thirdQuartile"),
                server.events.stream().sorted().collect(Collectors.toList()));
        assertEquals(View.INVISIBLE, notice.getVisibility());
        assertEquals(1, heard.stream().filter(h -> h.equals("onAdRequestStarted")).count());
        // Once the ad ends, the request flag must be released.
        assertFalse(UtilPlayer.INSTANCE.isRequestInProgress());
    }

    @Test
    public void aBannerTapOpensTheAdsClickThrough() {
        play(Placement.REWARDED);
        playUntil(() -> server.events.contains("impression"));
        leaderboard.performClick();
        playUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The click-through goes to the server's v2/ads/<id>/clickthrough path with a
        // redirect_token query.
        assertTrue(view.getDataString(), view.getDataString().matches(server.baseUrl() + "v2/ads/[-0-9a-f]+/clickthrough\\?redirect_token=[-0-9a-f]+"));
        assertTrue(server.events.contains("clickthrough"));
    }

    @Test
    public void anAdPausesResumesAndStops() {
        play(Placement.REWARDED);
        playUntil(() -> server.events.contains("firstQuartile"));
        plugin.pauseAd(activity);
        // Two seconds of fake time while paused must add no event after "pause", so the first four
        // events can be compared in order.
        playFor(2000);
        assertTrue(plugin.isAdPaused());
        assertEquals(List.of("start", "impression", "firstQuartile", "pause"), server.events);
        plugin.resumePausedAd(activity);
        playUntil(() -> server.events.contains("midpoint"));
        plugin.stopAd();
        playFor(2000);
        assertFalse(plugin.hasAdBegunPlaying());
        assertEquals(View.INVISIBLE, notice.getVisibility());
        // Events up to "pause" arrive in order. "midpoint" and "resume" are sent close together
        // and may arrive in either order, so they are compared sorted.
        assertEquals(List.of("start", "impression", "firstQuartile", "pause"), server.events.subList(0, 4));
        assertEquals(List.of("midpoint", "resume"), server.events.subList(4, server.events.size()).stream().sorted().collect(Collectors.toList()));
        assertTrue(heard.contains("onAdPlaybackStopped"));
    }

    @Test
    public void aSkippableAdSkipsOnlyAfterTheSkipDelay() throws Exception {
        // Reflection replaces the server's private clip with the one toneWav(6000) builds, so this
        // skippable ad plays that clip.
        Method tone = AdServerStandIn.class.getDeclaredMethod("toneWav", int.class);
        Field clip = AdServerStandIn.class.getDeclaredField("clip");
        tone.setAccessible(true);
        clip.setAccessible(true);
        clip.set(server, tone.invoke(null, 6000));
        play(Placement.SKIPPABLE);
        playUntil(() -> server.events.contains("firstQuartile"));
        plugin.skipAd();
        playUntil(() -> skip.getVisibility() == View.VISIBLE);
        // The countdown shows "0" when the skip button appears.
        assertEquals("0", timer.getText().toString());
        skip.performClick();
        playUntil(() -> server.events.contains("skip") && !plugin.hasAdBegunPlaying());
        assertEquals(List.of("start", "impression", "firstQuartile", "midpoint", "thirdQuartile", "skip"), server.events);
        assertTrue(heard.contains("onAdPlaybackSkipped"));
        assertFalse(UtilPlayer.INSTANCE.isRequestInProgress());
    }

    @Test
    public void consentReachesTheAdRequest() {
        plugin.setGdpr(true, "");
        plugin.setCcpa("1YNN");
        plugin.setCoppa(true);
        JsonObject request = new Gson().toJsonTree(Util.INSTANCE.createAdRequest(activity, Placement.REWARDED, BannerSize.MOBILE_LEADERBOARD)).getAsJsonObject();
        // ccpa and coppa are reset before the assertions, so a failing assertion does not leave
        // them set for later tests.
        plugin.setCcpa("");
        plugin.setCoppa(false);
        // The consent object must carry the ccpa string and gdpr consent true.
        assertEquals("{\"ccpa\":\"1YNN\",\"gdpr\":{\"value\":\"default_evtavio_value\",\"consent\":true}}", request.get("consent").toString());
        assertTrue(request.get("coppa").getAsBoolean());
    }

    @Test
    public void quartilesAreReportedOnceEachAndCompleteJustBeforeTheEnd() {
        // Progress in ms against a 1000 ms ad, traced in order. 0 gives no_action; 250 gives
        // firstQuartile; 400 gives no_action; 500 gives midpoint; 750 gives thirdQuartile; 899
        // gives no_action; 900 gives complete; 1000 gives no_action. After the progress returns to
        // 0, 250 yields firstQuartile again.
        assertEquals(List.of("no_action", "firstQuartile", "no_action", "midpoint", "thirdQuartile", "no_action", "complete", "no_action", "no_action", "firstQuartile"),
                LongStream.of(0, 250, 400, 500, 750, 899, 900, 1000, 0, 250).mapToObj(p -> Util.INSTANCE.adProgressQuarter(p, 1000)).collect(Collectors.toList()));
        // A null progress value maps to no_action.
        assertEquals("no_action", Util.INSTANCE.adProgressQuarter(null, 1000));
    }

    @Test
    public void serverErrorsAreMappedAndReleaseTheRequestFlag() {
        // A wrong API key must map to INCORRECT_API and still release the request flag. The key is
        // restored before the next request.
        EvtavioInstance.apiKey = "wrong";
        play(Placement.REWARDED);
        playUntil(() -> heard.contains("onAdRequestFailed INCORRECT_API"));
        assertFalse(UtilPlayer.INSTANCE.isRequestInProgress());
        EvtavioInstance.apiKey = key;
        // No fill maps to NO_AD_AVAILABLE. Neither failed request may send any tracking event.
        server.noFill = true;
        play(Placement.REWARDED);
        playUntil(() -> heard.contains("onAdRequestFailed NO_AD_AVAILABLE"));
        assertFalse(UtilPlayer.INSTANCE.isRequestInProgress());
        assertTrue(server.events.isEmpty());
    }
}
