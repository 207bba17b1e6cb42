/*
 * Holds one row with two horizontal, reverse-ordered lists: a text list fed by its own
 * TextAdapter, and an episode list whose item views come from a pool shared with other rows. In
 * init, the text list is wired to its adapter, while the episode list only gets a layout manager.
 * bind() passes null to the lazily created episode adapter and detaches any adapter from the
 * episode list; the text list is left as it is.
 */
package net.jalvatec.features.editorialadapter.adapter.promotion.episodeswithbackground

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.BgWithBannerBinding
import editorial.adapter.AdsCallbacks
import ui.recycler.LayoutManagerProvider
import listadapter.ImageTextAdapter
import listadapter.TextAdapter
import app.recycler.BaseViewHolder

class PromotionEpisodeViewHolder(
    private val binding: BgWithBannerBinding,
    private val callback: AdsCallbacks,
    pool: RecyclerView.RecycledViewPool
) : BaseViewHolder(binding.root), LayoutManagerProvider {

    /**
     * Only the episode list's layout manager is exposed here, not the text list's.
     */
    override val layoutManager: RecyclerView.LayoutManager?
        get() = binding.episodeList.layoutManager

    private val adapter by lazy {
        ImageTextAdapter(callback = callback)
    }

    private val innerAdapter by lazy {
        TextAdapter()
    }

    init {
        val context = binding.textList.rootView.context
        binding.textList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
        binding.textList.adapter = innerAdapter
        binding.textList.itemAnimator = null
        binding.textList.setHasFixedSize(true)

        binding.episodeList.setRecycledViewPool(pool)
        val context1 = binding.episodeList.rootView.context
        binding.episodeList.layoutManager =
            object : LinearLayoutManager(context1, LinearLayoutManager.HORIZONTAL, true) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }.apply {
                B0()
                initialPrefetchItemCount = 3
            }
        binding.episodeList.setHasFixedSize(true)
        binding.episodeList.itemAnimator = null
    }

    override fun bind() {
        adapter.submitList(null)
        binding.episodeList.adapter = null
    }

}
