package app.search2

import app.analytics.SearchReference2
import app.analytics.SearchReferences2
import generated.search.common.SearchProvider
import generated.search.common.SearchReference
import generated.search.common.SearchReferences

/**
 * Utility class for mapping between the SearchReferences2 and SearchReferences model classes.
 */
object SearchReferenceMapper {

    /**
     * Maps a SearchReference2 to a SearchReference.
     */
    fun toSearchReference(searchReference2: SearchReference2): SearchReference {
        // Providers are matched by value, not by name; first throws NoSuchElementException when no
        // SearchProvider has that value.
        return SearchReference(
            SearchProvider.entries.first { it.value == searchReference2.provider.value },
            searchReference2.ref
        )
    }

    /**
     * Maps a SearchReferences2 to a SearchReferences.
     */
    fun toSearchReferences(searchReferences2: SearchReferences2): SearchReferences {
        // Each absent search slot stays null rather than getting a default reference.
        return SearchReferences(
            searchReferences2.vodSearch?.let { toSearchReference(it) },
            searchReferences2.programSearch?.let { toSearchReference(it) },
            searchReferences2.actorSearch?.let { toSearchReference(it) },
            searchReferences2.episodeSearch?.let { toSearchReference(it) }
        )
    }
}
