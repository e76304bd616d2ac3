/*
 * Maps one ad record from a JSON response through Gson, using snake_case keys such as audio_clip
 * and banner_image.
 */
package com.evtavio.sdk.data.responses

import com.google.gson.annotations.SerializedName

/**
 * Of all the fields, only estimation defaults to a non-null value, a fresh Estimation.
 */
data class Ad(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("expiry")
    var expiry: String? = null,
    @SerializedName("duration")
    var duration: Float? = null,
    @SerializedName("audio_clip")
    var audioClip: String? = null,
    @SerializedName("estimation")
    var estimation: Estimation? = Estimation(),
    @SerializedName("banner_image")
    var bannerImage: String? = null
)
