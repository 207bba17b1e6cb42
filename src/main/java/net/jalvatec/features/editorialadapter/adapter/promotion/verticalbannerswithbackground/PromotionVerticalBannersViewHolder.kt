/*
 * Holds one row with a horizontal, reverse-ordered list of promotion items whose views come from a
 * pool shared with other rows. Layout setup runs once in init. bind() empties the lazily created
 * PromotionAdapter and detaches any adapter from the list.
 */
package net.jalvatec.features.editorialadapter.adapter.promotion.verticalbannerswithbackground

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.VerticalBannersBinding
import editorial.adapter.AdsCallbacks
import ui.recycler.LayoutManagerProvider
import promotion.PromotionAdapter
import app.recycler.BaseViewHolder

class PromotionVerticalBannersViewHolder(
    private val binding: VerticalBannersBinding,
    private val callback: AdsCallbacks,
    pool: RecyclerView.RecycledViewPool
) : BaseViewHolder(binding.root), LayoutManagerProvider {

    override val layoutManager: RecyclerView.LayoutManager?
        get() = binding.list.layoutManager

    private val adapter by lazy {
        PromotionAdapter(callback = callback)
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
        // A fixed size lets the list skip re-measuring itself when its items change. With no item
        // animator, changes appear without animation.
        binding.list.setHasFixedSize(true)
        binding.list.itemAnimator = null
    }

    override fun bind() {
        adapter.submitList(emptyList())
        binding.list.adapter = null
    }

}
