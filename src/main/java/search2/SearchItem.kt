package search2

/**
 * A row of the search results list (ClickListener hands a clicked one to its holder's callback).
 */
sealed class SearchItem
