/*
 * Decodes a tag whose id arrives under TagID; both fields are nullable.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TagDTO(
    @SerialName("TagID") val id: String?,
    val name: String?
)
