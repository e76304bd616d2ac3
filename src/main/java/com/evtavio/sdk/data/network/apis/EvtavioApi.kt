/*
 * Declares the Retrofit endpoints for sessions, geo checks, ad requests, playback events and
 * clickthrough redirect tokens. Each call sends the api key in the x-api-key header. Each is a
 * suspend function returning Retrofit's Response wrapper. With that wrapper, a non-2xx status
 * comes back as a Response carrying its code and error body rather than throwing.
 */
package com.evtavio.sdk.data.network.apis

import com.evtavio.sdk.data.requests.EvtavioAdRequest
import com.evtavio.sdk.data.requests.EvtavioEventRequest
import com.evtavio.sdk.data.requests.EvtavioSessionRequest
import com.evtavio.sdk.data.responses.AdsCheckResponse
import com.evtavio.sdk.data.responses.EvtavioAd
import com.evtavio.sdk.data.responses.EvtavioSession
import com.evtavio.sdk.data.responses.PlayBackEventResponse
import com.evtavio.sdk.data.responses.RedirectTokenResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Interface holding the required retrofit api calls
 */
internal interface EvtavioApi {

    /**
     * Posts the session request as the JSON body to start a session.
     */
    @POST("v2/sessions")
    suspend fun getSession(
        @Body adRequest: EvtavioSessionRequest,
        @Header("x-api-key") apiKey: String
    ): Response<EvtavioSession>

    /**
     * The bundle id is sent as the bundle_id query parameter.
     */
    @GET("v2/geos")
    suspend fun getGeos(
        @Query("bundle_id") bundle_id: String,
        @Header("x-api-key") apiKey: String
    ): Response<AdsCheckResponse>

    /**
     * Posts the ad request body and returns the served ad.
     */
    @POST("v2/adRequests")
    suspend fun getAd(
        @Body adRequest: EvtavioAdRequest,
        @Header("x-api-key") apiKey: String
    ): Response<EvtavioAd>

    /**
     * The ad id fills the {id} path segment; encoded = false lets Retrofit URL-encode it.
     */
    @POST("v2/ads/{id}/events")
    suspend fun sendPlaybackIntervalEvents(
        @Path(value = "id", encoded = false) id: String,
        @Body eventRequest: EvtavioEventRequest,
        @Header("x-api-key") apiKey: String
    ): Response<PlayBackEventResponse>

    /**
     * Fetches a redirect token for the ad's clickthrough, keyed by ad id.
     */
    @GET("v2/ads/{id}/clickthrough/redirect-token")
    suspend fun getRedirectToken(
        @Path(value = "id", encoded = false) id: String,
        @Header("x-api-key") apiKey: String
    ): Response<RedirectTokenResponse>
}
