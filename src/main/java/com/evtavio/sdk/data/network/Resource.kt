/*
 * Represents a request's outcome as loading, success with a value, or failure with an error.
 */
package com.evtavio.sdk.data.network

/**
 * Wrapper class for network request responses
 */
internal sealed class Resource<out T> {
    data class Loading(val loading: Boolean) : Resource<Nothing>()
    data class Success<out T>(val value: T) : Resource<T>()
    /**
     * SafeCall sets errorType to 1 for non-HTTP throwables in safeApiCall, else 0.
     */
    data class Failed(val errorType: Int, val error: Throwable) : Resource<Nothing>()
}
