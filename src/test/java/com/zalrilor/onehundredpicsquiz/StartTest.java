/*
 * Walks the launch path from end to end. The splash leads to a board with one pack, and continue
 * opens the game for pack 1. The main game views must lie whole on screen without overlapping, and
 * touching the rack letters of the quiz word in order must raise the player's coins.
 */
package com.zalrilor.onehundredpicsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class StartTest extends AppTestCase {

    @Test
    public void launcherReachesTheBoardAndPlayOpensAGameThatIsPlayedByTouch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        BoardActivity board = next(splash, BoardActivity.class);
        assertEquals(1, board.packs.size());
        assertEquals("Colours", board.packTitleText.getText().toString());

        PopupsTest.prefs().edit().putInt("tutorialstep", 6).commit();
        touch(board, board.findViewById(R.id.continuebutton));
        GameActivity game = next(board, GameActivity.class);
        assertEquals(1, game.packID);
        game.onWindowFocusChanged(true);
        GameRoundTest.advance(4);

        // the picture, the blanks, the rack and the hint buttons lie whole inside the screen, apart
        View root = game.getWindow().getDecorView();
        // Each view's visible rect must lie within the decor view's bounds and equal its full
        // size, so a clipped or partly off-screen view fails. Each rect is then checked against
        // every earlier one for overlap.
        Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
        List<Rect> parts = new ArrayList<>();
        for (int id : new int[] {R.id.picture, R.id.blanks, R.id.rack, R.id.letterhintv2button, R.id.skiphintv2button}) {
            View part = game.findViewById(id);
            Rect at = new Rect();
            assertTrue(part.isShown() && part.getGlobalVisibleRect(at) && screen.contains(at)
                    && at.width() == part.getWidth() && at.height() == part.getHeight());
            for (Rect other : parts) assertFalse(Rect.intersects(at, other));
            parts.add(at);
        }

        int coins = game.db.getPlayer().getCoins();
        // For each letter, the first enabled, visible rack button showing that letter is touched.
        // A repeated letter picks the same button again unless the earlier tap disabled or hid it.
        for (char letter : game.quizWord.toCharArray()) {
            touch(game, game.rackButtonList.stream().filter(b -> b.isEnabled() && b.getVisibility() == View.VISIBLE
                    && b.getText().charAt(0) == letter).findFirst().get());
            GameRoundTest.advance(1);
        }
        // Ten more steps let the solved round credit its coins before the check.
        GameRoundTest.advance(10);
        assertTrue(game.db.getPlayer().getCoins() > coins);
    }
}
