/*
 * Looks up the Google Play advertising ID on its own thread and stores it in
 * EvtavioInstance.advertising_id, or stores EvtavioInstance.NOT_FOUND when Play services is
 * missing, unavailable or fails with an I/O error.
 */
package com.evtavio.sdk.plugin

import android.content.Context

import com.evtavio.sdk.init.EvtavioInstance
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException
import com.google.android.gms.common.GooglePlayServicesNotAvailableException

import java.io.IOException

class EvtavioAdvertisingIdClient(val context: Context) : Thread() {
    /**
     * Meant to run through start(), because Google's ID lookup blocks and must not run on the main
     * thread.
     */
    override fun run() {
        EvtavioInstance.advertising_id = getAdvertisingId(context)
    }

    /**
     * Blocks until Play services answers, and each of the three caught exceptions maps to
     * NOT_FOUND.
     */
    fun getAdvertisingId(context: Context): String {
        return try {
            AdvertisingIdClient.getAdvertisingIdInfo(context)?.getId()!!
        } catch (e: IOException) {
            EvtavioInstance.NOT_FOUND
        } catch (e: GooglePlayServicesAvailabilityException) {
            EvtavioInstance.NOT_FOUND
        } catch (e: GooglePlayServicesNotAvailableException) {
            EvtavioInstance.NOT_FOUND
        }
    }
}
