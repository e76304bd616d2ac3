package com.evtavio.sdk.plugin.interfaces

import android.content.Context
import com.evtavio.sdk.data.responses.AudioAd
import com.evtavio.sdk.data.responses.EvtavioAd

/**
 * Implemented by the host to hook in just before an ad plays; receives both the full ad response
 * and the specific audio ad chosen.
 */
interface EvtaVioPluginCallbacks {
    /**
     * Callback function invoked when an ad is about to start playing.
     *
     * This function is triggered when the Evtavio SDK is preparing to play an ad.
     *
     * @param context The application context.
     * @param adResponse The ad response data.
     * @param audioAd The information about the next ad to be played.
     */
    fun onAdPrePlaybackStarted(context: Context, adResponse: EvtavioAd, audioAd: AudioAd)
}
