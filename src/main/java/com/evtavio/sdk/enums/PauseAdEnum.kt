/*
 * Reasons an ad may pause: volume, explicit call, backgrounding or audio focus.
 */
package com.evtavio.sdk.enums

enum class PauseAdEnum{
    PhoneVolumeLowered,
    PauseMethodCalled,
    AppInBackground,
    AudioFocusLost
}
