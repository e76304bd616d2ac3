/*
 * States an ad playback can report, including pause, resume and skip.
 */
package com.evtavio.sdk.enums

enum class AdPlaybackResult {
    STARTED,
    UNKNOWN,
    FINISHED,
    STOPPED,
    SKIPPED,
    FAILED,
    PAUSED,
    RESUMED
}
