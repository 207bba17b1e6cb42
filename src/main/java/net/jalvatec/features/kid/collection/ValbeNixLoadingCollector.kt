/*
 * Collects loading states for the fragment. Only when a state reports an error does it stop the
 * player and swap the layouts so that the error view alone is visible. Non-error states and null
 * states leave the screen unchanged.
 */
package net.jalvatec.features.kid.collection

import ui.extensions.hide
import ui.extensions.show2 as show
import kotlinx.coroutines.flow.FlowCollector
import net.jalvatec.R
import viewstate.LoadingState

class ValbeNixLoadingCollector<T>(
    private val fragment: ValbeNixFragment,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        with(fragment) {
            // The cast is to a nullable type, so a null emission gets through it, and the safe
            // call below treats null as no error.
            val state = value as LoadingState?
            if (state?.hasError == true) {
                getBinding().playerView.stop()
                with(getBinding()) {
                    val message = state.message
                    progressBar.hide()
                    layoutValbeNix.hide()
                    layoutLoading.root.hide()
                    layoutError.root.show()
                    // When the state carries no message, the text falls back to the loading_failed
                    // string.
                    layoutError.txtError.text = message ?: getString(R.string.loading_failed)
                }
            }
        }
    }
}
