/*
 * Contract for turning selected filter items into one age-group string.
 */
package search.filter

import com.jalvatec.kmp.search.filter.domain.model.Filter

interface AgeSerializer {
    fun formatAgeGroups(filterSelected: List<Filter.Item<*>>): String?
}
