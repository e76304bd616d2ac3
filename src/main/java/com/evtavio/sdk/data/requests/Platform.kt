/*
 * Holds a platform name and version, both optional strings that default to null.
 */
package com.evtavio.sdk.data.requests

import com.google.gson.annotations.SerializedName

data class Platform(
  @SerializedName("name") var name: String? = null,
  @SerializedName("version") var version: String? = null
)
