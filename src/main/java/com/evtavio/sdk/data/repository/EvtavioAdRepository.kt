/*
 * Requests ads through EvtavioApi, with the call wrapped by safeApiCall.
 */
package com.evtavio.sdk.data.repository

import com.evtavio.sdk.data.network.Resource
import com.evtavio.sdk.data.network.apis.EvtavioApi
import com.evtavio.sdk.data.requests.EvtavioAdRequest
import com.evtavio.sdk.data.responses.EvtavioAd
import javax.inject.Inject
import retrofit2.Response

/**
 * Repository for EvtaVio Api network requests
 */
internal class EvtavioAdRepository @Inject constructor(
    private val api: EvtavioApi
) : BaseRepository() {
    /**
     * A Success can still hold a non-2xx Response, so callers must check it as well as the
     * Resource type.
     */
    suspend fun getAds(
        adRequest: EvtavioAdRequest,
        apiKey: String,
    ): Resource<Response<EvtavioAd>> = safeApiCall {
        api.getAd(adRequest, apiKey)
    }
}
