package com.zalrilor.onehundredpicsquiz;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

/**
 * The player's entry on the score service: name and picture, and the weekly score per board
 * (board 0 is the world board). The week's score is the total score gained since the week began;
 * it is kept in the app's preferences.
 */
public class PopScoreManager {

    private static PopScoreManager instance;

    public int userWorldWeekScore;

    private String userId;

    public interface Callback {
        void result(String result);
    }

    public static PopScoreManager getInstance() {
        if (instance == null) {
            instance = new PopScoreManager();
        }
        return instance;
    }

    private PopScoreManager() {
        SharedPreferences prefs = preferences();
        if (prefs.getInt("popscore_week_0", 0) == currentWeek()) {
            userWorldWeekScore = prefs.getInt("popscore_weekscore_0", 0);
        }
    }

    /** The app id names the app on the service; the scores are kept on the device, so only the user is kept. */
    public void initialise(String appId, String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void registerPlayer(String name, String pictureUrl, int board, Callback callback) {
        updateProfile(name, pictureUrl);
        callback.result("OK");
    }

    public void updateProfile(String name, String pictureUrl) {
        preferences().edit().putString("popscore_name", name).putString("popscore_picture", pictureUrl).apply();
    }

    /** Records the player's total score; the week's score is what it gained since the week began. */
    public void writeScore(int score, int board, Callback callback) {
        SharedPreferences prefs = preferences();
        int week = currentWeek();
        int weekStart = prefs.getInt("popscore_weekstart_" + board, 0);
        if (prefs.getInt("popscore_week_" + board, 0) != week) {
            weekStart = prefs.getInt("popscore_score_" + board, 0);
        }
        int weekScore = score - weekStart;
        prefs.edit().putInt("popscore_week_" + board, week).putInt("popscore_weekstart_" + board, weekStart)
                .putInt("popscore_score_" + board, score).putInt("popscore_weekscore_" + board, weekScore).apply();
        if (board == 0) {
            userWorldWeekScore = weekScore;
        }
        callback.result(String.valueOf(weekScore));
    }

    private static int currentWeek() {
        Calendar now = Calendar.getInstance();
        int week = now.get(Calendar.WEEK_OF_YEAR);
        int year = now.get(Calendar.YEAR);
        if (week == 1 && now.get(Calendar.MONTH) == Calendar.DECEMBER) {
            year++;
        } else if (week >= 52 && now.get(Calendar.MONTH) == Calendar.JANUARY) {
            year--;
        }
        return year * 100 + week;
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(App.getContext());
    }
}
