/*
 * Wraps one optional id, which Gson writes under the key id.
 */
package com.evtavio.sdk.data.requests

import com.google.gson.annotations.SerializedName

data class Session(
  @SerializedName("id") var id: String? = null
)
