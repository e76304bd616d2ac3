/*
 * Holds device details as nullable fields that Gson maps to the snake_case JSON keys named in each
 * annotation.
 */
package com.evtavio.sdk.data.requests

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null except silentMode, which starts as false.
 */
data class Device(
  @SerializedName("id") var id: String? = null,
  @SerializedName("platform") var platform: Platform? = null,
  @SerializedName("type") var type: String? = null,
  @SerializedName("advertising_id") var advertisingId: AdvertisingId? = null,
  @SerializedName("language") var language: String? = null,
  @SerializedName("volume") var volume: Float? = null,
  @SerializedName("silent_mode") var silentMode: Boolean? = false
)
