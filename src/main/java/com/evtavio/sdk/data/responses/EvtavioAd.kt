/*
 * Wraps one Ad under the JSON key ad, defaulting to an empty Ad.
 */
package com.evtavio.sdk.data.responses

import com.google.gson.annotations.SerializedName

data class EvtavioAd(
    @SerializedName("ad")
    var ad: Ad? = Ad()
)
