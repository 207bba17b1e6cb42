/*
 * Shows a horizontal list of title-inside banners in a kids home row, optionally with a shared
 * view pool. bind() empties the lazily built adapter and detaches it, and the row stays blank
 * until onListCommitted() attaches it again.
 */
package net.jalvatec.features.kid.home.adapter.banner.large

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bannerbinding.ItemOuterBannerLargeKidsBinding

import app.recycler.BaseViewHolder
import kids.home.bannertitleinside.BannerTitleInsideAdapter
import net.jalvatec.features.kid.home.KidsHomeListener

import ui.recycler.LayoutManagerProvider

class BannerLargeViewHolderKids(
    val binding: ItemOuterBannerLargeKidsBinding,
    val homeCallback: KidsHomeListener,
    recyclerPool: RecyclerView.RecycledViewPool?,
) : BaseViewHolder(binding.root), LayoutManagerProvider {


    /**
     * Built lazily, so bind() creates it on the first call if nothing used it before.
     */
    val adapter = lazy {
        BannerTitleInsideAdapter(homeCallback)
    }

    init {
        binding.recycler.apply {
            setRecycledViewPool(recyclerPool)
            // The layout is horizontal with reverseLayout set to true, so items start from the
            // end, and vertical scrolling is always refused.
            layoutManager = object : LinearLayoutManager(rootView.context, LinearLayoutManager.HORIZONTAL, true) {
                override fun canScrollVertically(): Boolean = false
            }.apply {
                // Children go back to the pool when the list is detached, and three items are
                // prefetched when this row is prefetched.
                recycleChildrenOnDetach = true
                initialPrefetchItemCount = 3
            }
            // Adapter changes do not resize the list, and changes show without item animations.
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    override fun getLayoutManager2(): RecyclerView.LayoutManager? = binding.recycler.layoutManager

    /**
     * Attaches the inner adapter once its list is committed (bind() detaches it).
     */
    fun onListCommitted() {
        binding.recycler.adapter = adapter.value
    }

    override fun bind() {
        adapter.value.submitList(emptyList())
        binding.recycler.adapter = null
    }
}
