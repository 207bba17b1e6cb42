/*
 * Holds one slide view; bind clears its click listener and banner image so a reused view keeps
 * nothing from its previous slide.
 */
package slideradapter

import app.data.ReplayHolder
import app.recycler.BaseViewHolder

class SliderViewHolder(val binding: ReplayHolder) : BaseViewHolder(binding.root) {
    override fun bind() {
        with(binding) {
            first.setOnClickListener(null)
            second.imgBanner.setImageDrawable(null)
        }
    }
}
