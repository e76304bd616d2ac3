/*
 * Banner width and height as nullable JSON integers.
 */
package com.evtavio.sdk.data.requests

import com.google.gson.annotations.SerializedName

data class Banner(
    @SerializedName("width")
    var width: Int? = null,
    @SerializedName("height")
    var height: Int? = null
)
