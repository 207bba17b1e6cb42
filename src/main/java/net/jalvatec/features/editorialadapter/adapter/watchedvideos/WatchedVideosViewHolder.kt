/*
 * Sets up a horizontal row of watched videos, in the same way as the episode row. It shares the
 * outer view pool, installs a layout manager that cannot scroll vertically, and creates its
 * adapter lazily so that clicks go to listener. bind() clears the list, the show-all click handler
 * and the adapter attached to the inner list.
 */
package net.jalvatec.features.editorialadapter.adapter.watchedvideos

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import editorial.adapter.AdsCallbacks
import ui.recycler.LayoutManagerProvider
import app.recycler.BaseViewHolder
import views.WatchedVideosBinding
import watched.WatchedVideosAdapter

class WatchedVideosViewHolder(
    private val binding: WatchedVideosBinding,
    private val listener: AdsCallbacks,
    recycledViewPool: RecyclerView.RecycledViewPool,
) : BaseViewHolder(binding.root), LayoutManagerProvider {

    override fun getLayoutManager() = binding.list.layoutManager

    private val adapter = lazy {
        WatchedVideosAdapter { item, position -> listener.onItemClick(item, position) }
    }

    init {
        val list = binding.list
        list.setRecycledViewPool(recycledViewPool)
        // Horizontal, reverse-ordered list that never scrolls vertically
        val llm = object : LinearLayoutManager(list.rootView.context, LinearLayoutManager.HORIZONTAL, true) {
            override fun canScrollVertically() = false
        }
        // Applies when nested: three items are prefetched so the row fills in before it scrolls
        // into view.
        llm.initialPrefetchItemCount = 3
        list.layoutManager = llm
        list.setHasFixedSize(true)
        // With no animator, list updates are applied straight away, without change animations.
        list.itemAnimator = null
    }

    override fun bind() {
        adapter.value.submitList(emptyList())
        binding.showAllButton.setOnClickListener(null)
        binding.list.adapter = null
    }
}
