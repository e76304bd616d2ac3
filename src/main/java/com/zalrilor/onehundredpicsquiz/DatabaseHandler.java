/*
 * Keeps the game state in one SQLite file reached through a single shared helper built on the
 * application context, so every screen uses the same connection. getPlayer creates the player row
 * on first use. playerpacks holds one row per owned pack, with level, sub-level and the saved
 * state of the word in play. Installed packs are spread over quizpacks, questions and
 * questionwords, which importPack fills in one transaction through addQuizPack, while the packs
 * table holds only the store list that addStorePacks replaces as a whole. Progress is counted as
 * five sub-levels per level in getPlayerScore, in the sync string and in the code that reads it
 * back.
 */
package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * The app's SQLite database (one instance): the player and the packs they own with their progress,
 * the store list, the installed packs and their questions, friends and the game log. It also
 * installs downloaded pack zips (pack.json plus images; images encrypted in external storage).
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String TAG = "DatabaseHandler";
    /**
     * Type code written to the logs table by spendPlayerCoins.
     */
    private static final int LOG_COINS_SPENT = 300101;
    private static DatabaseHandler sInstance;

    public static synchronized DatabaseHandler getInstance(Context context) {
        // The application context keeps the shared helper from holding on to an activity.
        if (sInstance == null) sInstance = new DatabaseHandler(context.getApplicationContext());
        return sInstance;
    }

    private DatabaseHandler(Context context) {
        super(context, "quiz.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The hints column backs Player.AddFirstHints and the skips column backs
        // Player.PackTokens, as getPlayer and updatePlayer map them.
        db.execSQL("CREATE TABLE player (id INTEGER PRIMARY KEY, name TEXT DEFAULT '', fid TEXT DEFAULT '', coins INTEGER, hints INTEGER, skips INTEGER, packslots INTEGER)");
        db.execSQL("CREATE TABLE packs (id INTEGER PRIMARY KEY, title TEXT, description TEXT, purchasetype INTEGER, coins INTEGER)");
        db.execSQL("CREATE TABLE quizpacks (id INTEGER PRIMARY KEY, title TEXT, navtitle TEXT)");
        db.execSQL("CREATE TABLE questions (wordid INTEGER PRIMARY KEY, packid INTEGER, level INTEGER, sublevel INTEGER, word TEXT, imagefile TEXT, answered INTEGER)");
        db.execSQL("CREATE TABLE questionwords (wordid INTEGER, lang TEXT, word TEXT)");
        // A new row starts at level 1, sub-level 0, with no word in play. createPlayerPack inserts
        // only the two key columns and relies on these defaults.
        db.execSQL("CREATE TABLE playerpacks (playerid INTEGER, packid INTEGER, level INTEGER DEFAULT 1, sublevel INTEGER DEFAULT 0, lastwordid INTEGER DEFAULT 0, lastrevealed TEXT DEFAULT 'OOOO', lastwordletters TEXT DEFAULT '', lastwordchoices TEXT DEFAULT '', lastwordallchoices TEXT DEFAULT '', lastplayts INTEGER DEFAULT 0, PRIMARY KEY (playerid, packid))");
        // playerfid is the owner's id, so one table can hold the friend lists of several signed-in
        // players.
        db.execSQL("CREATE TABLE friends (playerfid TEXT, fid TEXT, name TEXT, score INTEGER)");
        db.execSQL("CREATE TABLE friendpacks (fid TEXT, packid INTEGER, level INTEGER, sublevel INTEGER)");
        db.execSQL("CREATE TABLE logs (id INTEGER PRIMARY KEY, type INTEGER, packid INTEGER, value INTEGER, extravalue TEXT, ts INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static String getX5() {
        return "";
    }

    /**
     * Turns any values into selection arguments, for example args(3, "en") gives {"3", "en"}, so
     * they are bound rather than pasted into the SQL.
     */
    private static String[] args(Object... values) {
        String[] a = new String[values.length];
        for (int i = 0; i < values.length; i++) a[i] = String.valueOf(values[i]);
        return a;
    }

    /* Player */

    /**
     * The single player, created on first use with the starting wallet of Remote Config's
     * InitialCurrency_GP.
     */
    public Player getPlayer() {
        // Writable because the first call inserts the player row.
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = db.rawQuery("SELECT id, name, fid, coins, hints, skips, packslots FROM player LIMIT 1", null);
        // On an empty table a row is inserted and the method calls itself, and that second call
        // finds the row.
        if (!c.moveToFirst()) {
            c.close();
            ContentValues cv = new ContentValues();
            cv.put("coins", initialCurrency("coins", 100));
            cv.put("hints", initialCurrency("hints", 3));
            cv.put("skips", initialCurrency("skips", 1));
            cv.put("packslots", initialCurrency("packs", 1));
            db.insert("player", null, cv);
            return getPlayer();
        }
        Player p = new Player();
        // Column indexes follow the order of the SELECT above.
        p.Id = c.getInt(0);
        p.Name = c.getString(1);
        p.Fid = c.getString(2);
        p.Coins = c.getInt(3);
        p.AddFirstHints = c.getInt(4);
        p.PackTokens = c.getInt(5);
        p.PackSlots = c.getInt(6);
        c.close();
        return p;
    }

    private static int initialCurrency(String key, int defaultValue) {
        Map<String, Object> config = App.initialCurrencyConfig;
        // Uses the default when the config is null or the key is missing or not a number. With
        // {"coins": 250} a new player gets 250 coins and 3 hints.
        return config != null && config.get(key) instanceof Number ? ((Number) config.get(key)).intValue() : defaultValue;
    }

    public void updatePlayer(Player p) {
        ContentValues cv = new ContentValues();
        cv.put("name", p.Name);
        cv.put("fid", p.Fid);
        cv.put("coins", p.Coins);
        cv.put("hints", p.AddFirstHints);
        cv.put("skips", p.PackTokens);
        cv.put("packslots", p.PackSlots);
        // Every wallet column is written from p, so changes made in the table since p was read are
        // replaced.
        getWritableDatabase().update("player", cv, "id = ?", args(p.Id));
    }

    private void updatePlayerValue(int playerId, String column, int value) {
        ContentValues cv = new ContentValues();
        cv.put(column, value);
        getWritableDatabase().update("player", cv, "id = ?", args(playerId));
    }

    public void updatePlayerCoins(int playerId, int coins) {
        updatePlayerValue(playerId, "coins", coins);
    }

    public void updatePlayerSkips(int playerId, int skips) {
        updatePlayerValue(playerId, "skips", skips);
    }

    public void updatePlayerPackSlot(int playerId, int packSlots) {
        updatePlayerValue(playerId, "packslots", packSlots);
    }

    public void incrementPlayerCoins(int playerId, int coins) {
        // Adds in SQL to the stored value, so the result does not depend on a Player object read
        // earlier.
        getWritableDatabase().execSQL("UPDATE player SET coins = coins + ? WHERE id = ?", new Object[]{coins, playerId});
    }

    /**
     * Takes the coins off the player and logs the spend against the pack.
     */
    public void spendPlayerCoins(int playerId, int coins, int packId) {
        // Subtracts from the stored value in SQL, then adds a log row with the pack and the
        // amount.
        getWritableDatabase().execSQL("UPDATE player SET coins = coins - ? WHERE id = ?", new Object[]{coins, playerId});
        GameLog log = new GameLog();
        log.setType(LOG_COINS_SPENT);
        log.setPackId(packId);
        log.setValue(coins);
        log.setExtraValue("");
        // The timestamp is stored in seconds, not milliseconds.
        log.setTimestamp(System.currentTimeMillis() / 1000L);
        addLog(log);
    }

    /**
     * Five points per completed level plus the sub-levels, over all the player's packs.
     */
    public int getPlayerScore(int playerId) {
        // IFNULL gives 0 for a player with no packs. A pack at level 2, sub-level 3 and one at
        // level 1, sub-level 4 give 8 + 4 = 12.
        return (int) DatabaseUtils.longForQuery(getReadableDatabase(), "SELECT IFNULL(SUM((level - 1) * 5 + sublevel), 0) FROM playerpacks WHERE playerid = ?", args(playerId));
    }

    /**
     * Forgets the player, their packs and progress, friends and log; installed packs stay.
     */
    public void removeAllPlayerData() {
        SQLiteDatabase db = getWritableDatabase();
        for (String table : new String[]{"player", "playerpacks", "friends", "friendpacks", "logs"}) {
            db.delete(table, null, null);
        }
        // Installed questions stay, but their answered marks are reset so every pack starts over.
        db.execSQL("UPDATE questions SET answered = 0");
    }

    /**
     * Takes the player's name and Facebook id from the Facebook profile of the signed-in user.
     */
    public void makeMeRequest(Player p, Activity activity) {
        // Only provider entries with the matching provider id change the name and id. These two
        // columns are written alone, so the wallet is left as it is.
        for (UserInfo info : FirebaseAuth.getInstance().getCurrentUser().getProviderData()) {
            if (info.getProviderId().equals("facebook.com")) {
                p.setName(info.getDisplayName());
                p.setFid(info.getUid());
                ContentValues cv = new ContentValues();
                cv.put("name", p.Name);
                cv.put("fid", p.Fid);
                getWritableDatabase().update("player", cv, "id = ?", args(p.Id));
            }
        }
    }

    public void addLog(GameLog log) {
        ContentValues cv = new ContentValues();
        cv.put("type", log.Type);
        cv.put("packid", log.PackId);
        cv.put("value", log.Value);
        cv.put("extravalue", log.ExtraValue);
        cv.put("ts", log.Timestamp);
        getWritableDatabase().insert("logs", null, cv);
    }

    /* Store packs */

    /**
     * Replaces the store list with the packs offered in the country, with their texts in lang
     * where the store has them.
     */
    public void addStorePacks(List<HashMap<String, Object>> packs, String country, String lang, int appVersion) {
        SQLiteDatabase db = getWritableDatabase();
        // The delete and all the inserts commit together. If any pack map throws, the transaction
        // ends without success and the previous store list stays.
        db.beginTransaction();
        try {
            db.delete("packs", null, null);
            for (HashMap<String, Object> pack : packs) {
                // A pack is listed only when both the sale region pair and the publish region pair
                // allow the country.
                if (!inRegion(pack, "regionAvailable", "regionDenied", country) || !inRegion(pack, "regionPublishAvailable", "regionPublishDenied", country)) continue;
                ContentValues cv = new ContentValues();
                cv.put("id", (Integer) pack.get("packId"));
                cv.put("title", localised(pack, lang, "title"));
                cv.put("description", localised(pack, lang, "description"));
                cv.put("purchasetype", (Integer) pack.get("purchaseType"));
                cv.put("coins", (Integer) pack.get("coins"));
                db.insert("packs", null, cv);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static String localised(HashMap<String, Object> pack, String lang, String key) {
        Object text = pack.get(lang + "_" + key);
        // With lang "fr", a non-empty "fr_title" is used, else the plain "title".
        return text != null && !text.equals("") ? (String) text : (String) pack.get(key);
    }

    // The lists are comma-separated country codes; an empty available list means everywhere
    private static boolean inRegion(HashMap<String, Object> pack, String availableKey, String deniedKey, String country) {
        // The lists are lowercased and split on commas with no trimming. With "US,GB" the country
        // "gb" matches, but "GB" or " gb" would not.
        String available = ((String) pack.get(availableKey)).toLowerCase();
        String denied = ((String) pack.get(deniedKey)).toLowerCase();
        return (available.isEmpty() || Arrays.asList(available.split(",")).contains(country))
                && (denied.isEmpty() || !Arrays.asList(denied.split(",")).contains(country));
    }

    public Pack getPack(int packId) {
        Cursor c = getReadableDatabase().rawQuery("SELECT id, title, description, purchasetype, coins FROM packs WHERE id = ?", args(packId));
        Pack pack = null;
        if (c.moveToFirst()) {
            pack = new Pack();
            pack.Id = c.getInt(0);
            pack.Title = c.getString(1);
            pack.Description = c.getString(2);
            pack.PurchaseType = c.getInt(3);
            pack.Coins = c.getInt(4);
        }
        c.close();
        return pack;
    }

    /** The store list, by pack id. */
    public List<Pack> getStorePacks() {
        List<Pack> packs = new ArrayList<>();
        // Each id is read again through getPack, so each entry has the same fields as a single
        // lookup.
        Cursor c = getReadableDatabase().rawQuery("SELECT id FROM packs ORDER BY id", null);
        while (c.moveToNext()) packs.add(getPack(c.getInt(0)));
        c.close();
        return packs;
    }

    /* Installed packs */

    public QuizPack getQuizPack(int packId, String lang, String country) {
        Cursor c = getReadableDatabase().rawQuery("SELECT id, title, navtitle FROM quizpacks WHERE id = ?", args(packId));
        QuizPack quizPack = null;
        if (c.moveToFirst()) {
            quizPack = new QuizPack();
            quizPack.Id = c.getInt(0);
            quizPack.Title = c.getString(1);
            quizPack.NavTitle = c.getString(2);
        }
        c.close();
        return quizPack;
    }

    private QuizPackQuestion readQuestion(Cursor c) {
        QuizPackQuestion question = null;
        // Only the first row is read, the cursor is closed either way, and the result is null when
        // no row matches.
        if (c.moveToFirst()) {
            question = new QuizPackQuestion();
            question.WordId = c.getInt(0);
            question.Word = c.getString(1);
            question.ImageFile = c.getString(2);
        }
        c.close();
        return question;
    }

    /**
     * An unanswered question of the level: the next one by sub-level, or any one when random.
     */
    public QuizPackQuestion getQuizPackQuestionForLevel(int packId, int level, boolean random) {
        // Without random, the lowest sub-level comes first and wordid breaks ties, so the player
        // goes through the level in order.
        return readQuestion(getReadableDatabase().rawQuery("SELECT wordid, word, imagefile FROM questions WHERE packid = ? AND level = ? AND answered = 0 ORDER BY "
                + (random ? "RANDOM()" : "sublevel, wordid") + " LIMIT 1", args(packId, level)));
    }

    public QuizPackQuestion getQuizPackQuestionForWordId(int wordId) {
        return readQuestion(getReadableDatabase().rawQuery("SELECT wordid, word, imagefile FROM questions WHERE wordid = ?", args(wordId)));
    }

    /**
     * The word in the language ("en") or language-country ("en-gb", preferred), null if the pack
     * has none.
     */
    public String getQuizPackQuestionWord(int wordId, String lang, String langId) {
        // lang = ? is 1 for the langId row and 0 otherwise, so sorting it descending prefers
        // "en-gb" over "en". When only "en" exists, that word is returned.
        Cursor c = getReadableDatabase().rawQuery("SELECT word FROM questionwords WHERE wordid = ? AND lang IN (?, ?) ORDER BY lang = ? DESC LIMIT 1", args(wordId, lang, langId, langId));
        String word = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return word;
    }

    /**
     * The unanswered questions of the level, leaving out "+" placeholders.
     */
    public List<Integer> getQuizPackQuestionWordIdsForLevel(int packId, int level) {
        // Unlike getQuizPackQuestionForLevel, this leaves out the "+" rows.
        Cursor c = getReadableDatabase().rawQuery("SELECT wordid FROM questions WHERE packid = ? AND level = ? AND answered = 0 AND word <> '+' ORDER BY sublevel, wordid", args(packId, level));
        List<Integer> wordIds = new ArrayList<>();
        while (c.moveToNext()) wordIds.add(c.getInt(0));
        c.close();
        return wordIds;
    }

    public void setPackQuestionAnswered(int wordId) {
        getWritableDatabase().execSQL("UPDATE questions SET answered = 1 WHERE wordid = ?", new Object[]{wordId});
    }

    /**
     * True when the pack is installed with more than minQuestions questions.
     */
    public boolean validatePack(int packId, int minQuestions) {
        // The join counts only questions whose pack has a quizpacks row. A minimum of 0 means at
        // least one question.
        return DatabaseUtils.longForQuery(getReadableDatabase(), "SELECT COUNT(*) FROM questions q JOIN quizpacks p ON p.id = q.packid WHERE q.packid = ?", args(packId)) > minQuestions;
    }

    /**
     * True when the player owns the pack and it is installed.
     */
    public boolean validatePackDownload(int playerId, int packId) {
        return getPlayerPack(playerId, packId) != null && validatePack(packId, 0);
    }

    /* Player packs */

    private static final String PLAYER_PACK_COLUMNS = "playerid, packid, level, sublevel, lastwordid, lastrevealed, lastwordletters, lastwordchoices, lastwordallchoices, lastplayts";

    /**
     * Column indexes follow PLAYER_PACK_COLUMNS.
     */
    private List<PlayerPack> readPlayerPacks(Cursor c) {
        List<PlayerPack> list = new ArrayList<>();
        while (c.moveToNext()) {
            PlayerPack pp = new PlayerPack();
            pp.PlayerId = c.getInt(0);
            pp.PackId = c.getInt(1);
            pp.Level = c.getInt(2);
            pp.SubLevel = c.getInt(3);
            pp.LastWordId = c.getInt(4);
            pp.LastRevealed = c.getString(5);
            pp.LastWordLetters = c.getString(6);
            pp.LastWordChoices = c.getString(7);
            pp.LastWordAllChoices = c.getString(8);
            pp.LastPlayTimestamp = c.getLong(9);
            list.add(pp);
        }
        c.close();
        return list;
    }

    public PlayerPack getPlayerPack(int playerId, int packId) {
        List<PlayerPack> list = readPlayerPacks(getReadableDatabase().rawQuery("SELECT " + PLAYER_PACK_COLUMNS + " FROM playerpacks WHERE playerid = ? AND packid = ?", args(playerId, packId)));
        // The primary key on player and pack allows at most one row.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<PlayerPack> getAllPlayerPacks(int playerId, boolean recentFirst) {
        return readPlayerPacks(getReadableDatabase().rawQuery("SELECT " + PLAYER_PACK_COLUMNS + " FROM playerpacks WHERE playerid = ? ORDER BY "
                + (recentFirst ? "lastplayts DESC" : "packid"), args(playerId)));
    }

    public void updatePlayerPack(PlayerPack pp) {
        ContentValues cv = new ContentValues();
        cv.put("level", pp.Level);
        cv.put("sublevel", pp.SubLevel);
        cv.put("lastwordid", pp.LastWordId);
        cv.put("lastrevealed", pp.LastRevealed);
        cv.put("lastwordletters", pp.LastWordLetters);
        cv.put("lastwordchoices", pp.LastWordChoices);
        cv.put("lastwordallchoices", pp.LastWordAllChoices);
        cv.put("lastplayts", pp.LastPlayTimestamp);
        // Leaves playerid and packid untouched, and changes nothing when the player has no row for
        // the pack.
        getWritableDatabase().update("playerpacks", cv, "playerid = ? AND packid = ?", args(pp.PlayerId, pp.PackId));
    }

    /**
     * Gives the pack to the player at level 1 with no word in play, unless they own it already.
     */
    public void createPlayerPack(int packId, int playerId) {
        ContentValues cv = new ContentValues();
        cv.put("playerid", playerId);
        cv.put("packid", packId);
        // CONFLICT_IGNORE leaves an existing row, and its progress, as it is.
        getWritableDatabase().insertWithOnConflict("playerpacks", null, cv, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * The player's packs as "packId:level:subLevel" entries joined by ","; only packId's entry when
     * it is not 0.
     */
    public String getPackListForParse(int packId) {
        // For example "3:2:1,7:1:0" for pack 3 at level 2, sub-level 1 and pack 7 at level 1,
        // sub-level 0, in pack id order.
        StringBuilder list = new StringBuilder();
        for (PlayerPack pp : getAllPlayerPacks(getPlayer().Id, false)) {
            if (packId != 0 && pp.PackId != packId) continue;
            if (list.length() > 0) list.append(',');
            list.append(pp.PackId).append(':').append(pp.Level).append(':').append(pp.SubLevel);
        }
        return list.toString();
    }

    /**
     * Reads getPackListForParse's format back: adds the packs the player lacks and moves a pack
     * on to the stored level when that is further than the local one.
     */
    public void updatePlayerPacksFromString(int playerId, String packs) {
        // An empty string splits into one empty entry, which the length check skips.
        for (String entry : packs.split(",")) {
            String[] fields = entry.split(":");
            if (fields.length < 3) continue;
            // A non-numeric field makes parseInt throw, which ends the loop with the earlier
            // entries already saved.
            int packId = Integer.parseInt(fields[0]);
            int level = Integer.parseInt(fields[1]);
            int subLevel = Integer.parseInt(fields[2]);
            // Making sure the row exists first lets getPlayerPack below return a row.
            createPlayerPack(packId, playerId);
            PlayerPack pp = getPlayerPack(playerId, packId);
            // Stored 4:2 against local 3:4 compares 22 with 19, so the stored level wins. On equal
            // values the local row, with its word in play, is kept.
            if (level * 5 + subLevel > pp.Level * 5 + pp.SubLevel) {
                pp.Level = level;
                pp.SubLevel = subLevel;
                // Clearing the saved word lets the game choose a new one at the new level.
                pp.LastWordId = 0;
                updatePlayerPack(pp);
            }
        }
    }

    /* Friends */

    public List<Friend> getFriendsScores(String playerFid) {
        Cursor c = getReadableDatabase().rawQuery("SELECT fid, name, score FROM friends WHERE playerfid = ? ORDER BY score DESC", args(playerFid));
        List<Friend> list = new ArrayList<>();
        while (c.moveToNext()) {
            Friend f = new Friend();
            f.Fid = c.getString(0);
            f.Name = c.getString(1);
            f.Score = c.getInt(2);
            list.add(f);
        }
        c.close();
        return list;
    }

    public List<FriendPack> getFriendsPackDetails(String playerFid) {
        // The subquery keeps the packs of this player's friends only.
        Cursor c = getReadableDatabase().rawQuery("SELECT fid, packid, level, sublevel FROM friendpacks WHERE fid IN (SELECT fid FROM friends WHERE playerfid = ?)", args(playerFid));
        List<FriendPack> list = new ArrayList<>();
        while (c.moveToNext()) {
            FriendPack fp = new FriendPack();
            fp.setFid(c.getString(0));
            fp.setPackId(c.getInt(1));
            fp.setLevel(c.getInt(2));
            fp.setSubLevel(c.getInt(3));
            list.add(fp);
        }
        c.close();
        return list;
    }

    /* Pack import */

    /**
     * Installs a downloaded pack zip into dir/packId: pack.json fills the pack and its questions,
     * the other entries are its images, written encrypted with the pics.dat key when external.
     * update keeps the answered marks of a pack already installed; createPlayerRecord gives the
     * pack to the player.
     */
    public boolean importPack(File zipFile, Context context, int packId, int playerId, boolean update, File dir, boolean external, boolean createPlayerRecord) {
        // Each pack gets its own folder named by its id under dir.
        File packDir = new File(dir, String.valueOf(packId));
        packDir.mkdirs();
        try {
            Cipher cipher = null;
            if (external) {
                // One cipher serves every image, since doFinal returns it to its initialised state
                // after each file.
                cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, loadKey(context));
            }
            JSONObject packJson = null;
            ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile));
            try {
                ZipEntry entry;
                byte[] buffer = new byte[8192];
                // Each entry is read whole into memory before it is written.
                while ((entry = zip.getNextEntry()) != null) {
                    if (entry.isDirectory()) continue;
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    int n;
                    while ((n = zip.read(buffer)) > 0) bytes.write(buffer, 0, n);
                    // Only the base name is kept, so folders inside the zip are flattened and
                    // entries sharing a name overwrite each other.
                    String name = new File(entry.getName()).getName();
                    if (name.equals("pack.json")) {
                        packJson = new JSONObject(bytes.toString("UTF-8"));
                    } else {
                        FileOutputStream out = new FileOutputStream(new File(packDir, name));
                        try {
                            out.write(cipher != null ? cipher.doFinal(bytes.toByteArray()) : bytes.toByteArray());
                        } finally {
                            out.close();
                        }
                    }
                }
            } finally {
                zip.close();
            }
            // A zip without pack.json takes the same failure path as a read error, so the images
            // already written are removed.
            if (packJson == null) throw new IOException("pack.json missing");
            addQuizPack(packId, packJson, update);
        } catch (Exception e) {
            Log.d(TAG, "importPack | PackID: " + packId + " | " + e);
            // GameActivity takes an existing external pack folder as the pack's location
            for (File f : packDir.listFiles()) f.delete();
            packDir.delete();
            return false;
        }
        // The pack is given to the player only after the files and the database rows are in place.
        if (createPlayerRecord) createPlayerPack(packId, playerId);
        return true;
    }

    private void addQuizPack(int packId, JSONObject packJson, boolean update) throws JSONException {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // With update, the answered marks are gathered before the old rows are deleted, then
            // put back on any reinstalled question with the same word id.
            Set<Integer> answered = new HashSet<>();
            if (update) {
                Cursor c = db.rawQuery("SELECT wordid FROM questions WHERE packid = ? AND answered = 1", args(packId));
                while (c.moveToNext()) answered.add(c.getInt(0));
                c.close();
            }
            // questionwords is cleared first because its selection reads the pack's question rows,
            // which are deleted on the next line.
            db.delete("questionwords", "wordid IN (SELECT wordid FROM questions WHERE packid = ?)", args(packId));
            db.delete("questions", "packid = ?", args(packId));

            ContentValues pack = new ContentValues();
            pack.put("id", packId);
            pack.put("title", packJson.getString("title"));
            pack.put("navtitle", packJson.optString("navTitle"));
            db.insertWithOnConflict("quizpacks", null, pack, SQLiteDatabase.CONFLICT_REPLACE);

            JSONArray questions = packJson.getJSONArray("questions");
            for (int i = 0; i < questions.length(); i++) {
                JSONObject q = questions.getJSONObject(i);
                int wordId = q.getInt("wordId");
                ContentValues cv = new ContentValues();
                cv.put("wordid", wordId);
                cv.put("packid", packId);
                cv.put("level", q.getInt("level"));
                cv.put("sublevel", q.getInt("subLevel"));
                cv.put("word", q.getString("word"));
                cv.put("imagefile", q.getString("image"));
                cv.put("answered", answered.contains(wordId) ? 1 : 0);
                // wordid is the primary key, so a word id already held by another pack replaces
                // that row.
                db.insertWithOnConflict("questions", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

                // Optional words in other languages, e.g. "words": {"fr": "CHAT", "fr-ca": "MINOU"}
                JSONObject words = q.optJSONObject("words");
                if (words == null) continue;
                for (Iterator<String> it = words.keys(); it.hasNext(); ) {
                    String lang = it.next();
                    ContentValues w = new ContentValues();
                    w.put("wordid", wordId);
                    w.put("lang", lang);
                    w.put("word", words.getString(lang));
                    db.insert("questionwords", null, w);
                }
            }
            // A JSON error before this point rolls back every delete and insert, so the previously
            // installed questions stay.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The AES key GameActivity decrypts pack images with: a serialized Key in files/pics.dat,
     * made and stored when missing.
     */
    private static Key loadKey(Context context) throws Exception {
        // The first call makes the key and saves it, and later calls read the same key back. A new
        // file would hold a new key that cannot read images stored earlier.
        if (!new File(context.getFilesDir(), "pics.dat").exists()) {
            Key key = KeyGenerator.getInstance("AES").generateKey();
            try (ObjectOutputStream os = new ObjectOutputStream(context.openFileOutput("pics.dat", Context.MODE_PRIVATE))) {
                os.writeObject(key);
            }
            return key;
        }
        try (ObjectInputStream is = new ObjectInputStream(context.openFileInput("pics.dat"))) {
            return (Key) is.readObject();
        }
    }
}
