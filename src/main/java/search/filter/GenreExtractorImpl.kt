/*
 * Returns the String data of each GENRE item in input order as a read-only list; an empty input
 * yields an empty list.
 */
package search.filter

import com.jalvatec.kmp.search.filter.domain.model.Filter

internal class GenreExtractorImpl : GenreExtractor {
    override fun extractGenres(items: List<Filter.Item<*>>): List<String> {
        val result = mutableListOf<String>()
        for (i in items.indices) {
            if (items[i].itemType == Filter.ItemType.GENRE) {
                result.add(items[i].data as String)
            }
        }
        return result.toList()
    }
}
