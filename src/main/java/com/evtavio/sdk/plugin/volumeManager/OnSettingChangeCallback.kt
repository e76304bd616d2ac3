package com.evtavio.sdk.plugin.volumeManager

import android.content.Context

/**
 * Callback interface for handling Evtavio settings changes.
 */
interface OnSettingChangeCallback {

    /**
     * Callback method to be invoked when the settings change.
     *
     * @param context The current application context.
     */
    fun callback(context: Context)
}
