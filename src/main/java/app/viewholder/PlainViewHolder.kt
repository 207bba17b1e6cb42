package app.viewholder

import app.util.lock.CompositeHelper
import app.recycler.BaseViewHolder

class PlainViewHolder(val binding: CompositeHelper) :
  BaseViewHolder(binding.value) {
  /**
   * bind does nothing, so the value view keeps whatever state it already has.
   */
  override fun bind() {
  }
}
