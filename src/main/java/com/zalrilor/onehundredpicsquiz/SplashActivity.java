package com.zalrilor.onehundredpicsquiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The launcher. App has set everything up by the time it runs; on the first launch it installs
 * the tutorial pack that ships in the assets (packs/1.zip) for the player, then opens the board.
 */
public class SplashActivity extends Activity {

    static String TAG = "SplashActivity";
    static final int TUTORIAL_PACK_ID = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DatabaseHandler db = DatabaseHandler.getInstance(this);
        if (!db.validatePack(TUTORIAL_PACK_ID, 0)) {
            try {
                File zip = File.createTempFile("pack", ".zip", getCacheDir());
                try (InputStream in = getAssets().open("packs/" + TUTORIAL_PACK_ID + ".zip")) {
                    Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                db.importPack(zip, this, TUTORIAL_PACK_ID, db.getPlayer().getId(), false, getDir("packs", Context.MODE_PRIVATE), false, true);
                zip.delete();
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }

        startActivity(new Intent(this, BoardActivity.class));
        finish();
    }
}
