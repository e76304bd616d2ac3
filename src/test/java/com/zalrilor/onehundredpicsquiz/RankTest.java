/*
 * Checks the two game-screen buttons that lead to other screens. The leaderboard button opens
 * RankActivity, whose RANK_PORTAL initial context carries the user id, the title and three prize
 * amounts. The multiplayer button opens MPGameActivity, which shows a profile dialog only the
 * first time. The helper reaches GameActivity the way a player does, from splash to board to
 * continue, with the tutorial step and the multiplayer flag preset in preferences.
 */
package com.zalrilor.onehundredpicsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import io.ionic.portals.PortalManager;

public class RankTest extends AppTestCase {

    /** A game of the tutorial pack in normal play, multiplayer switched on or not. */
    private static GameActivity game(boolean multiplayer) {
        // Both preferences are written before the splash starts. MPEnabled true is what the second
        // test needs for mpholderlayout to be visible.
        android.preference.PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit()
                .putInt("tutorialstep", 6).putBoolean("MPEnabled", multiplayer).apply();
        BoardActivity board = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), BoardActivity.class);
        board.findViewById(R.id.continuebutton).performClick();
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, shadowOf(board).getNextStartedActivity()).setup();
        // Focus and then idle, so work the game does on gaining focus has finished before the
        // caller clicks.
        controller.windowFocusChanged(true);
        idle();
        return controller.get();
    }

    @Test
    public void theLeaderboardButtonOpensTheRankPortalWithThePlayerAndPrizes() {
        GameActivity game = game(false);
        assertEquals(View.VISIBLE, game.findViewById(R.id.leaderboardholderlayout).getVisibility());
        game.findViewById(R.id.leaderboardbutton).performClick();
        RankActivity rank = next(game, RankActivity.class);

        Map<String, ?> context = PortalManager.getPortal("RANK_PORTAL").getInitialContext();
        assertEquals(BackendHandler.getInstance().getUserID(), context.get("userid"));
        assertEquals(rank.getString(R.string.competitions_title), context.get("title"));
        // The prize amounts are strings in the portal context: 1000, 500 and 250 for the top three
        // places.
        assertEquals("1000", context.get("prize1"));
        assertEquals("500", context.get("prize2"));
        assertEquals("250", context.get("prize3"));
        rank.findViewById(R.id.backbutton).performClick();
        assertTrue(rank.isFinishing());
    }

    @Test
    public void theMultiplayerButtonOpensTheGameScreenThatAsksForAProfileOnce() {
        GameActivity game = game(true);
        assertEquals(View.VISIBLE, game.findViewById(R.id.mpholderlayout).getVisibility());
        game.findViewById(R.id.mpbutton).performClick();
        ActivityController<MPGameActivity> mp = Robolectric.buildActivity(MPGameActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        // App.mpShowing is true while MPGameActivity is alive and false after it is destroyed.
        assertTrue(App.mpShowing);
        Dialog profile = ShadowDialog.getLatestDialog();
        assertTrue(profile.isShowing());
        assertEquals(BackendHandler.getInstance().getUsername(), ((TextView) profile.findViewById(R.id.profileupdaterowusername)).getText().toString());
        mp.destroy();
        assertFalse(App.mpShowing);

        // After the dialog is dismissed, a fresh MPGameActivity shows no new dialog; the latest
        // dialog is still the first one, so the profile is asked for only once.
        profile.dismiss();
        Robolectric.buildActivity(MPGameActivity.class).setup();
        assertEquals(profile, ShadowDialog.getLatestDialog());
    }
}
