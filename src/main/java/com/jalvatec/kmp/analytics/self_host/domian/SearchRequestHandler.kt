package com.jalvatec.kmp.analytics.self_host.domian

/**
 * Sends one self-hosted analytics event: its name, the screen's values and the event's own values.
 */
interface SearchRequestHandler {
    suspend fun handle(eventName: String, screenInfo: List<Pair<String, String?>>, eventInfo: List<Pair<String, String?>>)
}
