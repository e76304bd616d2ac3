/*
 * Takes ad requests from the host app, controls the lifecycle of ad playback and reports ad events
 * back to the app. State is shared through singletons rather than kept per instance: the host's
 * views go into the Util lists, the request guard and the callback list live in UtilPlayer, and
 * pause reasons are tracked by AdPauseManager. Requests go through a new EvtavioPluginController,
 * and playback control goes to EvtavioPlayer. Events reach the host in two ways: the synchronous
 * notify loops over UtilPlayer.callbacks, and EventManager calls launched on coroutines. Call init
 * and initCallbacks before requesting, and route Activity onPause and onResume to the lifecycle
 * methods.
 */
package com.evtavio.sdk.plugin

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.evtavio.sdk.data.responses.ADAvailability
import com.evtavio.sdk.data.responses.AdRequestCustomResults
import com.evtavio.sdk.data.responses.AudioAd
import com.evtavio.sdk.data.responses.EvtavioAd
import com.evtavio.sdk.enums.AdPlaybackResult
import com.evtavio.sdk.enums.AdRequestResult
import com.evtavio.sdk.enums.BannerSize
import com.evtavio.sdk.enums.LanguageType
import com.evtavio.sdk.enums.PauseAdEnum
import com.evtavio.sdk.enums.Placement
import com.evtavio.sdk.init.EvtavioInstance
import com.evtavio.sdk.plugin.consentSetter.ConsentSetter
import com.evtavio.sdk.plugin.events.EventManager
import com.evtavio.sdk.plugin.interfaces.EvtaVioPluginCallbacks
import com.evtavio.sdk.utils.Util
import com.evtavio.sdk.utils.UtilPlayer
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every inherited callback method except error() is an empty override, so registering this plugin
 * as a callback only makes a difference through error().
 */
@Suppress("unused")
class EvtavioPlugin : AdsCallBack, EvtaVioPluginCallbacks {
    private var player: ExoPlayer? = null
    private var currentItem = 0
    private var playbackPosition: Long = 0
    private var playWhenReady = true

    private fun createPlayerView(context: Context): PlayerView {
        return PlayerView(context)
    }

    /**
     * Each call builds a new controller from the given context; this suspend form is for coroutine
     * callers, and getJavaAdAvailability is the non-suspending counterpart.
     */
    suspend fun getAdAvailability(context: Context) {
        EvtavioPluginController(context).getGeosResponse()
    }

    fun getJavaAdAvailability(context: Context) {
        EvtavioPluginController(context).getGeosResponseJava()
    }


    /**
     * The guards run in order: a skippable ad with device volume below Util.baseVolume, an ad
     * already playing, then a request already in flight. All three return without notifying
     * anyone, whereas getRequestAndPlayAd reports the low-volume case as skipped.
     */
    suspend fun requestAndPlayAd(
        context: Context,
        unMutePrompt: TextView,
        adPlayingNotice: TextView,
        adTimer: TextView,
        adTimerBar: ProgressBar,
        adSkip: TextView,
        adLeaderboard: ShapeableImageView,
        adRectangle: ShapeableImageView,
        placement: Placement,
        bannerSize: BannerSize,
    ) {

        if (placement == Placement.SKIPPABLE && EvtavioInstance.getDeviceVolume(context) < Util.baseVolume) {
            return
        }
        if (hasAdBegunPlaying()) return

        //If request already in progress,return from here
        if (UtilPlayer.isRequestInProgress) {
            return
        }

        // The flag is set before the views are stored, and this class never resets it. Until it is
        // cleared again, every later request returns at the guard above.
        UtilPlayer.isRequestInProgress = true

        // Clearing first makes the positional add calls land on fixed indices: list[0] is the
        // unmute prompt, [1] the notice, [2] the timer and [3] the skip label. bannerList holds
        // the leaderboard then the rectangle, and progressBarList holds the timer bar. pauseAd and
        // the resume methods read list[0] by index.
        Util.list.clear()
        Util.bannerList.clear()
        Util.progressBarList.clear()
        Util.list.add(0, unMutePrompt)
        Util.list.add(1, adPlayingNotice)
        Util.list.add(2, adTimer)
        Util.list.add(3, adSkip)
        Util.bannerList.add(0, adLeaderboard)
        Util.bannerList.add(1, adRectangle)
        Util.progressBarList.add(0, adTimerBar)

        EvtavioPluginController(context).getAdsResponse(placement, bannerSize)
    }

    /**
     * Same flow as requestAndPlayAd but without suspend, for Java callers. One difference: a
     * skippable ad blocked by low volume fires onAdPlaybackSkipped on the callbacks.
     */
    fun getRequestAndPlayAd(
        context: Context,
        unMutePrompt: TextView,
        adPlayingNotice: TextView,
        adTimer: TextView,
        adTimerBar: ProgressBar,
        adSkip: TextView,
        adLeaderboard: ShapeableImageView,
        adRectangle: ShapeableImageView,
        placement: Placement,
        bannerSize: BannerSize,
    ) {
        if (placement == Placement.SKIPPABLE && EvtavioInstance.getDeviceVolume(context) < Util.baseVolume) {
            notifyAdPlayBackSkipped()
            return
        }
        if (hasAdBegunPlaying()) return
        //If request already in progress,return from here
        if (UtilPlayer.isRequestInProgress) return

        UtilPlayer.isRequestInProgress = true

        Util.list.clear()
        Util.bannerList.clear()
        Util.progressBarList.clear()
        Util.list.add(0, unMutePrompt)
        Util.list.add(1, adPlayingNotice)
        Util.list.add(2, adTimer)
        Util.list.add(3, adSkip)
        Util.bannerList.add(0, adLeaderboard)
        Util.bannerList.add(1, adRectangle)
        Util.progressBarList.add(0, adTimerBar)

        EvtavioPluginController(context).getAdsResponseJava(placement, bannerSize)
    }

    /**
     * The prompt is always hidden and the player is always released, even when no ad has started.
     * The stopped callbacks and the STOPPED event are sent only for an ad that had begun.
     */
    fun stopAd() {
        UtilPlayer.toggleUnMutePrompt(View.GONE)
        if (hasAdBegunPlaying()) {
            notifyAdPlayBackStopped()
            CoroutineScope(Dispatchers.IO).launch {
                EventManager.adPlaybackCompleted(AdRequestCustomResults(playBackResult = AdPlaybackResult.STOPPED))
            }
        }
        EvtavioPlayer.releasePlayer()
    }

    // Should be called when app skips ad
    fun skipAd() {
        // Passes the current position, the ad type and the playing state; EvtavioPlayer decides
        // how the skip is carried out.
        EvtavioPlayer.skipAd(
            EvtavioPlayer.currentPlaybackPosition(),
            EvtavioInstance.adType,
            isAdPlaying()
        )
    }

    /**
     * If the player is already paused, the unmute prompt is shown, but only when a request has
     * registered views. The pause is then forwarded with the given reason in either case.
     */
    internal fun pauseAd(pauseReason: PauseAdEnum) {
        if (EvtavioPlayer.isPaused) {
            if (Util.list.isNotEmpty()) {
                Util.list[0].visibility = View.VISIBLE
            }
        }
        EvtavioPlayer.pausePlayer(true, pauseReason)
    }

    // Should be called in Activity onPause
    fun pauseLifeCycle() {
        UtilPlayer.isLifeCyclePaused = true
        EvtavioPlayer.pausePlayer(true, PauseAdEnum.AppInBackground)
    }

    /**
     * Only an ad that has begun is paused. The PauseMethodCalled reason then blocks
     * resumeAdInternal and sends resumeLifeCycle down its explicit-pause branch, until
     * resumePausedAd clears the reason list.
     */
    fun pauseAd(context: Context) {
        if (EvtavioPlayer.hasAdBegunPlaying()) {
            EvtavioPlayer.pausePlayer(false, PauseAdEnum.PauseMethodCalled)
        }
    }

    internal fun resumeAdInternal(context: Context) {
        // Resumes only while the app process is at least STARTED. It reads Util.list[0] without a
        // size check, so views from a request must already be stored.
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Util.list[0].visibility = View.GONE
            // One PauseMethodCalled entry is enough to keep the ad paused; otherwise every
            // recorded reason is cleared at once and playback restarts.
            if (AdPauseManager.pauseReasonList.contains(PauseAdEnum.PauseMethodCalled).not()) {
                AdPauseManager.pauseReasonList.clear()
                EvtavioPlayer.startPlayer(context)
                resumeAdEventBus()
            }
        }
    }

    /**
     * An ad that has begun is resumed only when the volume is at least Util.baseVolume; below
     * that, a skippable ad is skipped and any other ad is re-paused for low volume. If no ad has
     * begun but the unmute prompt is showing, playback starts once the volume is high enough.
     */
    fun resumePausedAd(context: Context) {
        if (hasAdBegunPlaying()) {
            EvtavioPlayer.requestAudioFocus()
            if (EvtavioInstance.getDeviceVolume(context) < Util.baseVolume) {

                if (EvtavioInstance.adType == Placement.SKIPPABLE) {
                    skipAd()
                } else {
                    // Lowers the stored previous volume by a fixed step; for example 0.5 becomes
                    // 0.43.
                    Util.previousVolume = Util.previousVolume - 0.07f
                    // The low-volume reason replaces PauseMethodCalled. The pause then no longer
                    // counts as an app request, so the next resumeLifeCycle goes through
                    // resumePausedAd.
                    AdPauseManager.addPauseReason(PauseAdEnum.PhoneVolumeLowered)
                    EvtavioPlayer.evtavioPlugin.pauseAd(PauseAdEnum.PhoneVolumeLowered)
                    AdPauseManager.popPauseReason(PauseAdEnum.PauseMethodCalled)
                }
            } else {
                AdPauseManager.pauseReasonList.clear()
                EvtavioPlayer.startPlayer(context)
                resumeAdEventBus()
            }
        } else if (Util.list.size > 0 && Util.list[0].visibility == View.VISIBLE) {
            if (EvtavioInstance.getDeviceVolume(context) >= Util.baseVolume) {
                AdPauseManager.pauseReasonList.clear()
                EvtavioPlayer.startPlayer(context)
                resumeAdEventBus()
            }
        }
    }

    // Should be called in Activity onResume
    fun resumeLifeCycle(context: Context) {

        UtilPlayer.isLifeCyclePaused = false
        Util.currentVolume = EvtavioInstance.getDeviceVolume(context)

        if (AdPauseManager.pauseReasonList.contains(PauseAdEnum.PauseMethodCalled).not()) {
            resumePausedAd(context)
        } else {
            EvtavioPlayer.requestAudioFocus()
            if (EvtavioInstance.getDeviceVolume(context) >= Util.baseVolume) {
                AdPauseManager.popPauseReason(PauseAdEnum.PhoneVolumeLowered)
                toggleUnMutePrompt(View.GONE)
            } else {
                if (EvtavioInstance.adType == Placement.SKIPPABLE) {
                    skipAd()
                } else {
                    toggleUnMutePrompt(View.VISIBLE)
                }
            }
        }
        // Runs on every path, so coming back to the foreground always removes the background pause
        // reason.
        AdPauseManager.popPauseReason(PauseAdEnum.AppInBackground)
    }

    /**
     * Does nothing when no views are registered or when the prompt already has the requested
     * visibility.
     */
    private fun toggleUnMutePrompt(visibility: Int) {
        if (Util.list.size > 0 && Util.list[0].visibility != visibility)
            Util.list[0].visibility = visibility
    }

    private fun isAdPlaying(): Boolean {
        return EvtavioPlayer.isPlaying
    }

    fun isAdPaused(): Boolean {
        return EvtavioPlayer.isPaused
    }

    fun getTimeRemaining(): Float {
        return EvtavioPlayer.timeRemaining
    }

    fun hasAdBegunPlaying(): Boolean {
        return EvtavioPlayer.hasAdBegunPlaying()
    }

    /**
     * Reports a request failure, not a playback failure: callbacks first, synchronously, then a
     * FAILED event on the main dispatcher.
     */
    override fun error(error: String) {
        notifyAdRequestFailed(error)
        CoroutineScope(Dispatchers.Main).launch {
            EventManager.failed(AdRequestCustomResults(requestResult = AdRequestResult.FAILED))
        }
    }

    /**
     * A new PlayerView is created for each ad. An exception during player setup is reported to the
     * callbacks' error() rather than thrown to the caller.
     */
    override fun onAdPrePlaybackStarted(
        context: Context,
        adResponse: EvtavioAd,
        audioAd: AudioAd,
    ) {
        // Player setup exceptions are caught and printed, and callers are notified of the playback
        // failure.
        try {
            EvtavioPlayer.initializePlayer(context, adResponse, createPlayerView(context), audioAd)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            notifyAdPlayBackFailed(e.message ?: e.toString())
        }
    }

    fun setGdpr(consent: Boolean, value: String = "default_evtavio_value") {
        // An empty consent string is replaced by "default_evtavio_value", the same value the
        // parameter uses when omitted.
        if (value.isEmpty()) ConsentSetter.setGdpr(
            consent,
            "default_evtavio_value"
        )
        else value.let {
            ConsentSetter.setGdpr(
                consent,
                value
            )
        }
    }

    fun setCcpa(value: String) {
        ConsentSetter.setCcpa(value)
    }

    fun setCoppa(value: Boolean) {
        ConsentSetter.setCoppa(value)
    }

    fun init(
        apiKey: String,
        bundleId: String,
        context: Context,
        sendAdvertisingId: Boolean,
        languageType: LanguageType,
    ) {
        EvtavioInstance.init(apiKey, bundleId, context, sendAdvertisingId, languageType)
    }

    /**
     * Callbacks hear about the resume synchronously, before the RESUMED event is delivered from a
     * main-dispatcher coroutine.
     */
    private fun resumeAdEventBus() {
        notifyAdPlayBackResumed()
        CoroutineScope(Dispatchers.Main).launch {
            EventManager.adPlaybackResumed(AdRequestCustomResults(playBackResult = AdPlaybackResult.RESUMED))
        }
    }

    fun determineAdvertisingInfo(context: Context) {
        EvtavioAdvertisingIdClient(
            context,
        ).start()
    }

    fun setForceTestAds(test: Boolean) {
        EvtavioInstance.setForceTestAds(test)
    }

    /**
     * Adds the callback to the shared UtilPlayer.callbacks, so every notify loop on any
     * EvtavioPlugin instance reaches it.
     */
    fun initCallbacks(callback: AdsCallBack) {
        registerCallback(callback)
    }

    private fun registerCallback(callback: AdsCallBack) {
        UtilPlayer.callbacks.add(callback)
    }

    private fun unregisterCallback(callback: AdsCallBack) {
        UtilPlayer.callbacks.remove(callback)
    }

    /**
     * Each notify method calls the matching method on every registered callback, on the calling
     * thread.
     */
    internal fun notifyAdAvailabilityRequestCompleted(result: ADAvailability) {
        for (callback in UtilPlayer.callbacks) {
            callback.onAdAvailabilityRequestCompleted(result)
        }
    }

    internal fun notifyAdRequestStarted() {
        for (callback in UtilPlayer.callbacks) {
            callback.onAdRequestStarted()
        }
    }

    internal fun notifyAdRequestCompleted(context: Context, audioAd: AudioAd) {
        for (callback in UtilPlayer.callbacks) {
            callback.onAdRequestCompleted(context, audioAd)
        }
    }

    internal fun notifyAdPlayBackStarted(audioAd: AudioAd) {
        for (callback in UtilPlayer.callbacks) {
            callback.onAdPlaybackStarted(audioAd)
        }
    }

    internal fun notifyAdPlayBackCompleted() {
        for (callback in UtilPlayer.callbacks) {
            callback.onAdPlaybackCompleted()
        }
    }

    internal fun notifyAdPlayBackSkipped() {
        for (callback in UtilPlayer.callbacks) {
            callback.onAdPlaybackSkipped()
        }
    }

    internal fun notifyAdPlayBackPaused(pauseReason: PauseAdEnum) {
        for (callback in UtilPlayer.callbacks) {
            callback.onAdPlaybackPaused(pauseReason)
        }
    }

    internal fun notifyAdPlayBackResumed() {
        for (callback in UtilPlayer.callbacks) {
            callback.onAdPlaybackResumed()
        }
    }

    internal fun notifyAdPlayBackStopped() {
        for (callback in UtilPlayer.callbacks) {
            callback.onAdPlaybackStopped()
        }
    }

    /**
     * Playback failures go to error(). If this plugin is itself registered, its error() override
     * turns the failure into onAdRequestFailed calls and a FAILED event.
     */
    internal fun notifyAdPlayBackFailed(error: String) {
        for (callback in UtilPlayer.callbacks) {
            callback.error(error)
        }
    }

    internal fun notifyAdRequestFailed(errorMessage: String) {
        for (callback in UtilPlayer.callbacks) {
            callback.onAdRequestFailed(errorMessage)
        }
    }

    /**
     * The callback methods from here to the end of the class are empty, so this plugin does
     * nothing when it receives these events.
     */
    override fun onAdAvailabilityRequestCompleted(result: ADAvailability) {
    }

    override fun onAdRequestStarted() {
    }

    override fun onAdRequestCompleted(context: Context, result: AudioAd) {
    }

    override fun onAdRequestFailed(error: String) {
    }

    override fun onAdPlaybackStarted(audioAd: AudioAd) {
    }

    override fun onAdPlaybackCompleted() {
    }

    override fun onAdPlaybackSkipped() {
    }

    override fun onAdPlaybackPaused(pauseReason: PauseAdEnum) {
    }

    override fun onAdPlaybackResumed() {
    }

    override fun onAdPlaybackStopped() {
    }
}
