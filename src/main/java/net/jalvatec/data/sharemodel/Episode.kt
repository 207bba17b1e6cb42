/*
 * Holds one episode record as Gson maps it from JSON, together with its channel, program, tags,
 * files and the periods it is excluded from. Every constructor parameter has a default, so Kotlin
 * also generates a no-argument constructor. getPlayerInfoImage reads the program and channel
 * objects to choose one image URL, and the two nested classes model list entries inside the
 * episode JSON.
 */
package net.jalvatec.data.sharemodel

import androidx.annotation.Keep

import co.cytadex.general.tools.toImageUrl

import java.util.Date

import net.jalvatec.data.sharemodel.kids.collection.KidsSerialEpisodes
import net.jalvatec.data.sharemodel.tag.Tag

import com.google.gson.annotations.SerializedName
@Keep
data class Episode(
    @SerializedName("EpisodeID") val episodeId: String? = null,
    val channel: Channel? = null,
    val id: Int? = null,
    val image: String? = null,
    val title: String? = null,
    var alias: String? = null,
    var showTimeConverted: Date? = null,
    val duration: Int? = null,
    @SerializedName("ended_at") val endedAt: String? = null,
    @SerializedName("show_time") val showTime: String? = null,
    @SerializedName("started_at") val startedAt: String? = null,
    @SerializedName("view_count") val viewCount: Int? = null,
    @SerializedName("episode_files") val episodeFile: List<EpisodeFile>? = null,
    val program: Program? = null,
    val downloadable: Boolean? = null,
    val tags: List<Tag>? = null,
    val descriptor: String? = null,
    @SerializedName("file_path") val filePath: String? = null,
    @SerializedName("file_size") val fileSize: String? = null,
    val cover: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    val description: String? = null,
    @SerializedName("is_clip") val isClip: Boolean? = null,
    @SerializedName("is_hot") val isHot: Boolean? = null,
    @SerializedName("page_description") val pageDescription: String? = null,
    @SerializedName("thumbnail_time") val thumbnailTime: String? = null,
    val copyright: Boolean? = null,
    @SerializedName("download_count") val downloadCount: Int? = null,
    val downloadableForUser: Boolean? = null,
    val enable: Boolean? = null,
    @SerializedName("episode_token") val episodeToken: String? = null,
    @SerializedName("exclude_periods") val excludePeriods: List<ExcludePeriod>? = null,
    val isPlaying: Boolean = false,
    val isLoading: Boolean = false,
    val clock:String? = null,
    val startedAtConverted: Date? = null,
    val startedAtAgoText: String? = null,
    val nid: Int? = null,
    val isSerial: Boolean? = null,
    val serialSeason: Int? = null,
    val serialPart: Int? = null,
    val serialSpecialTitle: String? = null,
    val horizontalSmallPoster: List<KidsSerialEpisodes.Poster>? = null,
    val specialImagePart: List<KidsSerialEpisodes.Poster>? = null,
    val seasonExist: List<Int>? = null
) {
    // Prefers the program image, falls back to the channel logo.
    fun getPlayerInfoImage(): String? {
        val channelImageName = channel?.imageName
        val programImageName = program?.image
        // The program image wins whenever it is non-null, even if the channel also has a logo. For
        // example, program image "a" and channel logo "b" give the programImages URL for "a". The
        // channel is used only when the program image is null. It returns null when both are
        // missing.
        return if (programImageName != null) {
            "programImages".toImageUrl(programImageName)
        } else channelImageName?.let { "channelsLogo".toImageUrl(it) }
    }

    // Each entry holds a start and an end as raw strings, and no parsing happens here.
    @Keep
    data class ExcludePeriod(
        @SerializedName("start_at") val startAt: String? = null,
        @SerializedName("end_at") val endAt: String? = null
    )

    // Maps one entry of the episode_files JSON list. hasBeenDownloaded is the only field with a
    // default.
    @Keep
    data class EpisodeFile(
        @SerializedName("EpisodeFileID") val episodeFileId: String?,
        val size: Double?,
        val variant: String,
        val hasBeenDownloaded: Boolean = false
    )
}
