/*
 * Binds a footer row only by removing any click listener from its button, so a reused row keeps no
 * earlier handler.
 */
package app.viewholder

import app.data.ChannelEpisodesFooterBinding
import episodes.EpisodeActions
import app.recycler.BaseViewHolder

class ButtonViewHolder(
  val binding: ChannelEpisodesFooterBinding,
  val listener: EpisodeActions?
) : BaseViewHolder(binding.root) {

  override fun bind() {

    binding.button.setOnClickListener(null)

  }
}
