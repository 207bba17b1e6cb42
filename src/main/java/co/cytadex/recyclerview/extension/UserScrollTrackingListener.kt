/*
 * Keeps a shared dragged-by-user flag and lets a callback rewrite it on each scroll event.
 * Starting a drag sets the flag. Every onScrolled passes the flag, visible count, total count and
 * first visible position to onChanged and stores the returned value.
 */
package co.cytadex.recyclerview.extension

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class UserScrollTrackingListener(
    private val hasScrolled: Ref.BooleanRef,
    private val onChanged: (Boolean, Int, Int, Int) -> Boolean,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            hasScrolled.element = true
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The cast requires a LinearLayoutManager or subclass; any other type throws
        // ClassCastException.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstItem = layoutManager.findFirstVisibleItemPosition()

        hasScrolled.element = onChanged(
            hasScrolled.element,
            visibleItemCount,
            totalItemCount,
            firstItem
        )
    }
}
