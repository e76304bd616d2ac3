/*
 * Covers buying and downloading packs from the store. The cases are paying with coins, spending a
 * pack slot before coins, sending a player who cannot pay to the coin shop, playing a rewarded ad
 * before a free pack, and reporting an empty downloaded pack as a failure. openStore fills the
 * board and store fields, starting from the splash so the board gets its real intent. openProduct
 * finds a pack cell by title in the store's RecyclerView and builds ProductPopup from the intent
 * the tap started. Results are handed back by hand with receiveResult, because the activities are
 * built separately.
 */
package com.zalrilor.onehundredpicsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoreTest extends AppTestCase {

    /**
     * Kept as a controller so that newIntent can be delivered to the same board after a purchase.
     */
    private ActivityController<BoardActivity> board;
    private StoreActivity store;

    /** The board in normal play with the player's wallet set, and the store opened from its shop button. */
    private void openStore(int coins, int packSlots) {
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit().putInt("tutorialstep", 6).apply();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        board = Robolectric.buildActivity(BoardActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        idle();
        DatabaseHandler db = DatabaseHandler.getInstance(App.getContext());
        Player player = db.getPlayer();
        // The wallet is written to the database before the shop button is tapped, so the store and
        // the popup both see these values.
        player.setCoins(coins);
        player.setPackSlots(packSlots);
        db.updatePlayer(player);
        board.get().findViewById(R.id.bottommenushopbutton).performClick();
        store = next(board.get(), StoreActivity.class);
    }

    /** The cell of the pack titled title in a list of packs, scrolled into view. */
    private static View row(RecyclerView list, List<APack> packs, String title) {
        // A linear search by title. If no pack has that title, get runs past the end and throws
        // IndexOutOfBoundsException.
        int position = 0;
        while (!packs.get(position).packTitle.equals(title)) position++;
        // Scrolls first because findViewHolderForAdapterPosition returns null for a position that
        // is not laid out; 100 ms of looper time lets the layout pass bind it.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the store's pack titled title and brings its ProductPopup up. */
    private ActivityController<ProductPopup> openProduct(String title) {
        View item = row(store.findViewById(R.id.storelist1), store.packs, title);
        assertEquals(title, ((TextView) item.findViewById(R.id.packtitle)).getText().toString());
        item.performClick();
        ActivityController<ProductPopup> popup = Robolectric.buildActivity(ProductPopup.class, shadowOf(store).getNextStartedActivity()).setup();
        popup.windowFocusChanged(true);
        idle();
        return popup;
    }

    @Test
    public void aStorePackIsBoughtWithCoinsDownloadedAndPlayed() {
        // Starting with 120 coins, no slots and a price of 50, the purchase leaves 70 coins.
        openStore(120, 0);
        assertEquals(1, store.packs.size());
        ProductPopup popup = openProduct("More Colours").get();
        assertEquals("More Colours", ((TextView) popup.findViewById(R.id.packname)).getText().toString());
        assertEquals("50", ((TextView) popup.findViewById(R.id.cointext)).getText().toString());
        popup.findViewById(R.id.playbutton).performClick();
        idle();
        assertTrue(popup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
        assertEquals(70, DatabaseHandler.getInstance(App.getContext()).getPlayer().getCoins());

        // Hands the popup's result to the store, which then starts the board. That intent reaches
        // the existing board through newIntent, and the board then shows the bought pack as
        // current.
        shadowOf(store).receiveResult(new Intent(store, ProductPopup.class), Activity.RESULT_OK, shadowOf(popup).getResultIntent());
        board.newIntent(shadowOf(store).getNextStartedActivity());
        assertEquals("More Colours", board.get().packTitleText.getText().toString());
        // Colours keeps its free layout, while More Colours does not and shows its price of 50.
        assertEquals(View.VISIBLE, row(board.get().findViewById(R.id.piplist), board.get().packs, "Colours").findViewById(R.id.freelayout).getVisibility());
        View bought = row(board.get().findViewById(R.id.piplist), board.get().packs, "More Colours");
        assertNotEquals(View.VISIBLE, bought.findViewById(R.id.freelayout).getVisibility());
        assertEquals("50", ((TextView) bought.findViewById(R.id.cointext)).getText().toString());
        board.get().findViewById(R.id.continuebutton).performClick();
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, shadowOf(board.get()).getNextStartedActivity()).setup();
        game.windowFocusChanged(true);
        // Three seconds let the game load the downloaded pack; the word must be one of its three
        // colours, and the picture must have a drawable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("MORE COLOURS", ((TextView) game.get().findViewById(R.id.packtitle)).getText().toString());
        assertTrue(Arrays.asList("PINK", "PURPLE", "BROWN").contains(game.get().quizWord));
        assertNotNull(((ImageView) game.get().findViewById(R.id.picimage)).getDrawable());
    }

    @Test
    public void aPackSlotPaysBeforeCoinsAndAPlayerWhoCantPayIsSentToTheShop() {
        // 40 coins cannot pay 50 and there are no slots, so play opens PurchasePopup with
        // NEEDCOINS 1 and the pack stays unvalidated.
        openStore(40, 0);
        ActivityController<ProductPopup> popup = openProduct("More Colours");
        popup.get().findViewById(R.id.playbutton).performClick();
        Intent shop = shadowOf(popup.get()).getNextStartedActivity();
        assertEquals(PurchasePopup.class.getName(), shop.getComponent().getClassName());
        assertEquals(1, shop.getIntExtra("NEEDCOINS", 0));
        assertFalse(DatabaseHandler.getInstance(App.getContext()).validatePack(2, 0));

        DatabaseHandler db = DatabaseHandler.getInstance(App.getContext());
        // One slot is granted and the shop is returned as cancelled. A second play then uses the
        // slot, so slots go from 1 to 0 and coins stay at 40.
        db.updatePlayerPackSlot(db.getPlayer().getId(), 1);
        shadowOf(popup.get()).receiveResult(shop, Activity.RESULT_CANCELED, null);
        popup.windowFocusChanged(true);
        popup.get().findViewById(R.id.playbutton).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(popup.get()).getResultCode());
        assertEquals(0, db.getPlayer().getPackSlots());
        assertEquals(40, db.getPlayer().getCoins());
        assertTrue(db.validatePackDownload(db.getPlayer().getId(), 2));
    }

    @Test
    public void aRewardedAdPlaysBeforeAFreePackIsDownloaded() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit().putInt("sessioncount", 2).apply();
        store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        // Ads are initialised with the store as the activity and idled before the popup opens.
        AdsHandler.getInstance().initialiseAds(store);
        idle();
        DatabaseHandler db = DatabaseHandler.getInstance(App.getContext());
        db.updatePlayerPackSlot(db.getPlayer().getId(), 0);
        int coins = db.getPlayer().getCoins();
        ProductPopup popup = openProduct("Colours").get();
        // With no pack slots, the Colours pack shows the free label instead of a price.
        assertEquals(popup.getString(R.string.free), ((TextView) popup.findViewById(R.id.cointext)).getText().toString());
        List<String> adEvents = new ArrayList<>();
        // Records each ads-event broadcast as its adtype and eventtype, so the shown-then-closed
        // order can be compared exactly.
        LocalBroadcastManager.getInstance(App.getContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                adEvents.add(intent.getStringExtra("adtype") + " " + intent.getStringExtra("eventtype"));
            }
        }, new IntentFilter("ads-event"));
        popup.findViewById(R.id.playbutton).performClick();
        idle();
        assertEquals(Arrays.asList("rewarded AdShown", "rewarded AdClosed"), adEvents);
        assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
        assertTrue(db.validatePackDownload(db.getPlayer().getId(), 1));
        // The free pack is downloaded without touching coins.
        assertEquals(coins, db.getPlayer().getCoins());
    }

    @Test
    public void aDownloadedPackWithNoQuestionsIsReportedAsAFailure() throws Exception {
        // The zip is placed as pack 9 under the directory named by the firebase.storage.dir system
        // property, and the finally block deletes it even if the download throws.
        File bucketZip = new File(System.getProperty("firebase.storage.dir"), "packs/9.zip");
        // The pack's JSON has an empty questions array and one 1x1 image.
        Files.copy(DatabaseHandlerTest.zip("{\"title\": \"Empty\", \"navTitle\": \"\", \"questions\": []}", DatabaseHandlerTest.png(1, 1)).toPath(), bucketZip.toPath());
        List<String> sent = new ArrayList<>();
        IntentFilter filter = new IntentFilter("pack-download-success");
        filter.addAction("pack-download-failure");
        LocalBroadcastManager.getInstance(App.getContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent.getAction());
            }
        }, filter);
        try {
            BackendHandler.getInstance().downloadPack(9, DatabaseHandler.getInstance(App.getContext()).getPlayer());
            idle();
        } finally {
            bucketZip.delete();
        }
        // Exactly one broadcast must arrive, the failure one, and no success.
        assertEquals(Arrays.asList("pack-download-failure"), sent);
    }
}
