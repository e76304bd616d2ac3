/*
 * Declares the listener contract for an ad's lifecycle, from the availability check and the
 * request through every playback state change, with failures and errors sent as strings.
 */
package com.evtavio.sdk.plugin

import android.content.Context

import com.evtavio.sdk.data.responses.ADAvailability
import com.evtavio.sdk.data.responses.AudioAd
import com.evtavio.sdk.enums.PauseAdEnum

interface AdsCallBack {
    fun onAdAvailabilityRequestCompleted(result: ADAvailability)
    fun onAdRequestStarted()
    fun onAdRequestFailed(error : String)
    fun onAdRequestCompleted(context: Context, result: AudioAd)
    fun onAdPlaybackStarted(audioAd : AudioAd)
    /**
     * The pause callback carries the PauseAdEnum reason, the same type that AdPauseManager tracks.
     */
    fun onAdPlaybackPaused(pauseReason: PauseAdEnum)
    fun onAdPlaybackResumed()
    fun onAdPlaybackStopped()
    fun onAdPlaybackSkipped()
    fun onAdPlaybackCompleted()
    fun error(error: String)
}
