package app.analytics

/**
 * Contains the filters applied in a search.
 */
data class SearchFilters2(
    val minimumAge: Int? = null,
    val maximumAge: Int? = null,
    val ageGroups: List<String>? = null,
    val genres: List<String>? = null,
    val countries: List<String>? = null,
    val category: String? = null,
    val gregorianYearFrom: Int? = null,
    val gregorianYearTo: Int? = null,
    val kidsOnly: Boolean? = null,
    val foreignOnly: Boolean? = null,
    val sortParameter: String? = null,
    val sortOrder: String? = null,
)
