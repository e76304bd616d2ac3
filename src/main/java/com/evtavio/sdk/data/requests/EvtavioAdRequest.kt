/*
 * Top-level ad request body for Gson; app, sdk, device, ad and session start as empty objects to
 * fill in, while consent starts null and coppa false.
 */
package com.evtavio.sdk.data.requests

import com.google.gson.annotations.SerializedName

data class EvtavioAdRequest(
    @SerializedName("app")
    var app: App? = App(),
    @SerializedName("sdk")
    var sdk: Sdk? = Sdk(),
    @SerializedName("device")
    var device: Device? = Device(),
    @SerializedName("ad")
    var ad: AD? = AD(),
    @SerializedName("coppa")
    var coppa: Boolean = false,
    @SerializedName("consent")
    var consent: Consent? = null,
    @SerializedName("session")
    var session: Session = Session()
)
