/*
 * Serializable menu entry that maps the "SpaceID" and "name_fa" wire keys onto Kotlin properties.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * spaceId, name and namePersian have no defaults, so decoding fails when their keys are missing.
 */
@Serializable
data class SpaceMenuDTO(
    @SerialName("SpaceID")
    val spaceId: String,
    @SerialName("is_enable")
    val isEnable: Boolean? = null,
    val name: String,
    @SerialName("name_fa")
    val namePersian: String,
    val order: Int? = null
)
