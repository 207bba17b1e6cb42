/*
 * Prepares one row's horizontal inner RecyclerView in init and reuses a single lazily built
 * adapter across binds. bind() empties that adapter and detaches it, and onListCommitted()
 * reattaches it, so the row shows nothing between those calls.
 */
package net.jalvatec.features.kid.home.adapter.vod.large

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.recycler.BaseViewHolder
import app.ui.binding2.ViewHolderBinding
import vodlarge.VodLargeAdapter
import net.jalvatec.features.kid.home.KidsHomeListener
import ui.recycler.LayoutManagerProvider

class VodEpisodeLargeViewHolder(
    val binding: ViewHolderBinding,
    val homeCallback: KidsHomeListener,
    viewRecyclerPool: RecyclerView.RecycledViewPool?
) : BaseViewHolder(binding.payload as LinearLayout), LayoutManagerProvider {

    /**
     * Held as a Lazy, so the adapter exists only once value is read, at the latest in bind().
     */
    val adapter = lazy { VodLargeAdapter(homeCallback) }

    /**
     * Never null after construction, because init assigns the layout manager before any outside
     * call.
     */
    override fun getLayoutManager2(): RecyclerView.LayoutManager? =
        (binding.extra as RecyclerView).layoutManager

    init {
        (binding.extra as RecyclerView).run {
            setRecycledViewPool(viewRecyclerPool)
            // Reverse lays item 0 out from the end side.
            layoutManager = VodEpisodeLargeLayoutManager(
                RecyclerView.HORIZONTAL, true
            ).apply {
                recycleChildrenOnDetach = true
                // Three inner items are built ahead when the outer list prefetches this row.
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
        (binding.extra as RecyclerView).adapter = adapter.value
    }

    override fun bind() {
        adapter.value.submitList(emptyList())
        (binding.extra as RecyclerView).adapter = null
    }
}
