package app.ui.adapter

import app.data.EpisodeItemBinding2
import app.recycler.BaseViewHolder

/** A kids serial page's row (an episode, or a season's title); ValbeNixAdapter binds it. */
class KidsEpisodeViewHolder(val binding: EpisodeItemBinding2) : BaseViewHolder(binding.root) {
    override fun bind() {}
}
