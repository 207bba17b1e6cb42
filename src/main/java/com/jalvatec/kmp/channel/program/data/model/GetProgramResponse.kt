/*
 * Describes the JSON body of a get-program query as kotlinx.serialization classes, with the
 * program under a getProgram key and channel, episode and tag data in their own DTOs. No property
 * has a default value, so under default Json settings every key must appear; nullable ones also
 * accept an explicit null.
 */
package com.jalvatec.kmp.channel.program.data.model

import com.jalvatec.kmp.channel.channel.data.model.ChannelDTO
import com.jalvatec.kmp.channel.episode.data.model.EpisodeDTO
import com.jalvatec.kmp.channel.tag.data.model.TagDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetProgramResponse(
    @SerialName("getProgram") val getProgram: GetProgram?,
) {
    @Serializable
    data class GetProgram(
        @SerialName("ProgramID")
        val programId: String,
        val background: String?,
        val channelProgram: ChannelDTO?,
        val copyright: Boolean?,
        val cover: String?,
        val enable: Boolean?,
        val episodes: List<EpisodeDTO>?,
        val id: Int?,
        val image: String?,
        val importance: Int?,
        @SerialName("is_hot") val isHot: String?,
        @SerialName("is_singleton") val isSingleton: Boolean?,
        @SerialName("page_description") val pageDescription: String?,
        @SerialName("producer_country") val producerCountry: ProducerCountry?,
        @SerialName("production_year") val productionYear: String?,
        @SerialName("region_exclude") val regionExclude: List<RegionExclude>?,
        @SerialName("region_include") val regionInclude: List<RegionInclude>?,
        @SerialName("season_count") val seasonCount: Int?,
        @SerialName("show_in_sitemap") val showInSitemap: Boolean?,
        val summary: String?,
        val tags: List<TagDTO?>?,
        val title: String,
        @SerialName("title_en") val titleEn: String?,
        @SerialName("view_count") val viewCount: Int?,
    ) {
        /**
         * Producer country and both region lists decode JSON objects holding only a name.
         */
        @Serializable
        data class ProducerCountry(
            val name: String?,
        )

        @Serializable
        data class RegionExclude(
            val name: String?,
        )

        @Serializable
        data class RegionInclude(
            val name: String?,
        )
    }
}
