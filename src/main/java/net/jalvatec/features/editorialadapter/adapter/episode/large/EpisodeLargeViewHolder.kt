/*
 * Episode row holding a horizontal list and a title: init configures the list, reached by casting
 * binding.list, with the shared pool and a reversed layout manager, and bind() clears the row.
 */
package net.jalvatec.features.editorialadapter.adapter.episode.large

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import editorial.adapter.AdsCallbacks
import ui.episode.EpisodeAdapter
import ui.recycler.LayoutManagerProvider
import viewbinding.EpisodeLargeBinding
import app.recycler.BaseViewHolder

class EpisodeLargeViewHolder(
    val binding: EpisodeLargeBinding,
    val listener: AdsCallbacks,
    recycledViewPool: RecyclerView.RecycledViewPool,
) : BaseViewHolder(binding.root), LayoutManagerProvider {

    private val adapter by lazy {
        EpisodeAdapter(listener)
    }

    init {
        with(binding.list as RecyclerView) {
            setRecycledViewPool(recycledViewPool)
            setLayoutManager(
                EpisodeLargeLayoutManager(
                    RecyclerView.HORIZONTAL,
                    true,
                ).apply {
                    // B0() and C = 3 are applied to the layout manager before it is attached to
                    // the list.
                    B0()
                    C = 3
                },
            )
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return (binding.list as RecyclerView).layoutManager
    }

    /**
     * Resetting removes the title's click listener and the list's adapter, so a reused holder
     * keeps no earlier click handling or items.
     */
    override fun bind() {
        adapter.submitList(emptyList())
        (binding.title as TextView).setOnClickListener(null)
        (binding.list as RecyclerView).adapter = null
    }
}
