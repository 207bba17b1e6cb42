/*
 * Sets up a kids home row with a horizontal nested VOD episode list that draws views from a shared
 * pool. Init builds its layout manager, getLayoutManager returns it, and unbind detaches the
 * adapter.
 */
package net.jalvatec.features.kid.home.adapter.vod

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import holder.BaseViewHolder
import kiddatabinding.KidVodEpisodeBinding
import net.jalvatec.features.kid.home.KidsEditorialOnClickListener
import recyclable.RecyclableHolder

class VodEpisodeViewHolder(
    val binding: KidVodEpisodeBinding,
    kidsEditorialOnClickListener: KidsEditorialOnClickListener?,
    recycledViewPool: RecyclerView.RecycledViewPool
) : BaseViewHolder(binding.root), RecyclableHolder {

    /**
     * Public and built on first access, so callers reach the same inner adapter each time; it
     * receives the optional kids listener.
     */
    val vodEpisodeInnerAdapter by lazy { VodEpisodeInnerAdapter(kidsEditorialOnClickListener) }

    init {
        binding.recyclerView.apply {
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

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return binding.recyclerView.layoutManager
    }

    override fun unbind() {
        // Only the adapter is removed; the pool and layout manager set in init stay attached.
        binding.recyclerView.adapter = null
    }
}
