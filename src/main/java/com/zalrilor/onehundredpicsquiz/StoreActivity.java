/*
 * Shows the store packs that the player does not own yet in a one-row list that scrolls sideways.
 * The list is built from the database when the screen is created, and again each time a
 * "store-refresh-complete" local broadcast arrives. The packs list is shared with the adapter, so
 * refreshStore clears and refills it in place. A tap starts ProductPopup for a result. A RESULT_OK
 * that carries data opens BoardActivity on the returned PACKID and closes the store.
 */
package com.zalrilor.onehundredpicsquiz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The store: the packs of the store list that the player doesn't own, refreshed through
 * BackendHandler. A tapped pack opens ProductPopup, which pays for it and downloads it; the board
 * then opens on that pack.
 */
public class StoreActivity extends AppCompatActivity {

    static String TAG = "StoreActivity";

    DatabaseHandler db;
    /**
     * The adapter is given this same list instance. If the field were assigned a new list, the
     * adapter would keep drawing the old one.
     */
    List<APack> packs = new ArrayList<>();
    MyRecyclerViewAdapter adapter;

    /**
     * Registered in onCreate and unregistered in onDestroy. LocalBroadcastManager delivers on the
     * main thread, so refreshStore may touch the adapter from here.
     */
    private BroadcastReceiver mStoreRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshStore();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        db = DatabaseHandler.getInstance(this);

        RecyclerView storeList = (RecyclerView) findViewById(R.id.storelist1);
        // A span count of 1 with HORIZONTAL orientation gives a single row of packs.
        storeList.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        adapter = new MyRecyclerViewAdapter(this, packs);
        adapter.SetOnItemClickListener(new MyRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                App.sp.playTap();
                Intent intent = new Intent(StoreActivity.this, ProductPopup.class);
                // The position indexes the current packs list, so the pack id is read when the tap
                // happens, after any refresh.
                intent.putExtra("PACKID", packs.get(position).packId);
                intent.putExtra("PACKSOURCE", "store");
                // Request code 0; onActivityResult does not check the request code.
                startActivityForResult(intent, 0);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        storeList.setAdapter(adapter);

        // The receiver is registered before setupFirebaseStore starts, so a completion broadcast
        // sent after that reaches this screen. The refreshStore call just before it shows what the
        // database already holds.
        LocalBroadcastManager.getInstance(this).registerReceiver(mStoreRefreshReceiver, new IntentFilter("store-refresh-complete"));
        refreshStore();
        BackendHandler.getInstance().setupFirebaseStore();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mStoreRefreshReceiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, or a result with no data, leaves the store open.
        if (resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent(this, BoardActivity.class);
            intent.putExtra("PACKID", data.getIntExtra("PACKID", 0));
            // With CLEAR_TOP and SINGLE_TOP, a BoardActivity already in the task is brought
            // forward and gets the intent through onNewIntent, and the screens above it are
            // closed. finish() also removes the store itself.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * A store pack is skipped when getPlayerPack returns a row for it. For example, with store
     * packs 1, 2 and 3 and the player owning 2, the list shows 1 and 3.
     */
    void refreshStore() {
        int playerId = db.getPlayer().getId();
        packs.clear();
        for (Pack storePack : db.getStorePacks()) {
            if (db.getPlayerPack(playerId, storePack.getId()) != null) continue;
            APack pack = new APack();
            pack.packId = storePack.getId();
            pack.packTitle = storePack.getTitle();
            pack.purchaseType = storePack.getPurchaseType();
            pack.coins = storePack.getCoins();
            packs.add(pack);
        }
        adapter.notifyDataSetChanged();
    }
}
