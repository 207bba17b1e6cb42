/*
 * Serializable record of one clip view; the view ratio and view time stay null when not given.
 */
package co.cytadex.shorts.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClipViewDto(
    @SerialName("clip_id") val clipId: String,
    @SerialName("viewed_time_ratio") val viewedTimeRatio: Double? = null,
    @SerialName("view_time") val viewTime: Long? = null,
)
