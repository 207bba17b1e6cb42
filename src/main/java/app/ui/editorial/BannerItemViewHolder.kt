/*
 * Binds one Banner to its list row. EditorialMappers sets the title and badge visibility, the
 * image loads with the same placeholder used on error, and a BannerClickListener handles clicks.
 * The title and subtitle views appear only when they have text.
 */
package app.ui.editorial

import app.editorial.component.Banner
import app.editorial.mapper.EditorialMappers
import app.recycler.BaseViewHolder
import bindings.BannerItemBinding
import co.cytadex.image.loadImageWithCallbacks
import editorial.adapter.AdsCallbacks
import ui.extensions.hide
import ui.extensions.show2 as show
import net.jalvatec.R

class BannerItemViewHolder(
    private val binding: BannerItemBinding,
) : BaseViewHolder(binding.root) {

    /**
     * The no-argument bind clears the image and the click listener, so a recycled row keeps
     * nothing from its previous banner until the three-argument bind runs.
     */
    override fun bind() {
        binding.image.setImageDrawable(null)
        binding.root.setOnClickListener(null)
    }

    fun bind(
        item: Banner,
        listener: AdsCallbacks,
        isClickable: Boolean,
    ) {
        with(item) {
            EditorialMappers.bindTitleVisibility(binding.container, this, binding.badgeText, binding.liveText)

            binding.image.loadImageWithCallbacks(
                imageUrl = imageUrl,
                placeHolderDrawableRes = R.drawable.ic_placeholder_tw_16_9_black,
                errorDrawableRes = R.drawable.ic_placeholder_tw_16_9_black,
            )

            // isClickable is passed on to BannerClickListener together with the holder rather than
            // checked here.
            binding.root.setOnClickListener(BannerClickListener(listener, item, this@BannerItemViewHolder, isClickable))

            // A null or empty title hides the view, so a recycled row never shows an earlier
            // banner's title.
            with(binding.titleText) {
                if (!title.isNullOrEmpty()) {
                    show()
                    text = title
                } else {
                    hide()
                }
            }

            with(binding.subtitleText) {
                if (!subtitle.isNullOrEmpty()) {
                    show()
                    text = subtitle
                } else {
                    hide()
                }
            }
        }
    }

    companion object {
        const val TYPE_BANNER = 0
    }
}
