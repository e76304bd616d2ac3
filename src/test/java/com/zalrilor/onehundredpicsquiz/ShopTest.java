/*
 * Exercises the coin shops. It covers PurchasePopup's six coin packs and its free-coin offers for
 * watching a video or rating, and PurchasePopupV2's list, which grows from six to eight rows when
 * its last row is tapped. An unpaid purchase must leave the player unchanged and the popup open.
 * The helpers build list rows through the adapter, so rows off screen can be read and clicked
 * without scrolling, and the tests reuse PopupsTest's open, intent, started, prefs and wait.
 */
package com.zalrilor.onehundredpicsquiz;

import static com.zalrilor.onehundredpicsquiz.PopupsTest.intent;
import static com.zalrilor.onehundredpicsquiz.PopupsTest.open;
import static com.zalrilor.onehundredpicsquiz.PopupsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class ShopTest extends AppTestCase {

    /**
     * A null convertView makes the adapter inflate a fresh row on every call, so a row read before
     * and after a click reflects the current data.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static void tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static Player player() {
        return PopupsTest.db().getPlayer();
    }

    @Test
    public void shopListsCoinPacksAndAnUnpaidPurchaseGrantsNothing() {
        PurchasePopup shop = open(PurchasePopup.class, intent(PurchasePopup.class));
        ListView list = shop.findViewById(R.id.listview);
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("150 coins", text(row(list, 0), R.id.iapdescription));
        assertEquals("$0.99", text(row(list, 0), R.id.iapbutton));
        assertEquals("10000 coins", text(row(list, 5), R.id.iapdescription));
        int coins = player().getCoins();
        tap(list, 1);
        // Tapping a pack shows a ProgressDialog while the purchase is pending. After idling, the
        // dialog is dismissed and coins are unchanged.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        idle();
        assertFalse(progress.isShowing());
        assertEquals(coins, player().getCoins());
        assertFalse(shop.isFinishing());
    }

    @Test
    public void shopGivesFreeCoinsForAVideo() throws Exception {
        started();
        int coins = player().getCoins();
        PurchasePopup shop = open(PurchasePopup.class, intent(PurchasePopup.class));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.watchitemlayout).getVisibility());
        // The video offer pays 20 coins. A second after the click, coins have grown by 20, the
        // offer is hidden and the shop is finishing.
        assertEquals("20", ((TextView) shop.findViewById(R.id.watchcoinprice)).getText().toString());
        shop.findViewById(R.id.watchbutton).performClick();
        PopupsTest.wait(1);
        assertEquals(coins + 20, player().getCoins());
        assertEquals(View.GONE, shop.findViewById(R.id.watchitemlayout).getVisibility());
        assertTrue(shop.isFinishing());
    }

    @Test
    public void rateButtonPaysTheRewardItShows() {
        // reviewRewardCoins is static on App. Setting it before the shop opens makes the label
        // show 80, and the rate button must pay exactly that amount.
        App.reviewRewardCoins = 80;
        int coins = player().getCoins();
        PurchasePopup shop = open(PurchasePopup.class, intent(PurchasePopup.class));
        assertEquals("80", ((TextView) shop.findViewById(R.id.ratecoinprice)).getText().toString());
        touch(shop, shop.findViewById(R.id.ratebutton));
        assertEquals(coins + 80, player().getCoins());
    }

    @Test
    public void freeCoinOffersHideOnceUsedUp() throws Exception {
        started();
        // Setting the count to App.videoRewardAvailableCount, with a period that starts now, and
        // setting rated to 2 makes both offers count as used, so both layouts are gone.
        PopupsTest.prefs().edit().putInt("rewardedvideocount", App.videoRewardAvailableCount)
                .putLong("rewardedvideoperiodstartts", System.currentTimeMillis() / 1000).putInt("rated", 2).apply();
        PurchasePopup shop = open(PurchasePopup.class, intent(PurchasePopup.class));
        assertEquals(View.GONE, shop.findViewById(R.id.watchitemlayout).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.rateitemlayout).getVisibility());
    }

    @Test
    @Config(qualifiers = "ar")
    public void shopV2ListsItsItemsAndAnUnpaidPurchaseGrantsNothing() throws Exception {
        started();
        PopupsTest.prefs().edit().putBoolean("showsstopintro", true).apply();
        PurchasePopupV2 shop = open(PurchasePopupV2.class, intent(PurchasePopupV2.class).putExtra("popup", 1));
        ListView list = shop.findViewById(R.id.listview);
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("150 Coins", text(row(list, 0), R.id.iapdescription));
        assertEquals("$0.99", text(row(list, 0), R.id.iapbuttontext));
        Player before = player();
        tap(list, 0);
        idle();
        assertEquals(before.getCoins(), player().getCoins());
        assertEquals(before.getPackSlots(), player().getPackSlots());
        assertFalse(shop.isFinishing());
        // Tapping row 5 grows the list to eight rows; the new row 6 reads 2000 Coins.
        tap(list, 5);
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("2000 Coins", text(row(list, 6), R.id.iapdescription));
    }
}
