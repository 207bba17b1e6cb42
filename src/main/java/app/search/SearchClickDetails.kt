/*
 * Records the search text and the clicked result's position, id, type, title and related tags;
 * every field is optional and defaults to null.
 */
package app.search

data class SearchClickDetails(
    val searchText: String? = null,
    val itemClickedPosition: Int? = null,
    val itemId: String? = null,
    val itemType: String? = null,
    val itemTitle: String? = null,
    val dooble: String? = null,
    val feature: String? = null,
)
