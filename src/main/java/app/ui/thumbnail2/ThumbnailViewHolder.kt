/*
 * Holder for an episode item whose bind clears the banner image and the layout's click listener
 * instead of filling in data.
 */
package app.ui.thumbnail2

import databinding.EpisodeItemBinding
import app.recycler.BaseViewHolder

class ThumbnailViewHolder(
    val binding: EpisodeItemBinding,
    val textColor: Int
) : BaseViewHolder(binding.root) {

    override fun bind() {
        with(binding) {
            banner.setImageDrawable(null)
            itemLayout.setOnClickListener(null)
        }
    }
}
