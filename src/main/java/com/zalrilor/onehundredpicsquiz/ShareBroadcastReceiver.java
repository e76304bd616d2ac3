package com.zalrilor.onehundredpicsquiz;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Told by the share chooser which target the player picked; records it for GameActivity, which
 * rewards a share with a free hint.
 */
public class ShareBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        if (chosen != null) {
            App.shareChosenComponentName = chosen.flattenToString();
        }
    }
}
