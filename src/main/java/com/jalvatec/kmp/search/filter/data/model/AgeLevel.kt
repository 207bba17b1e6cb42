/*
 * Age band decoded from JSON by kotlinx.serialization.
 */
package com.jalvatec.kmp.search.filter.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys absent from the JSON still decode.
 */
@Serializable
data class AgeLevel(
    val end: Int? = null,
    val name: String? = null,
    @SerialName("name_en")
    val englishName: String? = null,
    val start: Int? = null
)
