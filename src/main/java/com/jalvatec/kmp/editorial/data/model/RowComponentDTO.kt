/*
 * Decodes one editorial row component from JSON with kotlinx.serialization into a single flat data
 * class that holds the fields of every row variant: content lists, sliders, banners, playlists,
 * episodes, channels, scheduling times, layout column counts and live-match scores. Every property
 * has a default, so a row that sends only the keys its kind needs still decodes. The type tags
 * `typename` and `componentType` travel beside the payload lists, and the nested classes are
 * decoded as parts of the row.
 */
package com.jalvatec.kmp.editorial.data.model

import com.jalvatec.kmp.editorial.data.model.enums.EditorialComponentSizeEnum
import com.jalvatec.kmp.editorial.data.model.enums.EditorialComponentTypeEnum
import com.jalvatec.kmp.editorial.data.model.enums.ReversedComponentType
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RowComponentDTO(
    @SerialName("ComponentID")
    val componentID: String = "",
    @SerialName("__typename")
    val typename: EditorialComponentTypeEnum? = null,
    @SerialName("component_type")
    val componentType: ReversedComponentType? = null,
    val copyright: Boolean? = null,
    @SerialName("created_at")
    val createdAt: String? = null,
    @SerialName("has_pagination")
    val hasPagination: Boolean? = null,
    @SerialName("is_clip")
    val isClip: Boolean? = null,
    @SerialName("is_enable")
    val isEnable: Boolean? = null,
    @SerialName("custom_text")
    val customText: String? = null,
    @SerialName("image_path")
    val imagePath: String? = null,
    val label: String? = null,
    val link: String? = null,
    val tag: TagDTO? = null,
    @SerialName("tag_name")
    val tagName: String? = null,
    val contents: List<VODContentDTO>? = emptyList(),
    val sliders: List<SliderDTO>? = null,
    val banners: List<BannerDTO>? = null,
    val playlists: List<ChannelPlaylistDTO>? = null,
    val episodes: List<EditorialEpisodeDTO>? = null,
    val programs: List<ProgramDTO>? = null,
    val channels: List<ChannelDTO>? = null,
    val channel: ChannelDTO? = null,
    @SerialName("show_all_uri")
    val showAllUri: String? = null,
    @SerialName("uri")
    val paginationAPI: String? = null,
    val clips: List<EditorialEpisodeDTO>? = null,
    @SerialName("start_time")
    val startTime: String? = null,
    val startTimeConverted: LocalDateTime? = null,
    val startTimeConvertedPersianDateTime: String? = null,
    @SerialName("end_time")
    val endTime: String? = null,
    @SerialName("early_access_time")
    val earlyAccessTime: String? = null,
    val size: EditorialComponentSizeEnum? = null,
    @SerialName("banner_type")
    val type: BannerTypeDTO? = null,
    @SerialName("is_kids")
    val isKids: Boolean? = null,
    @SerialName("is_collection")
    val isCollection: Boolean? = null,
    @SerialName("is_title_inside_card")
    var isTitleInsideCard: Boolean? = null,
    @SerialName("desktop_column_numbers")
    val desktopColumnNumbers: Int? = null,
    @SerialName("mobile_column_numbers")
    val mobileColumnNumbers: Int? = null,
    @SerialName("desktop_division_mode")
    val desktopDivisionMode: String? = null,
    @SerialName("mobile_division_mode")
    val mobileDivisionMode: String? = null,
    @SerialName("event_context")
    val eventContext: String? = null,
    @SerialName("event_context_url")
    val eventContextUrl: String? = null,
    @SerialName("event_stage")
    val eventStage: String? = null,
    @SerialName("prematch_background_mobile_url")
    val prematchBackgroundMobileUrl: String? = null,
    @SerialName("postmatch_background_mobile_url")
    val postmatchBackgroundMobileUrl: String? = null,
    @SerialName("postmatch_description")
    val postmatchDescription: String? = null,
    @SerialName("sport_clubs")
    val sportClubs: List<SportClubDTO>? = null,
    @SerialName("has_club")
    val hasClub: Boolean? = null,
    @SerialName("tournament_logo")
    val tournamentLogo: String? = null,
    @SerialName("full_match_episode")
    val fullMatchEpisode: EditorialEpisodeDTO? = null,
    @SerialName("highlight_episode")
    val highlightEpisode: EditorialEpisodeDTO? = null,
    @SerialName("is_related_to_live_event")
    val isRelatedToLiveEvent: Boolean? = null,
    @SerialName("background_promotion")
    val backgroundPromotion: BackgroundPromotionDTO? = null,
    @SerialName("conductor_type")
    val conductorType: String? = null,
    @SerialName("default_time_range")
    val defaultTimeRange: String? = null,
    @SerialName("live_events")
    val conductorBanners: List<ConductorBannerDTO>? = emptyList(),
    @SerialName("scheduled_tags")
    val scheduledTags: List<TagDTO>? = null,
    @SerialName("team1_football_penalty")
    val team1FootballPenalty: String? = null,
    @SerialName("team1_name")
    val team1Name: String? = null,
    @SerialName("team1_result")
    val team1Result: String? = null,
    @SerialName("team2_football_penalty")
    val team2FootballPenalty: String? = null,
    @SerialName("team2_name")
    val team2Name: String? = null,
    @SerialName("team2_result")
    val team2Result: String? = null
){
    // Tag reference inside a background promotion. `TagID` keeps its capitalised key, and both
    // fields default to null, so a tag object with no keys still decodes.
    @Serializable
    data class PromotionTagDTO(
        @SerialName("TagID") val tagID: String? = null,
        val name: String? = null
    )

    // Promotion kind read from `promotion_type`. kotlinx.serialization matches enum names
    // case-sensitively and rejects any other string unless the Json instance is set to coerce it.
    @Serializable
    enum class PromotionTypeEnum {
        /**
         * The serial names equal the constant names, so renaming a constant does not change its
         * wire value.
         */
        @SerialName("NARRATIVE")
        NARRATIVE,

        @SerialName("CHARACTER")
        CHARACTER,
    }

    // Every field is non-null and has no default. If one club object lacks any of these four keys,
    // decoding `sport_clubs` throws, and the whole row fails with it.
    @Serializable
    data class SportClubDTO(
        @SerialName("SportClubID")
        val sportClubID: String,
        @SerialName("english_title")
        val englishTitle: String,
        val logo: String,
        @SerialName("persian_title")
        val persianTitle: String
    )

    // Background art and text for a promotion, with separate desktop and mobile image URLs. All
    // fields are nullable, so a partial promotion object still decodes.
    @Serializable
    data class BackgroundPromotionDTO(
        @SerialName("BackgroundPromotionID")
        val backgroundPromotionID: String? = null,
        @SerialName("background_desktop_url")
        val backgroundDesktopUrl: String? = null,
        @SerialName("background_mobile_url")
        val backgroundMobileUrl: String? = null,
        val description: String? = null,
        @SerialName("logo_url")
        val logoUrl: String? = null,
        @SerialName("promotion_type")
        val promotionType: PromotionTypeEnum? = null,
        val title: String? = null,
        val tags: List<PromotionTagDTO>? = null
    )
}
