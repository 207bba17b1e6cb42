/*
 * Describes one tag record as decoded from JSON with kotlinx.serialization: an id and name, an
 * optional kind, per-kind metadata, cover and description for display, and optional nested episode
 * and program lists. The enum and nested classes are serializable too, so the whole tree decodes
 * in one pass.
 */
package com.jalvatec.kmp.channel.tag.data.model

import com.jalvatec.kmp.channel.episode.data.model.EpisodeDTO
import com.jalvatec.kmp.channel.program.data.model.ProgramDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Renamed keys map TagID, __typename and UI onto Kotlin names, and a missing normalOrMoreType key
 * falls back to NORMAL.
 */
@Serializable
data class TagDTO(
    @SerialName(value = "TagID") val id: String,
    val name: String?,
    val normalOrMoreType: TagType? = TagType.NORMAL,
    val type: TagTypeEnum? = null,
    val meta: Meta? = null,
    @SerialName(value = "__typename") val typeName: String? = null,
    val showBackgroundGradient: Boolean = false,
    val episodes: List<EpisodeDTO>? = null,
    @SerialName(value = "UI") val ui: UI? = null,
    val programs: List<ProgramDTO>? = null
) {
    /**
     * Each serial name equals its rawValue, so the JSON string "Season" decodes to Season and
     * rawValue returns the same text.
     */
    @Serializable
    enum class TagTypeEnum(val rawValue: String) {
        @SerialName(value = "Artist") Artist("Artist"),
        @SerialName(value = "ProgramType") ProgramType("ProgramType"),
        @SerialName(value = "ProgramGenre") ProgramGenre("ProgramGenre"),
        @SerialName(value = "Season") Season("Season"),
        @SerialName(value = "UNKNOWN__") UNKNOWN__("UNKNOWN__")
    }
    /**
     * With no serial names, these constants are written and read by their Kotlin names.
     */
    @Serializable
    enum class TagType { NORMAL, SHOW_MORE }
    @Serializable
    data class UI(val cover: String? = null, val description: String? = null)

    /**
     * None of the three per-kind fields has a default value.
     */
    @Serializable
    data class Meta(
        @SerialName("__typename") val typeName: String,
        val onArtist: OnArtist?,
        val onProgramGenre: OnProgramGenre?,
        val onProgramType: OnProgramType?
    ) {
        /**
         * Snake_case JSON keys are mapped by SerialName, and artistID and fullName are the only
         * non-null fields.
         */
        @Serializable
        data class OnArtist(
            val artistID: String,
            val id: Int?,
            @SerialName("full_name") val fullName: String,
            @SerialName("nickname") val nickName: String?,
            @SerialName("death_date") val deathDate: String?,
            val gender: String?,
            @SerialName("image_name") val imageName: String?,
            val email: String?
        )

        @Serializable
        data class OnProgramGenre(
            val programGenreID: String,
            val id: Int?,
            @SerialName("name_en") val nameEn: String?,
            val name: String
        )

        @Serializable
        data class OnProgramType(
            val programTypeID: String,
            val descriptor: String,
            val id: Int?,
            val image: String?,
            val order: Int?,
            val priority: Int?,
            @SerialName("title_en") val titleEn: String?,
            @SerialName("title_fa") val titleFa: String?
        )
    }
}
