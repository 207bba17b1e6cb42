/*
 * Serializable record mapping the "SpaceID" and "name_fa" keys; each field accepts an explicit
 * null but declares no default.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpaceMenusDTO(
    @SerialName("SpaceID")
    val spaceID: String?,
    val name: String?,
    @SerialName("name_fa")
    val nameFa: String?
)
