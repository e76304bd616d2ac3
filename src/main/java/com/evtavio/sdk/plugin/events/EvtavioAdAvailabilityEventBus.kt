package com.evtavio.sdk.plugin.events

import com.evtavio.sdk.data.responses.ADAvailability
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A singleton event bus for managing and broadcasting events of type ADAvailability.
 */
object EvtavioAdAvailabilityEventBus {
    // A mutable shared flow to hold events of type ADAvailability. It's private to prevent external emissions.
    private val _events = MutableSharedFlow<ADAvailability>()

    /**
     * Public shared flow to observe events of type ADAvailability.
     * External classes can subscribe to this flow to receive notifications.
     */
    val events = _events.asSharedFlow()

    /**
     * Invokes a new event to be emitted on the event bus.
     *
     * @param event The event of type ADAvailability to be emitted.
     */
    suspend fun invokeEvent(event: ADAvailability) {
        // Emit the event to the shared flow, making it available to all subscribers.
        _events.emit(event)
    }
}
