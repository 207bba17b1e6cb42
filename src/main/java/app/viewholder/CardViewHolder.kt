/*
 * Binding resets a card row: the root loses any click listener and the image is cleared, so
 * nothing from a previous item remains.
 */
package app.viewholder

import app.data.ChannelEpisodesBinding
import episodes.EpisodeActions
import app.recycler.BaseViewHolder

class CardViewHolder(
    val binding: ChannelEpisodesBinding,
    val listener: EpisodeActions?,
    val spanCount: Int
) : BaseViewHolder(binding.root) {

    override fun bind() {
        binding.root.setOnClickListener(null)
        binding.imageView.setImageDrawable(null)
    }
}
