/*
 * Holds one serial's metadata as decoded from JSON by kotlinx.serialization, with snake_case keys
 * mapped to Kotlin property names through SerialName.
 */
package com.jalvatec.kmp.productcommon.data.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes to null, or to false for the two Boolean
 * flags, while an explicit JSON null still gives null there.
 */
@Serializable
data class MotherSerialDto(
    val alias: String? = null,
    @SerialName("content_id")
    val contentId: String? = null,
    @SerialName("content_status")
    val contentStatus: String? = null,
    @SerialName("content_type")
    val contentType: String? = null,
    @SerialName("english_title")
    val englishTitle: String? = null,
    @SerialName("has_subtitle")
    val hasSubtitle: Boolean?=false,
    val languages: List<ContentMetaDto>? = null,
    @SerialName("last_episode_of_serials")
    val lastEpisodeOfSerials: Boolean?=false,
    val media: MediaDto? = null,
    val nid: Int? = null,
    @SerialName("persian_title")
    val persianTitle: String? = null,
    @SerialName("search_descriptors")
    val searchDescriptors: String? = null,
    val seasons: List<Int>? = null,
    val story: String? = null
)
