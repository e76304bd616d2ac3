/*
 * Outcomes an ad request can report, including no available ad and a reached frequency cap.
 */
package com.evtavio.sdk.enums

enum class AdRequestResult {
    STARTED,
    UNKNOWN,
    FINISHED,
    NO_AD_AVAILABLE,
    FREQUENCY_CAP_REACHED,
    FAILED,
}
