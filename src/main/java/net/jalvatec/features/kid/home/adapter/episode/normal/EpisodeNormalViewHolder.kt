package net.jalvatec.features.kid.home.adapter.episode.normal

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import episodenormal.KidsEpisodeNormalAdapter
import app.recycler.BaseViewHolder
import app.ui.binding.EpisodeKidsItemBinding
import net.jalvatec.features.kid.home.KidsHomeListener
import ui.recycler.LayoutManagerProvider

class EpisodeNormalViewHolder(
    val binding: EpisodeKidsItemBinding,
    val listener: KidsHomeListener,
    viewRecyclerPool: RecyclerView.RecycledViewPool
) : BaseViewHolder(binding.layoutRoot as LinearLayout), LayoutManagerProvider {

    /**
     * Built on first use; bind() touches it, so the first bind creates it.
     */
    val itemAdapter: KidsEpisodeNormalAdapter by lazy { KidsEpisodeNormalAdapter(listener) }

    override val layoutManager: RecyclerView.LayoutManager?
        get() = (binding.recyclerEpisode as RecyclerView).layoutManager

    init {
        (binding.recyclerEpisode as RecyclerView).run {
            // Item views are reused across rows through the caller's shared pool.
            setRecycledViewPool(viewRecyclerPool)
            // 0 is HORIZONTAL; reverse lays item 0 out from the end side.
            layoutManager = EpisodeNormalLayoutManager(
                0, true
            ).apply {
                B0()
                C = 3
            }
            setHasFixedSize(true)
            itemAnimator = null
        }
    }

    override fun bind() {
        itemAdapter.submitList(emptyList())
        (binding.recyclerEpisode as RecyclerView).adapter = null
    }
}
