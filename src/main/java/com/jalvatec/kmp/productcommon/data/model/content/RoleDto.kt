/*
 * Serializable role record: JSON key role_id maps to roleId, and either field falls back to null
 * when its key is absent.
 */
package com.jalvatec.kmp.productcommon.data.model.content

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class RoleDto(
    @SerialName("role_id") val roleId: String? = null,
    val title: String? = null
)
