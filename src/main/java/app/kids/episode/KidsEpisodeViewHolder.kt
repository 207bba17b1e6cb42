/*
 * Wraps the episode card binding; bind() clears its click listener and thumbnail, dropping an
 * earlier row's state.
 */
package app.kids.episode

import itembinding.ItemInnerEpisodeLargeKidsBinding
import app.recycler.BaseViewHolder

class KidsEpisodeViewHolder(val binding: ItemInnerEpisodeLargeKidsBinding) :
    BaseViewHolder(binding.root) {

    override fun bind() {
        binding.root.setOnClickListener(null)
        binding.imgVodEpisode.setImageDrawable(null)
    }
}
