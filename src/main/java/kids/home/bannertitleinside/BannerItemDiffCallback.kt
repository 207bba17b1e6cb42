/*
 * Tells DiffUtil how to compare banners: two banners are the same item when their bannerId
 * matches, and unchanged only when the whole objects are equal.
 */
package kids.home.bannertitleinside

import androidx.recyclerview.widget.DiffUtil
import app.editorial.component.Banner

class BannerItemDiffCallback : DiffUtil.ItemCallback<Banner>() {
    override fun areItemsTheSame(oldItem: Banner, newItem: Banner): Boolean {
        return oldItem.bannerId == newItem.bannerId
    }

    override fun areContentsTheSame(oldItem: Banner, newItem: Banner): Boolean {
        return oldItem == newItem
    }
}
