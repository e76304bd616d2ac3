package com.evtavio.sdk.data.responses

/**
 * The server's answer to a playback event; its JSON object carries nothing the SDK reads.
 */
class PlayBackEventResponse
