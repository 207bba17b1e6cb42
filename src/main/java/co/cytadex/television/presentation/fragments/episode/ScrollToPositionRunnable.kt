/*
 * Scrolls a RecyclerView to a fixed position when run, so callers can post the scroll to the
 * view's message queue.
 */
package co.cytadex.television.presentation.fragments.episode

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollToPositionRunnable(
    @JvmField val recyclerView: RecyclerView,
    @JvmField val position: Int
) : Runnable {

    /**
     * The layout manager must be a LinearLayoutManager, or the cast throws.
     */
    override fun run() {
        (recyclerView.layoutManager as LinearLayoutManager).scrollToPosition(position)
    }
}
