package app.bannerlist

import android.widget.ImageView
import app.data.StreamBinding
import app.recycler.BaseViewHolder

class BannerViewHolder(
    val binding: StreamBinding,
) : BaseViewHolder(binding.first as ImageView) {

    /**
     * Clears the click listener and image so a recycled row neither shows the old banner nor fires
     * its click.
     */
    override fun bind() {
        with(binding) {
            (first as ImageView).setOnClickListener(null)
            (second as ImageView).setImageDrawable(null)

        }
    }
}
