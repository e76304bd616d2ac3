/*
 * Robolectric test of the cross-promotion flow against a local promotion server, whose URL reaches
 * XPromo through the "xpromo.base.url" system property. The app launch opens XPromoActivity. Its
 * get button opens the store page, records the app in "xpromo_clicked" and pings "Click". After
 * the promoted package is installed in the shadow package manager, a second XPromo.initialise
 * opens XPromoCollectActivity. Its collect button adds REWARD_VALUE coins and pings "Collect".
 * Pop-ups and pings arrive asynchronously, so both helpers poll with a time limit.
 */
package com.calsaza.popxpromosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.calsaza.popxpromosdk.server.PromoServerStandIn;
import com.zalrilor.onehundredpicsquiz.App;
import com.zalrilor.onehundredpicsquiz.AppTestCase;
import com.zalrilor.onehundredpicsquiz.DatabaseHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

public class XPromoTest extends AppTestCase {

    private static PromoServerStandIn server;

    /** The promotion server is up before the app launches, so the launch itself can start the cross-promotion. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new PromoServerStandIn();
        System.setProperty("xpromo.base.url", server.baseURL());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before the stop, so a later test class does not read the URL of a stopped
        // server.
        System.clearProperty("xpromo.base.url");
        server.stop();
    }

    /** The pop-up that XPromo opens once it has read the promotions. */
    private static Intent awaitPopup() throws InterruptedException {
        // Up to 250 rounds of 20 ms of real sleep, about 5 s. Each round runs the main looper's
        // pending work, which is where the pop-up gets started.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each pop-up is seen only
            // once.
            Intent popup = shadowOf(App.getInstance()).getNextStartedActivity();
            if (popup != null) return popup;
            Thread.sleep(20);
        }
        throw new AssertionError("no pop-up");
    }

    private void awaitPing(String event) throws InterruptedException {
        // Waits for any ping with this event. The assertion then requires the exact destination
        // and event pair for the promoted app.
        for (int i = 0; i < 250 && !server.pings.toString().contains("event=" + event); i++) Thread.sleep(20);
        assertTrue(server.pings.toString().contains("destination=" + PromoServerStandIn.PROMOTED_APP_ID + "&event=" + event));
    }

    @Test
    public void theLaunchOffersAPromotedAppAndItsRewardIsCollectedOnceInstalled() throws Exception {
        Intent get = awaitPopup();
        assertEquals(XPromoActivity.class.getName(), get.getComponent().getClassName());
        XPromoActivity getPopup = Robolectric.buildActivity(XPromoActivity.class, get).setup().get();
        assertEquals("Promoted App", ((TextView) getPopup.findViewById(R.id.appname)).getText().toString());
        assertEquals("100", ((TextView) getPopup.findViewById(R.id.rewardvalue)).getText().toString());
        getPopup.findViewById(R.id.getbutton).performClick();
        // The get button must open the market details URI of the promoted app.
        assertEquals("market://details?id=" + PromoServerStandIn.PROMOTED_APP_ID, shadowOf(getPopup).getNextStartedActivity().getDataString());
        assertTrue(XPromo.appPreferences.getStringSet("xpromo_clicked", null).contains(PromoServerStandIn.PROMOTED_APP_ID));
        awaitPing("Click");

        PackageInfo installed = new PackageInfo();
        installed.packageName = PromoServerStandIn.PROMOTED_APP_ID;
        shadowOf(App.getContext().getPackageManager()).installPackage(installed);
        // Coins are read before the collect step, so the reward is checked as a difference.
        int coins = DatabaseHandler.getInstance(App.getContext()).getPlayer().getCoins();
        // the next launch starts XPromo again, with the same listener
        XPromo.initialise(App.getContext(), App.getContext().getPackageName(), XPromo.xpromoListener);
        Intent collect = awaitPopup();
        assertEquals(XPromoCollectActivity.class.getName(), collect.getComponent().getClassName());
        XPromoCollectActivity collectPopup = Robolectric.buildActivity(XPromoCollectActivity.class, collect).setup().get();
        assertEquals("100", ((TextView) collectPopup.findViewById(R.id.rewardvalue)).getText().toString());
        collectPopup.findViewById(R.id.collectbutton).performClick();
        // Collecting finishes the pop-up.
        assertTrue(collectPopup.isFinishing());
        assertEquals(coins + PromoServerStandIn.REWARD_VALUE, DatabaseHandler.getInstance(App.getContext()).getPlayer().getCoins());
        awaitPing("Collect");
    }
}
