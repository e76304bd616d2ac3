package com.evtavio.sdk.data.responses

import com.google.gson.annotations.SerializedName

/**
 * The session the server opens for this app run; its id is sent with every ad request and event.
 */
data class EvtavioSession(
    @SerializedName("id")
    var id: String? = null
)
