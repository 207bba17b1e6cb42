/*
 * Holds a horizontal row of circular banners. Its recycler shares the pool passed in and uses a
 * reversed horizontal layout manager, which it exposes through LayoutManagerProvider. It lazily
 * creates a BannerCircleAdapter wired to onItemClick.
 */
package app.editorial.bannercircle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseViewHolder
import app.ui.binding2.LabelBinding
import editorial.adapter.AdsCallbacks
import ui.recycler.LayoutManagerProvider

class BannerCircleRowViewHolder(
    val binding: LabelBinding,
    val onItemClick: AdsCallbacks,
    pool: RecyclerView.RecycledViewPool,
) : BaseViewHolder(binding.root), LayoutManagerProvider {

    private val adapter by lazy { BannerCircleAdapter(BannerCircleDiffCallback()).also { it.onItemClick = onItemClick } }

    init {
        with(binding.recycler) {
            setRecycledViewPool(pool)
            val context = rootView.context
            // Horizontal list laid out in reverse order
            layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, true) {}.apply {
                isItemPrefetchEnabled = true
                // Asks for three items to be prefetched when this nested row comes into view.
                initialPrefetchItemCount = 3
            }
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    override val layoutManager2: RecyclerView.LayoutManager?
        get() = binding.recycler.layoutManager

    override fun bind() {
        // Leaves the row with no adapter and an empty list, so nothing from a previous item stays
        // shown.
        adapter.submitList(emptyList())
        binding.recycler.adapter = null
    }
}
