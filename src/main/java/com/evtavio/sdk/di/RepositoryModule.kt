/*
 * Dagger module supplying an EvtavioAdRepository built around the graph's EvtavioApi; being
 * unscoped, each request constructs a new repository.
 */
package com.evtavio.sdk.di

import com.evtavio.sdk.data.network.apis.EvtavioApi
import com.evtavio.sdk.data.repository.EvtavioAdRepository

import dagger.Module
import dagger.Provides

@Module
object RepositoryModule {

    @Provides
    internal fun provideAdsRepository(adsApi: EvtavioApi): EvtavioAdRepository {
        return EvtavioAdRepository(adsApi)
    }
}
