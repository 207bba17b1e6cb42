/*
 * Wraps a FrameBinding's root view in a holder whose bind does nothing.
 */
package search.viewholder

import app.databinding.FrameBinding
import app.recycler.BaseViewHolder

class FrameBindingViewHolder(val binding: FrameBinding) : BaseViewHolder(binding.root) {
    override fun bind() {}
}
