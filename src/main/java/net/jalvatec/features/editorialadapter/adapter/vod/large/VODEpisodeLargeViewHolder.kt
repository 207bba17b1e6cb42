/*
 * Shows a horizontal row of episodes. The init block configures the RecyclerView in
 * binding.argument: a shared recycled view pool, a horizontal reversed LinearLayoutManager that
 * prefetches 3 items, fixed size and no item animator. bind() empties the lazily created
 * EpisodeAdapter, clears the click listener on binding.callback and detaches the adapter from the
 * list.
 */
package net.jalvatec.features.editorialadapter.adapter.vod.large

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.BaseViewHolder
import co.cytadex.television.presentation.fragments.episode.EpisodeItemHolder
import editorial.adapter.AdsCallbacks
import ui.recycler.LayoutManagerProvider
import ui.vod.episodes.EpisodeAdapter

class VODEpisodeLargeViewHolder(
    private val binding: EpisodeItemHolder,
    private val listener: AdsCallbacks?,
    pool: RecyclerView.RecycledViewPool
) : BaseViewHolder(binding.binding as LinearLayout), LayoutManagerProvider {

    /**
     * Created on first use, which is the submitList call in bind().
     */
    private val adapter by lazy { EpisodeAdapter(listener) }

    override val layoutManager: RecyclerView.LayoutManager?
        get() = (binding.argument as RecyclerView).layoutManager

    override fun bind() {
        adapter.submitList(emptyList())
        (binding.callback as TextView).setOnClickListener(null)
        (binding.argument as RecyclerView).adapter = null
    }

    init {
        (binding.argument as RecyclerView).apply {
            // A shared pool lets item views be reused across every list given the same pool.
            setRecycledViewPool(pool)
            // The third argument, true, reverses the layout order of the items.
            layoutManager = object : LinearLayoutManager(rootView.context, RecyclerView.HORIZONTAL, true) {
                override fun f(): Boolean = false
            }.apply {
                B0()
                // Sets how many items are prefetched when this nested list scrolls into view.
                initialPrefetchItemCount = 3
            }
            setHasFixedSize(true)
            // With no item animator, list changes are applied without animation.
            itemAnimator =null
        }
    }
}
