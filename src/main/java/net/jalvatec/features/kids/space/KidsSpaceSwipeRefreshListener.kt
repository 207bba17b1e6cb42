/*
 * On pull-to-refresh, starts clearing the fragment's adapters in a coroutine, stops the refresh
 * spinner at once, hides the failure layout and asks the view model to refresh.
 */
package net.jalvatec.features.kids.space

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ui.extensions.hide
import kotlinx.coroutines.launch

class KidsSpaceSwipeRefreshListener(
    val fragment: KidsSpacePageFragment,
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.lifecycleScope.launch {
            fragment.clearAdaptersState()
        }
        fragment.binding!!.swipeRefresh.isRefreshing = false
        fragment.binding!!.uiFailed.container.hide()
        fragment.viewModel.refresh()
    }
}
