package searchresults

import androidx.recyclerview.widget.DiffUtil
import searchmodels.SearchItem

/**
 * Movies and short videos are matched by id. Other kinds are treated as single items, so any two
 * of the same kind match and only content equality decides a rebind.
 */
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
        // An item of a different kind on the new side never counts as the same item.
        return when (oldItem) {
            is SearchItem.Movie -> {
                if (newItem is SearchItem.Movie) {
                    newItem.id == oldItem.id
                } else {
                    false
                }
            }

            is SearchItem.PagedMovies -> {
                newItem is SearchItem.PagedMovies
            }

            is SearchItem.Title -> {
                newItem is SearchItem.Title
            }

            is SearchItem.Programs -> {
                newItem is SearchItem.Programs
            }

            is SearchItem.ShortVideo -> {
                if (newItem is SearchItem.ShortVideo) {
                    newItem.id == oldItem.id
                } else {
                    false
                }
            }
        }
    }
}
