/*
 * Plays single rounds of pack 1 in GameActivity and checks the results in the local database. It
 * covers placing and clearing letters, wrong and right answers, opened picture tiles, letter
 * hints, skips, and the end of a level. Static helpers, also used by DatabaseHandlerTest, find the
 * board's views by id range (blanks from 200, rack buttons from 300), set up the wallet, and read
 * the player's pack 1 progress. Each test calls firstLaunch before openGame so the pack exists,
 * and time moves only through advance.
 */
package com.zalrilor.onehundredpicsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

public class GameRoundTest extends AppTestCase {

    /** The first launch: the splash screen installs the tutorial pack 1 for the player. */
    static void firstLaunch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
    }

    /** The game of a pack after the tutorial, as the board opens it, with its intro played. */
    static GameActivity openGame(int packId) {
        // Step 6 puts the game past the tutorial, and the 3 s of looper time let the intro finish
        // before the caller touches views.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("tutorialstep", 6).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("PACKID", packId);
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().windowFocusChanged(true).get();
        advance(3);
        return game;
    }

    static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Writes coins, letter-hint tokens and skip tokens in one updatePlayer call. The skip test
     * shows that setPackTokens is what skips draw on.
     */
    static void wallet(int coins, int hints, int skips) {
        Player p = db().getPlayer();
        p.setCoins(coins);
        p.setAddFirstHints(hints);
        p.setPackTokens(skips);
        db().updatePlayer(p);
    }

    static PlayerPack pack() {
        return db().getPlayerPack(db().getPlayer().getId(), 1);
    }

    static String word() {
        // The current word is the question whose id is the pack's lastWordId.
        return db().getQuizPackQuestionForWordId(pack().getLastWordId()).getWord();
    }

    /** Taps the rack letters that spell text, one at a time as a player does. */
    static void type(GameActivity game, String text) {
        for (char ch : text.toCharArray()) {
            // For each letter, the first enabled button whose text starts with it is clicked; a
            // letter with no match is passed over without failing. One second passes after each
            // letter.
            for (int i = 300; game.findViewById(i) != null; i++) {
                Button b = game.findViewById(i);
                if (b.isEnabled() && b.getText().charAt(0) == ch) {
                    b.performClick();
                    break;
                }
            }
            advance(1);
        }
    }

    static String blanks(GameActivity game) {
        StringBuilder s = new StringBuilder();
        // Empty blanks add nothing, so the result holds only the filled letters and an empty board
        // gives "".
        for (int i = 200; game.findViewById(i) != null; i++) s.append(((TextView) game.findViewById(i)).getText());
        return s.toString();
    }

    static int blanksCount(GameActivity game) {
        int n = 0;
        while (game.findViewById(200 + n) != null) n++;
        return n;
    }

    static ShadowActivity.IntentForResult shop(GameActivity game) {
        ShadowActivity.IntentForResult shop = shadowOf(game).getNextStartedActivityForResult();
        // The shop is opened for a result, and every call checks for request code 8000.
        assertEquals(8000, shop.requestCode);
        return shop;
    }

    @Test
    public void lettersFillAndLeaveTheBlanksAWrongWordResetsAndTheRightOnePaysAndMovesOn() {
        firstLaunch();
        GameActivity game = openGame(1);
        String word = word();
        int coins = db().getPlayer().getCoins(), wordId = pack().getLastWordId();
        type(game, word.substring(0, 1));
        assertEquals(word.substring(0, 1), blanks(game));
        // Tapping the view with id 100 empties the blanks and makes every rack button visible
        // again.
        game.findViewById(100).performClick();
        advance(1);
        assertEquals("", blanks(game));
        for (int i = 300; game.findViewById(i) != null; i++) assertEquals(View.VISIBLE, game.findViewById(i).getVisibility());

        // The reversed word fills the blanks wrongly, after which the board clears and the pack
        // keeps the same word.
        type(game, new StringBuilder(word).reverse().toString());
        assertEquals("", blanks(game));
        assertEquals(wordId, pack().getLastWordId());

        type(game, word);
        advance(10);
        // A word solved with no tile opened pays 5 coins. It also removes the word from level 1's
        // open ids, raises the sub-level to 1 and deals a new word.
        assertEquals(coins + 5, db().getPlayer().getCoins());
        assertEquals(String.valueOf(coins + 5), game.coinText.getText().toString());
        assertFalse(db().getQuizPackQuestionWordIdsForLevel(1, 1).contains(wordId));
        assertEquals(1, pack().getSubLevel());
        assertNotEquals(wordId, pack().getLastWordId());
        assertEquals(word().length(), blanksCount(game));
    }

    @Test
    public void aRevealedTileStaysOpenAndLowersTheReward() {
        firstLaunch();
        GameActivity game = openGame(1);
        int coins = db().getPlayer().getCoins();
        View tile = game.findViewById(R.id.picture).findViewById(0);
        assertEquals(View.VISIBLE, tile.getVisibility());
        tile.performClick();
        advance(1);
        // Opening tile 0 hides it, and lastRevealed records X in the first of four places. The
        // solved word then pays 4 coins instead of 5.
        assertEquals(View.INVISIBLE, tile.getVisibility());
        assertEquals("XOOO", pack().getLastRevealed());
        type(game, word());
        assertEquals(coins + 4, db().getPlayer().getCoins());
    }

    @Test
    public void aLetterHintTakesATokenThenCoinsThenOpensTheShop() {
        firstLaunch();
        // The wallet holds exactly addHintCoins coins and one hint token. The first hint spends
        // the token and the second the coins, while the third finds neither, opens PurchasePopup
        // and leaves the blanks unchanged.
        wallet(App.addHintCoins, 1, 0);
        GameActivity game = openGame(1);
        String word = word();
        View hint = game.findViewById(R.id.letterhintv2button);
        hint.performClick();
        advance(1);
        assertEquals(word.substring(0, 1), blanks(game));
        assertEquals(0, db().getPlayer().getAddFirstHints());
        assertEquals(App.addHintCoins, db().getPlayer().getCoins());
        hint.performClick();
        advance(1);
        assertEquals(word.substring(0, 2), blanks(game));
        assertEquals(0, db().getPlayer().getCoins());
        hint.performClick();
        advance(1);
        assertEquals(word.substring(0, 2), blanks(game));
        assertEquals(PurchasePopup.class.getName(), shop(game).intent.getComponent().getClassName());
    }

    @Test
    public void skippingAWordTakesATokenThenCoinsThenOpensTheShop() {
        firstLaunch();
        // The wallet holds 100 coins and one skip token. The first skip uses the token and coins
        // rise to 105; the second takes coins down to 10. Both skips remove the skipped word and
        // deal a new one.
        wallet(100, 0, 1);
        GameActivity game = openGame(1);
        View skip = game.findViewById(R.id.skiphintv2button);
        for (int coins : new int[]{105, 10}) {
            int wordId = pack().getLastWordId();
            skip.performClick();
            advance(10);
            assertEquals(0, db().getPlayer().getPackTokens());
            assertEquals(coins, db().getPlayer().getCoins());
            assertFalse(db().getQuizPackQuestionWordIdsForLevel(1, 1).contains(wordId));
            assertNotEquals(wordId, pack().getLastWordId());
        }
        // With 10 coins and no token, the skip opens PurchasePopupV2 with popup extra 1 and keeps
        // the same word.
        int wordId = pack().getLastWordId();
        skip.performClick();
        advance(1);
        Intent shop = shop(game).intent;
        assertEquals(PurchasePopupV2.class.getName(), shop.getComponent().getClassName());
        assertEquals(1, shop.getIntExtra("popup", 0));
        assertEquals(wordId, pack().getLastWordId());
    }

    @Test
    public void finishingTheLastWordOfALevelOpensTheProgressRewardOrTheBoardAndTheDonePackTheBoard() {
        firstLaunch();
        for (boolean reward : new boolean[]{false, true}) {
            // App.progressRewardEnabled is static and picks the next screen: false leads to
            // BoardActivity, and true leads to DailyRewardPopup with PROGRESSREWARD set.
            App.progressRewardEnabled = reward;
            db().removeAllPlayerData();
            db().createPlayerPack(1, db().getPlayer().getId());
            // Words 101 to 104 are marked answered and the sub-level is set to 4. Solving the word
            // dealt next therefore ends level 1, as the level 2, sub-level 0 asserts show.
            for (int wordId = 101; wordId < 105; wordId++) db().setPackQuestionAnswered(wordId);
            PlayerPack pp = pack();
            pp.setSubLevel(4);
            db().updatePlayerPack(pp);

            GameActivity game = openGame(1);
            type(game, word());
            advance(10);
            Intent next = shadowOf(game).getNextStartedActivity();
            assertEquals((reward ? DailyRewardPopup.class : BoardActivity.class).getName(), next.getComponent().getClassName());
            assertEquals(1, next.getIntExtra("PACKID", 0));
            assertEquals(reward, next.getBooleanExtra("PROGRESSREWARD", false));
            assertTrue(game.isFinishing());
            assertEquals(2, pack().getLevel());
            assertEquals(0, pack().getSubLevel());
        }
        // Reopening pack 1 after the loop starts BoardActivity straight away and finishes the
        // game.
        GameActivity game = openGame(1);
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(BoardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("PACKID", 0));
        assertTrue(game.isFinishing());
    }
}
