/*
 * Search state sent with search analytics: the query text, the search feature and the active
 * filters. Equality and hashing also include originalText and an always-null suggestedPosition,
 * which are not constructor parameters.
 */
package app.analytics

import generated.search.common.SearchFeature

class SearchContext2(
    val text: String,
    val feature: SearchFeature,
    val filters: SearchFilters2,
) {
    /**
     * Constant on every instance, so it never makes two contexts unequal.
     */
    val originalText: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchContext2) return false

        if (text != other.text) return false
        if (originalText != other.originalText) return false
        if (feature != other.feature) return false
        if (filters != other.filters) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + originalText.hashCode()
        result = 31 * result + feature.hashCode()
        // slot for suggestedPosition, which is always null
        result = 31 * result
        // filters is combined after the null suggestedPosition slot, in the same order that
        // toString prints them.
        result = 31 * result + filters.hashCode()
        return result
    }

    override fun toString(): String = "SearchContext(text=$text, originalText=$originalText, feature=$feature, suggestedPosition=null, filters=$filters)"
}
