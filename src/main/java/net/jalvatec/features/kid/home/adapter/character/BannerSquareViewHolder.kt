/*
 * Sets up a kids home row holding a horizontal nested banner list that draws item views from a
 * shared pool. The layout manager is made once in init and returned by getLayoutManager, and
 * unbind removes the adapter.
 */
package net.jalvatec.features.kid.home.adapter.character

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import holder.BaseViewHolder
import kiddatabinding.KidBannerSquareBinding
import model.Banner
import net.jalvatec.features.kid.home.KidsEditorialOnClickListener
import recyclable.RecyclableHolder

class BannerSquareViewHolder(
    val binding: KidBannerSquareBinding,
    kidsEditorialOnClickListener: KidsEditorialOnClickListener?,
    recycledViewPool: RecyclerView.RecycledViewPool
) : BaseViewHolder(binding.root), RecyclableHolder {

    init {
        binding.recyclerView.apply {
            setRecycledViewPool(recycledViewPool)
            rootView.context
            // Horizontal with reverseLayout set to true, so items are laid out starting from the
            // end edge.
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

    /**
     * Created on first access, which comes after init has run; clicks pass both the banner and its
     * position to the kids listener, and are dropped when that listener is null.
     */
    private val characterAdapter by lazy {
        BannerSquareInnerAdapter(BannerSquareDiffCallback()).apply {
            onItemClick = { banner: Banner, position: Int ->
                kidsEditorialOnClickListener?.onClick(
                    banner,
                    position
                )
            }
        }
    }

    override fun getLayoutManager() = binding.recyclerView.layoutManager

    override fun unbind() {
        binding.recyclerView.adapter = null
    }

}
