package com.evtavio.sdk.utils

/**
 * HTTP status codes of the ad server's answers.
 */
object ApiStatusCodes {
    const val OK_CODE = 200
    const val SUCCESS_CODE = 201
    const val NO_AD_AVAILABLE = 204
    const val INVALID_REQUEST_BODY = 400
    const val INCORRECT_API = 401
    const val AD_NOT_FOUND = 404
    const val FREQUENCY_CAP_REACHED = 429
}
