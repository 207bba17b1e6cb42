package app.viewholder

import app.data.EpgByDescriptorHeaderBinding
import app.recycler.BaseViewHolder

class PlainViewHolder(val binding: EpgByDescriptorHeaderBinding) :
  BaseViewHolder(binding.root) {
  /**
   * bind does nothing, so the root view keeps whatever state it already has.
   */
  override fun bind() {
  }
}
