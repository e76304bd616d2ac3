/*
 * Holds an optional value string and a consent flag that defaults to false.
 */
package com.evtavio.sdk.data.requests

import com.google.gson.annotations.SerializedName

data class Gdpr(
  @SerializedName("value") var value: String? = null,
  @SerializedName("consent") var consent: Boolean = false
)
