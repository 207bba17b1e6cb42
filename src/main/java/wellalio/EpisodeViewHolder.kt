/*
 * Wraps an episode row binding; bind() clears its click listener and poster image.
 */
package wellalio

import app.data.ItemEpisodesByTagBinding
import app.recycler.BaseViewHolder

class EpisodeViewHolder(val binding: ItemEpisodesByTagBinding) :
    BaseViewHolder(binding.root) {

    override fun bind() {
        binding.root.setOnClickListener(null)
        binding.poster.setImageDrawable(null)
    }
}
