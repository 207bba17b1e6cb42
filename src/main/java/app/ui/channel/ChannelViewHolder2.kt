/*
 * Holds a CircleBannerBinding, and bind() clears its image and click listener, leaving the cell
 * blank.
 */
package app.ui.channel

import app.data.CircleBannerBinding
import app.recycler.BaseViewHolder

class ChannelViewHolder2(val binding: CircleBannerBinding) : BaseViewHolder(binding.root) {
    override fun bind() {
        binding.image.setImageDrawable(null)
        binding.root.setOnClickListener(null)
    }
}
