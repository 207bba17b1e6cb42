/*
 * Wraps an episode item binding for EpisodeAdapter; bind() clears the item's image and root click
 * listener.
 */
package app.vod.episode

import app.recycler.BaseViewHolder
import databinding.ItemInnerVodEpisodeBinding

class EpisodeViewHolder(val binding: ItemInnerVodEpisodeBinding) :
    BaseViewHolder(binding.root) {
    override fun bind() {
        val binding = binding
        val container = binding.root

        binding.image.setImageDrawable(null)
        container.setOnClickListener(null)
    }
}
