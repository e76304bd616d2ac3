package com.evtavio.sdk.plugin.volumeManager

import android.content.Context
import android.database.ContentObserver
import android.os.Handler

/**
 * An observer for changes in system settings, particularly related to volume changes in Android.
 *
 * @param context Context where the observer is registered.
 */
class SettingObserver(private var context: Context, handler: Handler) : ContentObserver(handler) {

    /**
     * A boolean flag to determine whether to deliver self notifications.
     */
    override fun deliverSelfNotifications(): Boolean = false

    /**
     * Called when a change in volume settings is detected.
     *
     * @param selfChange A boolean indicating whether the change was made by this application.
     */
    override fun onChange(selfChange: Boolean) {
        // Each change builds a new AndroidEvtavioApi, so callback never sees state kept by the
        // instance that registered this observer.
        AndroidEvtavioApi().callback(context)
    }
}
