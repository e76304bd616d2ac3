/*
 * Wraps one shared ad SDK plugin behind static methods, so Java callers can start it, request and
 * play ads, and control playback. Requests run in coroutines. Availability checks use the IO
 * dispatcher, and playback uses Main because the plugin is handed the views it drives. Two
 * listener methods collect the SDK's event flows on the Default dispatcher. They cache
 * availability and revenue in this object's fields and re-send each event as a local broadcast
 * with action "evtavio-event" and a "type" extra naming it. The getters return only those cached
 * values, which change once a listener has collected a matching event.
 */
package com.zalrilor.onehundredpicsquiz

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.ProgressBar
import android.widget.TextView
import com.evtavio.sdk.enums.AdPlaybackResult
import com.evtavio.sdk.enums.AdRequestResult
import com.evtavio.sdk.enums.BannerSize
import com.evtavio.sdk.enums.LanguageType
import com.evtavio.sdk.enums.Placement
import com.evtavio.sdk.plugin.EvtavioPlugin
import com.evtavio.sdk.plugin.events.EvtavioAdAvailabilityEventBus
import com.evtavio.sdk.plugin.events.EvtavioEventBus
import com.google.android.material.imageview.ShapeableImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

object EvtavioHelper {

    /**
     * The single plugin that every method below forwards to. It is created when the object is
     * first accessed, so all callers share its state.
     */
    private var evtavioPlugin : EvtavioPlugin = EvtavioPlugin()

    // Last value reported by the ad availability event bus
    private var isAdAvailable : Boolean = false

    // Estimated revenue of the last ad requested, from the event bus
    private var estRevenue : Double = 0.0

    /**
     * Starts the SDK on the shared plugin; KOTLIN makes playback results reach the event bus.
     */
    @JvmStatic
    fun initialise(context: Context, bundleId:String, apiKey:String){
      println("EvtavioHelper | initialise")
      evtavioPlugin.init(apiKey, bundleId, context, true, LanguageType.KOTLIN)
    }

    /**
     * Returns at once and sends no answer back. The result comes through
     * EvtavioAdAvailabilityEventBus, so the cached flag changes only if
     * setupAdAvailabilityListener is already collecting.
     */
    @JvmStatic
    fun requestAdAvailabily(context: Context){
        println("EvtavioHelper | requestAdAvailabily")
        CoroutineScope(Dispatchers.IO).launch {
            evtavioPlugin.getAdAvailability(context)
        }
    }


    /**
     * Launches on Main and returns before the ad starts. Request and playback progress reach
     * callers only as the broadcasts sent from setupListeners.
     */
    @JvmStatic
    fun requestAndPlay(context: Context, unMutePrompt: TextView,
                       adPlayingNotice: TextView, adTimer: TextView,
                       adTimerBar: ProgressBar, adSkip: TextView,
                       adLeaderboard: ShapeableImageView, adRectangle: ShapeableImageView,
                       placement: Placement,
                       bannerSize: BannerSize) {
        CoroutineScope(Dispatchers.Main).launch {
                evtavioPlugin.requestAndPlayAd(context, unMutePrompt ,
                    adPlayingNotice , adTimer, adTimerBar, adSkip,
                    adLeaderboard, adRectangle, placement, bannerSize)
        }
    }

    // The game's type 1 (the only one it passes) is a rewarded ad with the leaderboard banner.
    @JvmStatic
    fun requestAndPlay(context: Context, unMutePrompt: TextView,
                       adPlayingNotice: TextView, adTimer: TextView,
                       adTimerBar: ProgressBar, adSkip: TextView,
                       adLeaderboard: ShapeableImageView, adRectangle: ShapeableImageView,
                       type: Int) {
        requestAndPlay(context, unMutePrompt, adPlayingNotice, adTimer, adTimerBar, adSkip,
            adLeaderboard, adRectangle, Placement.REWARDED, BannerSize.MOBILE_LEADERBOARD)
    }


    /**
     * Keeps collecting for as long as the launched coroutine runs. Calling it twice starts a
     * second collector, so each availability event would then be broadcast twice.
     */
    @JvmStatic
    fun setupAdAvailabilityListener(context: Context){
        println("EvtavioHelper | setupAdAvailabilityListener")

        CoroutineScope(Dispatchers.Default).launch {
            EvtavioAdAvailabilityEventBus.events.collect { event ->
                isAdAvailable = event?.adsAvailable!!
                // A missing estimate stores 0.0 rather than keeping the earlier figure. This value
                // goes to PlatformHelper, not to this object's estRevenue.
                PlatformHelper.getInstance().audioAdEstRev = event.estimatedRevenue?.toDouble() ?: 0.0
                Log.d("Request_Log", "Ad Available: ${isAdAvailable}")
                // Receivers register for the "evtavio-event" action and branch on the "type"
                // extra; "status" carries the availability flag.
                val intent = Intent("evtavio-event")
                intent.putExtra("type", "AdAvailable")
                intent.putExtra("status", isAdAvailable)
                // Sent after both cached values are written, so a receiver reading isAdAvailable()
                // sees the flag carried in "status".
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
        }
    }

    /**
     * Returns the cached flag without asking the plugin. It stays false until the first
     * availability event is collected.
     */
    @JvmStatic
    fun isAdAvailable():Boolean {
        println("EvtavioHelper | isAdAvailable | $isAdAvailable")
        return isAdAvailable
    }

    /**
     * Unlike isAdAvailable, this asks the plugin each time.
     */
    @JvmStatic
    fun isAdPlaying(): Boolean {
        return evtavioPlugin.hasAdBegunPlaying()
    }

    /**
     * Only setupListeners writes this value, and only from events whose ad carries an estimate.
     * Events without one leave the earlier value, so it reads 0.0 until the first such event
     * arrives.
     */
    @JvmStatic
    fun getEstRevenue(): Double {
        return estRevenue
    }

    @JvmStatic
    fun stopAd() {
        println("EvtavioHelper | stopAd")
      evtavioPlugin.stopAd()
    }

    @JvmStatic
    fun pauseAd(context: Context){
        println("EvtavioHelper | pauseAd")
       evtavioPlugin.pauseAd(context)
    }


    @JvmStatic
    fun resumeAd(context: Context){
        println("EvtavioHelper | resumeAd")
      // The paused check makes resumeAd do nothing when no ad is paused, so it can be called
      // freely from a host's resume path.
      if (evtavioPlugin.isAdPaused()) evtavioPlugin.resumePausedAd(context)
    }


    /**
     * Forwards to the plugin's lifecycle hook, which is separate from the per-ad pauseAd and
     * resumeAd calls.
     */
    @JvmStatic
    fun resumeLifecycle(context: Context){
        println("EvtavioHelper | resumeLifecycle")
      evtavioPlugin.resumeLifeCycle(context)
    }


    @JvmStatic
    fun pauseLifecycle(){
        println("EvtavioHelper | pauseLifecycle")
      evtavioPlugin.pauseLifeCycle()
    }


    /**
     * Each event is matched against its request result and then, separately, its playback result.
     * A single event can therefore send up to two broadcasts, request first. Revenue is updated
     * before either broadcast, so receivers see the new estimate.
     */
    @JvmStatic
    fun setupListeners(context: Context){
        println("EvtavioHelper | setupListeners")

        CoroutineScope(Dispatchers.Default).launch {
            EvtavioEventBus.events.collect { event ->
                event.evtavioAd?.estimatedRevenue?.let { estRevenue = it.toDouble() }
                // Each listed request result sends "AdRequest" plus its name as the type. For
                // example, FREQUENCY_CAP_REACHED becomes "AdRequestFrequencyCapReached". Values
                // not listed send nothing.
                when (event!!.requestResult) {
                    AdRequestResult.STARTED -> {
                        Log.d("Request_Log", "ADD_REQUEST_STARTED")
                        val intent = Intent("evtavio-event")
                        intent.putExtra("type", "AdRequestStarted")
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }
                    AdRequestResult.FINISHED -> {
                        Log.d("Request_Log", "FINISHED")
                        val intent = Intent("evtavio-event")
                        intent.putExtra("type", "AdRequestFinished")
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }
                    AdRequestResult.NO_AD_AVAILABLE -> {
                        Log.d("Request_Log", "NO_AD_AVAILABLE")
                        val intent = Intent("evtavio-event")
                        intent.putExtra("type", "AdRequestNoAdAvailable")
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }
                    AdRequestResult.UNKNOWN -> {
                        Log.d("Request_Log", "UNKNOWN")
                        val intent = Intent("evtavio-event")
                        intent.putExtra("type", "AdRequestUnknown")
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }
                    AdRequestResult.FREQUENCY_CAP_REACHED -> {
                        Log.d("Request_Log", "FREQUENCY_CAP_REACHED")
                        val intent = Intent("evtavio-event")
                        intent.putExtra("type", "AdRequestFrequencyCapReached")
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }
                    AdRequestResult.FAILED -> {
                        Log.d("Request_Log", "FAILED")
                        val intent = Intent("evtavio-event")
                        intent.putExtra("type", "AdRequestFailed")
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }
                    else -> {}
                }

                // Playback results map the same way, to "AdPlayback" plus the name. UNKNOWN only
                // logs, so receivers never get an unknown playback type.
                when (event.playBackResult) {
                    AdPlaybackResult.STARTED -> {
                        Log.d("Request_Log", "AD_PLAYBACK_STARTED= ${event.evtavioAd?.expiryTime}")
                        val intent = Intent("evtavio-event")
                        intent.putExtra("type", "AdPlaybackStarted")
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }
                    AdPlaybackResult.FAILED -> {
                        Log.d("Request_Log", "FAILED")
                        val intent = Intent("evtavio-event")
                        intent.putExtra("type", "AdPlaybackFailed")
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }
                    AdPlaybackResult.UNKNOWN -> {
                        Log.d("Request_Log", "UNKNOWN")
                    }
                    AdPlaybackResult.STOPPED -> {
                        Log.d("Request_Log", "STOPPED")
                        val intent = Intent("evtavio-event")
                        intent.putExtra("type", "AdPlaybackStopped")
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }
                    AdPlaybackResult.FINISHED -> {
                        Log.d("Request_Log", "FINISHED")
                        val intent = Intent("evtavio-event")
                        intent.putExtra("type", "AdPlaybackFinished")
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }
                    AdPlaybackResult.SKIPPED -> {
                        Log.d("Request_Log", "SKIPPED")
                        val intent = Intent("evtavio-event")
                        intent.putExtra("type", "AdPlaybackSkipped")
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }
                    AdPlaybackResult.PAUSED -> {
                        // The paused reason is only logged and is not added to the broadcast, so
                        // receivers learn that playback paused but not why.
                        Log.d("Pause_reason", "${event!!.pausedReason}")
                        val intent = Intent("evtavio-event")
                        intent.putExtra("type", "AdPlaybackPaused")
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }
                    AdPlaybackResult.RESUMED -> {
                        Log.d("Resume_", "resumed")
                        val intent = Intent("evtavio-event")
                        intent.putExtra("type", "AdPlaybackResumed")
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }
                    else -> {}
                }
            }
        }
    }

}
