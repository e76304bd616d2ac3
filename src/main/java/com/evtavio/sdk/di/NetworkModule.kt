/*
 * Turns a RemoteDataSource into an EvtavioApi by passing the interface class to its buildApi
 * method.
 */
package com.evtavio.sdk.di

import com.evtavio.sdk.data.network.RemoteDataSource
import com.evtavio.sdk.data.network.apis.EvtavioApi

object NetworkModule {
    internal fun provideAdsApi(remoteDataSource: RemoteDataSource): EvtavioApi {
        return remoteDataSource.buildApi(
            EvtavioApi::class.java
        )
    }
}
