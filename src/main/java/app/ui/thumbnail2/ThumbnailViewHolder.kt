package app.ui.thumbnail2

import app.databinding.EpisodeItemBinding
import app.recycler.BaseViewHolder

class ThumbnailViewHolder(
    val binding: EpisodeItemBinding,
    private val position: Int
) : BaseViewHolder(binding.root) {

    override fun bind() {
        with(binding) {
            // Clears the image and click listener so a reused row keeps nothing from before.
            imageView.setImageDrawable(null)
            container.setOnClickListener(null)
        }
    }
}
