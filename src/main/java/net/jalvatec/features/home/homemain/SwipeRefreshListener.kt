/*
 * Handles a pull-to-refresh on the home screen: it clears the adapters' state, stops the swipe
 * spinner at once, hides the failure layout, shows the progress view and asks the view model to
 * reload.
 */
package net.jalvatec.features.home.homemain

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bindings.ImageTextItemBinding
import ui.extensions.hide
import ui.extensions.show2 as show

internal class SwipeRefreshListener(
    private val fragment: HomeFragment,
    private val binding: ImageTextItemBinding,
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.clearAdaptersState()

        binding.swipeRefresh.isRefreshing = false
        fragment.binding!!.layoutUiFailed.container.hide()
        fragment.binding!!.progressView.show()
        fragment.homeViewModel.refresh()
    }
}
