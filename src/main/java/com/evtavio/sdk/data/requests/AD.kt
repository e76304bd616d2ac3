/*
 * Describes the requested ad as JSON: a test flag, placement, maximum duration and an optional
 * banner size.
 */
package com.evtavio.sdk.data.requests

import com.google.gson.annotations.SerializedName

data class AD(
    @SerializedName("test")
    var test: Boolean? = null,
    @SerializedName("placement")
    var placement: String? = null,
    @SerializedName("max_duration")
    var maxDuration: Int? = null,
    @SerializedName("banner")
    var banner: Banner? = null
)
