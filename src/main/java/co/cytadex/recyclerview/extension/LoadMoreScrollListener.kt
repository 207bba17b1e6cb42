/*
 * Posts a load-more action once a non-upward scroll brings the last item into view. On each scroll
 * it reads counts from the held RecyclerView's layout manager and finds the first visible position
 * for linear, grid or staggered layouts. If first visible plus visible count reaches the total, it
 * posts the action.
 */
package co.cytadex.recyclerview.extension

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class LoadMoreScrollListener(
    private val recyclerView: RecyclerView,
    private val loadMoreAction: () -> Unit,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Zero dy still continues.
        if (dy < 0) return

        this.recyclerView.layoutManager?.let { layoutManager ->
            val totalItemCount = layoutManager.itemCount
            val visibleItemCount = layoutManager.childCount
            val firstVisibleItem = when (layoutManager) {
                is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                is StaggeredGridLayoutManager -> {
                    val lastVisibleItems = IntArray(layoutManager.spanCount)
                    layoutManager.findFirstVisibleItemPositions(lastVisibleItems)
                    // For staggered grids, the smallest first-visible position across all spans is
                    // used.
                    lastVisibleItems.minOrNull() ?: 0
                }

                else -> 0
            }

            if (totalItemCount > visibleItemCount) {
                // Example: 50 items, 10 children, first visible 40 gives 50 >= 50, so the action
                // is posted; every further scroll at the end posts again.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    recyclerView.post { loadMoreAction() }
                }
            }
        }
    }
}
