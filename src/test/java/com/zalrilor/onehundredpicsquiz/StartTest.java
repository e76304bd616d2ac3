package com.zalrilor.onehundredpicsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestCase {

    @Test
    public void launcherReachesTheBoardAndAPackOpensTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        BoardActivity board = next(splash, BoardActivity.class);
        assertEquals(1, board.packs.size());
        assertEquals("Colours", board.packTitleText.getText().toString());

        board.findViewById(R.id.continuebutton).performClick();
        GameActivity game = next(board, GameActivity.class);
        assertEquals(1, game.packID);
        assertTrue(game.isFinishing() || game.getWindow() != null);
    }
}
