/*
 * Request body carrying clip ids, plus optional view records that default to null.
 */
package co.cytadex.shorts.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClipsRequestBodyDto(
    @SerialName("clip_ids") val clipIds: List<String>,
    val views: List<ClipViewDto>? = null,
)
