/*
 * Holds optional search criteria that kotlinx.serialization encodes and decodes, with multi-word
 * properties mapped to snake_case JSON keys through SerialName.
 */
package generated.search.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts payloads that omit any key, and under
 * default Json settings null-valued properties are left out of encoded output.
 */
@Serializable
public data class SearchFilters(
    @SerialName("minimum_age")
    public val minimumAge: Int? = null,
    @SerialName("maximum_age")
    public val maximumAge: Int? = null,
    @SerialName("age_groups")
    public val ageGroups: List<String>? = null,
    public val genres: List<String>? = null,
    public val countries: List<String>? = null,
    public val category: String? = null,
    @SerialName("gregorian_year_from")
    public val gregorianYearFrom: Int? = null,
    @SerialName("gregorian_year_to")
    public val gregorianYearTo: Int? = null,
    @SerialName("kids_only")
    public val kidsOnly: Boolean? = null,
    @SerialName("foreign_only")
    public val foreignOnly: Boolean? = null,
    @SerialName("sort_parameter")
    public val sortParameter: String? = null,
    @SerialName("sort_order")
    public val sortOrder: String? = null
)
