/*
 * Holds one optional search reference for each of four search kinds.
 */
package app.analytics

data class SearchReferences2(
    val vodSearch: SearchReference2?,
    val programSearch: SearchReference2?,
    val actorSearch: SearchReference2?,
    val episodeSearch: SearchReference2?,
)
