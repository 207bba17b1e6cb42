/*
 * Binds one promotion banner: it loads the image with the same placeholder for loading and error,
 * shows the title and subtitle only when they are non-empty, and makes the card clickable only
 * when the banner has a link. Clicks go through a BannerClickHandler built from the callbacks, the
 * banner and this holder.
 */
package app.promotion

import app.editorial.component.Banner
import app.kids.watched.BannerClickHandler
import app.recycler.BaseViewHolder
import co.cytadex.image.loadImageWithCallbacks
import databinding.ItemInnerPromotionBinding
import editorial.adapter.AdsCallbacks
import net.jalvatec.R
import ui.extensions.hide
import ui.extensions.show2 as show

class PromotionViewHolder2(private val binding: ItemInnerPromotionBinding) :
    BaseViewHolder(binding.root) {

    /**
     * Captured once at construction so a foreground cleared for a link-less banner can be restored
     * when a recycled holder later binds a linked one.
     */
    private val defaultForeground = binding.root.foreground


    override fun bind() {
        binding.imgPromotion.setImageDrawable(null)
        binding.root.setOnClickListener(null)
    }

    fun bind(item: Banner, callbacks: AdsCallbacks) {

        val subtitle = item.subtitle

        binding.apply {

            imgPromotion.loadImageWithCallbacks(
                url = item.imageUrl,
                placeHolder = R.drawable.ic_placeholder_2_3_black,
                errorPlaceHolder = R.drawable.ic_placeholder_2_3_black
            )

            if (item.title.isNullOrEmpty()) {
                txtTitle.hide()
            } else {
                txtTitle.show()
                txtTitle.text = item.title
            }
            if (subtitle.isNullOrEmpty()) {
                txtPromotionSubtitle.hide()
            } else {
                txtPromotionSubtitle.show()
                txtPromotionSubtitle.text = subtitle
            }

            // The return exits bind itself, so no listener or foreground is set for banners
            // without a link.
            if (item.link.isNullOrEmpty()) {
                root.isClickable = false
                root.setOnClickListener(null)
                root.foreground = null
                return
            }

            root.foreground = defaultForeground
            root.setOnClickListener(
                BannerClickHandler(
                    clickHandler = callbacks,
                    banner = item,
                    viewHolder = this@PromotionViewHolder2,
                )
            )
        }
    }
}
