/*
 * Routes each controller-show event to a ShowControllerEventCollector; observe suspends while
 * collecting.
 */
package co.cytadex.floatplayer.ui

class ShowControllerEventObserver(private val fragment: FloatPlayerFragment) {
    suspend fun observe() {
        fragment.viewModel.controllerShowFlow.collect(ShowControllerEventCollector(fragment))
    }
}
