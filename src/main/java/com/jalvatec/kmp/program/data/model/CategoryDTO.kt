/*
 * Serializable category record whose fields all default to null, so any JSON keys that are absent
 * decode as null.
 */
package com.jalvatec.kmp.program.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategoryDTO(
    val id: Int? = null,
    @SerialName("en_name") val enName: String? = null,
    @SerialName("fa_name") val faName: String? = null,
    val visible: Boolean? = null
)
