/*
 * Serializable role record whose fields default to null when the JSON omits them.
 */
package com.jalvatec.kmp.program.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RoleDTO(
    @SerialName("role_id") val roleId: String? = null,
    val title: String? = null,
)
