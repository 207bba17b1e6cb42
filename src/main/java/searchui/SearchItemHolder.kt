package searchui

import search2.SearchItem

/**
 * A holder of the search results list; ClickListener hands it the clicked row and its position.
 */
interface SearchItemHolder {
    val callback: ((SearchItem, Int) -> Unit)?
}
