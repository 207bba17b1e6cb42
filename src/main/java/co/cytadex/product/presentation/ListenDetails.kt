/*
 * Collects details state only while the view is started and hands each value to
 * ListenDetailsStateCollector.
 */
package co.cytadex.product.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

private suspend fun ProductFragment.listenDetailsState() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.detailsState.collect(ListenDetailsStateCollector(this@listenDetailsState))
    }
}
