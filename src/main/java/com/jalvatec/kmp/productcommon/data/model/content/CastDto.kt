/*
 * Pairs a PersonDto with a RoleDto for kotlinx.serialization; null defaults let absent JSON keys
 * decode without failing.
 */
package com.jalvatec.kmp.productcommon.data.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CastDto(
    @SerialName("cast_id")
    val castId: String? = null,
    val nid: Int? = null,
    val order: Int? = null,
    val person: PersonDto? = null,
    val role: RoleDto? = null,
)
