/*
 * Holds nullable latitude and longitude, which Gson writes under the keys lat and long.
 */
package com.evtavio.sdk.data.requests

import com.google.gson.annotations.SerializedName

data class Location(
  @SerializedName("lat") var lat: Double? = null,
  @SerializedName("long") var long: Double? = null
)
