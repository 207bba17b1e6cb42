/*
 * Same row pattern over a paired view binding: the inner list, reached by casting binding.list to
 * RecyclerView, is configured once in init and emptied by bind().
 */
package net.jalvatec.features.editorialadapter.adapter.banner.normal

import androidx.recyclerview.widget.RecyclerView
import editorial.adapter.AdsCallbacks
import ui.recycler.LayoutManagerProvider
import app.ui.editorial.EditorialBannerAdapter
import app.data.PairedViewBinding
import app.recycler.BaseViewHolder

class BannerNormalViewHolder(
    val binding: PairedViewBinding,
    val listener: AdsCallbacks,
    recycledViewPool: RecyclerView.RecycledViewPool,
) : BaseViewHolder(binding.root), LayoutManagerProvider {

    private val adapter by lazy {
        EditorialBannerAdapter(listener)
    }

    init {
        with(binding.list as RecyclerView) {
            setRecycledViewPool(recycledViewPool)
            // reverseLayout is true, so in a left-to-right layout item 0 is placed at the right
            // edge and later items extend leftwards.
            setLayoutManager(
                BannerNormalLayoutManager(
                    RecyclerView.HORIZONTAL,
                    true,
                ).apply {
                    B0()
                    C = 3
                },
            )
            // A fixed size lets the list skip a full relayout when its items change, and a null
            // animator makes updates appear at once.
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return (binding.list as RecyclerView).layoutManager
    }

    override fun bind() {
        adapter.submitList(emptyList())
        (binding.list as RecyclerView).adapter = null
        binding.textView.text=""
    }
}
