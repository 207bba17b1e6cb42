/*
 * Requests more data during scrolling once the last visible row nears the end, but only while
 * isEnabled returns true.
 */
package app.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LastVisibleScrollListener(
    private val isEnabled: () -> Boolean,
    private val onLoadMore: () -> Unit
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!isEnabled.invoke()) return
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val totalItemCount = manager.itemCount
        // With 20 items, last visible position 17 meets 17 >= 17 and fires, and it fires again on
        // each further scroll event in that range.
        if (manager.findLastVisibleItemPosition() >= totalItemCount - 3) {
            onLoadMore.invoke()
        }
    }
}
