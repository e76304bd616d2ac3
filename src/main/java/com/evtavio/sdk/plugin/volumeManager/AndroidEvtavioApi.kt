package com.evtavio.sdk.plugin.volumeManager

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioManager.OnAudioFocusChangeListener
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.evtavio.sdk.enums.PauseAdEnum
import com.evtavio.sdk.enums.Placement
import com.evtavio.sdk.init.EvtavioInstance
import com.evtavio.sdk.plugin.EvtavioPlugin
import com.evtavio.sdk.utils.Util

/**
 * Class for managing audio-related interactions and settings on the Android platform.
 */
class AndroidEvtavioApi : OnSettingChangeCallback {

    /**
     * Tag for identifying log messages related to Evtavio.
     */
    private val TAG = "Evtavio"

    /**
     * Message for volume change callback.
     */
    private val VOL_CHANGE_CALLBACK_MESSAGE = "VolumeChanged"

    /**
     * Message for audio focus loss callback.
     */
    private val LOST_AUDIO_FOCUS_CALLBACK_MESSAGE = "AudioFocusLost"

    /**
     * Flag indicating whether the Android Evtavio API is set up.
     */
    private var setup = false

    /**
     * The Android AudioManager for managing audio-related settings.
     */
    private var audioManager: AudioManager? = null

    /**
     * Flag indicating whether the app currently has audio focus.
     */
    private var hasAudioFocus = false

    /**
     * Flag for showing UI when setting the volume.
     */
    private var SET_VOL_SHOW_UI_FLAG: Int = 0

    /**
     * Listener for audio focus changes.
     */
    private var changeListener: OnAudioFocusChangeListener? = null

    /**
     * Generates an audio focus request for audio management.
     *
     * This code creates an audio focus request for managing audio focus in Android applications.
     * When the Android SDK version is 26 or higher, it uses the recommended approach for
     * requesting audio focus. Otherwise, it falls back to the legacy approach.
     *
     */
    private val request: AudioFocusRequest by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses changeListener!!, so the first access must come after start has assigned the
            // listener or it throws.
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setOnAudioFocusChangeListener(
                changeListener!!
            ).build()
        } else {
            // On API levels below 26 this branch reads the lazy property from inside its own
            // initializer, so request must only be touched when SDK_INT is at least 26.
            request
        }
    }

    /**
     * Starts the Android Evtavio API by initializing the AudioManager,
     * registering a ContentObserver to listen for setting changes,
     * setting the maximum volume, and configuring the OnAudioFocusChangeListener.
     *
     * @param context The context from which the AudioManager is obtained.
     */
    fun start(context: Context) {
        // Must run before any getVolume, getMaxVolume or audio focus call, since those dereference
        // audioManager with !!.
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Register a ContentObserver to listen for setting changes
        context.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI, true, SettingObserver(context, Handler())
        )

        // Caches the music stream maximum once at start; a later change of output device does not
        // refresh it here.
        Util.maxVolume = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        // Create a listener for audio focus changes
        changeListener = OnAudioFocusChangeListener { focusChange ->
            onAudioFocusChange(focusChange)
        }

        // Marks setup complete only after the manager, the observer and the focus listener all
        // exist.
        setup = true
    }

    /**
     * Callback function and invoked when a setting change is detected.
     * It initializes the AudioManager if not already initialized,
     * retrieves the current volume level, and checks for changes in volume. If the
     * current volume is lower than a predefined base volume and the first view in
     * Util's list is hidden, it triggers ad-related actions (skipping or pausing) based
     * on their settings. If the volume rises to at least the base volume after having been
     * below it, or while that view is visible, it triggers ad-related actions to resume.
     *
     * @param context The context from which the AudioManager is obtained.
     */
    override fun callback(context: Context) {
        // This callback is triggered when we detect a change in the system settings
        // Initialize AudioManager if it's not already initialized
        if (audioManager == null) {
            // Needed because SettingObserver builds a fresh instance for every change, and that
            // instance has never run start.
            audioManager =
                context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }

        // Get the previous and current volume levels
        val previousVolume: Float = Util.previousVolume
        // getVolume also overwrites Util.previousVolume, which is why the old value is captured on
        // the line above first.
        val currentVolume: Float = getVolume()

        // A new plugin instance per settings change; every action below goes through it.
        val evtaVioPlugin = EvtavioPlugin()

        // For skippable ads any settings change while volume sits below the base level skips, even
        // when the volume itself did not change.
        if (EvtavioInstance.adType == Placement.SKIPPABLE && currentVolume < Util.baseVolume &&
            (previousVolume == currentVolume || (Util.list[0] as TextView).visibility != View.GONE)) {
            // When volume lowered skip Ad.
            evtaVioPlugin.skipAd()
        }

        Util.currentVolume = currentVolume

        // Settings changes unrelated to volume end here, so pause and resume only react to a real
        // volume difference.
        if (previousVolume == currentVolume) {
            return
        }

        // Action taken based on the change of volume
        if (currentVolume < Util.baseVolume && (Util.list[0] as TextView).visibility == View.GONE) {
            // Lowering below base while the first Util view is hidden skips skippable ads and
            // pauses all others.
            if ((EvtavioInstance.adType == Placement.SKIPPABLE)) {
                // When volume lowered skip Ad for skippable type.
                evtaVioPlugin.skipAd()
            } else {
                // When volume lowered pause Ad.
                evtaVioPlugin.pauseAd(pauseReason = PauseAdEnum.PhoneVolumeLowered)
            }
        } else if ((previousVolume < Util.baseVolume || (Util.list[0] as TextView).visibility == View.VISIBLE) && currentVolume >= Util.baseVolume) {
            // Resumes when volume crosses back up to base, or when it is at or above base while
            // the first Util view is visible.
            evtaVioPlugin.resumeAdInternal(context)
        }
    }

    /**
     * Retrieves the device volume as an integer value.
     *
     * @return The device volume level as an integer, where 0 represents the minimum volume (mute)
     *         and higher values represent increasing levels of volume.
     */
    private fun getDeviceVolume(): Int {
        // Reads the music stream, the same stream used for the maximum, so the ratio in getVolume
        // stays consistent.
        return audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    /**
     * Gets the maximum volume level allowed by the audio system for the currently selected audio stream.
     *
     * @return The maximum volume level.
     */
    fun getMaxVolume(): Int {
        return audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }

    /**
     * Gets the current device volume as a fraction of the maximum volume.
     *
     * This function returns the current device volume as a float value between 0.0 and 1.0,
     * where 0.0 corresponds to the minimum volume level (muted) and 1.0 corresponds to the
     * maximum volume level (full volume). The volume is calculated by dividing the device's
     * current volume by its maximum volume.
     *
     * @return The current device volume as a float between 0.0 and 1.0.
     */
    fun getVolume(): Float {
        try {
            // Example: a device volume of 5 on a maximum of 15 gives about 0.333.
            Util.previousVolume = getDeviceVolume().toFloat() / getMaxVolume().toFloat()
        } catch (e: Exception) {
            // On failure the last stored ratio is kept and returned unchanged.
            e.printStackTrace()
        }
        return Util.previousVolume
    }

    /**
     * Requests audio focus for playing audio.
     *
     * This method sets the SDK's audio focus preference to true and requests audio focus
     * with the audio manager using the appropriate method based on the SDK version.
     */
    fun requestAudioFocus() {
        // Set before the request is made, so focus loss events are logged even if the system does
        // not grant focus.
        hasAudioFocus = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager!!.requestAudioFocus(request)
        } else {
            audioManager!!.requestAudioFocus(
                changeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }
    }

    /**
     * Abandons audio focus, indicating that the application is no longer actively using audio.
     * This method releases audio focus using the appropriate method based on the SDK version.
     */
    fun abandonAudioFocus() {
        // Cleared first, so focus loss events that arrive while abandoning are not logged as
        // losses.
        hasAudioFocus = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (request == null) {
                return
            }
            audioManager!!.abandonAudioFocusRequest(request)
        } else {
            if (changeListener == null) {
                return
            }
            audioManager!!.abandonAudioFocus(changeListener)
        }
    }

    /**
     * Callback function called when audio focus changes.
     *
     * @param focusChange The type of audio focus change: AUDIOFOCUS_GAIN, AUDIOFOCUS_LOSS, AUDIOFOCUS_LOSS_TRANSIENT, or AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK.
     */
    private fun onAudioFocusChange(focusChange: Int) {
        // Log when audio focus is gained.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            Util.debugLogs("AudioManager", "Audio focus gain")
        }

        // Log when audio focus is lost while it was held.
        if (hasAudioFocus) {
            // Loss events are only logged while this instance believes it holds focus.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                Util.debugLogs("AudioManager", "Audio focus changed")
            }
        }
    }
}
