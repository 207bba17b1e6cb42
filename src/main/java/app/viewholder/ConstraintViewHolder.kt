/*
 * Binding clears the first view's click listener and the image, so the row keeps no handler or
 * picture from earlier use.
 */
package app.viewholder

import app.data.EpgByDescriptorBinding
import episodes.EpisodeActions
import app.recycler.BaseViewHolder

class ConstraintViewHolder(
  val binding: EpgByDescriptorBinding,
  val listener: EpisodeActions?
) : BaseViewHolder(binding.root) {

  override fun bind() {

    binding.firstView.setOnClickListener(null)
    binding.imageView.setImageDrawable(null)

  }

}
