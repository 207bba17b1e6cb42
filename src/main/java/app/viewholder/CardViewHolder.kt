package app.viewholder

import bindings.ConstraintItemBinding
import episodes.EpisodeActions
import app.recycler.BaseViewHolder

class CardViewHolder(
    val binding: ConstraintItemBinding,
    val listener: EpisodeActions?,
    val spanCount: Int
) : BaseViewHolder(binding.root) {

    override fun bind() {
        // Resets the root click listener and image; spanCount is not read here.
        binding.root.setOnClickListener(null)
        binding.imageView.setImageDrawable(null)
    }
}
