/*
 * Contract for pulling genre strings out of a list of filter items.
 */
package search.filter

import com.jalvatec.kmp.search.filter.domain.model.Filter

interface GenreExtractor {
    fun extractGenres(items: List<Filter.Item<*>>): List<String>
}
