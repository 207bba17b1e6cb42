/*
 * Search results with an optional query id and references.
 */
package search2

import app.analytics.SearchReferences2

data class SearchResultData(
    val items: List<SearchItem> = emptyList(),
    val queryId: String? = null,
    val references: SearchReferences2? = null,
)
