/*
 * Describes a person decoded from JSON; every field defaults to null, so missing keys are
 * tolerated.
 */
package com.jalvatec.kmp.program.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PersonDTO(
    @SerialName("person_id")
    val personId: String? = null,
    val title: String? = null,
    val image: String? = null
)
