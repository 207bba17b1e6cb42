/*
 * Routes every event-flow emission to a LabelStateCollector; observe suspends while collecting.
 */
package co.cytadex.floatplayer.ui

class LabelStateObserver(private val fragment: FloatPlayerFragment) {
    suspend fun observe() {
        fragment.viewModel.eventFlowReadOnly.collect(LabelStateCollector(fragment))
    }
}
