package com.evtavio.sdk.plugin.events

import com.evtavio.sdk.data.responses.AdRequestCustomResults
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A singleton event bus for managing and broadcasting events of type AdRequestCustomResults.
 */
object EvtavioEventBus {
    // A mutable shared flow to hold events of type AdRequestCustomResults. It's private to prevent external emissions.
    private val _events = MutableSharedFlow<AdRequestCustomResults>()

    /**
     * Public shared flow to observe events of type AdRequestCustomResults.
     * External classes can subscribe to this flow to receive notifications.
     */
    val events = _events.asSharedFlow()

    /**
     * Invokes a new event to be emitted on the event bus.
     *
     * @param event The event of type AdRequestCustomResults to be emitted.
     */
    suspend fun invokeEvent(event: AdRequestCustomResults) {
        // Emit the event to the shared flow, making it available to all subscribers.
        _events.emit(event)
    }
}
