package net.jalvatec.features.kid.home.adapter.character

import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.ui.node.j_2
import androidx.recyclerview.widget.RecyclerView

import app.bannerlist.KidsBannerAdapter
import app.recycler.BaseViewHolder
import net.jalvatec.features.kid.home.KidsHomeListener
import ui.recycler.LayoutManagerProvider

/**
 * bind() empties the row: no items, no adapter, blank text.
 */
class BannerCircleViewHolder(
    val binding: j_2,
    val listener: KidsHomeListener,
    viewRecyclerPool: RecyclerView.RecycledViewPool
) : BaseViewHolder(binding.a as LinearLayout), LayoutManagerProvider {

    val itemAdapter: KidsBannerAdapter by lazy { KidsBannerAdapter(listener) }

    override val layoutManager: RecyclerView.LayoutManager?
        get() = (binding.b as RecyclerView).layoutManager

    init {
        (binding.b as RecyclerView).run {
            // Item views are reused across rows through the caller's shared pool.
            setRecycledViewPool(viewRecyclerPool)
            // 0 is HORIZONTAL; reverse lays item 0 out from the end side.
            layoutManager = BannerCircleLayoutManager(
                0, true
            ).apply {
                B0()
                C = 3
            }
            setHasFixedSize(true)
            // List updates swap items without animations.
            itemAnimator = null
        }
    }

    override fun bind() {
        itemAdapter.submitList(emptyList())
        (binding.b as RecyclerView).adapter = null
        (binding.c as TextView).text = ""
    }
}
