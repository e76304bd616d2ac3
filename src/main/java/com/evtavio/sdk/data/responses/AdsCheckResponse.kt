package com.evtavio.sdk.data.responses

import com.google.gson.annotations.SerializedName

/**
 * None of these fields has a default.
 */
data class AdsCheckResponse(
    @SerializedName("fill")
    var fill: Boolean,
    @SerializedName("geo")
    var geo: String,
    @SerializedName("estimation")
    var estimation: Estimation
)
