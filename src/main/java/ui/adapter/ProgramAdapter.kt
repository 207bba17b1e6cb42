/*
 * Shows VodEpisode items as image-and-text rows in a RecyclerView, with EpisodeDiffCallback
 * deciding list changes. A thumbnail width is read from resources on attach and cleared on detach.
 * Binding sets the texts and their visibility, loads the image and wires clicks to AdsCallbacks.
 */
package ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.editorial.component.VodEpisode
import app.recycler.BaseListAdapter
import co.cytadex.image.loadCenterCropImage
import databinding.ImageTextItemBinding
import diff.EpisodeDiffCallback
import editorial.adapter.AdsCallbacks
import net.jalvatec.R
import ui.extensions.hide

internal class ProgramAdapter(
    private val clickListener: AdsCallbacks,
) : BaseListAdapter<ProgramViewHolder2, VodEpisode>(EpisodeDiffCallback()) {
    /**
     * Null until the adapter is attached; binding then uses 0.
     */
    private var thumbnailWidth: Int? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        thumbnailWidth = recyclerView.resources.getDimension(R.dimen._wpp0_3).toInt()
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramViewHolder2 {
        // Uses the inflater held by the base class when set, otherwise builds one from the
        // parent's context.
        val inflater = inflater ?: LayoutInflater.from(parent.context)
        return ProgramViewHolder2(ImageTextItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ProgramViewHolder2, position: Int) {
        val vodEpisode = currentList[position]
        val w = thumbnailWidth ?: 0
        val placeHolder = R.drawable.ic_placeholder_tw_16_9_black
        // The same drawable serves as both placeholder and error image.
        val error = placeHolder
        holder.binding.apply {
            val duration = vodEpisode.readableDuration
            val seenCount = vodEpisode.viewCount
            tvTitle.text = vodEpisode.title
            tvHeadline.text = vodEpisode.programTitle ?: ""
            tvSeens.text = seenCount ?: ""
            tvDate.apply {
                isVisible = !vodEpisode.startedAtAgoText.isNullOrEmpty()
                text = vodEpisode.startedAtAgoText
            }
            // This only sets the first visibility; the check below can still hide it. For example,
            // with date text "2 days ago" and no view count, the separator ends up hidden.
            tvSeparator.isVisible = !vodEpisode.startedAtAgoText.isNullOrEmpty()
            // The separator is only shown when there is a view count to separate from.
            if (seenCount.isNullOrEmpty()) {
                tvSeparator.hide()
            }
            tvDuration.apply {
                isVisible = duration.isNotEmpty()
                text = duration
            }
            root.apply {
                loadCenterCropImage(ivProgram, vodEpisode.imageUrl, w, placeHolder, error)
                setOnClickListener {
                    // The position is read when the click happens, so it follows later list
                    // changes.
                    clickListener.onItemClick(vodEpisode, holder.bindingAdapterPosition)
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Drops the cached width and the inherited inflater; a later attach reads the width again.
        thumbnailWidth = null
        inflater = null
    }
}
