package net.jalvatec.features.kid.home.adapter.banner.large

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import e4.VoteItemBinding

import net.jalvatec.features.kid.home.KidsEditorialClickListener

import w4.BaseViewHolder

import x4.RecyclableHolder

class BannerLargeViewHolderKids(
    val binding: VoteItemBinding,
    kidsEditorialOnClickListener: KidsEditorialClickListener?,
    recyclerPool: RecyclerView.RecycledViewPool?,
) : BaseViewHolder<VoteItemBinding>(binding.root), RecyclableHolder {


    /**
     * Built lazily, so release() creates it on the first call if nothing used it before.
     */
    private val innerAdapter: BannerLargeInnerAdapter by lazy {
        BannerLargeInnerAdapter(kidsEditorialOnClickListener)
    }

    init {
        binding.recyclerView.apply {
            // Inner rows come from the pool passed in, so views can be reused across holders that
            // share it.
            setRecycledViewPool(recyclerPool)
            // Horizontal with reverseLayout true, so the first item sits at the right end.
            layoutManager = object : LinearLayoutManager(rootView.context, LinearLayoutManager.HORIZONTAL, true) {
                override fun f(): Boolean = false
            }.apply {
                z0()
                // Lays out three items ahead when the nested list first scrolls into view.
                initialPrefetchItemCount = 3
            }
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? = binding.recyclerView.layoutManager
    /**
     * The list is emptied before the adapter is detached.
     */
    override fun release() {
        innerAdapter.submitList(emptyList())
        binding.recyclerView.adapter = null
    }
}
