/*
 * Holds a row's episode binding; bind() resets it by dropping the row's click listener and
 * clearing the poster image.
 */
package app.channel.episodes

import app.data.ItemChannelsEpisodesBinding
import app.recycler.BaseViewHolder

class EpisodeViewHolder(
    val binding: ItemChannelsEpisodesBinding,
) : BaseViewHolder(
        binding.root,
    ) {
    override fun bind() {
        binding.run {
            root.setOnClickListener(null)
            imgPoster.setImageDrawable(null)
        }
    }
}
