/*
 * Contract for pulling country strings out of a list of filter items.
 */
package search.filter

import com.jalvatec.kmp.search.filter.domain.model.Filter

interface CountryExtractor {
    fun extractCountries(items: List<Filter.Item<*>>): List<String>
}
