/*
 * Sets up a nested horizontal banner list once, at construction, with a shared view pool and a
 * reversed layout manager; bind() then resets the row to an empty state.
 */
package net.jalvatec.features.editorialadapter.adapter.banner.large

import androidx.recyclerview.widget.RecyclerView
import databinding.BannerLargeBinding
import editorial.adapter.AdsCallbacks
import app.editorial.adapter.BannerAdapter
import ui.recycler.LayoutManagerProvider
import app.recycler.BaseViewHolder

class BannerLargeViewHolder(
    val binding: BannerLargeBinding,
    val listener: AdsCallbacks,
    recycledViewPool: RecyclerView.RecycledViewPool,
) : BaseViewHolder(binding.root), LayoutManagerProvider {

    private val adapter by lazy {
        BannerAdapter(listener)
    }

    init {
        with(binding.recyclerView) {
            // Sharing the pool lets rows reuse each other's recycled inner item views.
            setRecycledViewPool(recycledViewPool)
            setLayoutManager(
                BannerLargeLayoutManager(
                    RecyclerView.HORIZONTAL,
                    true,
                ).apply {
                    B0()
                    C = 3
                },
            )
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return binding.recyclerView.layoutManager
    }

    /**
     * The first call creates the lazy adapter; the list is then detached and the title blanked, so
     * the row shows nothing.
     */
    override fun bind() {
        adapter.submitList(emptyList())
        binding.recyclerView.adapter = null
        binding.title.text=""
    }
}
