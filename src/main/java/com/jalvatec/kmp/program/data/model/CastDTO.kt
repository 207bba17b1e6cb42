/*
 * Serializable cast entry. Each field is null when its key is absent, and castId reads the cast_id
 * key.
 */
package com.jalvatec.kmp.program.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CastDTO(
    @SerialName("cast_id") val castId : String? = null,
    val order : Int? = null,
    val person : PersonDTO? = null,
    val role : RoleDTO? = null
)
