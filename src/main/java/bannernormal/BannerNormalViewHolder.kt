/*
 * Sets up the row's list once, at construction, but attaches the banner adapter only when
 * onListCommitted runs; bind clears the adapter's items and detaches it again. The adapter is
 * lazy, so it is built with the home callback on first use and then kept for the life of the
 * holder.
 */
package bannernormal

import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseViewHolder
import kids.home.bannertitleinside.BannerTitleInsideAdapter
import net.jalvatec.features.kid.home.KidsHomeListener
import net.jalvatec.features.kid.home.adapter.banner.normal.BannerNormalLayoutManager
import titledlistbinding.TitledListBinding
import ui.recycler.LayoutManagerProvider

/**
 * The kids home's normal-banner row: a horizontal list of banners (right to left), with no shared
 * pool. bind() empties the row.
 */
class BannerNormalViewHolder(
    val binding: TitledListBinding,
    val homeCallback: KidsHomeListener,
) : BaseViewHolder(binding.root), LayoutManagerProvider {

    val adapter = lazy { BannerTitleInsideAdapter(homeCallback) }

    init {
        binding.recycler.run {
            layoutManager = BannerNormalLayoutManager(0, true).apply {
                recycleChildrenOnDetach = true
                initialPrefetchItemCount = 3
            }
            setHasFixedSize(true)
            // With no item animator, list changes redraw the row without change animations.
            itemAnimator = null
        }
    }

    override fun getLayoutManager2(): RecyclerView.LayoutManager? = binding.recycler.layoutManager

    fun onListCommitted() {
        binding.recycler.adapter = adapter.value
    }

    /**
     * After bind, the row shows no banners until onListCommitted reattaches the same adapter
     * instance.
     */
    override fun bind() {
        adapter.value.submitList(emptyList())
        binding.recycler.adapter = null
    }
}
