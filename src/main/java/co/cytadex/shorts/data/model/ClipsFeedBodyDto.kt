/*
 * Decodes a clips feed; a body with no clips field decodes as an empty list.
 */
package co.cytadex.shorts.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ClipsFeedBodyDto(
    val clips: List<ClipDto> = emptyList(),
)
