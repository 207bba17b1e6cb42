/*
 * Sets up a horizontal episode row nested in an outer list. The constructor shares the given view
 * pool with the inner list and installs its layout manager. bind() resets the row: it empties the
 * episode adapter, removes the title click handler and detaches the inner list's adapter. The
 * episode adapter is built on its first access in bind() and forwards each click, with its
 * position, to listener.
 */
package net.jalvatec.features.editorialadapter.adapter.vod.normal

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.ConstraintOrLinearBinding
import editorial.adapter.AdsCallbacks
import episodes.EpisodeAdapter
import ui.recycler.LayoutManagerProvider
import app.recycler.BaseViewHolder

class VODEpisodeNormalViewHolder(
    private val binding: ConstraintOrLinearBinding,
    private val listener: AdsCallbacks,
    recycledViewPool: RecyclerView.RecycledViewPool,
) : BaseViewHolder(binding.root), LayoutManagerProvider {

    /**
     * Never null after construction, because init assigns the layout manager before any caller can
     * reach it.
     */
    override fun getLayoutManager2(): RecyclerView.LayoutManager? = binding.list.layoutManager

    private val adapter = lazy {
        EpisodeAdapter { item, position -> listener.onItemClick(item, position) }
    }

    init {
        val list = binding.list
        list.setRecycledViewPool(recycledViewPool)
        // Horizontal, reverse-ordered list that never scrolls vertically
        val llm = object : LinearLayoutManager(list.rootView.context, LinearLayoutManager.HORIZONTAL, true) {
            override fun canScrollVertically() = false
        }
        // When the row is nested, three items are laid out ahead of time so the first cards are
        // ready before the row scrolls into view.
        llm.initialPrefetchItemCount = 3
        list.layoutManager = llm
        list.setHasFixedSize(true)
        list.itemAnimator = null
    }

    override fun bind() {
        adapter.value.submitList(emptyList())
        binding.titleView.setOnClickListener(null)
        binding.list.adapter = null
    }
}
