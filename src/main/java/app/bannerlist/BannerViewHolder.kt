/*
 * Holds a StreamBinding whose primary view becomes the item root; bind clears the primary click
 * listener and the secondary image.
 */
package app.bannerlist

import android.widget.ImageView
import app.data.StreamBinding
import app.recycler.BaseViewHolder

class BannerViewHolder(
    val binding: StreamBinding,
) : BaseViewHolder(binding.primary as ImageView) {

    override fun bind() {
        with(binding) {
            (primary as ImageView).setOnClickListener(null)
            (secondary as ImageView).setImageDrawable(null)

        }
    }
}
