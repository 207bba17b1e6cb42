package app.analytics

/**
 * Groups the search reference for each searched kind; any may be null.
 */
data class SearchReferences(
    val vodSearch: SearchReference?,
    val programSearch: SearchReference?,
    val actorSearch: SearchReference?,
    val episodeSearch: SearchReference?,
)
