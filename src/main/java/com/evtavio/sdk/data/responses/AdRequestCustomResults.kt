package com.evtavio.sdk.data.responses

import com.evtavio.sdk.enums.AdPlaybackResult
import com.evtavio.sdk.enums.AdRequestResult
import com.evtavio.sdk.enums.PauseAdEnum

/**
 * Data class representing AdRequestCustomResults property
 *
 */
data class AdRequestCustomResults(
    val requestResult: AdRequestResult? =  null,
    val playBackResult: AdPlaybackResult? = null,
    val evtavioAd: AudioAd? = null,
    val pausedReason: PauseAdEnum? = null,
    val failureReason: String? = null
)
