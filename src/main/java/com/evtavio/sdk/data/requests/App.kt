/*
 * JSON description of the host app by bundle id and name.
 */
package com.evtavio.sdk.data.requests

import com.google.gson.annotations.SerializedName

data class App(
    @SerializedName("bundle_id")
    var bundleId: String? = null,
    @SerializedName("name")
    var name: String? = null
)
