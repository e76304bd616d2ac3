package com.evtavio.sdk.enums

/**
 * REWARDED is the default held in EvtavioInstance.adType.
 */
enum class Placement {
    REWARDED,
    SKIPPABLE,
}
