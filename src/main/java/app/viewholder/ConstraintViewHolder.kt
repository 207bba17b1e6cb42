package app.viewholder

import app.data.MultiViewBinding
import episodes.EpisodeActions
import app.recycler.BaseViewHolder

class ConstraintViewHolder(
  val binding: MultiViewBinding,
  val listener: EpisodeActions?
) : BaseViewHolder(binding.root) {

  override fun bind() {

    // The click listener and image are cleared so a reused view shows nothing from its previous
    // item.
    binding.firstView.setOnClickListener(null)
    binding.imageView.setImageDrawable(null)

  }

}
