/*
 * Sets up a kids home row with a horizontal nested episode list that uses a recycled view pool
 * from its caller. Init builds the layout manager, getLayoutManager returns it, and unbind clears
 * the adapter.
 */
package net.jalvatec.features.kid.home.adapter.episode

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import holder.BaseViewHolder
import kiddatabinding.KidEpisodeBinding
import net.jalvatec.features.kid.home.KidsEditorialOnClickListener
import recyclable.RecyclableHolder

class EpisodeViewHolder(
    val binding: KidEpisodeBinding,
    kidsEditorialOnClickListener: KidsEditorialOnClickListener?,
    recycledViewPool: RecyclerView.RecycledViewPool
) : BaseViewHolder(binding.root), RecyclableHolder {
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
            // The list's own size is declared independent of its adapter content, and item
            // animations are turned off.
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    /**
     * Built on first access and given the optional kids listener.
     */
    private val recyclerViewAdapter by lazy {
        EpisodeAdapter(kidsEditorialOnClickListener)
    }

    override fun getLayoutManager() = binding.recyclerView.layoutManager

    override fun unbind() {
        binding.recyclerView.adapter = null
    }

}
