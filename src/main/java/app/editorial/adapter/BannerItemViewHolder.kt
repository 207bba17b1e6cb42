/*
 * Fills one banner row from a Banner item and resets it again. The item-based bind first lets
 * MovieItemManager set title visibility, ribbon and badge. It then loads the image with one
 * placeholder used for both fallback and error, shows or hides the title and subtitle depending on
 * whether they have text, and installs a click listener. The no-argument bind clears the image and
 * the click handler, so a reused row keeps no stale picture or action.
 */
package app.editorial.adapter

import android.widget.RelativeLayout
import android.widget.TextView
import app.editorial.component.Banner
import app.recycler.BaseViewHolder
import bannerbinding.ItemBannerBinding
import co.cytadex.image.loadImageWithCallbacks
import editorial.adapter.AdsCallbacks
import labels.MovieItemManager
import net.jalvatec.R
import ui.extensions.hide
import ui.extensions.show2 as show

class BannerItemViewHolder(
    val binding: ItemBannerBinding,
) : BaseViewHolder(binding.root)
{

    override fun bind()
    {
        with(binding) {
            imageBanner.setImageDrawable(null)
            root.setOnClickListener(null)
        }
    }

    fun bind(
        item: Banner,
        listener: AdsCallbacks,
        isVisibleToUser: Boolean,
    )
    {
        val subtitle = item.subtitle
        val binding = binding
        val csItemMovie = binding.layoutContainer as RelativeLayout
        val itemBannerSubtitle = binding.textSubtitle
        val itemBannerTitle = binding.textTitle as TextView

        MovieItemManager.bindTitleVisibility(csItemMovie, item, binding.ribbon, binding.badge)

        with(binding) {
            val placeholder = R.drawable.ic_placeholder_tw_16_9_black
            imageBanner.loadImageWithCallbacks(
                imageSrc = item.imageUrl,
                fallbackImage = placeholder,
                errorImage = placeholder,
            )
        }
        val title = item.title

        when
        {
            // Null and empty titles both hide the view, but a blank string such as " " is still
            // shown.
            title.isNullOrEmpty() -> itemBannerTitle.hide()
            else -> itemBannerTitle.run {
                show()
                text = title
            }
        }
        when
        {
            // The subtitle follows the same rule as the title: it is hidden only when null or
            // empty.
            subtitle.isNullOrEmpty() -> itemBannerSubtitle.hide()
            else -> itemBannerSubtitle.run {
                show()
                text = subtitle
            }
        }
        // A new BannerClickListener is built on each bind, carrying the item, this holder and the
        // visibility flag, and it replaces the previous listener.
        binding.root.setOnClickListener(
            BannerClickListener(listener, item, this, isVisibleToUser)
        )
    }

    companion object
    {
        const val VIEW_TYPE = 0
    }
}
