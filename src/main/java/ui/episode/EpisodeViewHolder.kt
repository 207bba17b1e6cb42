/*
 * Holds an episode item binding, and its bind resets the image and the click listener to null.
 */
package ui.episode

import app.recycler.BaseViewHolder
import episodeviews.ItemInnerEpisodeLargeBinding

internal class EpisodeViewHolder(val binding: ItemInnerEpisodeLargeBinding) :
    BaseViewHolder(binding.root) {
    override fun bind() {
        binding.imgEpisode.setImageDrawable(null)
        binding.root.setOnClickListener(null)
    }
}
