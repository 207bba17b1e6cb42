package search.filter

import com.jalvatec.kmp.search.filter.domain.model.Filter

/**
 * interface for excluding item from list of item selected
 */
interface ExcludeItemFilter {
    /**
     * Returns a new list without the items whose title equals the given item's.
     */
    fun excludeSameTitle(
        item: Filter.Item<*>,
        filterSelected: List<Filter.Item<*>>
    ): ArrayList<Filter.Item<*>>
}
