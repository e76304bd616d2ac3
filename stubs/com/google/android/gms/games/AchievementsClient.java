// Stands in for Play Games Services' achievements client (play-services-games, not served): its
// screen is an intent for the Play Games app.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AchievementsClient {

    AchievementsClient() {
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS")
                .setPackage("com.google.android.play.games"));
    }
}
