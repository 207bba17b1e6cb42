/*
 * Builds a new list of the selected items whose title differs from the given item's, so every item
 * sharing that title is dropped.
 */
package search.filter

import com.jalvatec.kmp.search.filter.domain.model.Filter

internal class ExcludeItemFilterImpl : ExcludeItemFilter {
    override fun excludeSameTitle(
        item: Filter.Item<*>,
        filterSelected: List<Filter.Item<*>>
    ): ArrayList<Filter.Item<*>> {
        val updatedList = ArrayList<Filter.Item<*>>()

        filterSelected.forEach { fillteritem ->
            if (fillteritem.title != item.title) {
                updatedList.add(fillteritem)
            }

        }
        // The input list is left untouched, and a fresh ArrayList is returned even when nothing is
        // removed.
        return updatedList
    }
}
