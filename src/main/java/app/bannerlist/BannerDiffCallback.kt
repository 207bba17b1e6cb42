package app.bannerlist

import androidx.recyclerview.widget.DiffUtil
import app.editorial.component.Banner2

class BannerDiffCallback : DiffUtil.ItemCallback<Banner2>() {
    /**
     * Items are the same entry when their bannerId matches.
     */
    override fun a(oldItem: Banner2, newItem: Banner2): Boolean = oldItem.bannerId == newItem.bannerId
    /**
     * Contents match only when the whole banners are equal.
     */
    override fun b(oldItem: Banner2, newItem: Banner2): Boolean = oldItem == newItem
}
