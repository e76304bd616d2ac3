package com.evtavio.sdk.data.responses

/**
 * Data class representing AudioAd property
 *
 */
data class AudioAd(
    val estimatedRevenue: Float?,
    val estimatedCpm: Float?,
    val expiryTime: String?,
    val duration: Float?
)
