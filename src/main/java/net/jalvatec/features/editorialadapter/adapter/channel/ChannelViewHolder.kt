/*
 * Channel row that configures its horizontal list once in init and clears it in bind(); unlike the
 * banner rows it takes no shared pool, so the list keeps RecyclerView's own default pool.
 */
package net.jalvatec.features.editorialadapter.adapter.channel

import androidx.recyclerview.widget.RecyclerView
import app.ui.channel.ChannelAdapter
import databinding.CollectionBinding
import editorial.adapter.AdsCallbacks
import ui.recycler.LayoutManagerProvider
import app.recycler.BaseViewHolder

class ChannelViewHolder(
    val binding: CollectionBinding, listener: AdsCallbacks,
) : BaseViewHolder(binding.root), LayoutManagerProvider {

    private val adapter by lazy {
        ChannelAdapter(listener)
    }

    init {
        with(binding.recyclerView) {
            layoutManager = ChannelLayoutManager(
                RecyclerView.HORIZONTAL,
                true,
            ).apply {
                B0()
                C = 3
            }
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return binding.recyclerView.layoutManager
    }

    /**
     * Submitting an empty list also creates the lazy adapter on the first call; afterwards the
     * list has no adapter.
     */
    override fun bind() {
        adapter.submitList(emptyList())
        binding.recyclerView.adapter = null
    }
}
