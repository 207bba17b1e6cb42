package xt

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Calls onEndReached when the list is scrolled to its last item (the archive's day strip grows older days there; written from its caller). */
class RecyclerScrollListener(
    private val recyclerView: RecyclerView,
    private val onEndReached: () -> Unit,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = this.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val count = layoutManager.itemCount
        if (count > 0 && layoutManager.findLastVisibleItemPosition() == count - 1) {
            onEndReached()
        }
    }
}
