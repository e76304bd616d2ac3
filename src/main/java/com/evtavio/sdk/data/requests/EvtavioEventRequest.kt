/*
 * Event body whose session, type and device are required, non-null constructor arguments.
 */
package com.evtavio.sdk.data.requests

import com.google.gson.annotations.SerializedName

data class EvtavioEventRequest(
    @SerializedName("session")
    var session: Session,
    @SerializedName("type")
    var type: String,
    @SerializedName("device")
    var device: EventDevice
)
