/*
 * Holds one row with a horizontal, reverse-ordered child list that draws item views from a pool
 * shared with other rows. Setup happens once in init. bind() clears the lazily created adapter's
 * items and detaches any adapter from the list.
 */
package net.jalvatec.features.editorialadapter.adapter.program

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.AdHolder
import editorial.adapter.AdsCallbacks
import ui.recycler.LayoutManagerProvider
import programs.ProgramListAdapter
import app.recycler.BaseViewHolder

class ProgramViewHolder(
    private val binding: AdHolder,
    callback: AdsCallbacks,
    pool: RecyclerView.RecycledViewPool
) : BaseViewHolder(binding.root), LayoutManagerProvider {

    override val layoutManager: RecyclerView.LayoutManager?
        get() = binding.list.layoutManager

    private val adapter by lazy {
        ProgramListAdapter(callback = callback)
    }

    init {
        binding.list.setRecycledViewPool(pool)
        val context = binding.list.rootView.context
        // Vertical scrolling is switched off, so this list only ever scrolls sideways. An
        // initialPrefetchItemCount of 3 lets three child items be prefetched when this row nears
        // the screen.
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
        binding.list.adapter = null
    }

}
