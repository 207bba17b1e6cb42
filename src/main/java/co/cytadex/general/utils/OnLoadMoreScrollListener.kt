/*
 * Calls a load-more action once when a linear list scrolls near its end, then removes itself, so
 * it must be added again for the next page.
 */
package co.cytadex.general.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OnLoadMoreScrollListener(
    private val visibleThreshold: Int,
    private val onLoadMore: () -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Other layout managers are ignored.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // With 20 items and a threshold of 5, this fires once position 15 is visible; an empty
        // list also passes, since -1 is at least -5.
        if (lastVisibleItemPosition >= (totalItemCount - visibleThreshold)) {
            recyclerView.removeOnScrollListener(this)
            onLoadMore()
        }
    }
}
