/*
 * On pull-to-refresh it stops the spinner, hides the failure layout, clears the adapter state in a
 * coroutine, then reloads the space.
 */
package net.jalvatec.features.home.homespace

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kotlinx.coroutines.launch

import ui.extensions.hide

class HomeSpaceRefreshListener(private val fragment: HomeSpaceFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // These !! calls throw if the fragment has no binding.
        fragment.binding!!.swipeRefreshSpace.setRefreshing(false)
        fragment.binding!!.layoutUiFailed.root.hide()
        fragment.lifecycleScope.launch {
            fragment.clearAdaptersState()
        }
        // Runs without waiting for the clearing coroutine to finish.
        fragment.viewModel.getSpace()
    }
}
