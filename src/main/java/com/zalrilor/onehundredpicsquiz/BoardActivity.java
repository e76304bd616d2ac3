/*
 * Rebuilds the board from the database each time refreshBoard runs, by emptying and refilling the
 * one packs list that the grid adapter was given, so the adapter only needs notifying. packID
 * names the pack shown at the top. onCreate and onNewIntent set it from the PACKID extra, and
 * refreshBoard falls back to the most recently played pack while it is 0. The download receiver is
 * registered in onCreate and unregistered in onDestroy. The grid and the continue button both go
 * through openPack, which picks the next screen from the pack's downloaded flag.
 */
package com.zalrilor.onehundredpicsquiz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The board: the pack the player is on (the PACKID it is sent, else the last one played) with its
 * level and a continue button, and the grid of the player's packs. An installed pack opens
 * GameActivity with its PACKID; one still to be downloaded opens ProductPopup. The shop button
 * opens the store. The board is refreshed when a pack download completes.
 */
public class BoardActivity extends AppCompatActivity {

    static String TAG = "BoardActivity";

    DatabaseHandler db;
    int packID;
    /**
     * The adapter holds this same list object, so it must be changed in place and never
     * reassigned.
     */
    List<APack> packs = new ArrayList<>();
    MyRecyclerViewAdapter adapter;
    TextView packTitleText, packLevelText;

    private BroadcastReceiver mPackDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A finished download changes a pack's downloaded flag, so the board is rebuilt and
            // that pack then opens the game instead of the product popup.
            refreshBoard();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board);
        db = DatabaseHandler.getInstance(this);
        // 0 means no pack was asked for, and refreshBoard then takes the first pack in its list.
        packID = getIntent().getIntExtra("PACKID", 0);

        packTitleText = (TextView) findViewById(R.id.packtitle);
        packTitleText.setTypeface(App.boldTF);
        packLevelText = (TextView) findViewById(R.id.packlevel);
        packLevelText.setTypeface(App.regularTF);

        RecyclerView packList = (RecyclerView) findViewById(R.id.piplist);
        // One row laid out horizontally, so the packs form a strip that scrolls sideways.
        packList.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        adapter = new MyRecyclerViewAdapter(this, packs);
        adapter.SetOnItemClickListener(new MyRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the same list the adapter draws from, so it stays valid as long
                // as refreshBoard is followed by notifyDataSetChanged.
                openPack(packs.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        packList.setAdapter(adapter);

        Button continueButton = (Button) findViewById(R.id.continuebutton);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // playerpacks has one row per player and pack, so at most one pack matches; with
                // no match, as when the player owns no packs, the tap does nothing.
                for (APack pack : packs) {
                    if (pack.packId == packID) openPack(pack);
                }
            }
        });

        Button shopButton = (Button) findViewById(R.id.bottommenushopbutton);
        shopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.sp.playTap();
                startActivity(new Intent(BoardActivity.this, StoreActivity.class));
            }
        });

        LocalBroadcastManager.getInstance(this).registerReceiver(mPackDownloadReceiver, new IntentFilter("pack-download-complete"));
        refreshBoard();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Falls back to the current packID when the new intent carries no PACKID.
        packID = intent.getIntExtra("PACKID", packID);
        refreshBoard();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPackDownloadReceiver);
        super.onDestroy();
    }

    void refreshBoard() {
        Player player = db.getPlayer();
        packs.clear();
        // recentFirst orders by last play time, newest first, which is what makes packs.get(0)
        // below the most recently played pack.
        for (PlayerPack playerPack : db.getAllPlayerPacks(player.getId(), true)) {
            APack pack = new APack();
            pack.packId = playerPack.getPackId();
            QuizPack quizPack = db.getQuizPack(pack.packId, null, null);
            Pack storePack = db.getPack(pack.packId);
            // The installed pack's title wins, then the store title, then an empty string when the
            // pack is in neither table.
            pack.packTitle = quizPack != null ? quizPack.getTitle() : storePack != null ? storePack.getTitle() : "";
            if (storePack != null) {
                pack.purchaseType = storePack.getPurchaseType();
                pack.coins = storePack.getCoins();
            }
            pack.owned = 1;
            pack.level = playerPack.getLevel();
            pack.subLevel = playerPack.getSubLevel();
            // Five sub-levels per level: level 3, sub-level 2 gives (3 - 1) * 5 + 2 = 12, the same
            // count getPlayerScore sums.
            pack.progress = (pack.level - 1) * 5 + pack.subLevel;
            // With 0 as the minimum, a pack counts as downloaded once it has at least one
            // installed question.
            pack.downloaded = db.validatePack(pack.packId, 0);
            packs.add(pack);
        }
        if (packID == 0 && !packs.isEmpty()) packID = packs.get(0).packId;
        for (APack pack : packs) {
            if (pack.packId == packID) {
                packTitleText.setText(pack.packTitle);
                packLevelText.setText(String.valueOf(pack.level));
            }
        }
        adapter.notifyDataSetChanged();
    }

    void openPack(APack pack) {
        App.sp.playTap();
        // An installed pack goes to the game, and any other pack goes to the popup that offers it.
        Intent intent = new Intent(this, pack.downloaded ? GameActivity.class : ProductPopup.class);
        intent.putExtra("PACKID", pack.packId);
        startActivity(intent);
    }
}
