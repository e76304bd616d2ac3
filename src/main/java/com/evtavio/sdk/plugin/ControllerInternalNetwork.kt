/*
 * Wraps the ads API calls for click-throughs and playback event reporting, sending each one
 * through safeApiCall so that it returns a Resource that is Success, Loading or Failed. A
 * click-through first records a clickthrough event through EvtavioPlayer, then fetches a redirect
 * token and opens the ad's clickthrough URL in an outside viewer. Every call builds a fresh API
 * from NetworkModule and sends EvtavioInstance.apiKey.
 */
package com.evtavio.sdk.plugin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.evtavio.sdk.data.network.RemoteDataSource
import com.evtavio.sdk.data.network.Resource
import com.evtavio.sdk.data.network.apis.SafeCall
import com.evtavio.sdk.data.requests.EvtavioEventRequest
import com.evtavio.sdk.data.requests.EventDevice
import com.evtavio.sdk.data.requests.Session
import com.evtavio.sdk.data.responses.PlayBackEventResponse
import com.evtavio.sdk.data.responses.RedirectTokenResponse
import com.evtavio.sdk.di.NetworkModule
import com.evtavio.sdk.init.EvtavioInstance
import com.evtavio.sdk.utils.Util

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import retrofit2.Response

internal class ControllerInternalNetwork:SafeCall {
    suspend fun getRedirectToken(adId:String): Resource<Response<RedirectTokenResponse>> {
        return safeApiCall {  NetworkModule.provideAdsApi(RemoteDataSource()).getRedirectToken(adId,EvtavioInstance.apiKey)
        }
    }

    /**
     * coroutineScope suspends this call until the launched child coroutine finishes.
     */
    suspend fun getRedirectTokenResponse(context: Context,adId:String) {
        EvtavioPlayer.sendEvents("clickthrough")
        coroutineScope {
            launch {
                val plugin = EvtavioPlugin()
                // Only a Success with a non-null token opens anything, Loading is ignored, and
                // Failed reports its error type through a new EvtavioPlugin.
                when (val response = getRedirectToken(adId)) {
                    is Resource.Success ->
                        response.value.body()?.redirectToken?.let {
                            // For example, adId 42 and token t give BASE_URL followed by
                            // v2/ads/42/clickthrough?redirect_token=t.
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(Util.BASE_URL + "v2/ads/" + adId + "/clickthrough?redirect_token="+it)
                            )
                            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started
                            // from a context that is not an Activity.
                            if (context !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            try {
                                // If no app can handle the URL, the exception is printed and the
                                // click goes no further.
                                context.startActivity(intent)
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                        }
                    is Resource.Loading ->{

                    }
                    is Resource.Failed ->{
                        plugin.error("${response.errorType}")
                    }
                }
            }
        }
    }

    /**
     * Posts one playback event of the given type for ad id, wrapping the session, type and device
     * into an EvtavioEventRequest.
     */
    suspend fun sendEvents(
        device: EventDevice,
        eventType: String,
        id : String,
        session : Session
    ): Resource<Response<PlayBackEventResponse>> {
        return safeApiCall {
            NetworkModule.provideAdsApi(RemoteDataSource()).sendPlaybackIntervalEvents(id, EvtavioEventRequest(session,eventType,device),
                EvtavioInstance.apiKey
            )
        }
    }
}
