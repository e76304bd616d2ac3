/*
 * Gson model mapping the JSON field redirect_token onto redirectToken.
 */
package com.evtavio.sdk.data.responses

import com.google.gson.annotations.SerializedName

data class RedirectTokenResponse(
    @SerializedName("redirect_token") var redirectToken: String,
)
