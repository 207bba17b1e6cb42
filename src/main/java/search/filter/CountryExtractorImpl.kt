/*
 * Collects the data of every COUNTRY item, in input order, into a read-only list.
 */
package search.filter

import com.jalvatec.kmp.search.filter.domain.model.Filter

internal class CountryExtractorImpl : CountryExtractor {
    override fun extractCountries(items: List<Filter.Item<*>>): List<String> {
        val result = mutableListOf<String>()
        for (i in items.indices) {
            if (items[i].itemType == Filter.ItemType.COUNTRY) {
                // The cast throws if a COUNTRY item's data is not a String.
                result.add(items[i].data as String)
            }
        }
        return result.toList()
    }
}
