/*
 * Decodes the clips listed under queryLiveEventComponentClips, and a missing key leaves an empty
 * list.
 */
package com.jalvatec.kmp.editorial.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveEventClipsResponse(
    @SerialName("queryLiveEventComponentClips")
    val clips: List<EditorialEpisodeDTO> = emptyList()
)
