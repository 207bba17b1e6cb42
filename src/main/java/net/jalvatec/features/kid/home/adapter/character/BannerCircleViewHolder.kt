/*
 * Sets up a horizontal inner RecyclerView for one row and cycles its lazily built adapter. bind()
 * clears the adapter and detaches it, and onListCommitted() attaches it again, so the row stays
 * empty between those two calls.
 */
package net.jalvatec.features.kid.home.adapter.character

import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.ui.node.j_2
import androidx.recyclerview.widget.RecyclerView

import app.bannerlist.KidsBannerAdapter
import app.recycler.BaseViewHolder
import net.jalvatec.features.kid.home.KidsHomeListener
import ui.recycler.LayoutManagerProvider

class BannerCircleViewHolder(
    val binding: j_2,
    val homeCallback: KidsHomeListener,
    viewRecyclerPool: RecyclerView.RecycledViewPool?
) : BaseViewHolder(binding.rootView as LinearLayout), LayoutManagerProvider {

    val adapter = lazy { KidsBannerAdapter(homeCallback) }

    override fun getLayoutManager2(): RecyclerView.LayoutManager? =
        (binding.recyclerView as RecyclerView).layoutManager

    init {
        (binding.recyclerView as RecyclerView).run {
            // Rows handed the same pool share item views; a null pool leaves this list with a pool
            // of its own.
            setRecycledViewPool(viewRecyclerPool)
            // Reverse lays item 0 out from the end side.
            layoutManager = BannerCircleLayoutManager(
                RecyclerView.HORIZONTAL, true
            ).apply {
                // Children go back to the pool when this list leaves the window, so other rows can
                // reuse them.
                recycleChildrenOnDetach = true
                initialPrefetchItemCount = 3
            }
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    /**
     * Attaches the inner adapter once its list is committed (bind() detaches it).
     */
    fun onListCommitted() {
        (binding.recyclerView as RecyclerView).adapter = adapter.value
    }

    override fun bind() {
        adapter.value.submitList(emptyList())
        (binding.recyclerView as RecyclerView).adapter = null
        (binding.title as TextView).text = ""
    }
}
