package com.zalrilor.onehundredpicsquiz;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Follows the signed-in player's multiplayer games; mpNotificationsCount is the number of games
 * under way (both players joined, status 1), shown as the badge on the multiplayer button.
 */
public class MPManager {

    private static final String TAG = "MPManager";
    private static MPManager instance;

    public int mpNotificationsCount;

    public static MPManager getInstance() {
        if (instance == null) {
            instance = new MPManager();
        }
        return instance;
    }

    public void initialiseMPManager() {
        BackendHandler.getInstance().initialiseMPUser(json -> {
            try {
                JSONArray games = new JSONArray(json);
                int count = 0;
                for (int i = 0; i < games.length(); i++) {
                    if (games.getJSONObject(i).optInt("status") == 1) {
                        count++;
                    }
                }
                mpNotificationsCount = count;
            } catch (JSONException e) {
                Log.d(TAG, "initialiseMPManager | " + e.getMessage());
            }
        });
    }
}
