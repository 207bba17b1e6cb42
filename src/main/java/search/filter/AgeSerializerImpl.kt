/*
 * Keeps only active AGE_LEVEL items and joins their String data with commas, so data "a" and "b"
 * gives "a,b".
 */
package search.filter

import com.jalvatec.kmp.search.filter.domain.model.Filter

internal class AgeSerializerImpl : AgeSerializer {
    override fun formatAgeGroups(filterSelected: List<Filter.Item<*>>): String? {
        val ageGroups = filterSelected
            .filter { it.itemType == Filter.ItemType.AGE_LEVEL && it.isActive }
        // Null, not an empty string, signals that no active age item was selected.
        return if (ageGroups.isNotEmpty()) {
            ageGroups
                .mapNotNull { it.data as? String }
                .joinToString(",")
        } else {
            null
        }
    }
}
