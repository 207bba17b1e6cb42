/*
 * Wraps the decoded response, whose single JSON key holds the space described by SpaceByNameDTO.
 */
package com.jalvatec.kmp.editorial.data.model.space

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetSpaceResponse(

    @SerialName("getKandooSpaceByName")
    val spaceByNameDTO: SpaceByNameDTO
)
