/*
 * Keeps one shared list of active reasons for pausing an ad; callers add and pop reasons, and the
 * size tells how many remain.
 */
package com.evtavio.sdk.plugin

import com.evtavio.sdk.enums.PauseAdEnum

object AdPauseManager {
    var pauseReasonList = mutableListOf<PauseAdEnum>()
    internal fun addPauseReason(reason: PauseAdEnum) {
        // Duplicates are skipped, so each reason counts once.
        if (!pauseReasonList.contains(reason)) {
            pauseReasonList.add(reason)
        }
    }
    internal fun popPauseReason(reason: PauseAdEnum) {
        if (pauseReasonList.contains(reason)) {
            pauseReasonList.remove(reason)
        }
    }
    internal fun pauseReasonSize() : Int{
        return pauseReasonList.size
    }
}
