/*
 * Swiping clears the paged list, stops both spinners and asks the view model to reload the space
 * page.
 */
package net.jalvatec.features.home.spacepage

import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ui.extensions.hide
import kotlinx.coroutines.launch

/**
 * Refresh listener for swipe on SpacePage.
 */
class SpacePageRefreshListener(val fragment: SpacePageFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Clearing runs in a coroutine, so the lines below may run before the list empties.
        fragment.lifecycleScope.launch {
            fragment.pagingAdapter.submitData(PagingData.empty())
        }
        fragment.binding!!.srSpacePage.isRefreshing = false
        fragment.binding!!.progressBar.hide()
        fragment.viewModel.getConductorSpacePage()
    }

}
