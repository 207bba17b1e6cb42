/*
 * Tells the list differ that items match only when they are equal, and that a matched row needs
 * redrawing only when its title differs.
 */
package search.filter.adapter

import androidx.recyclerview.widget.DiffUtil
import com.jalvatec.kmp.search.filter.domain.model.Filter

internal class FilterDiffCallback : DiffUtil.ItemCallback<Filter.Item<*>>() {
    override fun areItemsTheSame(oldItem: Filter.Item<*>, newItem: Filter.Item<*>): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Filter.Item<*>, newItem: Filter.Item<*>): Boolean {
        return oldItem.title == newItem.title
    }
}
