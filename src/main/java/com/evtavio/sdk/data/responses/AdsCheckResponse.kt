package com.evtavio.sdk.data.responses

import com.google.gson.annotations.SerializedName

/**
 * Note the JSON key "geo" fills the property named ads. None of these fields has a default.
 */
data class AdsCheckResponse(
    @SerializedName("fill")
    var fill: Boolean,
    @SerializedName("geo")
    var ads: String,
    @SerializedName("estimation")
    var estimation: Estimation
)
