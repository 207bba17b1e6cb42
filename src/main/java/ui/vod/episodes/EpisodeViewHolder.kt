/*
 * bind() clears the poster image and removes the row's click listener, so the holder keeps neither
 * the previous picture nor its click target.
 */
package ui.vod.episodes

import app.recycler.BaseViewHolder
import ui.vod.databinding.EpisodeItemBinding

class EpisodeViewHolder(val binding: EpisodeItemBinding) : BaseViewHolder(binding.root) {
    override fun bind() {
        binding.imgVodEpisode.setImageDrawable(null)
        binding.root.setOnClickListener(null)
    }
}
