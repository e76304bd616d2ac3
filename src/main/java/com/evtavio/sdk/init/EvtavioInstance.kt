/*
 * Holds process-wide SDK state in a singleton whose device, locale and key fields init fills in.
 * The lateinit fields throw UninitializedPropertyAccessException if read before init runs. init
 * assigns identifiers first, then device details, and starts the session request last: on the
 * calling thread for Java, otherwise in a Main-dispatcher coroutine.
 */
package com.evtavio.sdk.init

import android.content.Context
import android.media.AudioManager
import android.os.Build

import com.evtavio.sdk.R
import com.evtavio.sdk.enums.BannerSize
import com.evtavio.sdk.enums.LanguageType
import com.evtavio.sdk.enums.Placement
import com.evtavio.sdk.plugin.EvtavioPlugin
import com.evtavio.sdk.plugin.EvtavioPluginController

import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object EvtavioInstance {


    lateinit var deviceAndroidVersion: String
    var sdkVersion: String = "1.2.1"

    var advertising_id: String = ""

    var deviceType = "Mobile"
    var language: String = "ar"
    var adType: Placement = Placement.REWARDED
    var bannerType: BannerSize = BannerSize.NO_BANNER
    var NOT_FOUND = "NOT_FOUND"
    var languageType:LanguageType = LanguageType.KOTLIN
    var mobileDeviceType = "mobile"
    var isTestAds = false

    lateinit var apiKey: String

    lateinit var bundleId: String
    lateinit var deviceID: String

    internal fun init(
        apiKey: String,
        bundleId: String,
        context: Context,
        sendAdvertisingId: Boolean,
        languageType:LanguageType,
        ) {
        val evtavioPlugin = EvtavioPlugin()

        // A fresh random UUID on every init call, so it is not stable across launches; it must
        // exist before the advertising fallback below.
        deviceID = UUID.randomUUID().toString()

        this.languageType = languageType

        // When sendAdvertisingId is false, advertising_id keeps its empty default.
        if (sendAdvertisingId) {
            evtavioPlugin.determineAdvertisingInfo(context)
            Unit.apply { toString() }
            // fall back to the generated device id when no advertising id is available
            if (advertising_id == NOT_FOUND || advertising_id.isEmpty()) {
                advertising_id = deviceID
            }
        }

        this.apiKey = apiKey
         this.bundleId = bundleId

        deviceAndroidVersion = Build.VERSION.SDK_INT.toString()
        // Only the language code, e.g. "en" rather than "en_US"; it replaces the "ar" default.
        language = Locale.getDefault().language
        deviceType = isTablet(context)

        // Replaces the hardcoded 1.2.1 default with the resource value.
        sdkVersion = context.resources.getString(R.string.sdk_version)
        if (languageType == LanguageType.JAVA){
            EvtavioPluginController(context).getSessionResponseJava()
        }else{
            CoroutineScope(Dispatchers.Main).launch {
                EvtavioPluginController(context).getSessionResponse()
            }
        }
    }

    /**
     * init never resets this flag, so it keeps whatever value was last set.
     */
    internal fun setForceTestAds(testAds:Boolean){
        isTestAds = testAds
    }

    /**
     * Returns the tablet or mobile resource string chosen by the is_tablet boolean resource; if
     * the lookup throws, it falls back to mobileDeviceType.
     */
    private fun isTablet(context: Context): String {
        return try {
            if (context.resources.getBoolean(R.bool.is_tablet)) {
                context.resources.getString(R.string.tablet)
            } else {
                context.resources.getString(R.string.mobile)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mobileDeviceType
        }
    }

    /**
     * Current music-stream volume as a fraction of its maximum, e.g. 5 of 15 gives about 0.33.
     */
    fun getDeviceVolume(context: Context): Float {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        return currentVolume.toFloat() / maxVolume.toFloat()
    }

}
