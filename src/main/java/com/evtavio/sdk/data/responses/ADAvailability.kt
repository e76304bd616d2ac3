package com.evtavio.sdk.data.responses

/**
 * Data class representing ADAvailability property
 *
 */
data class ADAvailability(
    val adsAvailable: Boolean?,
    val estimatedCpm: Float?,
    val geo: String?,
    val estimatedRevenue: Float?
)
