/*
 * Holds one clip record decoded from JSON by kotlinx.serialization, mapping snake_case keys to
 * properties through SerialName, with tags, program and episode files decoded into their own DTO
 * types.
 */
package co.cytadex.shorts.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only clip_id has no default, so decoding fails if that key is absent, though an explicit null is
 * accepted; other missing keys take their defaults, so is_playable becomes true and
 * downloadable_for_user false.
 */
@Serializable
data class ClipDto(
    @SerialName("clip_id") val clipId: String?,
    @SerialName("episode_id") val episodeId: String? = null,
    @SerialName("episode_token") val episodeToken: String? = null,
    val title: String? = null,
    @SerialName("title_en") val titleEn: String? = null,
    val image: String? = null,
    @SerialName("image_url") val imageUrl: String? = null,
    @SerialName("m3u8_url") val m3u8Url: String? = null,
    @SerialName("created_at") val createdAt: String? = null,
    val duration: Int? = null,
    @SerialName("view_count") val viewCount: Long? = null,
    @SerialName("is_playable") val isPlayable: Boolean = true,
    val descriptor: String? = null,
    val tags: List<ClipTagDto> = emptyList(),
    val program: ClipProgramDto? = null,
    @SerialName("downloadable_for_user") val downloadableForUser: Boolean = false,
    @SerialName("episode_files") val episodeFiles: List<ClipEpisodeFileDto> = emptyList()
)
