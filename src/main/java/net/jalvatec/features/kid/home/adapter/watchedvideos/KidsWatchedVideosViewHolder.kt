package net.jalvatec.features.kid.home.adapter.watchedvideos

import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.kids.watched.WatchedVideosAdapter
import app.recycler.BaseViewHolder
import io.sentry.android.replay.capture.b_2
import net.jalvatec.features.kid.home.KidsHomeListener
import ui.recycler.LayoutManagerProvider

/**
 * bind() empties the row: no items, no adapter, no click handler.
 */
class KidsWatchedVideosViewHolder(
    val binding: b_2,
    val listener: KidsHomeListener,
    viewRecyclerPool: RecyclerView.RecycledViewPool
) : BaseViewHolder(binding.b as LinearLayout), LayoutManagerProvider {

    val itemAdapter: WatchedVideosAdapter by lazy { WatchedVideosAdapter(listener) }

    /**
     * Read from the list on each call, so it returns the manager set in init.
     */
    override val layoutManager: RecyclerView.LayoutManager?
        get() = (binding.c as RecyclerView).layoutManager

    init {
        (binding.c as RecyclerView).run {
            // Item views are reused across rows through the caller's shared pool.
            setRecycledViewPool(viewRecyclerPool)
            // 0 is HORIZONTAL; reverse lays item 0 out from the end side.
            layoutManager = KidsWatchedVideosLayoutManager(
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
        (binding.d as TextView).setOnClickListener(null)
        (binding.c as RecyclerView).adapter = null
    }
}
