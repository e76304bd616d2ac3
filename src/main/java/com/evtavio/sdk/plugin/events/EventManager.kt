package com.evtavio.sdk.plugin.events

import com.evtavio.sdk.data.responses.ADAvailability
import com.evtavio.sdk.data.responses.AdRequestCustomResults

/**
 * A singleton object for managing and dispatching various ad-related events.
 */
object EventManager {
    /**
     * Dispatches an event indicating that an ad request has started.
     *
     * @param evtavioAd The ad request custom results associated with the event.
     */
    suspend fun adRequestStarted(evtavioAd: AdRequestCustomResults) {
        // Invoke the event using the EvtavioEventBus.
        EvtavioEventBus.invokeEvent(evtavioAd)
    }

    /**
     * Dispatches an event indicating that an ad has finished playing.
     *
     * @param evtavioAd The ad request custom results associated with the event.
     */
    suspend fun finished(evtavioAd: AdRequestCustomResults) {
        // Invoke the event using the EvtavioEventBus.
        EvtavioEventBus.invokeEvent(evtavioAd)
    }

    /**
     * Dispatches an event indicating that no ad is available.
     *
     * @param evtavioAd The ad request custom results associated with the event.
     */
    suspend fun noAdAvailable(evtavioAd: AdRequestCustomResults) {
        // Invoke the event using the EvtavioEventBus.
        EvtavioEventBus.invokeEvent(evtavioAd)
    }

    /**
     * Dispatches an event indicating that the frequency cap for ads has been reached.
     *
     * @param evtavioAd The ad request custom results associated with the event.
     */
    suspend fun frequencyCapReached(evtavioAd: AdRequestCustomResults) {
        // Invoke the event using the EvtavioEventBus.
        EvtavioEventBus.invokeEvent(evtavioAd)
    }

    /**
     * Dispatches an event indicating that a failure occurred.
     *
     * @param evtavioAd The ad request custom results associated with the event.
     */
    suspend fun failed(evtavioAd: AdRequestCustomResults) {
        // Invoke the event using the EvtavioEventBus.
        EvtavioEventBus.invokeEvent(evtavioAd)
    }

    /**
     * Dispatches an event indicating that ad playback has started.
     *
     * @param evtavioAd The ad request custom results associated with the event.
     */
    suspend fun adPlaybackStarted(evtavioAd: AdRequestCustomResults) {
        // Invoke the event using the EvtavioEventBus.
        EvtavioEventBus.invokeEvent(evtavioAd)
    }

    /**
     * Dispatches an event indicating that ad playback has completed.
     *
     * @param evtavioAd The ad request custom results associated with the event.
     */
    suspend fun adPlaybackCompleted(evtavioAd: AdRequestCustomResults) {
        // Invoke the event using the EvtavioEventBus.
        EvtavioEventBus.invokeEvent(evtavioAd)
    }

    /**
     * Dispatches an event indicating that ad playback has been skipped.
     *
     * @param evtavioAd The ad request custom results associated with the event.
     */
    suspend fun adPlaybackSkipped(evtavioAd: AdRequestCustomResults) {
        // Invoke the event using the EvtavioEventBus.
        EvtavioEventBus.invokeEvent(evtavioAd)
    }

    /**
     * Dispatches an event indicating that ad playback has been paused.
     *
     * @param evtavioAd The ad request custom results associated with the event.
     */
    suspend fun adPlaybackPaused(evtavioAd: AdRequestCustomResults) {
        // Invoke the event using the EvtavioEventBus.
        EvtavioEventBus.invokeEvent(evtavioAd)
    }

    /**
     * Dispatches an event indicating that ad playback has resumed.
     *
     * @param evtavioAd The ad request custom results associated with the event.
     */
    suspend fun adPlaybackResumed(evtavioAd: AdRequestCustomResults) {
        // Invoke the event using the EvtavioEventBus.
        EvtavioEventBus.invokeEvent(evtavioAd)
    }

    /**
     * Dispatches an event indicating that ad playback has failed.
     *
     * @param evtavioAd The ad request custom results associated with the event.
     */
    suspend fun adPlaybackFailed(evtavioAd: AdRequestCustomResults) {
        // Invoke the event using the EvtavioEventBus.
        EvtavioEventBus.invokeEvent(evtavioAd)
    }

    /**
     * Dispatches an event containing location-based ad availability information.
     *
     * @param geos The location-based ad availability information.
     */
    suspend fun getGeosObject(geos: ADAvailability) {
        // Invoke the event using the EvtavioAdAvailabilityEventBus.
        EvtavioAdAvailabilityEventBus.invokeEvent(geos)
    }
}
