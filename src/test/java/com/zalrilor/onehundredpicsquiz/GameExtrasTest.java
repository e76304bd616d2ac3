/*
 * Drives GameActivity under Robolectric through the features around a round. These are
 * rewarded-video and prompted letter hints, the first-run tutorial, day-one and day-two hint
 * notifications, and banner and interstitial ads. Each test sets SharedPreferences first, then
 * opens a game through game(), which runs the splash screen, writes the tutorial step and advances
 * the main looper. Time then moves only through idleFor, so every delay checked here is simulated
 * seconds. Ad activity is watched through local broadcasts collected by adEvents, and hints
 * through the text of the blank views.
 */
package com.zalrilor.onehundredpicsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class GameExtrasTest extends AppTestCase {

    /**
     * Both fields point at the one test application, so values written here are read by the
     * activities the tests build.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

    static void idleFor(int seconds) {
        // Runs the main-looper tasks that fall due within the given seconds of simulated clock,
        // which is how the game's timers fire in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The game of the given pack as the board opens it, after the splash screen has installed the tutorial pack. */
    private GameActivity game(int tutorialStep, int packId) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        // The step is written after the splash screen has run and before the game is built, so the
        // game reads it when it is created.
        prefs.edit().putInt("tutorialstep", tutorialStep).commit();
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class,
                new Intent(ctx, GameActivity.class).putExtra("PACKID", packId)).setup();
        // The window focus is delivered as a shown window would get it, and 5 s then pass before
        // the activity is returned.
        c.windowFocusChanged(true);
        idleFor(5);
        return c.get();
    }

    /** Taps the rack's enabled letters that spell the given letters, as a player would. */
    private static void tap(GameActivity g, String letters) {
        for (char ch : letters.toCharArray()) {
            // For each letter, the first enabled, visible button starting with that character is
            // clicked, and get() throws if none is left, which fails the test. Each tap is
            // followed by 1 s and the whole word by 10 s, so a solved word has time to move on.
            g.rackButtonList.stream().filter(b -> b.isEnabled() && b.getVisibility() == View.VISIBLE
                    && b.getText().charAt(0) == ch).findFirst().get().performClick();
            idleFor(1);
        }
        idleFor(10);
    }

    private List<String> adEvents() {
        List<String> events = new ArrayList<>();
        // The receiver is registered after the game has opened, so only events from then on are
        // recorded. Each entry reads 'eventtype adtype', for example 'AdShown rewarded'.
        LocalBroadcastManager.getInstance(ctx).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent.getStringExtra("eventtype") + " " + intent.getStringExtra("adtype"));
            }
        }, new IntentFilter("ads-event"));
        return events;
    }

    private String blanks(GameActivity g) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < g.quizWord.length(); i++) {
            CharSequence t = g.blanksTVList.get(i).getText();
            // Empty blanks show as '_', so for RED with only the first letter given the result is
            // R__.
            s.append(t.length() > 0 ? t.charAt(0) : '_');
        }
        return s.toString();
    }

    private static String firstLetter(GameActivity g) {
        // The expected board after one letter hint: the first letter followed by underscores, so
        // RED gives R__.
        return g.quizWord.charAt(0) + "_".repeat(g.quizWord.length() - 1);
    }

    @Test
    public void videoHintButtonPlaysARewardedVideoThenGivesALetter() {
        GameActivity g = game(6, 1);
        List<String> events = adEvents();
        Player before = DatabaseHandler.getInstance(ctx).getPlayer();

        // The video hint shows and closes a rewarded ad, then gives the first letter without
        // changing coins or hint tokens, and counts one video in prefs.
        g.findViewById(R.id.videoadv2button).performClick();
        idleFor(3);

        assertTrue(events.contains("AdShown rewarded") && events.contains("AdClosed rewarded"));
        assertEquals(firstLetter(g), blanks(g));
        Player after = DatabaseHandler.getInstance(ctx).getPlayer();
        assertEquals(before.getCoins(), after.getCoins());
        assertEquals(before.getAddFirstHints(), after.getAddFirstHints());
        assertEquals(1, prefs.getInt("rewardedhintvideocount", 0));
    }

    @Test
    public void videoHintStopsAtTheVideoCap() {
        // A count of 5 in a period that starts now is at the cap, so the tap shows no ad and
        // leaves every blank empty.
        prefs.edit().putInt("rewardedhintvideocount", 5)
                .putLong("rewardedhintvideoperiodstartts", System.currentTimeMillis() / 1000).commit();
        GameActivity g = game(6, 1);
        List<String> events = adEvents();

        g.findViewById(R.id.videoadv2button).performClick();
        idleFor(3);

        assertFalse(events.contains("AdShown rewarded"));
        assertEquals("_".repeat(g.quizWord.length()), blanks(g));
    }

    @Test
    public void hintPromptOpensAfterAMinuteIdle() {
        GameActivity g = game(6, 1);
        // game() has already spent 5 s, so there is no prompt after 55 s idle but one after 66 s.
        // The prompt's letter button names the addHintCoins price and gives the first letter when
        // tapped.
        idleFor(50);
        assertNull(ShadowDialog.getLatestDialog());
        idleFor(11);

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        Button letter = prompt.findViewById(R.id.correctletterbutton);
        assertTrue(letter.getText().toString().contains(String.valueOf(App.addHintCoins)));
        letter.performClick();
        idle();
        assertFalse(prompt.isShowing());
        assertEquals(firstLetter(g), blanks(g));
    }

    @Test
    public void hintPromptWaitsForTapsAndSkipsTheTutorialAndRtl() {
        GameActivity g = game(6, 1);
        idleFor(50);
        // The tap at 55 s is followed by 11 s inside tap and 40 s more, 51 s in all, with no
        // prompt. The prompt shows 20 s later, 71 s after the tap, so a tap restarts the idle
        // wait.
        tap(g, g.quizWord.substring(0, 1));
        idleFor(40);
        assertNull(ShadowDialog.getLatestDialog());
        idleFor(20);
        assertNotNull(ShadowDialog.getLatestDialog());

        // reset() forgets the dialog seen above, so the later checks only see new dialogs. At
        // tutorial step 1, and with App.isRTL set, 61 s pass without a prompt.
        ShadowDialog.reset();
        game(1, 1);
        idleFor(61);
        assertNull(ShadowDialog.getLatestDialog());

        App.isRTL = true;
        try {
            game(6, 1);
            idleFor(61);
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            // App.isRTL is static and shared by every test, so it is put back even when an
            // assertion fails.
            App.isRTL = false;
        }
    }

    @Test
    public void newPlayerIsTaughtThreeWordsThenSentToTheStore() {
        // Step 0 becomes 1 on opening, the finger image shows, and the rack stays locked until
        // tile 0 is opened. After that a single rack button is enabled, and solving RED, BLUE and
        // GREEN in turn moves the step on by one each time before StoreActivity is started.
        GameActivity g = game(0, 1);
        idleFor(5);
        assertEquals(1, prefs.getInt("tutorialstep", 0));
        assertEquals(View.VISIBLE, g.fingerImage.getVisibility());
        assertTrue(g.rackButtonList.stream().noneMatch(View::isEnabled));

        g.findViewById(R.id.picture).findViewById(0).performClick();
        idle();
        assertEquals(2, prefs.getInt("tutorialstep", 0));
        assertEquals(1, g.rackButtonList.stream().filter(View::isEnabled).count());
        tap(g, "RED");
        assertEquals(3, prefs.getInt("tutorialstep", 0));
        assertEquals("BLUE", g.quizWord);
        tap(g, "BLUE");
        assertEquals(4, prefs.getInt("tutorialstep", 0));
        assertEquals("GREEN", g.quizWord);
        tap(g, "GREEN");
        assertEquals(5, prefs.getInt("tutorialstep", 0));

        assertEquals(StoreActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hintNotificationsAreScheduledAndPostedUnlessTurnedOffInSettings() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        DatabaseHandler db = DatabaseHandler.getInstance(ctx);
        // Pack 2 is imported into the private packs directory from the zip under the directory
        // named by the firebase.storage.dir system property.
        db.importPack(new File(System.getProperty("firebase.storage.dir"), "packs/2.zip"), ctx, 2, db.getPlayer().getId(),
                false, ctx.getDir("packs", Context.MODE_PRIVATE), false, true);
        AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        // With hintnotifications false the game schedules nothing, so the two alarms checked below
        // can only come from the second open, with it true.
        prefs.edit().putBoolean("hintnotifications", false).commit();
        game(6, 2);
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());

        prefs.edit().putBoolean("hintnotifications", true).commit();
        long now = System.currentTimeMillis();
        game(6, 2);

        List<ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        assertEquals(2, alarms.size());
        for (int day = 1; day <= 2; day++) {
            ScheduledAlarm alarm = alarms.get(day - 1);
            // Day d fires d × 86,400,000 ms after now, that is one and two days, allowing a minute
            // of slack for the time spent opening the game.
            assertEquals(now + day * 86400000L, alarm.triggerAtTime, 60000);
            assertEquals(NotificationPublisher.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
        // Sending the first alarm's PendingIntent runs NotificationPublisher. It posts
        // notification 0 with the title MORE COLOURS on a channel that NotificationManager knows.
        alarms.get(0).operation.send();
        idle();

        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(nm).getNotification(0);
        assertEquals("MORE COLOURS", posted.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(nm.getNotificationChannel(posted.getChannelId()));
    }

    @Test
    public void bannerShowsAndAnInterstitialPlaysBetweenWordsAsConfigured() {
        // The game opens with 3600 s of total app time and a session starting now. With these
        // settings the banner layout is visible and its last child is the game's banner view.
        prefs.edit().putLong("totalapptime", 3600)
                .putLong("sessiontimestamp", System.currentTimeMillis() / 1000).commit();
        GameActivity g = game(6, 1);
        List<String> events = adEvents();

        ViewGroup bannerLayout = g.findViewById(R.id.bannerlayout);
        assertEquals(View.VISIBLE, bannerLayout.getVisibility());
        assertEquals(g.isBanner, bannerLayout.getChildAt(bannerLayout.getChildCount() - 1));

        // Two solved words bring no interstitial. The third shows and closes one, and
        // sessionadcount becomes 1.
        tap(g, g.quizWord);
        tap(g, g.quizWord);
        assertFalse(events.contains("AdShown interstitial"));
        tap(g, g.quizWord);
        assertTrue(events.contains("AdShown interstitial") && events.contains("AdClosed interstitial"));
        assertEquals(1, prefs.getInt("sessionadcount", 0));
    }

    @Test
    public void noBannerDuringTheTutorialOrWithoutAds() {
        // At tutorial step 1, and at step 6 with showads false, isBanner stays null and the layout
        // is GONE.
        GameActivity g = game(1, 1);
        assertNull(g.isBanner);
        assertEquals(View.GONE, g.findViewById(R.id.bannerlayout).getVisibility());

        prefs.edit().putBoolean("showads", false).commit();
        g = game(6, 1);
        assertNull(g.isBanner);
        assertEquals(View.GONE, g.findViewById(R.id.bannerlayout).getVisibility());
    }
}
