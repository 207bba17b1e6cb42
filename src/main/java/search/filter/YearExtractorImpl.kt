/*
 * Returns the Pair data of the first YEAR item, ignoring any later ones, or null when there is
 * none.
 */
package search.filter

import com.jalvatec.kmp.search.filter.domain.model.Filter

internal class YearExtractorImpl : YearExtractor {
    override fun extractYear(items: List<Filter.Item<*>>): Pair<*, *>? {
        for (i in items.indices) {
            if (items[i].itemType == Filter.ItemType.YEAR) {
                // Throws if that item's data is not a Pair.
                return items[i].data as Pair<*, *>
            }
        }
        return null
    }
}
