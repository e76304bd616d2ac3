package com.evtavio.sdk.enums

/**
 * NO_BANNER is the default held in EvtavioInstance.bannerType.
 */
enum class BannerSize {
    NO_BANNER,
    MEDIUM_RECTANGLE,
    MOBILE_LEADERBOARD
}
