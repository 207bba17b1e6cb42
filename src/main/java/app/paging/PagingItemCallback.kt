/*
 * Diffs footer items by plain equality, so an unchanged singleton counts as the same item with the
 * same contents.
 */
package app.paging

import androidx.recyclerview.widget.DiffUtil

class PagingItemCallback : DiffUtil.ItemCallback<PagingType>() {
    override fun areItemsTheSame(oldItem: PagingType, newItem: PagingType): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: PagingType, newItem: PagingType): Boolean =
        oldItem == newItem
}
