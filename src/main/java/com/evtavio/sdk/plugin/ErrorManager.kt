/*
 * Turns numeric ad-request error codes into a failure notice on the held plugin, followed by an
 * event on the main thread. handleAdErrors matches five known codes, and each of them passes its
 * own label string to notifyAdRequestFailed. handleErrors only writes a debug log line.
 */
package com.evtavio.sdk.plugin

import com.evtavio.sdk.data.responses.AdRequestCustomResults
import com.evtavio.sdk.enums.AdRequestResult
import com.evtavio.sdk.plugin.events.EventManager
import com.evtavio.sdk.utils.ApiStatusCodes
import com.evtavio.sdk.utils.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ErrorManager {


    /**
     * A fresh EvtavioPlugin is created per ErrorManager unless this is reassigned before errors
     * arrive.
     */
    var plugin : EvtavioPlugin = EvtavioPlugin()


    // Reports the failure to the plugin and fires the matching event on the main thread
    fun handleAdErrors(errorCode:Int, errorMessage:String?){
        // A code that matches no branch has no effect here: no notice and no event.
        when(errorCode){

            ApiStatusCodes.FREQUENCY_CAP_REACHED ->{
                plugin.notifyAdRequestFailed("FREQUENCY_CAP_REACHED")
                // Each branch builds a new CoroutineScope on Dispatchers.Main, so the event is
                // queued to the main thread and runs after the plugin notice.
                CoroutineScope(Dispatchers.Main).launch {
                    EventManager.frequencyCapReached(AdRequestCustomResults(AdRequestResult.FREQUENCY_CAP_REACHED))
                }
            }

            ApiStatusCodes.NO_AD_AVAILABLE ->{
                plugin.notifyAdRequestFailed("NO_AD_AVAILABLE")
                CoroutineScope(Dispatchers.Main).launch {
                    EventManager.noAdAvailable(AdRequestCustomResults(AdRequestResult.NO_AD_AVAILABLE))
                }
            }
            // This branch and the next two all send the same generic failed event. Only the label
            // passed to the plugin tells them apart.
            ApiStatusCodes.INCORRECT_API-> {
                plugin.notifyAdRequestFailed("INCORRECT_API")
                CoroutineScope(Dispatchers.Main).launch {
                    EventManager.failed(AdRequestCustomResults(AdRequestResult.FAILED))
                }
            }

            ApiStatusCodes.INVALID_REQUEST_BODY-> {
                plugin.notifyAdRequestFailed("INVALID_REQUEST_BODY")
                CoroutineScope(Dispatchers.Main).launch {
                    EventManager.failed(AdRequestCustomResults(AdRequestResult.FAILED))
                }
            }

            ApiStatusCodes.AD_NOT_FOUND->{
                plugin.notifyAdRequestFailed("AD_NOT_FOUND")
                CoroutineScope(Dispatchers.Main).launch {
                    EventManager.failed(AdRequestCustomResults(AdRequestResult.FAILED))
                }

            }

        }
    }


    fun handleErrors(errorCode: Int, errorMessage: String?) {

        when (errorCode) {

            else -> {
                // With only an else branch, every code is logged the same way. For example, code
                // 500 with a null or empty message logs "500", while code 500 with "timeout" logs
                // "500 - timeout".
                if (errorMessage.isNullOrEmpty()) {
                    Util.debugLogs(Util.ERROR_LOG, errorCode.toString())
                } else
                    Util.debugLogs(Util.ERROR_LOG, "$errorCode - $errorMessage")
            }
        }
    }

}
