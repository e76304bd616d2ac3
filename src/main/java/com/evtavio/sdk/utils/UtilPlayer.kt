package com.evtavio.sdk.utils

import com.evtavio.sdk.plugin.AdsCallBack

/**
 * Player-side shared state: the one request-in-progress flag, the registered callbacks, the
 * tracking event names and the skip timing.
 */
object UtilPlayer {
    // Set when an ad request starts; cleared when it fails or its player is released
    @Volatile
    var isRequestInProgress = false
    var isLifeCyclePaused = false
    val callbacks: MutableList<AdsCallBack> = mutableListOf()

    const val startTrackingEvent = "start"
    const val impressionTrackingEvent = "impression"
    const val pauseTrackingEvent = "pause"
    const val resumeTrackingEvent = "resume"
    const val skipTrackingEvent = "skip"

    // The last event sent, so the same event is not sent twice in a row
    var previousTrackingEvent = "previous"

    const val elapsedTimeUntilSkipAllowed = 5000L
    const val milliToSeconds = 1000L

    fun toggleUnMutePrompt(visibility: Int) {
        if (Util.list.isNotEmpty()) Util.list[0].visibility = visibility
    }
}
