/*
 * Fills kids watched-video rows with title, poster, season-episode text and duration, and reports
 * taps to the KidsHomeListener. The poster width is read from a dimension on attach and cleared on
 * detach. Rows are diffed with ItemDiffCallback.
 */
package app.kids.watched

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.cytadex.image.loadCenterCropImage
import app.myvideos.model.WatchedVideos
import net.jalvatec.R
import net.jalvatec.databinding.ItemInnerKidsWatchedVideosBinding
import net.jalvatec.features.kid.home.KidsHomeListener
import app.recycler.BaseListAdapter

class WatchedVideosAdapter(
    val listener: KidsHomeListener,
) : BaseListAdapter<WatchedVideos, WatchedVideoHolder>(ItemDiffCallback()) {
    var imageWidth: Int? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // toInt truncates a fractional pixel dimension.
        imageWidth = recyclerView.resources.getDimension(R.dimen._wpp0_3).toInt()
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): WatchedVideoHolder {
        // Falls back to the parent's context when the inherited inflater is null; the fallback is
        // used only for this call.
        val inflater = inflater ?: LayoutInflater.from(parent.context)
        val binding = ItemInnerKidsWatchedVideosBinding.inflate(inflater, parent, false)
        return WatchedVideoHolder(binding)
    }

    override fun onBindViewHolder(
        holder: WatchedVideoHolder,
        position: Int,
    ) {
        (holder as WatchedVideoHolder).apply {
            val item = getItem(position)
            val imageWidth = imageWidth
            val placeHolder = R.drawable.ic_placeholder_tw_16_9_white
            val time = item.duration
            binding.txtKidsWatchedVideosTitle.text = item.title
            // Binding before attach leaves imageWidth null, and 0 is passed as the width.
            binding.imgWatchedVideos.loadCenterCropImage(
                item.poster,
                imageWidth ?: 0,
                placeHolder,
                placeHolder,
            )
            binding.txtKidsWatchedVideosSubtitle.text = item.seasonEpisode
            binding.txtKidsWatchedVideoTime.apply {
                // The time label shows only for a non-empty duration string and is removed from
                // layout otherwise.
                visibility = if (time.isNotEmpty() && time.length > 0) View.VISIBLE else View.GONE
                text = time
            }
            // The listener gets the item and the position this row was bound at.
            binding.root.setOnClickListener {
                listener.onProgramClick(item, position)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Drops the cached width and inflater; the next attach reads the width again.
        imageWidth = null
        inflater = null
    }
}
