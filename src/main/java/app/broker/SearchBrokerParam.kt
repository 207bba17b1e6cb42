/*
 * Describes a search event; searchText is the only argument without a default, and originalText
 * and suggestionPosition default to non-null values rather than null.
 */
package app.broker

data class SearchBrokerParam(
    val category: String? = null,
    val countries: String? = null,
    val genre: String? = null,
    val miladiGreaterThan: String? = null,
    val miladiLessThan: String? = null,
    val order: String? = null,
    val searchText: String?,
    val originalText: String? = "",
    val suggestionPosition: Int? = 0,
    val age: String? = null,
    val isKids: Boolean? = null,
)
