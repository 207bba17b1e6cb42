package app.ui.adapter

import ui.binding.EpisodeItemBinding
import app.recycler.BaseViewHolder

class EpisodeViewHolder(val binding: EpisodeItemBinding) : BaseViewHolder(binding.root) {
    // Clears the image and the click listener of the item.
    override fun bind() {
        // Leaves the holder with no image and no click handling until bound again.
        binding.image.setImageDrawable(null)
        binding.root.setOnClickListener(null)
    }
}
