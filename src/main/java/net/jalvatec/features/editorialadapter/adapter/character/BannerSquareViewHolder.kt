/*
 * Holds a horizontal nested banner list whose item views come from a pool shared with its parent.
 * The list's layout manager is built once in init and returned by getLayoutManager, and unbind
 * clears its adapter.
 */
package net.jalvatec.features.editorialadapter.adapter.character

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import editorialdatabinding.ItemBannerSquareBinding
import holder.BaseViewHolder
import homeadapter.OnClickListenerHomeAdapter
import recyclable.RecyclableHolder

class BannerSquareViewHolder(
    val binding: ItemBannerSquareBinding,
    onClickListenerHomeAdapter: OnClickListenerHomeAdapter?,
    recycledViewPool: RecyclerView.RecycledViewPool
) : BaseViewHolder(binding.root), RecyclableHolder {

    /**
     * Built on first access; each inner item click is passed on to the home listener, or dropped
     * when that listener is null.
     */
    private val characterAdapter by lazy {
        BannerSquareInnerAdapter(BannerSquareDiffCallback()).apply {
            onItemClick = { item -> onClickListenerHomeAdapter?.onClick(item) }
        }
    }

    init {
        binding.recyclerView.apply {
            // Sharing the pool lets inner lists in separate rows reuse each other's item views.
            setRecycledViewPool(recycledViewPool)
            rootView.context
            layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, true) {
                override fun f() = false
                init {
                    z0()
                    C = 3
                }
            }
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    override fun getLayoutManager() = binding.recyclerView.layoutManager

    override fun unbind() {
        binding.recyclerView.adapter = null
    }

}
