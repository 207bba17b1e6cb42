/*
 * Holds one row with a horizontal, reverse-ordered list of promotion items whose views come from a
 * pool shared with other rows. No prefetch count is set on its layout manager, so the layout
 * manager's default applies. bind() passes null to the lazily created adapter and detaches any
 * adapter from the list.
 */
package net.jalvatec.features.editorialadapter.adapter.promotion.verticalpromotion

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editorial.component.ComponentPromotion
import editorial.adapter.AdsCallbacks
import ui.recycler.LayoutManagerProvider
import databinding.FabBinding
import promotionlist.PromotionAdapter
import app.recycler.BaseViewHolder

class PromotionViewHolder(
    private val binding: FabBinding,
    callback: AdsCallbacks,
    pool: RecyclerView.RecycledViewPool
) : BaseViewHolder(binding.root), LayoutManagerProvider {

    /**
     * Reads the layout manager from the list on each access, so it returns the manager set in
     * init.
     */
    override val layoutManager: RecyclerView.LayoutManager?
        get() = binding.list.layoutManager

    private val adapter by lazy {
        PromotionAdapter(callback = callback)
    }

    var promotion: ComponentPromotion? = null

    init {
        binding.list.setRecycledViewPool(pool)
        val context = binding.list.rootView.context
        binding.list.layoutManager =
            object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        binding.list.setHasFixedSize(true)
        binding.list.itemAnimator = null
    }

    override fun bind() {
        adapter.submitList(null)
        binding.list.adapter = null
    }

}
