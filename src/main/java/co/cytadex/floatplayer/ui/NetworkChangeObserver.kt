/*
 * Feeds network monitor states into a NetworkChangeCollector; observe suspends while collecting.
 */
package co.cytadex.floatplayer.ui

class NetworkChangeObserver(private val fragment: FloatPlayerFragment) {
    suspend fun observe() {
        fragment.networkMonitor.value.networkStates.collect(NetworkChangeCollector(fragment))
    }
}
