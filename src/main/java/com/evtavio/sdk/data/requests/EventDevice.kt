/*
 * Pairs a silent flag and volume, both required because neither has a default.
 */
package com.evtavio.sdk.data.requests

import com.google.gson.annotations.SerializedName

data class EventDevice(
  @SerializedName("silent") var silent: Boolean,
  @SerializedName("volume") var volume: Float
)
