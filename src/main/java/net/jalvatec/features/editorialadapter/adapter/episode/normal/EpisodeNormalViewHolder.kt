/*
 * Holds one row that shows a horizontal, reverse-ordered child list whose item views come from a
 * pool shared with other rows. The init block sets up the list once per holder. bind() then resets
 * it: it clears the lazily created adapter's items, drops the label's click listener and detaches
 * any adapter from the list.
 */
package net.jalvatec.features.editorialadapter.adapter.episode.normal

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import editorial.adapter.AdsCallbacks
import ui.adapter.ProgramAdapter
import ui.recycler.LayoutManagerProvider
import listbinding.ListLayoutBinding
import app.recycler.BaseViewHolder

class EpisodeNormalViewHolder(
    private val binding: ListLayoutBinding,
    private val callback: AdsCallbacks,
    pool: RecyclerView.RecycledViewPool
) : BaseViewHolder(binding.root), LayoutManagerProvider {

    /**
     * Reads the layout manager from the child list on each access, so it returns the manager set
     * in init.
     */
    override val layoutManager: RecyclerView.LayoutManager?
        get() = binding.list.layoutManager

    private val adapter by lazy {
        ProgramAdapter(callback = callback)
    }

    init {
        binding.list.setRecycledViewPool(pool)
        val context = binding.list.rootView.context
        binding.list.layoutManager =
            object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }.apply {
                B0()
                initialPrefetchItemCount = 3
            }
        binding.list.setHasFixedSize(true)
        binding.list.itemAnimator = null
    }

    override fun bind() {
        adapter.submitList(emptyList())
        binding.label.setOnClickListener(null)
        binding.list.adapter = null
    }

}
