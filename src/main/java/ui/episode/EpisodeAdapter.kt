/*
 * Binds EditorialEpisode rows into large inner-episode item views for a RecyclerView. The image
 * size is read from a dimension resource when the adapter attaches, and it is cleared along with
 * the inflater on detach. Each bind fills the title, program title and view count, and shows or
 * hides the time, dot and duration labels depending on which values are empty. It then loads the
 * centre-cropped image and sets a click listener that carries the adapter's callbacks, the row and
 * the holder.
 */
package ui.episode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.editorial.component.EditorialEpisode
import app.recycler.BaseListAdapter
import co.cytadex.image.loadCenterCropImage
import diff.EpisodeDiffCallback
import editorial.adapter.AdsCallbacks
import episodeviews.ItemInnerEpisodeLargeBinding
import net.jalvatec.R
import ui.extensions.hide

// inner episode
internal class EpisodeAdapter(
    val clickListener: AdsCallbacks,
) : BaseListAdapter<EditorialEpisode, EpisodeViewHolder>(EpisodeDiffCallback()) {
    var imageSize: Int? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        imageSize = recyclerView.resources.getDimension(R.dimen._wpp0_3).toInt()
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        // Uses the stored inflater when one is set, otherwise one from the parent's context;
        // passing false leaves attaching the view to RecyclerView.
        val binding = ItemInnerEpisodeLargeBinding.inflate(
            inflater ?: LayoutInflater.from(parent.context),
            parent,
            false,
        )

        return EpisodeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val episodeRowData = getItem(position)
        // Falls back to 0 while imageSize is null, that is, before attach or after detach.
        val size = imageSize ?: 0
        val placeholder = R.drawable.ic_placeholder_tw_16_9_black

        val duration = episodeRowData.readableDuration
        val agoText = episodeRowData.startedAtAgoText
        val viewCount = episodeRowData.viewCount

        with(holder.binding) {
            txtTitle.text = episodeRowData.title
            // A missing program title or view count is shown as blank text.
            txtProgramTitle.text = (episodeRowData.programTitle ?: "")
            txtViewCount.text = (viewCount ?: "")

            if (agoText.isNullOrEmpty()) {
                hide(txtTime)
                hide(txtDot)
            } else {
                // Both labels are made visible explicitly, because a recycled view may still have
                // them hidden from an earlier row.
                txtTime.visibility = View.VISIBLE
                txtDot.visibility = View.VISIBLE
                // dot has no purpose if viewCount is empty
                if (viewCount.isNullOrEmpty()) {
                    hide(txtDot)
                }
                txtTime.text = agoText
            }

            // Hide the element entirely, if its value is empty.
            if (duration.isEmpty()) {
                hide(txtVodEpisodeTime)
            } else {
                txtVodEpisodeTime.visibility = View.VISIBLE
                txtVodEpisodeTime.text = duration
            }
            imgEpisode.loadCenterCropImage(
                image = episodeRowData.imageUrl,
                imageSize = size,
                placeholder = placeholder,
                error = placeholder,
            )

            root.setOnClickListener(
                EpisodeClickListener(clickListener, episodeRowData, holder, 0),
            )
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        imageSize = null
        inflater = null
    }
}
