/*
 * Contract for reading an optional pair of values from filter items.
 */
package search.filter

import com.jalvatec.kmp.search.filter.domain.model.Filter

interface YearExtractor {
    fun extractYear(items: List<Filter.Item<*>>): Pair<*, *>?
}
