package app.viewholder

import app.data.ParcelBackedHelper
import app.recycler.BaseViewHolder

class EmptyViewHolder(val binding: ParcelBackedHelper) :
  BaseViewHolder(binding.target) {
  /**
   * bind does nothing, so the target view keeps whatever state it already has.
   */
  override fun bind() {
  }
}
