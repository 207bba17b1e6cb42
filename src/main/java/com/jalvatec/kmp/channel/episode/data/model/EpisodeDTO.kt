/*
 * Models one episode record decoded from JSON with kotlinx.serialization, nesting channel,
 * program, tag, file and poster models inside it. Every property has a default, so a payload that
 * omits any key still decodes. Absent values become null, or false for the two non-null flags
 * isPlaying and isLoading. Exclusion periods are kept as a nested serializable type holding raw
 * start and end strings.
 */
package com.jalvatec.kmp.channel.episode.data.model

import com.jalvatec.kmp.channel.channel.data.model.ChannelDTO
import com.jalvatec.kmp.channel.program.data.model.ProgramDTO
import com.jalvatec.kmp.channel.tag.data.model.TagDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EpisodeDTO(
    @SerialName("EpisodeID")
    val episodeId: String? = null,
    val channel: ChannelDTO? = null,
    val id: Int? = null,
    val image: String? = null,
    val title: String? = null,
    var alias: String? = null,
    var showTimeConverted: String? = null,
    val duration: Int? = null,
    @SerialName("ended_at")
    val endedAt: String? = null,
    @SerialName("show_time")
    val showTime: String? = null,
    @SerialName("started_at")
    val startedAt: String? = null,
    @SerialName("view_count")
    val viewCount: Int? = null,
    @SerialName("episode_files")
    val episodeFile: List<EpisodeFile>? = null,
    val program: ProgramDTO? = null,
    val downloadable: Boolean? = null,
    val tags: List<TagDTO>? = null,
    val descriptor: String? = null,
    @SerialName("file_path")
    val filePath: String? = null,
    @SerialName("file_size")
    val fileSize: String? = null,
    val cover: String? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    val description: String? = null,
    @SerialName("is_clip")
    val isClip: Boolean? = null,
    @SerialName("is_hot")
    val isHot: Boolean? = null,
    @SerialName("page_description")
    val pageDescription: String? = null,
    @SerialName("thumbnail_time")
    val thumbnailTime: String? = null,
    val copyright: Boolean? = null,
    @SerialName("download_count")
    val downloadCount: Int? = null,
    val downloadableForUser: Boolean? = null,
    val enable: Boolean? = null,
    @SerialName("episode_token")
    val episodeToken: String? = null,
    @SerialName("exclude_periods")
    val excludePeriods: List<ExcludePeriod>? = null,
    val isPlaying: Boolean = false,
    val isLoading: Boolean = false,
    val clock: String? = null,
    val startedAtConverted: String? = null,
    val startedAtAgoText: String? = null,
    val nid: Int? = null,
    val isSerial: Boolean? = null,
    val serialSeason: Int? = null,
    val serialPart: Int? = null,
    val serialSpecialTitle: String? = null,
    val horizontalSmallPoster: List<KidsSerialEpisodes.Poster>? = null,
    val specialImagePart: List<KidsSerialEpisodes.Poster>? = null,
    val seasonExist: List<Int>? = null,
) {
    // Both bounds are optional strings read from start_at and end_at, so a period may decode with
    // only one end set, or with neither.
    @Serializable
    data class ExcludePeriod(
        @SerialName("start_at")
        val startAt: String? = null,
        @SerialName("end_at")
        val endAt: String? = null
    )
}
