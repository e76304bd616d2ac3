/*
 * Checks the app's Firebase layer through BackendHandler. It covers anonymous sign-in, the
 * users/{uid} Firestore document that follows the local wallet, and the Remote Config values the
 * app copies into App's static fields. Helpers read the user document back after idling the main
 * looper, and readAdControl feeds a chosen AdControl_Android value through a fresh
 * loadRemoteConfig. App's fields are static and shared across tests, so the order of reset, load
 * and awaitConfig inside each test matters.
 */
package com.zalrilor.onehundredpicsquiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

public class BackendTest extends AppTestCase {

    /** users/{uid} as the Firestore stand-in holds it, null when missing. */
    private static Map<String, Object> userDoc() {
        // idle() runs the queued work before getResult() is read, and getData() gives null when
        // the document does not exist.
        Task<DocumentSnapshot> task = FirebaseFirestore.getInstance().collection("users").document(BackendHandler.getInstance().getUserID()).get();
        idle();
        return task.getResult().getData();
    }

    /** Waits, without running the main looper, until done (10 s at most). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for at most 1000 rounds, about 10 s. The final assert fails the test
        // on timeout instead of letting it go on with stale config.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue(done.getAsBoolean());
    }

    /** Reads Remote Config again with AdControl_Android given (the server's value), the rest as the defaults give it. */
    private static void readAdControl(String adControl) throws Exception {
        // Snapshots every current value as a string, so the later defaults keep every other key as
        // it reads now and only AdControl_Android is replaced.
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        Map<String, Object> values = new HashMap<>();
        for (Map.Entry<String, FirebaseRemoteConfigValue> e : config.getAll().entrySet()) values.put(e.getKey(), e.getValue().asString());
        values.put("AdControl_Android", adControl);
        // The defaults are first cut down to an empty AdControl_Android, so the non-empty wait
        // below passes only after loadRemoteConfig has put a value in place. Only after that does
        // the snapshot with the chosen rows become the defaults, and awaitConfig then waits for
        // the app to read them.
        waitFor(config.setDefaultsAsync(Collections.singletonMap("AdControl_Android", ""))::isComplete);
        App.configReceived = false;
        BackendHandler.getInstance().loadRemoteConfig();
        waitFor(() -> !config.getString("AdControl_Android").isEmpty());
        waitFor(config.setDefaultsAsync(values)::isComplete);
        awaitConfig();
    }

    @Test
    public void thePlayerIsSignedInAnonymouslyAndTheirDocumentFollowsTheWallet() {
        idle();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertNotNull(user);
        assertEquals(user.getUid(), BackendHandler.getInstance().getUserID());
        assertFalse(user.getDisplayName().isEmpty());
        assertNotNull(user.getPhotoUrl());
        Map<String, Object> doc = userDoc();
        // Firestore gives numbers back as long, hence the cast of the local coin count here and
        // the 70L below. A new document starts with an empty packs string and a created stamp.
        assertEquals((long) DatabaseHandler.getInstance(App.getContext()).getPlayer().getCoins(), doc.get("coins"));
        assertEquals("", doc.get("packs"));
        assertNotNull(doc.get("created"));

        // The two-argument save writes coins and packs and sets an updated stamp.
        BackendHandler.getInstance().saveUserData(70, "1:1:2");
        doc = userDoc();
        assertEquals(70L, doc.get("coins"));
        assertEquals("1:1:2", doc.get("packs"));
        assertNotNull(doc.get("updated"));
    }

    @Test
    public void remoteConfigDefaultsAreReadIntoTheApp() throws Exception {
        // Nulling the lists and replacing adConfig means every assertion below can pass only if
        // loadRemoteConfig filled them again from the in-app defaults.
        App.iapConfigList = null;
        App.dailyRewardConfigList = null;
        App.challengeConfigList = null;
        App.skipButtonCoinAmounts = null;
        App.adConfig = new AdConfig();
        App.configReceived = false;
        BackendHandler.getInstance().loadRemoteConfig();
        awaitConfig();
        assertEquals(-1, App.packCoinsOverride);
        assertArrayEquals(new int[] {100, 80, 60, 40, 20}, App.skipButtonCoinAmounts);
        assertEquals(8, App.dailyRewardConfigList.size());
        assertEquals(1.0f, App.dailyRewardConfigProbOrderList.get(7).getProbability(), 0);
        assertEquals(5, App.challengeConfigList.size());
        assertEquals(9, App.iapConfigList.size());
        assertEquals("tutorial", App.iapConfigList.get(0).getId());
        assertEquals(100.0, App.initialCurrencyConfig.get("coins"));
        assertTrue(App.adConfig.getConfig().startsWith("Day: 0 |"));
        assertEquals(90, App.adConfig.getMinAdIntervalSeconds());
    }

    @Test
    public void adControlRowsApplyUpToTheAdsDayWithThirteenOrTwentyFields() throws Exception {
        awaitConfig();
        // The three rows are separated by '|' and hold 13, 14 and 20 comma fields. With no
        // override the summary reads Day 0, and the values asserted come from the row that starts
        // with 0.
        String rows = "0,1,0,0,0,0,0,0,1,0,0,0,0|1,1,1,1,0,1,0,0,1,0,0,0,0,7|2,0,1,1,1,1,0,0,0,1,0,1,0,0,0,0,0,0,1,45";
        readAdControl(rows);
        assertTrue(App.adConfig.getConfig().startsWith("Day: 0 |"));
        assertEquals(1, App.adConfig.getFreePackVideo());
        assertEquals(0, App.adConfig.getPaidPackVideo());
        assertEquals(1, App.adConfig.getPic1());

        // commit() writes synchronously, so the override is stored before the config is read
        // again.
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit().putInt("adsdayoverride", 2).commit();
        readAdControl(rows);
        assertEquals(2, App.adsDay);
        assertTrue(App.adConfig.getConfig().startsWith("Day: 2 |"));
        assertEquals(1, App.adConfig.getPaidPackVideo());
        assertEquals(1, App.adConfig.getLoadGameAd());
        assertEquals(0, App.adConfig.getPic1());
        // The 45 at the end of the 20-field row replaces the default interval of 90 seen in the
        // defaults test.
        assertEquals(45, App.adConfig.getMinAdIntervalSeconds());
    }

    @Test
    public void userWritesMergeIntoTheDocumentAndAnUpdateNeedsOne() {
        idle();
        BackendHandler backend = BackendHandler.getInstance();
        // A map save merges: hintcount is added, while coins and language already in the document
        // stay.
        backend.saveUserData(Collections.singletonMap("hintcount", 2));
        Map<String, Object> doc = userDoc();
        assertEquals(2L, doc.get("hintcount"));
        assertTrue(doc.containsKey("coins") && doc.containsKey("language"));

        // Once the document is cleared, the coins-and-packs save creates nothing. The map save
        // below does create a document, holding only the keys it was given.
        backend.clearUserData();
        backend.saveUserData(70, "1:1:2");
        assertNull(userDoc());
        backend.saveUserData(Collections.singletonMap("coins", 70));
        doc = userDoc();
        assertEquals(70L, doc.get("coins"));
        assertFalse(doc.containsKey("packs") || doc.containsKey("hints"));
    }
}
