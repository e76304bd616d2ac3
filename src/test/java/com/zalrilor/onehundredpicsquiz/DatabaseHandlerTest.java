/*
 * Exercises DatabaseHandler's pack storage. It covers importing a pack zip into the local tables
 * and a packs directory, resuming a game from the saved player pack, and the comma-separated pack
 * list string. Zips are built on the fly from PACK_JSON and a blank PNG. They are then opened
 * through GameRoundTest's helpers, so the stored files are judged by what the game actually shows.
 * Those helpers set the tutorial step and advance the main looper before any view is read.
 */
package com.zalrilor.onehundredpicsquiz;

import static com.zalrilor.onehundredpicsquiz.GameRoundTest.blanks;
import static com.zalrilor.onehundredpicsquiz.GameRoundTest.openGame;
import static com.zalrilor.onehundredpicsquiz.GameRoundTest.advance;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DatabaseHandlerTest extends AppTestCase {

    /**
     * %d takes the word id, so each import carries its own question: one level 1, sub-level 0
     * question with the word CAT on cat.png.
     */
    static final String PACK_JSON = "{\"title\": \"Animals\", \"navTitle\": \"\", \"questions\": [{\"wordId\": %d, \"level\": 1, \"subLevel\": 0, \"word\": \"CAT\", \"image\": \"cat.png\"}]}";

    /**
     * Encodes an empty width-by-height bitmap as PNG. The known size lets a test check the decoded
     * picture, as with the 6 by 3 image below.
     */
    static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A pack zip as the bucket serves it: the images, then pack.json. */
    static File zip(String packJson, byte[] picture) throws Exception {
        File zip = File.createTempFile("pack", ".zip", RuntimeEnvironment.getApplication().getCacheDir());
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Both image entries get the same picture bytes, and pack.json is written last as
            // UTF-8.
            for (String name : new String[]{"pack@2x.png", "cat.png", "pack.json"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.equals("pack.json") ? packJson.getBytes("UTF-8") : picture);
            }
        }
        return zip;
    }

    @Test
    public void aPackZipInstallsEncryptedOutsideAndPlainInsideAndABadOneLeavesNothing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DatabaseHandler db = DatabaseHandler.getInstance(app);
        int player = db.getPlayer().getId();
        byte[] picture = png(6, 3);
        File external = new File(app.getExternalFilesDir(null), "packs"), internal = app.getDir("packs", Context.MODE_PRIVATE);
        // Pack 7 goes to the external packs directory with the seventh argument true, and pack 8
        // to the private directory with it false. The next two asserts show that the first stored
        // cat.png differs from the source bytes while the second is identical.
        assertTrue(db.importPack(zip(String.format(PACK_JSON, 701), picture), app, 7, player, false, external, true, true));
        assertTrue(db.importPack(zip(String.format(PACK_JSON, 801), picture), app, 8, player, false, internal, false, true));
        assertFalse(Arrays.equals(picture, Files.readAllBytes(new File(external, "7/cat.png").toPath())));
        assertArrayEquals(picture, Files.readAllBytes(new File(internal, "8/cat.png").toPath()));

        // Opening pack 7 shows the title upper-cased, a 6-pixel-wide picture read back from the
        // altered file, and three blanks for CAT.
        GameActivity game = openGame(7);
        assertEquals("ANIMALS", ((TextView) game.findViewById(R.id.packtitle)).getText().toString());
        Bitmap shown = ((BitmapDrawable) ((ImageView) game.findViewById(R.id.picimage)).getDrawable()).getBitmap();
        assertEquals(6, shown.getWidth());
        assertEquals(3, GameRoundTest.blanksCount(game));

        // The truncated JSON makes the import return false and leaves no directory, quiz pack or
        // player pack for id 9.
        assertFalse(db.importPack(zip("{\"title\": ", picture), app, 9, player, false, external, true, true));
        assertFalse(new File(external, "9").exists());
        assertNull(db.getQuizPack(9, "en", "US"));
        assertNull(db.getPlayerPack(player, 9));
    }

    /**
     * Joins the letters of the visible rack buttons, whose ids run up from 300 until findViewById
     * finds none.
     */
    static String rack(GameActivity game) {
        StringBuilder s = new StringBuilder();
        for (int i = 300; game.findViewById(i) != null; i++) {
            Button b = game.findViewById(i);
            if (b.getVisibility() == View.VISIBLE) s.append(b.getText());
        }
        return s.toString();
    }

    @Test
    public void aRestartedGameResumesTheSameWordWithItsLettersAndTiles() {
        // Uses a letter hint and opens tile 1, then advances a second before the saved pack and
        // the board are read.
        GameRoundTest.firstLaunch();
        GameActivity game = openGame(1);
        game.findViewById(R.id.letterhintv2button).performClick();
        game.findViewById(R.id.picture).findViewById(1).performClick();
        advance(1);
        PlayerPack saved = GameRoundTest.pack();
        String blanks = blanks(game), rack = rack(game);

        GameActivity again = openGame(1);
        assertEquals(saved.getLastWordId(), GameRoundTest.pack().getLastWordId());
        assertEquals(blanks, blanks(again));
        assertEquals(rack, rack(again));
        // Tile 1 is still open after the restart, and lastRevealed marks it with X in the second
        // of four places.
        assertEquals(View.INVISIBLE, again.findViewById(R.id.picture).findViewById(1).getVisibility());
        assertEquals("OXOO", GameRoundTest.pack().getLastRevealed());
    }

    @Test
    public void thePackListStringRoundTripsAndNeverMovesAPackBack() {
        DatabaseHandler db = DatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        int player = db.getPlayer().getId();
        db.createPlayerPack(1, player);
        // Entries are packId:n:n, separated by commas. getPackListForParse(0) returns all of them,
        // while a pack id returns only that pack's entry.
        db.updatePlayerPacksFromString(player, "1:2:3,5:1:2");
        String list = db.getPackListForParse(0);
        assertEquals("1:2:3,5:1:2", list);
        assertEquals("5:1:2", db.getPackListForParse(5));
        // 1:1:4 has a lower second field than the stored 1:2:3, and the list stays unchanged, so
        // an older entry never moves pack 1 back.
        db.updatePlayerPacksFromString(player, "1:1:4");
        assertEquals(list, db.getPackListForParse(0));

        // Wiping the player data and feeding the saved string back restores the same list.
        db.removeAllPlayerData();
        db.updatePlayerPacksFromString(db.getPlayer().getId(), list);
        assertEquals(list, db.getPackListForParse(0));
    }
}
