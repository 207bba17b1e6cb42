/*
 * Hosts a horizontal inner RecyclerView for one row. init fixes its layout once. bind() empties
 * the lazily created adapter and detaches it, and onListCommitted() attaches the same adapter
 * again.
 */
package net.jalvatec.features.kid.home.adapter.episode.large

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.kids.episode.KidsEpisodeAdapter
import app.recycler.BaseViewHolder
import app.ui.binding.EpisodeKidsItemBinding
import net.jalvatec.features.kid.home.KidsHomeListener
import ui.recycler.LayoutManagerProvider

class EpisodeLargeViewHolder(
    val binding: EpisodeKidsItemBinding,
    val homeCallback: KidsHomeListener,
    viewRecyclerPool: RecyclerView.RecycledViewPool?,
) : BaseViewHolder(binding.layoutRoot as LinearLayout), LayoutManagerProvider {

    val adapter = lazy { KidsEpisodeAdapter(homeCallback) }

    override fun getLayoutManager2(): RecyclerView.LayoutManager? =
        (binding.recyclerEpisode as RecyclerView).layoutManager

    init {
        (binding.recyclerEpisode as RecyclerView).run {
            setRecycledViewPool(viewRecyclerPool)
            // Reverse lays item 0 out from the end side.
            layoutManager = EpisodeLargeLayoutManager(
                RecyclerView.HORIZONTAL, true
            ).apply {
                recycleChildrenOnDetach = true
                // When the outer list prefetches this row, three inner items are prepared ahead of
                // time.
                initialPrefetchItemCount = 3
            }
            // Declares that adapter changes don't alter this list's size, so updates can skip
            // requesting a relayout.
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    /**
     * Attaches the inner adapter once its list is committed (bind() detaches it).
     */
    fun onListCommitted() {
        (binding.recyclerEpisode as RecyclerView).adapter = adapter.value
    }

    override fun bind() {
        // Reading value builds the adapter on first use; its items are then cleared before the
        // list is detached.
        adapter.value.submitList(emptyList())
        (binding.recyclerEpisode as RecyclerView).adapter = null
    }
}
