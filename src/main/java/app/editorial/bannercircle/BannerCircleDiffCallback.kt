/*
 * Tells DiffUtil that two banners are the same entry when their bannerId matches, and unchanged
 * only when the whole Banner is equal.
 */
package app.editorial.bannercircle

import androidx.recyclerview.widget.DiffUtil
import app.editorial.component.Banner

class BannerCircleDiffCallback : DiffUtil.ItemCallback<Banner>() {
    override fun areItemsTheSame(
        oldItem: Banner,
        newItem: Banner,
    ) = oldItem.bannerId == newItem.bannerId

    override fun areContentsTheSame(
        oldItem: Banner,
        newItem: Banner,
    ) = oldItem == newItem
}
