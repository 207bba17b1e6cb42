/*
 * Sets up one row's horizontal inner RecyclerView once and drives its lazily built adapter through
 * two steps. bind() submits an empty list and removes the adapter from the view, and
 * onListCommitted() puts the same adapter back.
 */
package net.jalvatec.features.kid.home.adapter.vod.normal

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.recycler.BaseViewHolder
import app.ui.binding2.ViewHolderBinding
import kids.home.ui.KidEpisodeAdapter
import net.jalvatec.features.kid.home.KidsHomeListener
import ui.recycler.LayoutManagerProvider

class VodEpisodeNormalViewHolder(
    val binding: ViewHolderBinding,
    val homeCallback: KidsHomeListener,
    viewRecyclerPool: RecyclerView.RecycledViewPool?
) : BaseViewHolder(binding.payload as LinearLayout), LayoutManagerProvider {

    val adapter = lazy { KidEpisodeAdapter(homeCallback) }

    override fun getLayoutManager2(): RecyclerView.LayoutManager? =
        (binding.extra as RecyclerView).layoutManager

    init {
        (binding.extra as RecyclerView).run {
            setRecycledViewPool(viewRecyclerPool)
            // Reverse lays item 0 out from the end side.
            layoutManager = VodEpisodeNormalLayoutManager(
                RecyclerView.HORIZONTAL, true
            ).apply {
                // When this list is detached from the window, its children are recycled into the
                // pool for reuse by other rows.
                recycleChildrenOnDetach = true
                initialPrefetchItemCount = 3
            }
            setHasFixedSize(true)
            // Without an item animator, updates show immediately, with no change or move
            // animations.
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
        // The list is emptied first, then left without an adapter until onListCommitted().
        adapter.value.submitList(emptyList())
        (binding.extra as RecyclerView).adapter = null
    }
}
