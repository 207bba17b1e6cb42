/*
 * Shows the player view's controller on each emission; the binding must be non-null or it throws.
 */
package co.cytadex.floatplayer.ui

import kotlinx.coroutines.flow.FlowCollector

class ShowControllerEventCollector(private val fragment: FloatPlayerFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val view = fragment.binding!!.playerView
        view.showController()
    }
}
