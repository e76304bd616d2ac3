/*
 * Drives the game's popup activities under Robolectric and checks what each one leaves behind in
 * the player record, the default shared preferences and the intents it starts. The popups covered
 * are the daily reward spin, the free gift, the no-ads offer, promo codes, settings toggles and
 * sign-in, the leaderboard, competition and challenge prizes, web pages and the house advert. The
 * static helpers at the top build and focus activities, advance the main looper's clock, read
 * preferences and text views, and sum the wallet; ShopTest reuses several of them. Most tests open
 * a popup, click its views, let the looper run, and compare the player's totals before and after.
 */
package com.zalrilor.onehundredpicsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

public class PopupsTest extends AppTestCase {

    /** The app as the game has it once up: ads loaded (AdsHandler). */
    static void started() throws InterruptedException {
        // No activity is passed here; the tests that call this only rely on the ad state that
        // initialisation sets up.
        AdsHandler.getInstance().initialiseAds(null);
        idle();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume. windowFocusChanged(true)
        // then delivers the focus callback that setup alone does not send, so work an activity
        // does on gaining focus has already happened when the caller reads its views.
        T activity = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
        idle();
        return activity;
    }

    static Intent intent(Class<?> type) {
        return new Intent(App.getContext(), type);
    }

    /**
     * A static overload that is distinct from Object.wait(long). It moves the main looper's clock
     * forward by the given seconds and runs every task that falls due in that span, so postDelayed
     * work fires without real waiting.
     */
    static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }

    /**
     * Casts the found view to TextView, so an id that is missing fails with a NullPointerException
     * and a view that is not a TextView fails with a ClassCastException.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Adds four different counters into one number, so a reward of any kind shows up as growth.
     * For example, 100 coins, 2 hints, 1 token and 0 slots give 103. The sum cannot tell which
     * counter grew.
     */
    static int wallet() {
        Player p = db().getPlayer();
        return p.getCoins() + p.getAddFirstHints() + p.getPackTokens() + p.getPackSlots();
    }

    @Test
    public void dailyRewardSpinsIntoTheWalletAndRespinsAfterAVideo() {
        int before = wallet();
        // PACKID 1 is expected again at the end, on the BoardActivity intent that the next button
        // starts.
        DailyRewardPopup popup = open(DailyRewardPopup.class, intent(DailyRewardPopup.class)
                .putExtra("PROGRESSREWARD", true).putExtra("PACKID", 1));
        popup.findViewById(R.id.spinbutton).performClick();
        // Eight seconds of looper time let the spin finish and credit its reward before the amount
        // text is read.
        wait(8);
        // The amount shown is taken as what was won, so the wallet must have grown by exactly that
        // number, and the coin label must match the stored coins.
        int won = Integer.parseInt(popup.rewardAmountText.getText().toString());
        assertEquals(before + won, wallet());
        assertEquals(String.valueOf(db().getPlayer().getCoins()), text(popup, R.id.cointextv1));
        assertEquals(View.VISIBLE, popup.spinAgainLayout.getVisibility());

        // The respin adds a second amount to the wallet. Afterward spinAgainLayout is gone, so the
        // respin offer is not shown a second time.
        popup.popupReSpinButton.performClick();
        wait(10);
        int again = Integer.parseInt(popup.rewardAmountText.getText().toString());
        assertEquals(before + won + again, wallet());
        assertEquals(View.GONE, popup.spinAgainLayout.getVisibility());

        // With the extras given, the next button starts BoardActivity for pack 1 and finishes the
        // popup.
        popup.popupNextButton.performClick();
        Intent board = shadowOf(popup).getNextStartedActivity();
        assertEquals(BoardActivity.class.getName(), board.getComponent().getClassName());
        assertEquals(1, board.getIntExtra("PACKID", 0));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void dailyRewardOpensOnceADay() throws Exception {
        started();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The first call starts DailyRewardPopup from the given activity. The second call starts
        // nothing, and that is how the once-a-day rule is checked.
        App.getInstance().showDailyRewardPopup(game, false);
        Intent daily = shadowOf(game).getNextStartedActivity();
        assertEquals(DailyRewardPopup.class.getName(), daily.getComponent().getClassName());
        App.getInstance().showDailyRewardPopup(game, false);
        assertNull(shadowOf(game).getNextStartedActivity());

        // Opened from the intent that App built rather than with the spin test's extras, the next
        // button only finishes the popup and starts no board.
        DailyRewardPopup popup = open(DailyRewardPopup.class, daily);
        popup.popupNextButton.performClick();
        assertNull(shadowOf(popup).getNextStartedActivity());
        assertTrue(popup.isFinishing());
    }

    /**
     * Runs under the ar resource qualifier; the expected row order and wallet texts are asserted
     * for that configuration.
     */
    @Test
    @Config(qualifiers = "ar")
    public void freeGiftFliesItsItemsIntoTheWallet() throws Exception {
        started();
        // the first ad load's stamp (App's ads receiver gets the context of the test that made the broadcast manager)
        prefs().edit().putLong("firstadloadtimestamp", System.currentTimeMillis() / 1000).apply();
        Player before = db().getPlayer();
        PurchasePopupV2 shop = open(PurchasePopupV2.class, intent(PurchasePopupV2.class).putExtra("popup", 1));
        ListView list = shop.findViewById(R.id.listview);
        // Row 0 must be the item whose id is tutorial; clicking that row is what opens
        // ItemRewardPopup.
        assertEquals("tutorial", ((iapConfigObject) list.getAdapter().getItem(0)).getId());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ItemRewardPopup reward = next(shop, ItemRewardPopup.class);
        // Right after opening, the wallet text still shows the old coins while the reward line
        // reads 100.
        assertEquals(String.valueOf(before.getCoins()), text(reward, R.id.walletcoinstext));
        assertEquals("100", text(reward, R.id.rewardcoinitemamount));
        // Five seconds later the items have been credited: 100 coins, 3 first-letter hints, 1 pack
        // token and 1 pack slot. The wallet texts now show the new totals and the popup is
        // finishing.
        wait(5);
        Player after = db().getPlayer();
        assertEquals(before.getCoins() + 100, after.getCoins());
        assertEquals(before.getAddFirstHints() + 3, after.getAddFirstHints());
        assertEquals(before.getPackTokens() + 1, after.getPackTokens());
        assertEquals(before.getPackSlots() + 1, after.getPackSlots());
        assertEquals(String.valueOf(after.getCoins()), text(reward, R.id.walletcoinstext));
        assertEquals(String.valueOf(after.getPackSlots()), text(reward, R.id.walletpackstext));
        assertTrue(reward.isFinishing());
    }

    @Test
    public void noAdsPurchaseAnsweredUnpaidKeepsTheAds() {
        NoAdPopup popup = open(NoAdPopup.class, intent(NoAdPopup.class));
        // The buy button's label carries the price. The purchase is answered without payment, so
        // the popup must stay open until cancel is pressed.
        assertEquals("$0.99", text(popup, R.id.buynoadsbutton));
        popup.findViewById(R.id.buynoadsbutton).performClick();
        idle();
        // getBoolean is called with a default of true, so an absent key also passes; the check is
        // that nothing wrote false.
        assertTrue(prefs().getBoolean("showads", true));
        assertFalse(popup.isFinishing());
        popup.findViewById(R.id.cancelnoadsbutton).performClick();
        assertTrue(popup.isFinishing());
    }

    /**
     * A long press on the skip hint button opens a prompt. The helper types the code into the
     * prompt's EditText view, confirms with the positive button, and idles so the outcome is in
     * place before the caller checks coins.
     */
    static void enterPromoCode(GameActivity game, String code) {
        game.findViewById(R.id.newskiphintbutton).performLongClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(prompt).getView()).setText(code);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void promoCodeFromTheSkipButtonCreditsItsCoinsOnce() {
        // SplashActivity is set up first so that its start-up work has run before GameActivity is
        // built.
        Robolectric.buildActivity(SplashActivity.class).setup();
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent(GameActivity.class).putExtra("PACKID", 1)).setup().get();
        // Seeds a Firestore promo code document that is worth 100 coins.
        FirebaseFirestore.getInstance().collection("promocodes").document("GIFT100").set(Collections.singletonMap("coins", 100));
        int coins = db().getPlayer().getCoins();
        // An unknown code leaves coins unchanged. The real code adds 100 once; after that its
        // document no longer exists, so entering it again adds nothing (for example 500, then 600,
        // then still 600).
        enterPromoCode(game, "NOSUCHCODE");
        assertEquals(coins, db().getPlayer().getCoins());
        enterPromoCode(game, "GIFT100");
        assertEquals(coins + 100, db().getPlayer().getCoins());
        // The document is read back and idled before getResult, so the task has finished; exists()
        // returning false shows the redemption deleted it.
        Task<DocumentSnapshot> code = FirebaseFirestore.getInstance().collection("promocodes").document("GIFT100").get();
        idle();
        assertFalse(code.getResult().exists());
        enterPromoCode(game, "GIFT100");
        assertEquals(coins + 100, db().getPlayer().getCoins());
    }

    @Test
    public void settingsSoundToggleSwitchesTheGameSoundsOffAndOn() throws Exception {
        NotificationPopup settings = open(NotificationPopup.class, intent(NotificationPopup.class));
        // Reflection reads SoundPlayer's private soundPool from App.sp, so the Robolectric shadow
        // can report which sound resources were played.
        Field pool = SoundPlayer.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        ShadowSoundPool sounds = shadowOf((SoundPool) pool.get(App.sp));
        // Clears earlier plays so that only plays after the first toggle count.
        sounds.clearPlayed();
        settings.findViewById(R.id.soundbutton).performClick();
        // With sounds off, playTap plays nothing.
        App.sp.playTap();
        assertFalse(prefs().getBoolean("sounds", true));
        assertFalse(sounds.wasResourcePlayed(R.raw.tap));
        // The second click turns sounds back on. The assertion expects that click itself to play
        // the tap sound, with no further playTap call. The default of false in the check means the
        // key must actually have been written as true.
        settings.findViewById(R.id.soundbutton).performClick();
        assertTrue(prefs().getBoolean("sounds", false));
        assertTrue(sounds.wasResourcePlayed(R.raw.tap));
    }

    @Test
    public void settingsCountTowardsAppTimeOnlyWhileShown() {
        ActivityController<NotificationPopup> settings = Robolectric.buildActivity(NotificationPopup.class, intent(NotificationPopup.class)).setup();
        settings.pause();
        // an hour in the background since that pause
        prefs().edit().putLong("sessiontimestamp", System.currentTimeMillis() / 1000 - 3600).apply();
        settings.resume().pause();
        // A total under 60 seconds means the hour spent in the background was not added; only the
        // short span from resume to pause counts.
        assertTrue(prefs().getLong("totalapptime", 0) < 60);
    }

    @Test
    @Config(qualifiers = "ar")
    public void settingsNotificationTogglesInTheMenaPanel() {
        NotificationPopup settings = open(NotificationPopup.class, intent(NotificationPopup.class));
        // Under the ar qualifier the popupv2 panel is visible.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.popupv2layout).getVisibility());
        // Each click flips its preference. Both start on, so one click each writes false, and a
        // second click on the pack button writes true again.
        settings.findViewById(R.id.popupv2packnotificationsbutton).performClick();
        settings.findViewById(R.id.popupv2hintnotificationsbutton).performClick();
        assertFalse(prefs().getBoolean("packnotifications", true));
        assertFalse(prefs().getBoolean("hintnotifications", true));
        settings.findViewById(R.id.popupv2packnotificationsbutton).performClick();
        assertTrue(prefs().getBoolean("packnotifications", false));
    }

    @Test
    public void settingsFacebookLoginAndLogout() {
        NotificationPopup settings = open(NotificationPopup.class, intent(NotificationPopup.class));
        // At the start the player is logged out, so the logout layout is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.logoutlayout).getVisibility());
        settings.findViewById(R.id.fbloginbutton).performClick();
        // Two seconds after the login click, the auth providers include facebook.com.
        wait(2);
        assertTrue(BackendHandler.getInstance().getAuthProviders().contains("facebook.com"));
        // A second popup is opened and checked for the signed-in views: logout shown, the
        // logged-out layout hidden, and the player's non-empty name in the name text.
        settings = open(NotificationPopup.class, intent(NotificationPopup.class));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.logoutlayout).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.fblogout).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.settingsloggedoutlayout).getVisibility());
        assertFalse(db().getPlayer().getName().isEmpty());
        assertEquals(db().getPlayer().getName(), text(settings, R.id.playernametext));

        // Logout asks for confirmation. After the positive button and one second, the same popup
        // shows the logged-out layout, the name text reads the Score: label, and the provider is
        // gone.
        settings.findViewById(R.id.fblogoutbutton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        wait(1);
        assertEquals(View.GONE, settings.findViewById(R.id.logoutlayout).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.settingsloggedoutlayout).getVisibility());
        assertEquals("Score:", text(settings, R.id.playernametext));
        assertFalse(BackendHandler.getInstance().getAuthProviders().contains("facebook.com"));
    }

    @Test
    public void settingsPlayGamesPrivacyAndSupportMail() {
        NotificationPopup settings = open(NotificationPopup.class, intent(NotificationPopup.class));
        settings.findViewById(R.id.gplus_sign_in_button).performClick();
        // The sign-in button starts an activity for a result with request code 9001.
        assertEquals(9001, shadowOf(settings).getNextStartedActivityForResult().requestCode);
        // The privacy link starts a VIEW intent on the policy address.
        settings.findViewById(R.id.privacylink).performClick();
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://studio.example/privacy-policy/", privacy.getDataString());
        settings.findViewById(R.id.mailbutton).performClick();
        // The mail button starts an outer intent that carries the SEND intent under EXTRA_INTENT.
        // The SEND intent holds the support address, and its body contains the backend user id.
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@studio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("User ID: " + BackendHandler.getInstance().getUserID()));
    }

    @Test
    public void leaderboardRanksThePlayerAmongFriends() {
        Player player = db().getPlayer();
        // Gives the player level 3, sublevel 2 in pack 1. The expected rows rank by score: Ann 90,
        // the player 12, Bob 10. The player's 12 comes from this row, and the friends' scores
        // match the values in their friends rows.
        db().getWritableDatabase().execSQL("INSERT INTO playerpacks (playerid, packid, level, sublevel) VALUES (?, 1, 3, 2)", new Object[]{player.getId()});
        // Both ? placeholders are bound to the player's fid, which keys the friend rows to this
        // player.
        db().getWritableDatabase().execSQL("INSERT INTO friends VALUES (?, 'f1', 'Ann', 90), (?, 'f2', 'Bob', 10)", new Object[]{player.getFid(), player.getFid()});
        db().getWritableDatabase().execSQL("INSERT INTO friendpacks VALUES ('f1', 1, 19, 0), ('f2', 1, 3, 0)");
        LeaderboardPopup popup = open(LeaderboardPopup.class, intent(LeaderboardPopup.class));
        // One second lets the list fill before its rows are built and read.
        wait(1);
        ListView list = popup.findViewById(R.id.leaderboardlistview);
        assertEquals(3, list.getAdapter().getCount());
        String[][] rows = {{"1", "Ann", "90"}, {"2", player.getName(), "12"}, {"3", "Bob", "10"}};
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.rank)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.playername)).getText().toString());
            assertEquals(rows[i][2], ((TextView) row.findViewById(R.id.playerscore)).getText().toString());
        }
        // A second after close, the popup has set RESULT_OK and is finishing.
        popup.findViewById(R.id.closebutton).performClick();
        wait(1);
        assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
        assertTrue(popup.isFinishing());
    }

    @Test
    public void competitionPrizeIsClaimedIntoTheWallet() {
        int coins = db().getPlayer().getCoins();
        // competitionCoinsPending is set to match WINCOINS. The claim moves that amount into coins
        // and sets the pending value back to 0.
        BackendHandler.getInstance().competitionCoinsPending = 250;
        CompetitionWinPopup popup = open(CompetitionWinPopup.class, intent(CompetitionWinPopup.class)
                .putExtra("PRECOINS", coins).putExtra("WINCOINS", 250));
        // The coin text starts at PRECOINS. The claim credits the coins at once and disables the
        // button so it cannot be claimed twice. The text catches up a second later, for example
        // from 300 to 550.
        assertEquals(String.valueOf(coins), text(popup, R.id.cointext));
        popup.findViewById(R.id.claimbutton).performClick();
        assertEquals(coins + 250, db().getPlayer().getCoins());
        assertEquals(0, BackendHandler.getInstance().competitionCoinsPending);
        assertFalse(popup.findViewById(R.id.claimbutton).isEnabled());
        wait(1);
        assertEquals(String.valueOf(coins + 250), text(popup, R.id.cointext));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void completedChallengeRewardLandsInTheWalletOnce() throws Exception {
        started();
        // With puzzles20 set to 20, row 4 has no in-progress layout, which means its reward can be
        // claimed.
        prefs().edit().putInt("puzzles20", 20).apply();
        int coins = db().getPlayer().getCoins();
        ChallengePopup popup = open(ChallengePopup.class, intent(ChallengePopup.class).putExtra("popup", 1));
        ListView list = popup.findViewById(R.id.listview);
        View row = list.getAdapter().getView(4, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.itemstatuslayoutinprogress).getVisibility());
        // Claiming adds 30 coins and resets row 4 to in progress at 0, so a second tap on it adds
        // nothing.
        list.performItemClick(row, 4, 4);
        assertEquals(coins + 30, db().getPlayer().getCoins());
        row = list.getAdapter().getView(4, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.itemstatuslayoutinprogress).getVisibility());
        assertEquals("0", ((TextView) row.findViewById(R.id.itemstatusinprogresscurrenttextview)).getText().toString());
        list.performItemClick(row, 4, 4);
        assertEquals(coins + 30, db().getPlayer().getCoins());
    }

    @Test
    public void privacyAndWebPagesOpenAndClose() {
        PrivacyPopup privacy = open(PrivacyPopup.class, intent(PrivacyPopup.class));
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.privacypopuplayout).getVisibility());
        // Pressing back finishes the privacy popup.
        privacy.onBackPressed();
        assertTrue(privacy.isFinishing());

        WebviewPopup web = open(WebviewPopup.class, intent(WebviewPopup.class).putExtra("URL", "https://quizgame.example/help"));
        // The URL extra is loaded into the web view; the test reads it from the shadow's last
        // loaded URL.
        assertEquals("https://quizgame.example/help", shadowOf((WebView) web.findViewById(R.id.popupwebview)).getLastLoadedUrl());
        web.findViewById(R.id.closebutton).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void houseAdvertOpensItsLinkOrClosesAndDeletesTheFile() throws Exception {
        // App.adFile and App.adLink are static, so they are set before the activity opens. A 4x4
        // PNG is enough for the image view to get a drawable.
        App.adFile = new File(App.getContext().getCacheDir(), "advert.png");
        try (FileOutputStream out = new FileOutputStream(App.adFile)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        App.adLink = "https://quizgame.example/app";
        AdvertActivity advert = open(AdvertActivity.class, intent(AdvertActivity.class));
        assertNotNull(((ImageView) advert.findViewById(R.id.advert)).getDrawable());
        // Tapping the image starts an intent on adLink and finishes the advert.
        advert.findViewById(R.id.advert).performClick();
        assertEquals(App.adLink, shadowOf(advert).getNextStartedActivity().getDataString());
        assertTrue(advert.isFinishing());

        advert = open(AdvertActivity.class, intent(AdvertActivity.class));
        // Closing a second advert deletes the file after one second and returns RESULT_OK.
        advert.findViewById(R.id.closebutton).performClick();
        wait(1);
        assertFalse(App.adFile.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(advert).getResultCode());
        assertTrue(advert.isFinishing());
    }
}
