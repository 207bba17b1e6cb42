/*
 * Requests more data once the first visible position plus the visible count comes within threshold
 * of the item total, for linear or grid managers.
 */
package app.paging

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ThresholdScrollListener(
    private val threshold: Int,
    private val isEnabled: () -> Boolean,
    private val onLoadMore: () -> Unit,
    private val isGrid: Boolean,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!isEnabled.invoke()) return
        val layoutManager =
            if (isGrid) recyclerView.layoutManager as GridLayoutManager else recyclerView.layoutManager as LinearLayoutManager
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // With threshold 5, first visible 10, 8 visible and 22 items, 18 >= 17 and 22 > 8, so it
        // fires. The second check stops it when all items fit on screen.
        if (firstVisibleItemPosition + visibleItemCount >= totalItemCount - threshold && totalItemCount > visibleItemCount) {
            onLoadMore.invoke()

        }
    }
}
