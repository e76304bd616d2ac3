/*
 * Has the same name and version shape as Platform, with both strings defaulting to null.
 */
package com.evtavio.sdk.data.requests

import com.google.gson.annotations.SerializedName

data class Sdk(
  @SerializedName("name") var name: String? = null,
  @SerializedName("version") var version: String? = null
)
