package com.evtavio.sdk.utils

import android.content.Context
import android.media.AudioManager
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.evtavio.sdk.BuildConfig
import com.evtavio.sdk.R
import com.evtavio.sdk.data.requests.AD
import com.evtavio.sdk.data.requests.AdvertisingId
import com.evtavio.sdk.data.requests.App
import com.evtavio.sdk.data.requests.Banner
import com.evtavio.sdk.data.requests.Consent
import com.evtavio.sdk.data.requests.Device
import com.evtavio.sdk.data.requests.EvtavioAdRequest
import com.evtavio.sdk.data.requests.EvtavioSessionRequest
import com.evtavio.sdk.data.requests.Gdpr
import com.evtavio.sdk.data.requests.Platform
import com.evtavio.sdk.data.requests.Sdk
import com.evtavio.sdk.data.requests.Session
import com.evtavio.sdk.enums.BannerSize
import com.evtavio.sdk.enums.Placement
import com.evtavio.sdk.init.EvtavioInstance
import com.evtavio.sdk.plugin.consentSetter.ConsentSetter
import com.google.android.material.imageview.ShapeableImageView
import kotlin.math.ceil

/**
 * Shared SDK state and helpers: the views of the ad on screen, volume levels, the request bodies,
 * the saved session id, quartile tracking and the banner download.
 */
object Util {
    const val ERROR_LOG = "Evtavio_Error"

    /**
     * The ad server, by default a local one on port 8080; the system property evtavio.base.url
     * (ending in "/") sets it.
     */
    val BASE_URL: String
        get() = System.getProperty("evtavio.base.url", "http://127.0.0.1:8080/")

    // list: unmute prompt, playing notice, timer, skip label; bannerList: leaderboard, rectangle
    val list: MutableList<View> = mutableListOf()
    val bannerList: MutableList<View> = mutableListOf()
    val progressBarList: MutableList<View> = mutableListOf()

    // Lowest music volume, as a fraction of the maximum, at which an ad plays
    const val baseVolume = 0.2f

    // Last volume fractions read; they start at full so a first reading is not taken as a rise
    var currentVolume = 1f
    var previousVolume = 1f
    var maxVolume = 0

    // Milliseconds per step of the timer bar
    const val milliSecondsDivisor = 10L

    // "complete" is reported this close to the end, before the player is released
    private const val COMPLETE_MARGIN_MS = 100L
    private val quarterEvents = listOf("no_action", "firstQuartile", "midpoint", "thirdQuartile", "complete")
    private var lastQuarter = 0

    fun debugLogs(tag: String, message: String) {
        if (BuildConfig.DEBUG) Log.d(tag, message)
    }

    fun createSessionRequest(context: Context): EvtavioSessionRequest {
        return EvtavioSessionRequest(app(context), sdk(), device(context))
    }

    fun createAdRequest(context: Context, placement: Placement, bannerSize: BannerSize): EvtavioAdRequest {
        return EvtavioAdRequest(
            app = app(context),
            sdk = sdk(),
            device = device(context),
            ad = AD(test = EvtavioInstance.isTestAds, placement = placement.name.lowercase(), banner = banner(bannerSize)),
            coppa = ConsentSetter.coppaValue,
            consent = Consent(
                ccpa = ConsentSetter.ccpaValue.ifEmpty { null },
                gdpr = ConsentSetter.consentValue.ifEmpty { null }?.let { Gdpr(it, ConsentSetter.consent) }
            ),
            session = Session(getSessionID(context))
        )
    }

    private fun app(context: Context): App {
        return App(EvtavioInstance.bundleId, context.applicationInfo.loadLabel(context.packageManager).toString())
    }

    private fun sdk(): Sdk = Sdk(BuildConfig.LIBRARY_PACKAGE_NAME, EvtavioInstance.sdkVersion)

    private fun device(context: Context): Device {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return Device(
            id = EvtavioInstance.deviceID,
            platform = Platform(context.getString(R.string.android), EvtavioInstance.deviceAndroidVersion),
            type = EvtavioInstance.deviceType,
            advertisingId = EvtavioInstance.advertising_id.ifEmpty { null }?.let { AdvertisingId("gaid", it) },
            language = EvtavioInstance.language,
            volume = EvtavioInstance.getDeviceVolume(context),
            silentMode = audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL
        )
    }

    // IAB sizes of the two banner slots
    private fun banner(bannerSize: BannerSize): Banner? = when (bannerSize) {
        BannerSize.MEDIUM_RECTANGLE -> Banner(300, 250)
        BannerSize.MOBILE_LEADERBOARD -> Banner(320, 50)
        BannerSize.NO_BANNER -> null
    }

    fun saveSessionID(sessionId: String?, context: Context) {
        preferences(context).edit().putString(context.getString(R.string.default_session), sessionId).apply()
    }

    fun getSessionID(context: Context): String? {
        return preferences(context).getString(context.getString(R.string.default_session), null)
    }

    private fun preferences(context: Context) = context.getSharedPreferences("evtavio_sdk", Context.MODE_PRIVATE)

    /**
     * Called every millisecond while an ad plays: counts the timer views down and returns the
     * tracking event of a quarter reached for the first time, otherwise "no_action".
     */
    fun adProgressQuarter(position: Long?, duration: Long): String {
        if (position == null || duration <= 0) return "no_action"
        showCountdown(position, duration)
        val quarter = if (position >= duration - COMPLETE_MARGIN_MS) 4 else (position * 4 / duration).toInt()
        if (quarter == 0) lastQuarter = 0
        if (quarter <= lastQuarter) return "no_action"
        lastQuarter = quarter
        return quarterEvents[quarter]
    }

    // Counts down to the skip point (skippable ads) or to the end, then shows the skip label
    private fun showCountdown(position: Long, duration: Long) {
        if (list.size < 4 || progressBarList.isEmpty()) return
        val skippable = EvtavioInstance.adType == Placement.SKIPPABLE
        val end = if (skippable) UtilPlayer.elapsedTimeUntilSkipAllowed else duration
        val remaining = (end - position).coerceAtLeast(0L)
        val seconds = ((remaining + UtilPlayer.milliToSeconds - 1) / UtilPlayer.milliToSeconds).toString()
        if ((list[2] as TextView).text.toString() != seconds) (list[2] as TextView).text = seconds
        (progressBarList[0] as ProgressBar).max = (end / milliSecondsDivisor).toInt()
        (progressBarList[0] as ProgressBar).progress = (remaining / milliSecondsDivisor).toInt()
        if (skippable && remaining == 0L) list[3].visibility = View.VISIBLE
    }

    /**
     * Raises the music stream to baseVolume when it is lower (the unmute prompt's action).
     */
    fun setMinVolume(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val minVolume = ceil(baseVolume * maxVolume).toInt()
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < minVolume) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, minVolume, 0)
        }
    }

    fun downloadPhoto(imageView: ImageView, context: Context, url: String, banner: ShapeableImageView) {
        Glide.with(context).load(url).placeholder(R.drawable.ic_placeholer).into(imageView)
    }
}
