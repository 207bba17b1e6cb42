/*
 * Decides how search result rows are matched between list updates: cards by id, program cards by
 * the program's contentID, and every section, list or header kind by kind alone. Two items of
 * different kinds are never the same row, and a matched row is rebound only when the old and new
 * items are not equal.
 */
package searchresults

import androidx.recyclerview.widget.DiffUtil
import search2.SearchItem

class SearchResultsDiffCallback : DiffUtil.ItemCallback<SearchItem>() {
    override fun areContentsTheSame(
        oldItem: SearchItem,
        newItem: SearchItem,
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: SearchItem,
        newItem: SearchItem,
    ): Boolean {
        // Because container kinds match on type only, an old MovieSection and a new one with
        // different items count as the same row and are rebound in place rather than removed and
        // re-inserted.
        return when (oldItem) {
            is SearchItem.SearchItem -> {
                if (newItem is SearchItem.SearchItem) {
                    newItem.id == oldItem.id
                } else {
                    false
                }
            }

            is SearchItem.MovieSection -> {
                newItem is SearchItem.MovieSection
            }

            is SearchItem.ItemList -> {
                newItem is SearchItem.ItemList
            }

            is SearchItem.SectionHeaderItem -> {
                newItem is SearchItem.SectionHeaderItem
            }

            is SearchItem.ProgramSection -> {
                newItem is SearchItem.ProgramSection
            }

            is SearchItem.ProgramList -> {
                newItem is SearchItem.ProgramList
            }

            is SearchItem.SubtitledItem -> {
                if (newItem is SearchItem.SubtitledItem) {
                    newItem.id == oldItem.id
                } else {
                    false
                }
            }

            is SearchItem.ProgramItem -> {
                if (newItem is SearchItem.ProgramItem) {
                    newItem.program.contentID == oldItem.program.contentID
                } else {
                    false
                }
            }
        }
    }
}
