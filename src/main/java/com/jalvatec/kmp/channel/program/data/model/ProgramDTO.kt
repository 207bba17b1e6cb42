/*
 * Holds one program record decoded from serialized data, with its channel, episodes and tags
 * nested as their own transfer objects.
 */
package com.jalvatec.kmp.channel.program.data.model

import com.jalvatec.kmp.channel.channel.data.model.ChannelDTO
import com.jalvatec.kmp.channel.episode.data.model.EpisodeDTO
import com.jalvatec.kmp.channel.tag.data.model.TagDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a payload missing any key still decodes; only programId,
 * viewCount, isSingleton and isHot use different serialized key names.
 */
@Serializable
data class ProgramDTO(
    @SerialName("ProgramID") val programId: String? = null,
    val copyright: Boolean? = null,
    val background: String? = null,
    val cover: String? = null,
    val enable: Boolean? = null,
    val id: Int? = null,
    val image: String? = null,
    @SerialName("view_count") val viewCount: Int? = null,
    val channel: ChannelDTO? = null,
    val episodes: List<EpisodeDTO>? = null,
    @SerialName("is_singleton") val isSingleton: Boolean? = null,
    val tags: List<TagDTO>? = null,
    val title: String? = null,
    @SerialName("is_hot") val isHot: Boolean? = null
)
