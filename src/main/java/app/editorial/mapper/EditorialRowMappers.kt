package app.editorial.mapper

import app.cardevent.CardEventData
import app.datetime.PersianDateFormatter
import app.datetime.PersianDateUtils
import app.editorial.component.Banner
import app.editorial.component.ConductorUiState
import app.editorial.component.EditorialEpisode
import app.editorial.component.SpaceMenu
import app.editorial.component.Tag2
import app.editorial.component.VodEpisode
import app.text.EditorialBannerMapper
import app.text.HeroSectionMapper
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.general.tools.buildImageUrl
import com.jalvatec.kmp.editorial.data.model.BannerDTO
import com.jalvatec.kmp.editorial.data.model.ConductorBannerDTO
import com.jalvatec.kmp.editorial.data.model.EditorialEpisodeDTO
import com.jalvatec.kmp.editorial.data.model.SpaceMenusDTO
import com.jalvatec.kmp.editorial.domain.model.HeroSectionState
import com.jalvatec.kmp.editorial.data.model.RowComponentDTO
import com.jalvatec.kmp.editorial.data.model.VODContentDTO
import com.jalvatec.kmp.editorial.data.model.enums.EditorialComponentTypeEnum
import format.DisplayFormatter

/**
 * The card event data of a row's items: the row title, its position among the indexed rows, and
 * its kind (the promotion kind, or else the row size).
 */
fun RowComponentDTO.mapToMoreInfo(index: Int): CardEventData =
    CardEventData(
        rowTitle = label.orEmpty(),
        rowNumber = index,
        rowSize = when {
            backgroundPromotion != null || typename == EditorialComponentTypeEnum.VERTICAL_PROMOTION ->
                when (typename) {
                    EditorialComponentTypeEnum.VERTICAL_PROMOTION -> "vertical_promotion"
                    EditorialComponentTypeEnum.VERTICAL_BANNER_CHARACTER -> "character_promotion"
                    else -> "promotion"
                }
            else -> size?.name ?: ""
        }
    )

/** An episode card: the first commit's episode item (its image, duration, view count and start texts) with its programme and card event data. */
fun EditorialEpisodeDTO.toEpisodeModel(formatter: PersianDateFormatter, moreInfo: CardEventData?): EditorialEpisode =
    HeroSectionMapper.toEpisodeItem(this, formatter).copy(programTitle = program?.title, cardEventData = moreInfo)

/** A VOD card: the content's vertical poster (its mobile poster when there is none) and title. */
fun VODContentDTO.toVodEpisode(cardEventData: CardEventData?): VodEpisode =
    VodEpisode(
        contentId = contentID.orEmpty(),
        imagePath = DisplayFormatter.imageUrl(media?.verticalPoster ?: media?.mobilePoster),
        title = persianTitle.orEmpty(),
        serialPart = null,
        serialSeason = null,
        cardEventData = cardEventData,
    )

fun BannerDTO.toBannerItem(formatter: PersianDateFormatter, moreInfo: CardEventData?, isSplitComponent: Boolean? = null): Banner =
    EditorialBannerMapper.toBannerItem(this, formatter, moreInfo, isSplitComponent)

fun RowComponentDTO.toHeroSection(customMatches: List<EditorialEpisodeDTO>?, formatter: PersianDateFormatter, state: HeroSectionState) =
    HeroSectionMapper.toHeroSection(this, customMatches, formatter, state)

/** A file path on the static host as a full address; null stays null. */
fun String?.toImageUrl(): String? = this?.let { buildImageUrl(it) }

fun SpaceMenusDTO.toSpaceMenu(isMore: Boolean = false): SpaceMenu =
    SpaceMenu(spaceID, name.orEmpty(), nameFa.orEmpty(), isMore)

/** The tags a conductor row filters its banners by. */
fun RowComponentDTO.toSportTags(): List<Tag2> =
    scheduledTags.orEmpty().mapNotNull { tag -> tag.id?.let { Tag2(it, tag.name.orEmpty()) } }

/**
 * A conductor's banner: the live picture while the event runs, the pre/post match one otherwise,
 * with the event stage as its badge.
 */
fun ConductorBannerDTO.toConductorBanner(formatter: PersianDateFormatter, moreInfo: CardEventData?): Banner {
    val isLive = PersianDateFormatter.isWithin(startTime.orEmpty(), endTime.orEmpty())
    return Banner(
        bannerId = componentId,
        imageUrl = DisplayFormatter.imageUrl(if (isLive) liveBannerUrl else prePostMatchBannerUrl),
        link = link,
        title = title,
        subtitle = eventContext,
        playTime = startTime?.let { PersianDateFormatter.formatTimeText(it) },
        expireDate = endTime,
        startDate = startTime,
        isLive = isLive,
        isNew = null,
        isExclusive = null,
        eventType = null,
        badgeTitle = eventStage,
        cardEventData = moreInfo,
        hiddenTag = hiddenTags.orEmpty().mapNotNull { tag -> tag.id?.let { Tag2(it, tag.name.orEmpty()) } },
        label = label,
    )
}

/**
 * The conductor's list state: it scrolls to the first banner that has not ended (the last one when
 * all have), and keeps the date the user picked in [filter], or today.
 */
fun toConductorUiState(component: RowComponentDTO, formatter: PersianDateFormatter, filter: ConductorUiState?, size: Int): ConductorUiState {
    val now = PersianDateFormatter.currentTimeMillis()
    val firstNotEnded = component.conductorBanners.orEmpty()
        .indexOfFirst { (PersianDateUtils.parseToEpochMillis(it.endTime) ?: 0) > now }
    return (filter ?: ConductorUiState(spinnerSelectedTimeStamp = now)).copy(
        nearestIndexToScroll = if (firstNotEnded >= 0) firstNotEnded else (size - 1).coerceAtLeast(0),
        bannersState = ViewStatus.SUCCESS,
    )
}

/** A moment in the day the conductor's date spinner names: yesterday, today, tomorrow or the picked date. */
fun selectedDayMillis(filter: ConductorUiState): Long {
    val day = 24 * 60 * 60 * 1000L
    val now = PersianDateFormatter.currentTimeMillis()
    return when (filter.spinnerSelectedIndex) {
        0 -> now - day
        2 -> now + day
        3 -> filter.spinnerSelectedTimeStamp
        else -> now
    }
}
