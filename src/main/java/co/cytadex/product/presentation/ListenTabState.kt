/*
 * While the fragment's view is at least started, each tab state goes to TabStateCollector.
 */
package co.cytadex.product.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun ProductFragment.listenTabState() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.tabState.collect(TabStateCollector(this@listenTabState))
    }
}
