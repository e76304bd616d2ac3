/*
 * Wraps the SDK's three backend calls (session, ad and geo availability) and sends each result on
 * to saved state, plugin callbacks, event buses or error handlers. Each call builds a fresh API
 * object through NetworkModule and RemoteDataSource and runs inside safeApiCall, which returns a
 * Resource that the callers branch on as Success, Failed or Loading. The suspending variants
 * launch inside the caller's coroutineScope, so they return only after the launched child
 * finishes. The Java variants start a detached CoroutineScope on Dispatchers.IO and return at
 * once. Ad requests write placement and banner size into EvtavioInstance, and every ad failure
 * path sets UtilPlayer.isRequestInProgress back to false.
 */
package com.evtavio.sdk.plugin

import android.content.Context
import com.evtavio.sdk.data.network.RemoteDataSource
import com.evtavio.sdk.data.network.Resource
import com.evtavio.sdk.data.network.apis.SafeCall
import com.evtavio.sdk.data.responses.ADAvailability
import com.evtavio.sdk.data.responses.AdRequestCustomResults
import com.evtavio.sdk.data.responses.AdsCheckResponse
import com.evtavio.sdk.data.responses.AudioAd
import com.evtavio.sdk.data.responses.EvtavioAd
import com.evtavio.sdk.data.responses.EvtavioSession
import com.evtavio.sdk.di.NetworkModule
import com.evtavio.sdk.enums.AdRequestResult
import com.evtavio.sdk.enums.BannerSize
import com.evtavio.sdk.enums.Placement
import com.evtavio.sdk.init.EvtavioInstance
import com.evtavio.sdk.plugin.events.EvtavioAdAvailabilityEventBus
import com.evtavio.sdk.plugin.events.EventManager
import com.evtavio.sdk.utils.ApiStatusCodes
import com.evtavio.sdk.utils.Util
import com.evtavio.sdk.utils.UtilPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Holds only the Context, which is used to build request bodies and to save the session id; all
 * other shared state lives in EvtavioInstance and UtilPlayer.
 */
class EvtavioPluginController(private val mContext: Context) : SafeCall {

    /**
     * Builds the session request from the context and reads EvtavioInstance.apiKey at call time.
     * Exceptions and network errors are turned into a Resource by safeApiCall rather than thrown.
     */
    internal suspend fun getSession(): Resource<Response<EvtavioSession>> {
        return safeApiCall {
            NetworkModule.provideAdsApi(RemoteDataSource()).getSession(
                Util.createSessionRequest(mContext), EvtavioInstance.apiKey
            )
        }
    }

    /**
     * Returns nothing to the caller: a success only stores the session id, and a failure is only
     * logged. coroutineScope makes this suspend until the launched child has finished.
     */
    suspend fun getSessionResponse() {
        coroutineScope {
            launch {
                val resource = getSession()
                when (resource) {
                    is Resource.Success -> {
                        // If the response has no body, a null id is passed straight to
                        // saveSessionID.
                        Util.saveSessionID(resource.value.body()?.id, mContext)
                    }

                    is Resource.Failed -> {
                        Util.debugLogs(
                            "Util.ERROR_LOG_Session ${resource.errorType}", resource.error.toString()
                        )
                    }

                    is Resource.Loading -> {
                    }
                }
            }
        }
    }

    /**
     * Fire-and-forget: the new IO scope is tied to no lifecycle, so the caller can neither await
     * nor cancel it. The inner launch is a child of the outer one, so the result handling matches
     * the suspending version.
     */
    fun getSessionResponseJava() {
        CoroutineScope(Dispatchers.IO).launch {
            launch {
                val resource = getSession()
                when (resource) {
                    is Resource.Success -> {
                        Util.saveSessionID(resource.value.body()?.id, mContext)
                    }

                    is Resource.Failed -> {
                        Util.debugLogs(
                            "Util.ERROR_LOG_Session ${resource.errorType}", resource.error.toString()
                        )
                    }

                    is Resource.Loading -> {
                    }
                }
            }
        }
    }

    /** The answer's revenue, CPM, expiry and duration, or null when the answer lacks any of them. */
    private fun audioAdOf(body: EvtavioAd?): AudioAd? {
        // Each elvis return exits the whole function at the first missing value. For example, an
        // answer with an estimation but a null expiry returns null before duration is read.
        val ad = body?.ad ?: return null
        return AudioAd(
            estimatedRevenue = ad.estimation?.estimatedRevenue ?: return null,
            estimatedCpm = ad.estimation?.estimatedCpm ?: return null,
            expiryTime = ad.expiry ?: return null,
            duration = ad.duration ?: return null
        )
    }

    /**
     * The ad request carries placement and bannerSize, which EvtavioInstance also keeps for the
     * player, and EvtavioInstance.apiKey is read at call time.
     */
    internal suspend fun getAd(
        placement: Placement, bannerSize: BannerSize
    ): Resource<Response<EvtavioAd>> {
        // These are written before the request is sent, so they keep the new values even when the
        // call fails.
        EvtavioInstance.adType = placement
        EvtavioInstance.bannerType = bannerSize
        return safeApiCall {
            NetworkModule.provideAdsApi(RemoteDataSource()).getAd(
                Util.createAdRequest(mContext, placement, bannerSize), EvtavioInstance.apiKey
            )
        }
    }

    /**
     * Steps run in this order: start callback and STARTED event, request, validation, completed
     * callback, FINISHED event, then pre-playback. launch has no dispatcher here, so the work runs
     * on the caller's dispatcher.
     */
    suspend fun getAdsResponse(placement: Placement, bannerSize: BannerSize) {
        coroutineScope {
            launch {
                val evtavioPlugin = EvtavioPlugin()
                evtavioPlugin.onAdRequestStarted()
                EventManager.adRequestStarted(
                    AdRequestCustomResults(
                        AdRequestResult.STARTED
                    )
                )

                val resource = getAd(placement, bannerSize)
                when (resource) {
                    is Resource.Success -> {
                        // A Success resource only means the call returned; any status other than
                        // SUCCESS_CODE is handed to ErrorManager.handleAdErrors instead.
                        if (resource.value.code() == ApiStatusCodes.SUCCESS_CODE) {
                            val audioAd = audioAdOf(resource.value.body())
                            if (audioAd == null) {
                                UtilPlayer.isRequestInProgress = false
                                evtavioPlugin.error("Incomplete ad response")
                                // This ends only the launched child, so no FINISHED event and no
                                // pre-playback callback follow an incomplete answer.
                                return@launch
                            }
                            evtavioPlugin.onAdRequestCompleted(
                                mContext,
                                audioAd
                            )
                            // The FINISHED event is posted after the plugin's completed callback
                            // and before pre-playback. Error and null slots are passed as null.
                            EventManager.finished(
                                AdRequestCustomResults(
                                    AdRequestResult.FINISHED, null, audioAd, null, null
                                )
                            )

                            // The non-null assertion holds because audioAdOf returned non-null,
                            // which it does only when the body and its ad are present.
                            evtavioPlugin.onAdPrePlaybackStarted(
                                mContext, resource.value.body()!!, audioAd
                            )
                        } else {
                            UtilPlayer.isRequestInProgress = false
                            // errorMessage turns a null HTTP message into an empty string before
                            // it reaches the handler.
                            ErrorManager().handleAdErrors(
                                resource.value.code(), errorMessage(resource.value.message())
                            )
                        }
                    }

                    is Resource.Failed -> {
                        UtilPlayer.isRequestInProgress = false
                        evtavioPlugin.error(resource.errorType.toString())
                    }

                    is Resource.Loading -> {
                    }
                }
            }
        }
    }

    /**
     * Differs from getAdsResponse: it uses the notify callbacks, posts no EventManager events, and
     * switches to the main thread for pre-playback.
     */
    fun getAdsResponseJava(placement: Placement, bannerSize: BannerSize) {
        CoroutineScope(Dispatchers.IO).launch {
            launch {
                val evtavioPlugin = EvtavioPlugin()
                evtavioPlugin.notifyAdRequestStarted()
                val resource = getAd(placement, bannerSize)
                when (resource) {
                    is Resource.Success -> {
                        if (resource.value.code() == ApiStatusCodes.SUCCESS_CODE) {
                            val audioAd = audioAdOf(resource.value.body())
                            if (audioAd == null) {
                                UtilPlayer.isRequestInProgress = false
                                evtavioPlugin.error("Incomplete ad response")
                                return@launch
                            }
                            evtavioPlugin.notifyAdRequestCompleted(
                                mContext,
                                audioAd
                            )
                            // Pre-playback callback runs on the main thread
                            withContext(Dispatchers.Main) {
                                evtavioPlugin.onAdPrePlaybackStarted(
                                    mContext, resource.value.body()!!, audioAd
                                )
                            }
                        } else {
                            UtilPlayer.isRequestInProgress = false
                            ErrorManager().handleAdErrors(
                                resource.value.code(), errorMessage(resource.value.message())
                            )
                        }
                    }

                    is Resource.Failed -> {
                        UtilPlayer.isRequestInProgress = false

                        evtavioPlugin.error(resource.errorType.toString())
                    }

                    is Resource.Loading -> {
                    }
                }
            }
        }
    }

    /**
     * Needs no context: the bundle id and API key both come from EvtavioInstance at call time.
     */
    internal suspend fun getGeos(): Resource<Response<AdsCheckResponse>> {
        return safeApiCall {
            NetworkModule.provideAdsApi(RemoteDataSource())
                .getGeos(EvtavioInstance.bundleId, EvtavioInstance.apiKey)
        }
    }

    /**
     * Reports through the plugin callback; getGeosResponse posts to EvtavioAdAvailabilityEventBus
     * instead.
     */
    fun getGeosResponseJava() {
        // A single coroutine on a detached IO scope. Unlike the other Java variants, there is no
        // nested launch.
        CoroutineScope(Dispatchers.IO).launch {
            val evtavioPlugin = EvtavioPlugin()
            val resource = getGeos()
            when (resource) {
                is Resource.Success -> {
                    // Geo answers are checked against OK_CODE, while ad answers are checked
                    // against SUCCESS_CODE.
                    if (resource.value.code() == ApiStatusCodes.OK_CODE) {
                        // Every field reads through body()?., so an empty body yields an
                        // ADAvailability whose fields are all null rather than an error.
                        evtavioPlugin.notifyAdAvailabilityRequestCompleted(
                            ADAvailability(
                                estimatedRevenue = resource.value.body()?.estimation?.estimatedRevenue,
                                adsAvailable = resource.value.body()?.fill,
                                estimatedCpm = resource.value.body()?.estimation?.estimatedCpm,
                                geo = resource.value.body()?.geo
                            )
                        )
                    } else {
                        ErrorManager().handleErrors(
                            resource.value.code(), errorMessage(resource.value.message())
                        )
                    }
                }

                is Resource.Failed -> {
                    Util.debugLogs(
                        "Util.ERROR_LOG_Geos ${resource.errorType}", resource.error.toString()
                    )
                    // Failures here are both logged and reported through the plugin error
                    // callback.
                    evtavioPlugin.error(resource.errorType.toString())
                }

                is Resource.Loading -> {
                }
            }
        }
    }

    /**
     * launch(Dispatchers.IO) moves the work off the caller's dispatcher, yet coroutineScope still
     * waits for it to finish. The bus event is therefore raised from an IO thread.
     */
    suspend fun getGeosResponse() {
        coroutineScope {
            launch(Dispatchers.IO) {
                val evtavioPlugin = EvtavioPlugin()
                val resource = getGeos()
                when (resource) {
                    is Resource.Success -> {
                        if (resource.value.code() == ApiStatusCodes.OK_CODE) {
                            EvtavioAdAvailabilityEventBus.invokeEvent(
                                ADAvailability(
                                    estimatedRevenue = resource.value.body()?.estimation?.estimatedRevenue,
                                    adsAvailable = resource.value.body()?.fill,
                                    estimatedCpm = resource.value.body()?.estimation?.estimatedCpm,
                                    geo = resource.value.body()?.geo
                                )
                            )
                        } else {
                            ErrorManager().handleErrors(
                                resource.value.code(), errorMessage(resource.value.message())
                            )
                        }
                    }

                    is Resource.Failed -> {
                        // A failure is only logged, so bus listeners receive no event at all.
                        Util.debugLogs(
                            "Util.ERROR_LOG_Geos ${resource.errorType}", resource.error.toString()
                        )
                    }

                    is Resource.Loading -> {
                    }
                }
            }
        }
    }


    /**
     * Maps null or "" to "" and returns any other text unchanged, so "Not Found" stays "Not
     * Found". The declared type is nullable, but this never returns null.
     */
    fun errorMessage(message: String?): String? {
        return if (message.isNullOrEmpty()) "" else message
    }
}
