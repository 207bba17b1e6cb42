/*
 * Tells DiffUtil whether two SearchItem entries are the same row and whether that row needs
 * rebinding.
 */
package app.list

import androidx.recyclerview.widget.DiffUtil
import search2.SearchItem

class ItemDiffCallback : DiffUtil.ItemCallback<SearchItem>() {

    override fun areContentsTheSame(
        oldItem: SearchItem,
        newItem: SearchItem
    ): Boolean =
        oldItem == newItem


    /**
     * Two rows match only when both are the same subtype with equal ids. Mixed subtypes, or any
     * other subtype, never match, so DiffUtil removes and reinserts them instead of updating them.
     */
    override fun areItemsTheSame(
        oldItem: SearchItem,
        newItem: SearchItem
    ): Boolean {

        if (oldItem is SearchItem.SearchItem
            && newItem is SearchItem.SearchItem
        ) {
            return oldItem.id == newItem.id
        }

        if (oldItem is SearchItem.SubtitledItem
            && newItem is SearchItem.SubtitledItem
        ) {
            return oldItem.id == newItem.id
        }

        return false
    }
}
