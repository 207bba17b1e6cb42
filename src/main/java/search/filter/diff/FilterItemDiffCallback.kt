/*
 * DiffUtil callback for filter items. Two items are the same entry when both title and isActive
 * match, and they have the same contents when they are equal by ==.
 */
package search.filter.diff

import androidx.recyclerview.widget.DiffUtil
import com.jalvatec.kmp.search.filter.domain.model.Filter

object FilterItemDiffCallback : DiffUtil.ItemCallback<Filter.Item<*>>() {
    override fun areContentsTheSame(oldItem: Filter.Item<*>, newItem: Filter.Item<*>): Boolean =
        newItem == oldItem

    override fun areItemsTheSame(oldItem: Filter.Item<*>, newItem: Filter.Item<*>): Boolean =
        oldItem.title == newItem.title && oldItem.isActive == newItem.isActive
}
