/*
 * Search filter configuration decoded from JSON, combining the age band and content-type models.
 */
package com.jalvatec.kmp.search.filter.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * These fields have no defaults, so each key must be present in the JSON.
 */
@Serializable
data class SearchConfigDTO(
    @SerialName("age_level")
    val ageLevel: List<AgeLevel>,
    @SerialName("content_types")
    val contentTypes: List<SearchConfigContentType>,
    val countries: List<String>,
    val genres: List<String>,
    val year: Year
)
