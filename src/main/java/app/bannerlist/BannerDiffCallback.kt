/*
 * Tells DiffUtil that two banners are the same item when their bannerId matches, and unchanged
 * when they are fully equal.
 */
package app.bannerlist

import androidx.recyclerview.widget.DiffUtil
import app.editorial.component.Banner

class BannerDiffCallback : DiffUtil.ItemCallback<Banner>() {
    override fun areItemsTheSame(oldItem: Banner, newItem: Banner): Boolean = oldItem.bannerId == newItem.bannerId
    override fun areContentsTheSame(oldItem: Banner, newItem: Banner): Boolean = oldItem == newItem
}
