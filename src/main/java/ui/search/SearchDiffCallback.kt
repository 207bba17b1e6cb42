/*
 * Lets ListAdapter diff search items: a matching id means the same item, and full equality means
 * the content is unchanged.
 */
package ui.search

import androidx.recyclerview.widget.DiffUtil
import search2.SearchItem.SearchItem

internal object SearchDiffCallback : DiffUtil.ItemCallback<SearchItem>() {
    override fun areContentsTheSame(
        oldItem: SearchItem,
        newItem: SearchItem,
    ): Boolean = oldItem.equals(newItem)

    override fun areItemsTheSame(
        oldItem: SearchItem,
        newItem: SearchItem,
    ): Boolean = oldItem.id == newItem.id
}
