/*
 * Tells DiffUtil how to compare promotion rows: two items are the same row when their bannerIds
 * match, and have the same contents when the Banners are equal.
 */
package promotion

import androidx.recyclerview.widget.DiffUtil
import app.editorial.component.Banner

class PromotionDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Non-Banner items throw ClassCastException. Contents are compared with Banner.equals.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as Banner).equals(newItem as Banner)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Non-Banner items throw ClassCastException here as well.
        return (oldItem as Banner).bannerId == (newItem as Banner).bannerId
    }
}
