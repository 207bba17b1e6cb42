/*
 * Holds one related-items row whose nested list is cleared on release; its inner adapter is built
 * lazily from the row's click listener.
 */
package co.cytadex.product.presentation.adapters.related

import adapter.RelatedAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import binding.RelatedItemBinding
import listener.RelatedListener
import viewholder.BaseViewHolder

internal class RelatedViewHolder(
    private val binding: RelatedItemBinding,
    onClickRelated: RelatedListener
) : BaseViewHolder(binding.root) {

    /**
     * Created on first access, not at construction.
     */
    private val innerRelatedAdapter by lazy { RelatedAdapter(onClickRelated) }

    override fun releaseAdapter() {
        binding.recyclerView.adapter = null
    }
}
