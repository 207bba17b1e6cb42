/*
 * Holds one age-band rule read from JSON, where the snake_case keys from_age, to_age and
 * target_page map onto camelCase properties.
 */
package com.jalvatec.kmp.appconfigcommon.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ParentalControlAgeRestriction(
    val id: Int,
    val title: String,
    val description: String,
    @SerialName("from_age")
    val fromAge: Int,
    @SerialName("to_age")
    val toAge: Int,
    @SerialName("target_page")
    val targetPage: String
)
