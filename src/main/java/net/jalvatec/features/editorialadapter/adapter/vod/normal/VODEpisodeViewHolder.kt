/*
 * View holder for a horizontal, reversed list of episodes that uses a recycled view pool supplied
 * by its creator. The nested list is configured once in the constructor, and unbind clears the
 * episode list and the click handler.
 */
package net.jalvatec.features.editorialadapter.adapter.vod.normal

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import js.VodEpisodeBinding
import ur.EpisodeListener
import x7.ListViewHolder
import y7.RecyclerHolder
import yr.EpisodeAdapter

class VODEpisodeViewHolder(
    val binding: VodEpisodeBinding,
    val listener: EpisodeListener,
    pool: RecyclerView.RecycledViewPool
) : ListViewHolder(binding.root),
    RecyclerHolder {

    private val episodeAdapter: EpisodeAdapter by lazy {
        EpisodeAdapter(
            listener = listener
        )
    }

    init {
        with(binding.recyclerView) {
            // Sharing the pool passed in lets the nested episode lists of different rows reuse
            // each other's item views.
            setRecycledViewPool(pool)
            rootView.context
            // Reversed horizontal list that reports it cannot scroll
            val episodeLayoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, true) {
                override fun f(): Boolean {
                    return false
                }
            }
            episodeLayoutManager.z0()
            episodeLayoutManager.C = 3
            setLayoutManager(episodeLayoutManager)
            // The nested list's own size is declared independent of adapter changes, so list
            // updates don't resize it.
            setHasFixedSize(true)
            // With no item animator, submitting a new list shows no change animations.
            itemAnimator = null
        }
    }

    override fun unbind() {
        episodeAdapter.submitList(emptyList())
        with(binding) {
            button.setOnClickListener(null)
            // Removing the adapter lets the nested list let go of its item views while the holder
            // is unbound.
            recyclerView.adapter = null
        }
    }

    /**
     * Returns the nested list's layout manager, which the constructor set, so the RecyclerHolder
     * contract is met.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return binding.recyclerView.layoutManager
    }

    companion object {
        const val VIEW_TYPE = 0
    }

}
