/*
 * Plays a single audio ad through one shared ExoPlayer and keeps the ad's on-screen controls,
 * audio focus and tracking events in step with it. initializePlayer must run first. It stores the
 * ad, creates the session, builds and prepares the player, and wires click handlers on the views
 * held in Util.list and Util.bannerList. It then pauses, skips or starts the ad depending on
 * device volume. After that, startPlayer, pausePlayer and skipAd move playback along, while the
 * player listener and ProgressTracker react to state changes and progress by calling sendEvents,
 * which posts each new tracking event once; releasePlayer closes the skip, error and completion
 * paths by hiding the UI, clearing pause and tracking state and releasing the player.
 */
package com.evtavio.sdk.plugin

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import com.evtavio.sdk.data.requests.EventDevice
import com.evtavio.sdk.data.requests.Session
import com.evtavio.sdk.data.responses.AdRequestCustomResults
import com.evtavio.sdk.data.responses.AudioAd
import com.evtavio.sdk.data.responses.EvtavioAd
import com.evtavio.sdk.enums.AdPlaybackResult
import com.evtavio.sdk.enums.BannerSize
import com.evtavio.sdk.enums.LanguageType
import com.evtavio.sdk.enums.PauseAdEnum
import com.evtavio.sdk.enums.Placement
import com.evtavio.sdk.enums.ToggleEnums
import com.evtavio.sdk.init.EvtavioInstance
import com.evtavio.sdk.plugin.events.EventManager
import com.evtavio.sdk.plugin.volumeManager.AndroidEvtavioApi
import com.evtavio.sdk.utils.Util
import com.evtavio.sdk.utils.UtilPlayer
import com.google.android.material.imageview.ShapeableImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object EvtavioPlayer : PlayerControlView.ProgressUpdateListener {

    /**
     * Assigned in initializePlayer just before the player is built, so any sendEvents call that
     * passes its player check finds it set.
     */
    lateinit var session: Session

    //Variable below determines if you want to resume playing the video immediately
    private var playWhenReady = true

    //Variables below hold the current position and track that we are in on the video
    private var currentItem = 0
    /**
     * These and playWhenReady are private and nothing in this object reassigns them, so each
     * initializePlayer seeks to item 0 at 0 ms with playWhenReady true.
     */
    private var playbackPosition = 0L

    /**
     * Created once and added to every ExoPlayer that initializePlayer builds, so all players
     * report through the same callbacks.
     */
    private val playbackStateListener: Player.Listener = playbackStateListener()
    /**
     * Null before initializePlayer and after releasePlayer; sendEvents posts nothing while it is
     * null.
     */
    internal var player: ExoPlayer? = null

    /**
     * Replaced on each initializePlayer; its ad supplies the audio URI, the banner image and the
     * id sent with events and click-through.
     */
    internal var adResponse: EvtavioAd? = null
    internal var audioAd: AudioAd? = null

    var adCounter: Int = 0

    //region countdowns
    class ProgressTracker : Runnable {
        //  gets called every 1 ms and calls sendEvents
        private val handler = Handler()

        /**
         * Checked first on every tick: a skippable ad whose volume is below Util.baseVolume is
         * skipped and the runnable is not reposted, so polling stops on that path.
         */
        override fun run() {
            if (EvtavioInstance.adType == Placement.SKIPPABLE && Util.currentVolume < Util.baseVolume)
            {
                EvtavioPlugin().skipAd()
            } else {
                // Util.adProgressQuarter turns position and duration into an event name, with
                // "no_action" meaning nothing to report on this tick.
                val progress = Util.adProgressQuarter(
                    player?.currentPosition,
                    player!!.contentDuration
                )
                if (!progress.equals("no_action", ignoreCase = true)) {
                    // Consecutive ticks in the same quarter return the same name, and sendEvents
                    // drops a name equal to the last one sent, so each quarter is posted once.
                    CoroutineScope(Dispatchers.Main).launch {
                        sendEvents(progress)
                    }
                }
                // Only "complete" ends polling; every other result, including "no_action",
                // reschedules this runnable 1 ms later.
                if (progress.equals("complete", ignoreCase = true)) {
                    this.stopThread()
                } else {
                    handler.postDelayed(this, 1)
                }
            }
        }

        /**
         * Posting the runnable while it is already queued adds a second copy; stopThread's
         * removeCallbacks removes every pending copy.
         */
        fun startThread() {
            handler.post(this)
        }

        fun stopThread() {
            handler.removeCallbacks(this)
        }
    }

    /**
     * Left empty; playback progress is polled by ProgressTracker instead.
     */
    override fun onProgressUpdate(position: Long, bufferedPosition: Long) {
    }

    /**
     * One tracker is shared by every player: it is started on STATE_READY and on resume, and
     * stopped on the first pause, on completion and in releasePlayer.
     */
    var progressTracker: ProgressTracker = ProgressTracker()
    //endregion

    var evtavioPlugin = EvtavioPlugin()

    /**
     * Holds the ad's audio focus: it is started here, focus is requested on start or resume, and
     * focus is abandoned on a background pause and on release.
     */
    private val evtaVioApi = AndroidEvtavioApi()

    fun initializePlayer(
        context: Context,
        adResponse: EvtavioAd,
        playerView: PlayerView,
        audioAd: AudioAd
    ) {
        evtaVioApi.start(context)
        this.audioAd = audioAd
        this.adResponse = adResponse
        // The session id from Util.getSessionID is sent with every tracking event for this ad.
        session = Session(Util.getSessionID(context))
        this.player = ExoPlayer.Builder(context)
            .build()
            .also { exoplayerItem ->
                playerView.player = exoplayerItem
                // A null ad or clip becomes the string "null" here rather than a null URI.
                val mediaItem = MediaItem.fromUri(adResponse.ad?.audioClip.toString())
                exoplayerItem.setMediaItem(mediaItem)
                exoplayerItem.playWhenReady = playWhenReady
                // Seeking before prepare makes loading begin at the stored position.
                exoplayerItem.seekTo(currentItem, playbackPosition)
                exoplayerItem.addListener(playbackStateListener)
                // Once preparation reaches STATE_READY, the listener starts ProgressTracker.
                exoplayerItem.prepare()
            }

        //UI Controls
        (Util.list[0] as TextView).setOnClickListener {
            // Tapping list[0] calls Util.setMinVolume before asking the plugin to resume the ad.
            Util.setMinVolume(context)

            evtavioPlugin.resumeAdInternal(context)
        }
        (Util.list[3] as TextView).setOnClickListener {
            evtavioPlugin.skipAd()
        }

        (Util.bannerList[0] as ShapeableImageView).setOnClickListener {
            clickThrough(context)
        }

        (Util.bannerList[1] as ShapeableImageView).setOnClickListener {
            clickThrough(context)
        }

        // Volume is checked before playback begins. Below Util.baseVolume, a skippable ad is
        // skipped outright, and any other type shows the unmute prompt and is paused with
        // PhoneVolumeLowered.
        if (EvtavioInstance.getDeviceVolume(context) < Util.baseVolume) {
            if (EvtavioInstance.adType == Placement.SKIPPABLE) {
                evtavioPlugin.skipAd()
            } else {
                UtilPlayer.toggleUnMutePrompt(View.VISIBLE)
                evtavioPlugin.pauseAd(PauseAdEnum.PhoneVolumeLowered)
                // Audio focus is requested here only if the ad has begun and at least one pause
                // reason is held.
                if (evtavioPlugin.hasAdBegunPlaying() && (AdPauseManager.pauseReasonSize() > 0)) {
                    requestAudioFocus()
                }
            }
        } else {
            // Only a fresh ad at position 0 is started on this branch.
            if (currentPlaybackPosition() == 0L) {
                // Playback is held until toggleNoAdUI picks a banner path; those paths start it
                // through startPlayerWhenBannerReady on the main thread.
                player?.playWhenReady = false
                toggleNoAdUI(
                    ToggleEnums.TRUE,
                    context,
                    EvtavioInstance.bannerType
                )
                requestAudioFocus()

                CoroutineScope(Dispatchers.Main).launch {
                    // The two events differ, so sendEvents' duplicate check lets both through.
                    sendEvents(UtilPlayer.startTrackingEvent)
                    sendEvents(UtilPlayer.impressionTrackingEvent)
                }
                // Device volume is read a second time, so a skippable ad whose volume dropped
                // meanwhile is skipped.
                if (EvtavioInstance.getDeviceVolume(context) < Util.baseVolume && EvtavioInstance.adType == Placement.SKIPPABLE)
                    evtavioPlugin.skipAd()
            }
        }
        // Uses a new AndroidEvtavioApi instance, not the evtaVioApi field.
        AndroidEvtavioApi().callback(context)
    }

    internal fun toggleNoAdUI(
        type: ToggleEnums,
        playerContext: Context? = null,
        bannerSize: BannerSize? = null
    ) {
        // Nothing happens when Util.list is empty; otherwise the code indexes list up to 3,
        // progressBarList at 0 and bannerList at 0 and 1.
        if (Util.list.size > 0) {
            // FALSE hides the countdown, progress bar, list[3] and both banners, and makes list[1]
            // INVISIBLE rather than GONE.
            if (ToggleEnums.TRUE == type) {
                // Rewarded ads show their whole duration in list[2], with a null duration showing
                // "null". Other types show elapsedTimeUntilSkipAllowed divided by milliToSeconds,
                // and the bar's max and progress get the same value, so it starts full.
                if (EvtavioInstance.adType == Placement.REWARDED) {
                    try {
                        (Util.list[2] as TextView).text =
                            audioAd?.duration?.toInt().toString()
                    } catch (e: Exception) {
                        print(e)
                    }
                } else {
                    (Util.list[2] as TextView).text =
                        (UtilPlayer.elapsedTimeUntilSkipAllowed / UtilPlayer.milliToSeconds).toString()
                    (Util.progressBarList[0] as ProgressBar).max =
                        (UtilPlayer.elapsedTimeUntilSkipAllowed / Util.milliSecondsDivisor).toInt()
                    (Util.progressBarList[0] as ProgressBar).progress =
                        (UtilPlayer.elapsedTimeUntilSkipAllowed / Util.milliSecondsDivisor).toInt()
                }

                // With no image, list[1] is shown instead. MEDIUM_RECTANGLE uses bannerList[1] and
                // MOBILE_LEADERBOARD uses bannerList[0], and both need a non-null playerContext.
                // An image with any other or a null bannerSize matches no branch, so playback is
                // not started from here.
                if (adResponse?.ad?.bannerImage.isNullOrEmpty()) {
                    (Util.list[1] as TextView).visibility = View.VISIBLE
                    startPlayerWhenBannerReady(false)
                } else if (bannerSize == BannerSize.MEDIUM_RECTANGLE) {
                    Util.downloadPhoto(
                        (Util.bannerList[1] as ImageView),
                        playerContext!!,
                        adResponse?.ad?.bannerImage.toString(),
                        Util.bannerList[1] as ShapeableImageView
                    )
                    (Util.bannerList[1] as ShapeableImageView).visibility =
                        View.VISIBLE
                    startPlayerWhenBannerReady(false)
                } else if (bannerSize == BannerSize.MOBILE_LEADERBOARD) {
                    Util.downloadPhoto(
                        (Util.bannerList[0] as ImageView),
                        playerContext!!,
                        adResponse?.ad?.bannerImage.toString(),
                        Util.bannerList[0] as ShapeableImageView
                    )
                    (Util.bannerList[0] as ShapeableImageView).visibility =
                        View.VISIBLE
                    startPlayerWhenBannerReady(false)
                }
            } else {
                (Util.list[1] as TextView).visibility =
                    View.INVISIBLE
                (Util.list[2] as TextView).visibility =
                    View.GONE
                (Util.progressBarList[0] as ProgressBar).visibility =
                    View.GONE
                (Util.list[3] as TextView).visibility =
                    View.GONE

                (Util.bannerList[0] as ShapeableImageView).visibility =
                    View.GONE
                (Util.bannerList[1] as ShapeableImageView).visibility =
                    View.GONE
            }
        }
    }

    internal val isPlaying: Boolean
        get() = player?.isPlaying ?: false

    /**
     * Paused means playWhenReady is off, even while buffering; with no player the ad counts as not
     * paused.
     */
    val isPaused: Boolean
        get() = (player?.playWhenReady?.not()) ?: false

    /**
     * Returns seconds left; for example, a duration of 30000 ms at position 12500 ms gives 17.5.
     */
    val timeRemaining: Float
        get() = if (player != null && player != null) {
            (player!!.contentDuration.minus(player!!.currentPosition)) / 1000f
        } else 0f

    /**
     * True once the ad is past 0 ms and is playing or paused, or whenever the countdown label
     * list[2] is visible, which playerStart shows before the position moves.
     */
    internal fun hasAdBegunPlaying(): Boolean =
        if (player != null && player != null) (
                ((player!!.currentPosition > 0
                        && (isPaused || isPlaying))
                        || ((Util.list[2] as TextView).visibility == View.VISIBLE)
                        )
                ) else false

    /**
     * Returns 0 without a player, so callers that treat 0 as "not yet started" take that branch
     * too.
     */
    internal fun currentPlaybackPosition(): Long = if (player != null && player != null)
        player!!.currentPosition
    else
        0

    internal fun pausePlayer(
        isFromApp: Boolean,
        reason: PauseAdEnum = PauseAdEnum.PauseMethodCalled
    ) {
        player?.let { exoPlayer ->
            exoPlayer.playWhenReady = false
            // Reasons accumulate in AdPauseManager until releasePlayer clears them.
            AdPauseManager.addPauseReason(reason)

            CoroutineScope(Dispatchers.Main).launch {
                // The reason count is read when the coroutine runs. The tracker stops and the
                // pause event goes out only with exactly one reason and a position past 0, so
                // stacked pauses report once.
                if (AdPauseManager.pauseReasonSize() == 1
                    && player?.currentPosition != 0L
                ) {
                    progressTracker.stopThread()
                    sendEvents(UtilPlayer.pauseTrackingEvent)
                }
            }

            evtavioPlugin.notifyAdPlayBackPaused(reason)
            CoroutineScope(Dispatchers.Main).launch {
                EventManager.adPlaybackPaused(
                    AdRequestCustomResults(null, AdPlaybackResult.PAUSED, null, reason, null)
                )
            }

            // For app pauses, going to the background drops audio focus. If list[0] is gone and
            // volume is low, a skippable ad is skipped and any other shows the unmute prompt.
            if (isFromApp) {
                if (reason == PauseAdEnum.AppInBackground) {
                    evtaVioApi.abandonAudioFocus()
                }

                if ((Util.list[0] as TextView).visibility == View.GONE &&
                    this.isPaused && Util.currentVolume < Util.baseVolume
                ) {
                    if (EvtavioInstance.adType == Placement.SKIPPABLE) {
                        evtavioPlugin.skipAd()
                    } else {
                        UtilPlayer.toggleUnMutePrompt(View.VISIBLE)
                    }
                }
            } else if (evtavioPlugin.hasAdBegunPlaying()) {
                // Pauses that do not come from the app request audio focus again once the ad has
                // begun.
                requestAudioFocus()
            }
        }
    }

    /**
     * Does nothing without a player, or when playback is already set to play.
     */
    internal fun startPlayer(playerContext: Context) {
        if (player != null) {
            if (!player!!.playWhenReady) {
                if (Util.list.size > 0 && player != null) {
                    (Util.list[0] as TextView).visibility = View.GONE
                    toggleNoAdUI(
                        ToggleEnums.TRUE,
                        playerContext,
                        EvtavioInstance.bannerType
                    )
                }
                // The position read before playback resumes decides which events follow.
                val currentPosition = currentPlaybackPosition()
                requestAudioFocus()
                // toggleNoAdUI starts playback only through a launched coroutine, so playWhenReady
                // can still be false here.
                if (!player!!.playWhenReady) {
                    player!!.playWhenReady = true
                }
                // Position 0 counts as a first start and sends start and impression. Otherwise
                // ProgressTracker, which pausePlayer stopped, is restarted and a resume event is
                // sent.
                if (currentPosition == 0L) {
                    CoroutineScope(Dispatchers.Main).launch {
                        sendEvents(UtilPlayer.startTrackingEvent)
                        sendEvents(UtilPlayer.impressionTrackingEvent)
                    }
                } else {
                    progressTracker.startThread()
                    CoroutineScope(Dispatchers.Main).launch {
                        sendEvents(UtilPlayer.resumeTrackingEvent)
                    }
                }
            }
        }
    }

    /**
     * Starts only an ad still at 0 ms, and posts the start to the main thread instead of running
     * it inline.
     */
    private fun startPlayerWhenBannerReady(isFromImageDownload: Boolean) {
        if (currentPlaybackPosition() == 0L) {
            // Passes the player as it is now, possibly null, and playerStart checks it.
            player.let {
                CoroutineScope(Dispatchers.Main).launch {
                    playerStart(it, isFromImageDownload)
                }
            }
        }
    }

    private fun playerStart(player: ExoPlayer?, isFromImageDownload: Boolean) {
        // The countdown label and bar appear only while the position is below
        // elapsedTimeUntilSkipAllowed.
        if (currentPlaybackPosition() < UtilPlayer.elapsedTimeUntilSkipAllowed) {
            (Util.list[2] as TextView).visibility = View.VISIBLE
            (Util.progressBarList[0] as ProgressBar).visibility = View.VISIBLE
        }
        if (player != null) {
            if (!player.playWhenReady) {
                player.playWhenReady = true
            }
        }
    }

    /**
     * The UI reset and state clearing run even when there is no player.
     */
    internal fun releasePlayer() {
        UtilPlayer.toggleUnMutePrompt(View.GONE)
        toggleNoAdUI(
            ToggleEnums.FALSE,
            null,
            EvtavioInstance.bannerType
        )
        AdPauseManager.pauseReasonList.clear()
        UtilPlayer.isRequestInProgress = false
        // Resetting the last event lets the next ad's first event pass sendEvents' duplicate
        // check, even if it matches this ad's last one.
        UtilPlayer.previousTrackingEvent = "previous"

        if (player != null) {
            // The tracker stops before release so its queued callback cannot run against a
            // released or null player.
            progressTracker.stopThread()
            player!!.release()
            evtaVioApi.abandonAudioFocus()
            player = null
        }
    }

    internal fun skipAd(progress: Long, skipMode: Placement, isPlaying: Boolean) {
        // A skip needs a skippable ad that is playing or paused, plus either progress at or past
        // elapsedTimeUntilSkipAllowed or volume below Util.baseVolume. For example, with a 5000 ms
        // wait, progress of 3000 ms skips only on low volume.
        if (((progress >= UtilPlayer.elapsedTimeUntilSkipAllowed) || (Util.currentVolume < Util.baseVolume))
            && (skipMode == Placement.SKIPPABLE)
            && (isPlaying || isPaused)
        ) {

            evtavioPlugin.notifyAdPlayBackSkipped()

            // The skip event is sent before releasePlayer because sendEvents posts nothing once
            // player is null.
            CoroutineScope(Dispatchers.Main).launch {
                sendEvents(UtilPlayer.skipTrackingEvent)
                EventManager.adPlaybackSkipped(
                    AdRequestCustomResults(null, AdPlaybackResult.SKIPPED, null, null, null)
                )
                releasePlayer()
            }
        }
    }

    internal fun clickThrough(playerContext: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            // Click-through does nothing without a player; the ad id is passed as a string, "null"
            // if absent.
            player?.let {
                ControllerInternalNetwork().getRedirectTokenResponse(
                    playerContext,
                    adResponse?.ad?.id.toString()
                )
            }
        }
    }

    // Player callback
    private fun playbackStateListener() = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            // A failure clears the request flag and reports through both the plugin and
            // EventManager. It also sends the skip tracking event while the player still exists,
            // then releases.
            UtilPlayer.isRequestInProgress = false
            evtavioPlugin.notifyAdPlayBackFailed(error.toString())
            CoroutineScope(Dispatchers.Main).launch {
                sendEvents(UtilPlayer.skipTrackingEvent)
                EventManager.adPlaybackFailed(
                    AdRequestCustomResults(null, AdPlaybackResult.FAILED, null, null, error.toString())
                )
                releasePlayer()
            }
        }


        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    Util.debugLogs("player_position", "changed state to ExoPlayer.STATE_BUFFERING -")
                }
                Player.STATE_IDLE -> {
                    Util.debugLogs("player_position", "changed state to ExoPlayer.STATE_IDLE -")
                }
                // Runs on every entry to STATE_READY, not only the first.
                Player.STATE_READY -> {
                    progressTracker.startThread()
                    // JAVA callers get the plugin callback, and playback is held unless the
                    // process is at least STARTED and UtilPlayer.isLifeCyclePaused is false. Other
                    // callers get an EventManager event.
                    if (EvtavioInstance.languageType == LanguageType.JAVA) {
                        if (!(
                                    ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(
                                        Lifecycle.State.STARTED
                                    ) && (!UtilPlayer.isLifeCyclePaused)
                                    )
                        ) {
                            player?.playWhenReady = false
                        }
                        // Needs audioAd to be set, as initializePlayer does.
                        evtavioPlugin.notifyAdPlayBackStarted(audioAd!!)
                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            EventManager.adPlaybackStarted(
                                AdRequestCustomResults(null, AdPlaybackResult.STARTED, audioAd, null, null)
                            )
                        }
                    }
                }
                Player.STATE_ENDED -> {
                    // Release runs before completion is reported, so listeners see the player
                    // already cleared.
                    releasePlayer()
                    if (EvtavioInstance.languageType == LanguageType.JAVA) {
                        evtavioPlugin.notifyAdPlayBackCompleted()
                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            EventManager.adPlaybackCompleted(
                                AdRequestCustomResults(null, AdPlaybackResult.FINISHED, null, null, null)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts only when a player exists and eventType differs, ignoring case, from the last one
     * sent. For example, pause, resume, pause all go out, but a pause straight after a pause is
     * dropped.
     */
    suspend fun sendEvents(eventType: String) {
        if (player != null) {
            if (!UtilPlayer.previousTrackingEvent.equals(eventType, ignoreCase = true)) {
                UtilPlayer.previousTrackingEvent = eventType
                Util.debugLogs("events_to_view", "$eventType is and ${UtilPlayer.previousTrackingEvent}")
                // Reports the player's own volume, not the device volume, with the first flag
                // false.
                val device = EventDevice(false, player!!.volume)
                ControllerInternalNetwork().sendEvents(device, eventType, adResponse?.ad?.id.toString(), session)
            }
        }

    }

    /**
     * Goes through the shared evtaVioApi so that requesting and abandoning focus act on one
     * instance.
     */
    internal fun requestAudioFocus() {
        evtaVioApi.requestAudioFocus()
    }

}
