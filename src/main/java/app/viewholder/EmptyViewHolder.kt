package app.viewholder

import app.data.EmptyStateBinding
import app.recycler.BaseViewHolder

class EmptyViewHolder(val binding: EmptyStateBinding) :
  BaseViewHolder(binding.root) {
  /**
   * bind does nothing, so the root view keeps whatever state it already has.
   */
  override fun bind() {
  }
}
