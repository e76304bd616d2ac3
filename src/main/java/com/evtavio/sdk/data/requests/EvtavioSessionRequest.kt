/*
 * Carries the same app, sdk and device parts as the ad request, each defaulting to an empty
 * instance.
 */
package com.evtavio.sdk.data.requests

import com.google.gson.annotations.SerializedName

data class EvtavioSessionRequest(
    @SerializedName("app")
    var app: App? = App(),
    @SerializedName("sdk")
    var sdk: Sdk? = Sdk(),
    @SerializedName("device")
    var device: Device? = Device()
)
