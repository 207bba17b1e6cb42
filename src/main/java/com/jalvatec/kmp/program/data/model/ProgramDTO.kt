/*
 * Holds one program record as decoded from JSON with kotlinx.serialization, together with its
 * nested cast, category, tag, episode and channel records. Every field has a default, so a payload
 * that leaves out any key still decodes.
 */
package com.jalvatec.kmp.program.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Keys are matched through SerialName, and programId also accepts the alternative key "ProgramID"
 * through JsonNames. Tags and episodes default to empty lists instead of null, so callers can
 * iterate them when the key is absent. Counts are nullable Int, while duration and the publish
 * time stay raw strings.
 */
@Serializable
data class ProgramDTO(
    @SerialName("program_id") @JsonNames("ProgramID") val programId: String? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("title_en") val titleEn: String? = null,
    @SerialName("view_count") val viewCount: Int? = null,
    @SerialName("web_background_url") val webBackgroundUrl: String? = null,
    @SerialName("web_image_url") val webImageUrl: String? = null,
    @SerialName("web_responsive_background_url") val webResponsiveBackgroundUrl: String? = null,
    @SerialName("broadcast_frequency") val broadcastFrequency: String? = null,
    @SerialName("duration") val duration: String? = null,
    @SerialName("summary") val summary: String? = null,
    @SerialName("latest_episode_id") val latestEpisodeId: String? = null,

    @SerialName("casts") val casts: List<CastDTO>? = null,
    @SerialName("categories") val categories: List<CategoryDTO>? = null,
    @SerialName("tags") val tags: List<ProgramTagDTO> = emptyList(),

    @SerialName("episodes") val episodes: List<ProgramLatestEpisodeDTO> = emptyList(),

    @SerialName("episodes_count") val episodesCount: Int? = null,
    @SerialName("latest_episode_published_at") val latestEpisodePublishedAt: String? = null,
    @SerialName("first_episode_id") val firstEpisodeId: String? = null,
    @SerialName("channel") val channel: ChannelDTO? = null,
)
