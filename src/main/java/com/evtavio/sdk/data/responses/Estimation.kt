/*
 * Holds a revenue and CPM estimate with its currency, read by Gson from the keys revenue, cpm and
 * currency.
 */
package com.evtavio.sdk.data.responses

import com.google.gson.annotations.SerializedName

data class Estimation(
    @SerializedName("revenue")
    var estimatedRevenue: Float? = null,
    @SerializedName("cpm")
    var estimatedCpm: Float? = null,
    @SerializedName("currency")
    var currency: String? = null
)
