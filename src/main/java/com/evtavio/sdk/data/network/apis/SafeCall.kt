/*
 * Runs suspend calls on the IO dispatcher and turns their result or thrown error into a Resource.
 * Repositories inherit these defaults, so callers never see the exception itself.
 */
package com.evtavio.sdk.data.network.apis

import com.evtavio.sdk.data.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Dispatches network api calls and wraps the resulting data in a [Resource]
 */
internal interface SafeCall {
    /**
     * An HttpException yields Failed(0); any other throwable yields Failed(1).
     */
    suspend fun <T> safeApiCall(apiCall: suspend () -> T): Resource<T> {
        return withContext(Dispatchers.IO) {
            try {
                Resource.Success(apiCall.invoke())
            } catch (throwable: Throwable) {
                when (throwable) {
                    is HttpException -> Resource.Failed(0, throwable)
                    else -> Resource.Failed(1, throwable)
                }
            }
        }
    }

    /**
     * Unlike safeApiCall, every caught throwable maps to Failed(0).
     */
    suspend fun <T> safeCall(apiCall: suspend () -> T): Resource<T> {
        return withContext(Dispatchers.IO) {
            try {
                Resource.Success(apiCall.invoke())
            } catch (throwable: Throwable) {
                Resource.Failed(0, throwable)
            }
        }
    }
}
