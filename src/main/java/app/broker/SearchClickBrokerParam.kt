/*
 * Describes a click on a search result; every property defaults to null, so the class can be built
 * with no arguments, and isKids is a String here.
 */
package app.broker

data class SearchClickBrokerParam(
    val ageGreaterThan: String? = null,
    val ageLessThan: String? = null,
    val category: String? = null,
    val countries: String? = null,
    val dooble: String? = null,
    val genre: String? = null,
    val miladiGreaterThan: String? = null,
    val miladiLessThan: String? = null,
    val order: String? = null,
    val sortParameter: String? = null,
    val searchText: String? = null,
    val itemClickedPosition: Int? = null,
    val isKids: String? = null,
    val itemId: String? = null,
    val itemType: String? = null,
    val itemTitle: String? = null,
    val feature: String? = null,
)
