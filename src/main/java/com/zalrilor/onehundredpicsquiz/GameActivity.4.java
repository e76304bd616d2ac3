package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.amazon.device.ads.DTBAdRequest;
import com.applovin.mediation.ads.MaxAdView;
import com.fyber.fairbid.ads.Banner;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameActivity extends AppCompatActivity {

    private BroadcastReceiver mMessageReceiver;
    private BroadcastReceiver mTimeUpdateReceiver;
    private BroadcastReceiver mSkipTriggerReceiver;
    final Activity mActivity = this;

    static String TAG = "GameActivity";
    int packID;
    int playerLevel;
    int playerSubLevel;
    int tutorialStep;

    Player player;
    PlayerPack playerPack;

    DatabaseHandler db;

    String priceSkipWord;

    SharedPreferences appPreferences;

    RelativeLayout activityLayout;

    int menuHeight;
    int yActOffset;

    Boolean activityLoad;
    boolean processClick;

    SoundPlayer sp;

    private Boolean freeHint;

    TextView mpBadge;
    TextView coinText;

    private Boolean doNotShowAd;
    private Boolean showBoardAd;

    private RelativeLayout adLayout;
    RelativeLayout adLeaderboardBannerHolder;

    RelativeLayout adTimerHolder;
    RelativeLayout adTimerBarHolder;

    IronSourceBannerLayout isBanner;

    private MaxAdView maxAdView;

    CountDownTimer inactivityCounter;

    boolean rewardedAdWillShow;

    String saleCurrency;
    String saleAmount;

    private Boolean playContinueAd;

    Dialog hintDialog;

    RelativeLayout mpLayout;

    private BroadcastReceiver mAdsReceiver;
    private BroadcastReceiver mEvtavioReceiver;

    private BroadcastReceiver mOSInAppActionReceiver;
    private DTBAdRequest adLoader;

    private BroadcastReceiver mConfigReceivedReceiver;
    private BroadcastReceiver mVideoLoadedReceiver;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        String tag = "onWindowFocusChanged";
        Crashlytics.log(Log.INFO, TAG, tag + " | Focus: " + hasFocus);
        int[] activityloc = new int[2];
        activityLayout.getLocationOnScreen(activityloc);
        Log.d(TAG, tag+" | Activity Y Pos: "+activityLayout.getY()+" / Screen Loc: "+activityloc[1]);
        yActOffset = activityloc[1];
        Boolean adShow = appPreferences.getBoolean("showads", true);

        player = db.getPlayer();
        int coins = player.getCoins();
        coinText.setText(String.valueOf(coins));

        refreshWallet();
        updateChallengesButton();

        if(!activityLoad) {

            Crashlytics.log(Log.INFO, TAG, tag + " | Pic5 Ad Show: "+App.adConfig.getPic5());

            if (App.adConfig.getLoadGameAd() > 0 && !doNotShowAd) {
                if (App.adConfig.getLoadGameAd() == 1) {
                    showAd(false);
                } else if (App.adConfig.getLoadGameAd() == 2) {
                    showAd(true);
                }
            } else if (showBoardAd) {
                showAd(false);
            }
            showBoardAd = false;
            doNotShowAd = false;

            scaleLayout();

            RelativeLayout menuLayout = findViewById(R.id.menulayout);
            menuHeight = menuLayout.getHeight();

            preSetupGame();

            activityLoad = true;


            int rated = appPreferences.getInt("rated", 0);

            if (rated < 1) {
                if (playerLevel == 5 && playerSubLevel == 0)
                    rateApp();
            }
        }

        if(!adShow || tutorialStep < 6) {
            Crashlytics.log(Log.INFO,TAG,"onWindowFocusChanged | No Ads - Premium Version");
            adLayout.setVisibility(View.GONE);
        }

        if (hasFocus) {

            setVideoButtonStatus();
            updateHintButtons();
            refreshSkips();
            refreshHints();

            if(!App.shareChosenComponentName.equals("")){
                App.shareChosenComponentName = "";

                Handler h2 = new Handler();
                h2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        freeHint = true;
                        addLetterHint();
                    }
                }, 1000);

            }

        }

        if(hasFocus){
            if (BackendHandler.getInstance().competitionCoinsPending > 0) {
                Intent inte = new Intent(this, CompetitionWinPopup.class);
                inte.putExtra("PRECOINS", player.getCoins());
                inte.putExtra("WINCOINS", BackendHandler.getInstance().competitionCoinsPending);
                startActivityForResult(inte, 70000);
            } else { // only ask for GCM if competition Win is resolved

                if (App.pushRequestPosition == 1 || App.pushRequestPosition == 3) {
                    if (App.getInstance().showPushRequestPopup(this, false)) {
                        App.getInstance().updateNetworkTime();
                    }
                } else {
                    App.getInstance().updateNetworkTime();
                }
            }
        }

        updateLeaderboardData();
        Log.d(TAG,tag+" | MP Status [Local]: "+appPreferences.getBoolean("MPEnabled", false));

        if(App.mpEnabled || appPreferences.getBoolean("MPEnabled", false)) {
            Log.d(TAG,tag+" | MP Enabled");
            mpLayout.setVisibility(View.VISIBLE);
            updateMPBadge();
        }

        if(hasFocus && playContinueAd){
            playContinueAd = false;
            handleContinueAdFromBoardScreen();
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        processClick = true;

        if (requestCode == 10001) {

            Crashlytics.log(Log.INFO, "PurchasePopup-onActivityResult", "onActivityResult handled by IABUtil.");

            if (resultCode == RESULT_OK) {

                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                data.getStringExtra("INAPP_DATA_SIGNATURE");

                if (purchaseData != null) {

                    try {
                        JSONObject jo = new JSONObject(purchaseData);
                        String sku = jo.getString("productId");
                        String orderId = jo.getString("orderId");
                        Crashlytics.log(Log.INFO, TAG, "onActivityResult | Got IAP Details - Product ID: " + sku + " / Order ID: " + orderId);
                    } catch (JSONException e) {
                        Log.d(TAG, "onActivityResult | Got IAP Details | JSON Error: " + e.getMessage());
                    } catch (Exception e) {
                        Log.d(TAG, "onActivityResult | Got IAP Details | Error: " + e.getMessage());
                    }
                    Crashlytics.log(Log.INFO, TAG, "onActivityResult | Google Play Purchase: " + saleAmount + " [" + saleCurrency + "]");

                }
            }

        }
        else if (requestCode == 8000) { //IAP
            if (resultCode == RESULT_OK) {
                Crashlytics.log(Log.DEBUG, "onActivityResult-IAP", "Returned from IAP - Show Video");
            }
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG,"onBackPressed");
        PlatformHelper.getInstance().evtaVio_stopAd();
        finish();
    }

    private void updateMPBadge(){
        int bndgNo = MPManager.getInstance().mpNotificationsCount;
        mpBadge.setText(""+bndgNo);
        mpBadge.setVisibility(bndgNo > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        String tag = "onResume";

        LocalBroadcastManager.getInstance(this).registerReceiver(mEvtavioReceiver,
                new IntentFilter("evtavio-event"));

        if(!rewardedAdWillShow) {
            LocalBroadcastManager.getInstance(this).registerReceiver(mAdsReceiver,
                    new IntentFilter("ads-event"));
        }

        rewardedAdWillShow = false;
        PlatformHelper.getInstance().evtaVio_onResume(mActivity);
        AdsHandler.getInstance().onResume(mActivity);

        LocalBroadcastManager.getInstance(this).registerReceiver(mTimeUpdateReceiver,
                new IntentFilter("network-timeupdate-complete"));

        App.updateRetentionEvent();

        setupBannerAd();

        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("fb-login-complete"));

        LocalBroadcastManager.getInstance(this).registerReceiver(mVideoLoadedReceiver,
                new IntentFilter("video-load-complete"));

        LocalBroadcastManager.getInstance(this).registerReceiver(mSkipTriggerReceiver,
                new IntentFilter("trigger-skip"));

        LocalBroadcastManager.getInstance(this).registerReceiver(mOSInAppActionReceiver,
                new IntentFilter("osinapp-action"));

        long totalAppTime = appPreferences.getLong("totalapptime", 0);
        long sessionStart = appPreferences.getLong("sessiontimestamp", 0);
        long currTime =  System.currentTimeMillis() / 1000;

        int sessionCount = appPreferences.getInt("sessioncount", 0);

        SharedPreferences.Editor editor = appPreferences.edit();

        if( sessionStart + 60 < currTime ) {
            sessionCount++;
            editor.putInt("sessionadcount", 0);
            editor.putInt("sessioncount", sessionCount);
            editor.putLong("lastadtime", currTime);

            editor.putLong("audioadssessioncount", 0);
            PlatformHelper.getInstance().evtaVio_getAdAvailabilty();

        }

        editor.putLong("sessiontimestamp", currTime);

        Crashlytics.log(Log.INFO,TAG,tag+" | Total App Time: "+ totalAppTime + " | Session Count: "+sessionCount);

        if(playerPack != null) {

            editor.putLong("wordtimestamp_" + playerPack.getLastWordId(), currTime);
            Log.d(TAG,tag+" |  WordID: "+playerPack.getLastWordId()+"]");
        }

        editor.apply();

        resetInactivityTimer();

        PlatformHelper.getInstance().setIAPListener(new PlatformHelper.IAPListener() {
            @Override
            public void onIAPProductDataRequest(String result, Map<String, IAPProduct> products) {

                Log.d(TAG, "onIAPProductDataRequest | Status: " + result);
                if(result.equals("SUCCESSFUL")) {
                    for (IAPProduct iapProduct : products.values()) {
                        if (iapProduct != null) {
                            if (iapProduct.getSku().contains("skipword")) {
                                priceSkipWord = iapProduct.getPrice();
                            }
                        }
                    }
                }
            }

            @Override
            public void onIAPProductPurchase(String result, String sku, String orderId, String price, String currency) {

                Log.d(TAG, "onIAPProductPurchase: "+sku+" ["+result+"]");

                if(result.equals("SUCCESSFUL")) {
                    int skipAmount = player.getPackTokens() + 1;
                    Log.d(TAG, "onIAPProductPurchase | Skips: " + skipAmount);
                    db.updatePlayerSkips(player.getId(), skipAmount);
                    player = db.getPlayer();
                    skipWord(true);

                    PlatformHelper.getInstance().consumeIAP(orderId, price);

                }
            }
        });


        Log.d(TAG, "onResume | setupIAP Start");
        PlatformHelper.getInstance().setupIAP(getApplicationContext());
        Log.d(TAG, "onResume | setupIAP End");
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        String tag = "onPause";

        PlatformHelper.getInstance().evtaVio_onPause();
        AdsHandler.getInstance().onPause(mActivity);

        if(App.adTimerTV != null)
            adTimerHolder.removeView(App.adTimerTV);
        if(App.adTimerPB != null)
            adTimerBarHolder.removeView(App.adTimerPB);

        if(App.adLeaderboardBanner != null) {
            adLeaderboardBannerHolder.removeView(App.adLeaderboardBanner);
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mEvtavioReceiver);

        if(!rewardedAdWillShow) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mAdsReceiver);
        }

        hideX2Layout();

        if(App.bannerSystem == 0) {
            BannersHelper.getInstance().stopBanners();
            BannersHelper.getInstance().setBannerDelegate(null);
        } else if(App.bannerSystem == 1) {
            Banner.destroy("1586831");
        } else if(App.bannerSystem == 2) {
            if(maxAdView != null)
                maxAdView.destroy();
        } else if(App.bannerSystem == 3) {
            IronSource.destroyBanner(isBanner);
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mVideoLoadedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mSkipTriggerReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mOSInAppActionReceiver);

        if(inactivityCounter != null)
            inactivityCounter.cancel();

        long currTime =  System.currentTimeMillis() / 1000;
        long sessionStart = appPreferences.getLong("sessiontimestamp", 0);
        long totalAppTime = appPreferences.getLong("totalapptime", 0);
        long sessionLength = currTime - sessionStart;

        totalAppTime  = totalAppTime + sessionLength;
        Crashlytics.log(Log.INFO,TAG,tag+" | Total App Time: "+ totalAppTime + " | Activity Length: "+sessionLength);

        SharedPreferences.Editor editor = appPreferences.edit();
        editor.putLong("sessiontimestamp", currTime);
        editor.putLong("totalapptime", totalAppTime);

        if(playerPack != null) {
            Log.d(TAG,tag+" | WordID: "+playerPack.getLastWordId());
            if(appPreferences.contains("wordtimestamp_"+playerPack.getLastWordId())) {
                long wordSessionLength = currTime - appPreferences.getLong("wordtimestamp_" + playerPack.getLastWordId(), currTime);
                long wordSecondsPlayed = appPreferences.getLong("wordtime_" + playerPack.getLastWordId(), 0);

                wordSecondsPlayed += wordSessionLength;
                Log.d(TAG, tag + " | Seconds played [Session]: " + wordSessionLength + " | Seconds player [Total]: " + wordSecondsPlayed + " [WordID: " + playerPack.getLastWordId() + "]");

                editor.putLong("wordtime_" + playerPack.getLastWordId(), wordSecondsPlayed);
            }
        }

        editor.apply();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mConfigReceivedReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mTimeUpdateReceiver);

        if( adLoader != null ) {
            adLoader.stop();
            adLoader = null;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Crashlytics.log(Log.INFO,TAG,"onDestroy");

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mAdsReceiver);

        if(hintDialog != null)
            hintDialog.dismiss();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // do NOT play here as music gets resumed when IAP or WebDialog closed...
    }

    @Override
    protected void onStop() {
        super.onStop();
        sp.playTransitionGameToMenu();
    }

    private void preSetupGame() {

        playerPack = db.getPlayerPack(player.getId(), packID);

        long currTime =  System.currentTimeMillis() / 1000;
        playerPack.setLastPlayTimestamp(currTime);
        db.updatePlayerPack(playerPack);

        playerLevel = playerPack.getLevel();
        playerSubLevel = playerPack.getSubLevel();

        Crashlytics.log(Log.INFO, TAG, "preSetupGame | Pack ID: " + packID + " / Level: " + playerLevel + " / Sublevel: " + playerSubLevel);

        int remWordsLevel;

        do {

            remWordsLevel = countRemainingWordsInLevel(packID, playerLevel);

            Crashlytics.log(Log.INFO, TAG, "preSetupGame | Remaining words in level [" + playerLevel + "] : " + remWordsLevel);

            if (remWordsLevel == 0) {
                playerLevel++;
                playerSubLevel = 0;
                db.updatePlayerPack(playerPack);
            }

        }while(remWordsLevel == 0 && playerLevel < 21);

        if(playerLevel < 21){
            // Level is playable, setup game
            setupGame();
        }else{

            // Pack is complete
            Crashlytics.log(Log.INFO, TAG, "preSetupGame | Go to Board Screen");

            PlatformHelper.getInstance().evtaVio_stopAd();

            Intent mIntent = new Intent(this, BoardActivity.class);
            mIntent.putExtra("PACKID", packID);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(mIntent);
            finish();
        }
    }


}
