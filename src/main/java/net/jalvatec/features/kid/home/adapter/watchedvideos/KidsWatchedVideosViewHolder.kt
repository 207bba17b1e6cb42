/*
 * Builds one row around a horizontal inner RecyclerView whose layout is fixed once in init. bind()
 * clears the lazily created adapter, detaches it and drops the title's click listener, and
 * onListCommitted() attaches the same adapter again.
 */
package net.jalvatec.features.kid.home.adapter.watchedvideos

import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.kids.watched.WatchedVideosAdapter
import app.recycler.BaseViewHolder
import io.sentry.android.replay.capture.b_2
import net.jalvatec.features.kid.home.KidsHomeListener
import ui.recycler.LayoutManagerProvider

class KidsWatchedVideosViewHolder(
    val binding: b_2,
    val homeCallback: KidsHomeListener,
    viewRecyclerPool: RecyclerView.RecycledViewPool?
) : BaseViewHolder(binding.rootView as LinearLayout), LayoutManagerProvider {

    val adapter = lazy { WatchedVideosAdapter(homeCallback) }

    override fun getLayoutManager2(): RecyclerView.LayoutManager? =
        (binding.recyclerView as RecyclerView).layoutManager

    init {
        (binding.recyclerView as RecyclerView).run {
            // Rows handed the same pool share item views; a null pool leaves this list with a pool
            // of its own.
            setRecycledViewPool(viewRecyclerPool)
            // Reverse lays item 0 out from the end side.
            layoutManager = KidsWatchedVideosLayoutManager(
                RecyclerView.HORIZONTAL, true
            ).apply {
                recycleChildrenOnDetach = true
                // When the outer list prefetches this row, three inner items are prepared in
                // advance.
                initialPrefetchItemCount = 3
            }
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    /**
     * Attaches the inner adapter once its list is committed (bind() detaches it).
     */
    fun onListCommitted() {
        (binding.recyclerView as RecyclerView).adapter = adapter.value
    }

    override fun bind() {
        adapter.value.submitList(emptyList())
        (binding.titleView as TextView).setOnClickListener(null)
        (binding.recyclerView as RecyclerView).adapter = null
    }
}
