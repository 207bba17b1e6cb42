/*
 * Decodes a page response whose getKandooPageHome entry holds a nullable SpaceByNameDTO.
 */
package com.jalvatec.kmp.editorial.data.model

import com.jalvatec.kmp.editorial.data.model.space.SpaceByNameDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EditorialPageResponse(
    @SerialName("getKandooPageHome")
    val spaceByNameDTO: SpaceByNameDTO?
)
