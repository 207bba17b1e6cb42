package co.cytadex.floatplayer.ui

/**
 * Reports the VAST tracking event at [eventUrl] through [connectivityMonitor].
 */
internal suspend fun FloatPlayerViewModel.fireVastEventBody(eventUrl: String) {
    connectivityMonitor.collect(eventUrl)
}
