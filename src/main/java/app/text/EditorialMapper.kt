/*
 * Turns editorial API DTOs into the component models a space screen renders, and assembles them
 * into one EditorialContent. buildSections walks the rows in order and dispatches on each row's
 * component type. Most branches append at most one component to a shared list. A local counter
 * advances for some types and is passed to mapToMoreInfo, so both row order and the types of
 * earlier rows decide each row's value. toSpaceSection wraps a finished component list together
 * with the space's names, pages and menus. The enum and slider converters support buildSections,
 * and collectFlow feeds deduplicated watched-video lists into a WatchedEpisodesCollector.
 */
package app.text

import com.jalvatec.kmp.editorial.data.model.BannerTypeDTO
import com.jalvatec.kmp.editorial.data.model.EditorialRowDTO
import com.jalvatec.kmp.editorial.data.model.SliderButtonTypeDTO
import com.jalvatec.kmp.editorial.data.model.SliderDTO
import com.jalvatec.kmp.editorial.data.model.SpaceMenusDTO
import com.jalvatec.kmp.editorial.data.model.enums.EditorialComponentSizeEnum
import com.jalvatec.kmp.editorial.data.model.enums.EditorialComponentTypeEnum
import com.jalvatec.kmp.editorial.data.model.enums.ReversedComponentType
import com.jalvatec.kmp.editorial.data.model.space.SpaceByNameDTO
import com.jalvatec.kmp.editorial.domain.model.BannerType
import com.jalvatec.kmp.editorial.domain.model.ConductorType
import com.jalvatec.kmp.editorial.domain.model.HeroSectionState
import net.jalvatec.data.sharemodel.home.SliderButtonType
import com.jalvatec.kmp.editorial.utility.EditorialConfigProvider

import app.editorial.component.ChannelPlaylistItem
import app.editorial.component.Channel
import app.editorial.component.Component
import app.editorial.component.ComponentChannelManual
import app.editorial.component.ComponentChannelPlaylist
import app.editorial.component.ComponentConductor
import app.editorial.component.ComponentEpisodeLarge
import app.editorial.component.ComponentEpisodeNormal
import app.editorial.component.ComponentHeroSection
import app.editorial.component.ComponentKandooSplitBanner
import app.editorial.component.ComponentProgram
import app.editorial.component.ComponentPromotion
import app.editorial.component.ComponentPromotionEpisodeWithBackground
import app.editorial.component.ComponentSlider
import app.editorial.component.ComponentVodEpisodeLarge
import app.editorial.component.ComponentVodEpisodeNormal
import app.editorial.component.ComponentWatchedVideos
import app.editorial.component.EditorialContent
import app.editorial.component.Program2
import app.editorial.component.PromotionHorizontalBannerComponent
import app.editorial.component.PromotionVerticalBannerComponent
import app.editorial.component.Slider2
import app.editorial.component.SpacePage

import app.datetime.PersianDateFormatter
import app.datetime.PersianDateUtils
import app.editorial.mapper.mapToMoreInfo
import app.editorial.mapper.toEpisodeModel
import app.editorial.mapper.toVodEpisode
import app.editorial.mapper.toBannerItem
import app.editorial.mapper.toHeroSection
import app.editorial.mapper.toImageUrl
import app.editorial.mapper.toSpaceMenu
import app.editorial.mapper.toSportTags
import app.editorial.mapper.toConductorBanner
import app.editorial.mapper.toConductorUiState
import app.text.EditorialBannerMapper.addRowComponents
import app.myvideos.model.WatchedVideos
import kotlinx.coroutines.flow.distinctUntilChanged


import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import co.cytadex.base.ROUTE
import co.cytadex.base.ViewType
import co.cytadex.base.buildRouteUri

import format.DisplayFormatter

/**
 * Builds EditorialContent from a space DTO, its menu list and components the caller has already
 * built, usually with buildSections. Pages map positionally to SpacePage as pageId, English name,
 * Persian name. spaceMenus keeps only the first four menus and passes true to toSpaceMenu only for
 * the fourth. allSpaceMenus maps every menu with the default argument. For example, six menus give
 * four spaceMenus, the last with true, and six allSpaceMenus. A null menu list leaves both fields
 * null, and a null pages list leaves pages null.
 */
fun toSpaceSection(
    spaceByName: SpaceByNameDTO,
    spaceMenuList: List<SpaceMenusDTO>?,
    components: List<Component>
) = EditorialContent(
    nameFa = spaceByName.namePersian,
    nameEn = spaceByName.nameEnglish,
    pages = spaceByName.pages?.map { p ->
        SpacePage(
            p.pageId,
            p.nameEnglish,
            p.namePersian
        )
    },
    components = components,
    spaceMenus = spaceMenuList?.take(4)?.mapIndexed { i, smd ->
        smd.toSpaceMenu(i == 3)
    }?.map { spaceMenuItem ->
        if (spaceMenuItem.nameEn == "sport") {
            // Only a menu whose nameEn is exactly "sport" takes its logo and enable flag from
            // EditorialConfigProvider; the match is case-sensitive.
            spaceMenuItem.copy(
                spaceLogo = EditorialConfigProvider.editorialConfig,
                isSpaceLogoEnable = EditorialConfigProvider.enabled
            )
        } else {
            // Every other menu passes through unchanged, so the count and order of the first four
            // are kept.
            spaceMenuItem
        }
    }?.toList(),
    allSpaceMenus = spaceMenuList?.map { it.toSpaceMenu() },
    logicId = spaceByName.logicId,
    logicSectionTitle = spaceByName.logicSectionTitle
)

/**
 * Maps editorial rows to components in row order; the result keeps the order in which branches
 * added them. Rows of unknown types, and rows whose required list is null or empty, add nothing.
 * Some branches read sections as built so far: the EPISODE branch looks for a pre-match hero
 * section, and continue-watching needs a non-empty list. Because of this, moving a row can change
 * whether later rows appear at all.
 */
fun buildSections(
    rows: List<EditorialRowDTO>,
    formatter: PersianDateFormatter
): ArrayList<Component> {
    // Branches append here as they go. Later rows inspect the entries already present, so the list
    // is also read while it is being built.
    val sections = arrayListOf<Component>()
    // Position passed to mapToMoreInfo; only some component types advance it
    var componentIndex = 0
    // A null isEnable is treated like false and the row is dropped. Rows with a null typename are
    // dropped as well, so the when below always has a non-null subject.
    rows.filter { it.component.isEnable == true }
        .filter { it.component.typename != null }
        .forEach { channelRowDto ->
            when (channelRowDto.component.typename) {
                // Picks one hero state by comparing the current time to the row's start and end
                // times. An unparsable or missing time becomes 0. Example: start 10:00, end 12:00.
                // At 09:00 it is pre-match; at 11:00 it is live; at 13:00 it is post-match. If now
                // equals the end time exactly, none of the three checks holds and no hero is
                // added. A missing start never yields pre-match. A missing end with a past start
                // yields post-match.
                EditorialComponentTypeEnum.LIVE_EVENT -> {

                    // Read once, so all three comparisons see the same instant.
                    val nowMillis = PersianDateFormatter.currentTimeMillis()
                    val preThreshold =
                        PersianDateUtils.parseToEpochMillis(channelRowDto.component.startTime)
                            ?: 0
                    // Searches the unfiltered rows, so a disabled row flagged isRelatedToLiveEvent
                    // can still supply these episodes. The first flagged row wins, and the result
                    // is null if there is none.
                    val globalMatches = rows.firstOrNull {
                        it.component.isRelatedToLiveEvent == true
                    }?.component?.episodes
                    // The if/else chain tests pre-match first, so a row that satisfies both the
                    // pre-match and live checks is shown as pre-match.
                    val isPreMatch = nowMillis < preThreshold
                    val isMatch = nowMillis < (PersianDateUtils.parseToEpochMillis(
                        channelRowDto.component.endTime
                    ) ?: 0)
                    val isAfterMatch = nowMillis > (PersianDateUtils.parseToEpochMillis(
                        channelRowDto.component.endTime
                    ) ?: 0)

                    // Pre-match shows the episodes shared across the page (globalMatches). The
                    // live and post-match states use this row's own clips.
                    if (isPreMatch) {
                        sections.add(
                            channelRowDto.component.toHeroSection(
                                customMatches = globalMatches,
                                formatter = formatter,
                                state = HeroSectionState.PRE_MATCH
                            )
                        )
                    } else if (isMatch) {
                        sections.add(
                            channelRowDto.component.toHeroSection(
                                customMatches = channelRowDto.component.clips,
                                formatter = formatter,
                                state = HeroSectionState.LIVE_MATCH
                            )
                        )
                    } else if (isAfterMatch) {
                        sections.add(
                            channelRowDto.component.toHeroSection(
                                customMatches = channelRowDto.component.clips,
                                formatter = formatter,
                                state = HeroSectionState.POST_MATCH
                            )
                        )
                    }
                }

                // Only a row with contents counts toward componentIndex. LARGE size gives the
                // large VOD component; NORMAL or a null size gives the normal one. Every item in
                // the row receives the same more-info value.
                EditorialComponentTypeEnum.VOD_COMPONENT -> {
                    if (!channelRowDto.component.contents.isNullOrEmpty()) {
                        // Incremented before mapping, so the items use the new value. If this is
                        // the first counted row, its items get index 1.
                        componentIndex++
                        if (channelRowDto.component.size == EditorialComponentSizeEnum.LARGE) {
                            sections.add(
                                ComponentVodEpisodeLarge(
                                    showAllUri = channelRowDto.component.showAllUri,
                                    componentId = channelRowDto.component.componentID,
                                    label = channelRowDto.component.label ?: "",
                                    vodEpisodes = channelRowDto.component.contents?.map { episode ->
                                        episode.toVodEpisode(
                                            channelRowDto.component.mapToMoreInfo(
                                                componentIndex
                                            )
                                        )
                                    } ?: emptyList()
                                )
                            )
                        } else {
                            sections.add(
                                ComponentVodEpisodeNormal(
                                    showAllUri = channelRowDto.component.showAllUri,
                                    componentId = channelRowDto.component.componentID,
                                    label = channelRowDto.component.label ?: "",
                                    vodEpisodes = channelRowDto.component.contents?.map { episode ->
                                        episode.toVodEpisode(
                                            channelRowDto.component.mapToMoreInfo(
                                                componentIndex
                                            )
                                        )
                                    } ?: emptyList()
                                )
                            )
                        }
                    }
                }

                // A row with a background promotion becomes a promotion-with-background component.
                // Otherwise it becomes a large or normal episode row. The index is incremented as
                // soon as episodes exist, before any skip below. The label prefers the promotion
                // title, then the row label, then an empty string.
                EditorialComponentTypeEnum.EPISODE -> {
                    if (!channelRowDto.component.episodes.isNullOrEmpty()) {
                        componentIndex++
                        val hasBackgroundPromotion = channelRowDto.component.backgroundPromotion != null

                        // Handle Episode Promotion
                        if (hasBackgroundPromotion) {
                            val backgroundPromotion = channelRowDto.component.backgroundPromotion ?: return@forEach
                            if (!channelRowDto.component.episodes.isNullOrEmpty()) {
                                // Tags whose name is null are dropped by mapNotNull. A null tag
                                // list becomes empty. A null logoUrl stays null instead of being
                                // passed to fullUrl.
                                sections.add(
                                    ComponentPromotionEpisodeWithBackground(
                                        componentId = channelRowDto.component.componentID,
                                        label = backgroundPromotion.title ?: channelRowDto.component.label ?: "",
                                        episodes = ArrayList(channelRowDto.component.episodes?.map { episode ->
                                                episode.toEpisodeModel(
                                                    formatter = formatter,
                                                    moreInfo = channelRowDto.component.mapToMoreInfo(
                                                        componentIndex
                                                    )
                                                )
                                        } ?: emptyList()),
                                        backgroundImage = DisplayFormatter.fullUrl(backgroundPromotion.backgroundMobileUrl),
                                        logoUrl = backgroundPromotion.logoUrl?.let { l ->
                                            DisplayFormatter.fullUrl(
                                                l
                                            )
                                        },
                                        description = backgroundPromotion.description,
                                        tags = backgroundPromotion.tags?.mapNotNull { it.name } ?: emptyList(),
                                        showAllUri = channelRowDto.component.showAllUri
                                    )
                                )
                            }
                        } else if (!channelRowDto.component.episodes.isNullOrEmpty()) {

                            // Skip if channel is related to live event and we have pre-match hero section
                            if (sections.filterIsInstance<ComponentHeroSection>().firstOrNull()?.state == HeroSectionState.PRE_MATCH &&
                                channelRowDto.component.isRelatedToLiveEvent == true) {
                                // This skips only the current row. componentIndex has already been
                                // incremented, so the skipped row still uses up an index. Only a
                                // hero section added by an earlier row counts here; a live-event
                                // row placed after this one cannot cause the skip.
                                return@forEach
                            }

                            // Same size rule as the VOD branch: only LARGE chooses the large
                            // component, and null falls to the normal one.
                            if (channelRowDto.component.size == EditorialComponentSizeEnum.LARGE) {
                                sections.add(
                                    ComponentEpisodeLarge(
                                        showAllUri = channelRowDto.component.showAllUri,
                                        componentId = channelRowDto.component.componentID,
                                        label = channelRowDto.component.label ?: "",
                                        editorialEpisodes = channelRowDto.component.episodes?.map { episode ->
                                            (episode.toEpisodeModel(
                                                formatter = formatter,
                                                moreInfo = channelRowDto.component.mapToMoreInfo(
                                                    componentIndex
                                                )

                                            ))
                                        } ?: emptyList()

                                    )
                                )
                            } else {
                                sections.add(
                                    ComponentEpisodeNormal(
                                        showAllUri = channelRowDto.component.showAllUri,
                                        componentId = channelRowDto.component.componentID,
                                        label = channelRowDto.component.label ?: "",
                                        editorialEpisodes = channelRowDto.component.episodes?.map { episode ->
                                            (episode.toEpisodeModel(
                                                formatter = formatter,
                                                moreInfo = channelRowDto.component.mapToMoreInfo(
                                                    componentIndex
                                                )

                                            ))
                                        } ?: emptyList()
                                    )
                                )
                            }
                        }
                    }
                }

                // Builds a program row; each program's image URL is resolved under the
                // "programImages" folder through DisplayFormatter.
                EditorialComponentTypeEnum.PROGRAM -> {
                    if (!channelRowDto.component.programs.isNullOrEmpty()) {
                        componentIndex++
                        sections.add(
                            ComponentProgram(
                                componentId = channelRowDto.component.componentID,
                                label = channelRowDto.component.label ?: "",
                                programs = ArrayList(channelRowDto.component.programs?.map { program ->
                                    Program2(
                                        programId = program.programId,
                                        image = DisplayFormatter.imageUrl(
                                            program.image,
                                            "programImages"
                                        ),
                                        viewCount = program.viewCount?.let {
                                            // Only a non-null viewCount is formatted with the
                                            // fixed suffix label; a null count gives an empty
                                            // string.
                                            DisplayFormatter.countLabel(it, "\u0628\u0627\u0632\u062f\u06cc\u062f")
                                        } ?: "",
                                        title = program.title
                                    )
                                } ?: emptyList())
                            )
                        )
                    }
                }

                // Vertical promotions map every banner with the same formatter and the same
                // more-info value, derived from the just-incremented index.
                EditorialComponentTypeEnum.VERTICAL_PROMOTION -> {
                    if (!channelRowDto.component.banners.isNullOrEmpty()) {
                        componentIndex++
                        sections.add(
                            ComponentPromotion(
                                componentId = channelRowDto.component.componentID,
                                label = channelRowDto.component.label ?: "",
                                banners = channelRowDto.component.banners?.map { episode ->
                                    episode.toBannerItem(
                                        formatter, channelRowDto.component.mapToMoreInfo(
                                            componentIndex
                                        )
                                    )
                                } ?: emptyList()
                            )
                        )
                    }
                }

                // With a background promotion, the banners become one horizontal promotion
                // component whose size defaults to NORMAL when the row has none. Without one, the
                // work goes to addRowComponents.
                EditorialComponentTypeEnum.KANDOO_BANNER -> {
                    if (!channelRowDto.component.banners.isNullOrEmpty()) {
                        componentIndex++
                        val hasBackgroundPromotion = channelRowDto.component.backgroundPromotion != null

                        if (hasBackgroundPromotion) {
                            val backgroundPromotion = channelRowDto.component.backgroundPromotion ?: return@forEach
                            if (!channelRowDto.component.banners.isNullOrEmpty()) {
                                sections.add(
                                    PromotionHorizontalBannerComponent(
                                        banners = channelRowDto.component.banners?.map { episode ->
                                            episode.toBannerItem(
                                                formatter,
                                                channelRowDto.component.mapToMoreInfo(
                                                    componentIndex
                                                )
                                            )
                                        } ?: emptyList(),
                                        componentId = channelRowDto.component.componentID,
                                        label = backgroundPromotion.title ?: channelRowDto.component.label ?: "",
                                        backgroundImage = DisplayFormatter.fullUrl(backgroundPromotion.backgroundMobileUrl),
                                        logoUrl = backgroundPromotion.logoUrl?.let { l -> DisplayFormatter.fullUrl(l) },
                                        description = backgroundPromotion.description,
                                        tags = backgroundPromotion.tags?.mapNotNull { it.name } ?: emptyList(),
                                        showAllUri = channelRowDto.component.showAllUri,
                                        bannerSize = channelRowDto.component.size ?: EditorialComponentSizeEnum.NORMAL
                                    )
                                )
                            }
                        } else {
                            if (!channelRowDto.component.banners.isNullOrEmpty()) {
                                // addRowComponents receives the shared sections list and the index
                                // already incremented for this row, so it sees the same counter
                                // value the other branches use.
                                addRowComponents(channelRowDto.component,sections,formatter,componentIndex)
                            }
                        }
                    }
                }

                // Mirrors the KANDOO_BANNER branch, except that the background case builds a
                // vertical promotion component, which carries no size.
                EditorialComponentTypeEnum.VERTICAL_BANNER_CHARACTER -> {
                    if (!channelRowDto.component.banners.isNullOrEmpty()) {
                        componentIndex++
                        val hasBackgroundPromotion = channelRowDto.component.backgroundPromotion != null

                        if (hasBackgroundPromotion) {
                            // Reached only when backgroundPromotion was non-null just above; the
                            // local val gives the builder below a non-null reference.
                            val backgroundPromotion = channelRowDto.component.backgroundPromotion ?: return@forEach
                            if (!channelRowDto.component.banners.isNullOrEmpty()) {
                                sections.add(
                                    PromotionVerticalBannerComponent(
                                        componentId = channelRowDto.component.componentID,
                                        label = backgroundPromotion.title ?: channelRowDto.component.label ?: "",
                                        backgroundImage = DisplayFormatter.fullUrl(backgroundPromotion.backgroundMobileUrl),
                                        logoUrl = backgroundPromotion.logoUrl?.let { l -> DisplayFormatter.fullUrl(l) },
                                        description = backgroundPromotion.description,
                                        banners = channelRowDto.component.banners?.map { episode ->
                                            episode.toBannerItem(
                                                formatter,
                                                channelRowDto.component.mapToMoreInfo(
                                                    componentIndex
                                                )
                                            )
                                        } ?: emptyList(),
                                        tags = backgroundPromotion.tags?.mapNotNull { it.name } ?: emptyList(),
                                        showAllUri = channelRowDto.component.showAllUri
                                    )
                                )
                            }
                        } else {
                            if(!channelRowDto.component.banners.isNullOrEmpty()) {
                                addRowComponents(channelRowDto.component,sections,formatter,componentIndex)
                            }
                        }
                    }
                }

                // Channel rows do not advance componentIndex, so they leave the values later rows
                // receive unchanged. A logo name becomes an endpoint URL under "channelsLogo", and
                // a null name becomes an empty string.
                EditorialComponentTypeEnum.CHANNEL_MANUAL -> {
                    if (!channelRowDto.component.channels.isNullOrEmpty() && !channelRowDto.component.channels.isNullOrEmpty()) {
                        sections.add(
                            ComponentChannelManual(
                                componentId = channelRowDto.component.componentID,
                                label = channelRowDto.component.label ?: "",
                                channels = ArrayList(channelRowDto.component.channels?.map { channel ->
                                    Channel(
                                        channelID = channel.channelId,
                                        descriptor = channel.descriptor,
                                        imageName = channel.imageName?.let {
                                            // After mapping, a Channel with all four fields null
                                            // is appended. Three channels from the API therefore
                                            // produce four entries.
                                            DisplayFormatter.endpointFileUrl(
                                                "channelsLogo",
                                                it
                                            )
                                        } ?: "",
                                        name = channel.name,
                                    )
                                }?.toList()
                                    .orEmpty().plus(
                                        Channel(
                                            null,
                                            null,
                                            null,
                                            null
                                        )
                                    ))                        )
                        )
                    }
                }

                // Playlist rows also leave componentIndex unchanged. A logo path that toImageUrl
                // turns into null becomes an empty string.
                EditorialComponentTypeEnum.CHANNEL_PLAYLIST -> {
                    if (!channelRowDto.component.playlists.isNullOrEmpty() && !channelRowDto.component.playlists.isNullOrEmpty()) {
                        sections.add(
                            ComponentChannelPlaylist(
                                componentId = channelRowDto.component.componentID,
                                label = channelRowDto.component.label ?: "",
                                playlists = ArrayList(channelRowDto.component.playlists?.map { playlist ->
                                    ChannelPlaylistItem(
                                        channelPlaylistId = playlist.channelPlaylistID,
                                        title = playlist.title,
                                        logoPath = playlist.logoPath.toImageUrl() ?: ""
                                    )
                                } ?: emptyList())
                            )
                        )
                    }
                }

                // Conductor rows advance the index only when they have banners. When the size is
                // missing it defaults to LARGE here, unlike the NORMAL default in the banner
                // branch. toConductorUiState always receives the banner count, even for the
                // advanced type, whose banners list is left empty.
                EditorialComponentTypeEnum.LIVE_EVENT_CONDUCTOR_COMPONENT -> {
                    if (!channelRowDto.component.conductorBanners.isNullOrEmpty()) {
                        componentIndex++
                        if (!channelRowDto.component.conductorBanners.isNullOrEmpty()) {
                            // Only the exact string "ADVANCED" selects the advanced type. Null,
                            // other casing or any other value falls back to NORMAL.
                            val conductorType = if (channelRowDto.component.conductorType == "ADVANCED") {
                                ConductorType.ADVANCED
                            } else {
                                ConductorType.NORMAL
                            }
                            // The advanced type suppresses both the sport tags, which are passed
                            // as null, and the mapped banners, which are replaced by an empty
                            // list.
                            val isAdvanced = conductorType == ConductorType.ADVANCED
                            sections.add(
                                ComponentConductor(
                                    if (isAdvanced) null else channelRowDto.component.toSportTags(),
                                    conductorType = conductorType,
                                    bannerType = channelRowDto.component.size ?: EditorialComponentSizeEnum.LARGE,
                                    banners = if (isAdvanced) emptyList() else {
                                        // Each conductor banner gets the same more-info value,
                                        // derived from the index incremented for this row.
                                        channelRowDto.component.conductorBanners?.map {
                                            it.toConductorBanner(formatter, channelRowDto.component.mapToMoreInfo(componentIndex))
                                        } ?: emptyList()
                                    },
                                    conductorUiState = toConductorUiState(
                                        channelRowDto.component,
                                        formatter,
                                        null,
                                        channelRowDto.component.conductorBanners?.size ?: 0
                                    ),
                                    componentId = channelRowDto.component.componentID,
                                    label = channelRowDto.component.label ?: ""
                                )
                            )
                        }
                    }
                }

                // Slider rows do not touch componentIndex. Sliders with isMobile set to false are
                // removed, while true and null are kept. For example, three sliders with isMobile
                // true, false and null give two items.
                EditorialComponentTypeEnum.KANDOO_SLIDER -> {
                    if (channelRowDto.component.sliders.isNullOrEmpty().not()) {
                        val sliderItems = channelRowDto.component.sliders?.filter { it.isMobile != false }?.map { episode ->
                            episode.toSliderItem()
                        } ?: emptyList()
                        val componentSlider = ComponentSlider(
                            componentId = channelRowDto.component.componentID,
                            label = channelRowDto.component.label ?: "",
                            sliders = sliderItems
                        )
                        // The component is built regardless, but it is added only if filtering
                        // left at least one slider, so a row with only desktop sliders disappears.
                        if (sliderItems.isNotEmpty()) {
                            sections.add(componentSlider)
                        }
                    }
                }

                EditorialComponentTypeEnum.KANDOO_SPLIT_BANNER -> {
                    if (!channelRowDto.component.banners.isNullOrEmpty()) {
                        componentIndex++
                        sections.add(
                            ComponentKandooSplitBanner(
                                banners = ArrayList(channelRowDto.component.banners?.map { episode ->
                                    episode.toBannerItem(
                                        formatter,
                                        channelRowDto.component.mapToMoreInfo(componentIndex),
                                        isSplitComponent = channelRowDto.component.isCollection
                                    )
                                } ?: emptyList()),
                                type = channelRowDto.component.type?.toDomainModel(),
                                desktopColumnNumbers = channelRowDto.component.desktopColumnNumbers,
                                mobileColumnNumbers = channelRowDto.component.mobileColumnNumbers,
                                desktopDivisionMode = channelRowDto.component.desktopDivisionMode,
                                mobileDivisionMode = channelRowDto.component.mobileDivisionMode,
                                componentId = channelRowDto.component.componentID,
                                label = channelRowDto.component.label ?: "",
                                showAllUri = channelRowDto.component.showAllUri,
                                isTitleInsideCard = channelRowDto.component.isTitleInsideCard
                            )
                        )
                    }
                }

                // Only the continue-watching variant produces anything; every other reversed type
                // falls into the empty branch and leaves the index alone.
                EditorialComponentTypeEnum.REVERSED -> {
                    when (channelRowDto.component.componentType) {
                        ReversedComponentType.CONTINUE_WATCHING -> {
                            // Incremented even when the row is not added, so a dropped
                            // continue-watching row still shifts the index seen by later rows.
                            componentIndex++
                            if (sections.isNotEmpty()) {
                                // Added only if some earlier row already produced a section, so a
                                // continue-watching row that would come first is dropped. The
                                // watched list starts empty. rowNumber is the current index: with
                                // two counted rows before it, rowNumber is 3. The show-all URI
                                // points to the watched-videos route built with the default view
                                // type.
                                sections.add(
                                    ComponentWatchedVideos(
                                        watchedVideos = emptyList(),
                                        showAllUri = buildRouteUri(
                                            ROUTE.ROUTE_WATCHED_VIDEOS.value,
                                            null,
                                            false,
                                            ViewType.DEFAULT
                                        ).toString(),
                                        rowNumber = componentIndex,
                                        componentId = channelRowDto.component.componentID,
                                        label = channelRowDto.component.label ?: ""
                                    )
                                )
                            }
                        }
                        else -> {}
                    }
                }
                else -> Unit
            }
        }

    // The returned list is the same instance the branches appended to, in row order.
    return sections
}

/**
 * Builds Slider2 positionally, so the argument order must match its constructor. A null sliderID
 * becomes an empty string. The expiry and countdown dates are parsed with PersianDateUtils, and
 * the image and logo paths go through toImageUrl.
 */
private fun SliderDTO.toSliderItem(): Slider2 {
    // Copied into a local val so the null check and contains call below apply to one stable value
    // rather than re-reading the property.
    val responsiveHome = imagePathResponsiveHome
    return Slider2(
        sliderID ?: "",
        when (buttonType) {
            SliderButtonTypeDTO.LIVE -> SliderButtonType.LIVE
            SliderButtonTypeDTO.CUSTOM -> SliderButtonType.CUSTOM
            SliderButtonTypeDTO.SHOW_DETAILS -> SliderButtonType.SHOW_DETAILS
            SliderButtonTypeDTO.EPISODE -> SliderButtonType.EPISODE
        },
        customButton,
        description,
        expireDate,
        playTime,
        PersianDateUtils.parseToLocalDateTime(expireDate),
        imagePathResponsiveHome,
        imagePathResponsiveVOD,
        imagePathCompactVOD.toImageUrl(),
        imagePathVOD.toImageUrl(),
        // Prefer the home image when it looks like a file path
        if (responsiveHome != null && responsiveHome.contains(".", false)) {
            // Example: a home path of "home/banner.jpg" contains a dot and is used. A path with no
            // dot, or a null one, falls back to the VOD image. A null result from toImageUrl
            // becomes an empty string.
            imagePathResponsiveHome.toImageUrl() ?: ""
        } else {
            imagePathResponsiveVOD.toImageUrl() ?: ""
        },
        isCountdown,
        enable,
        link,
        logoFirst.toImageUrl(),
        logoSecond.toImageUrl(),
        mainLogo.toImageUrl(),
        title,
        informativeTag?.faTitle,
        PersianDateUtils.parseToLocalDateTime(countDownExpireDate)
    )
}

/**
 * Maps each banner DTO type to the domain type of the same name. The when has no else branch, so
 * adding a value to BannerTypeDTO stops this from compiling until a mapping is added.
 */
fun BannerTypeDTO.toDomainModel(): BannerType = when (this) {
    BannerTypeDTO.CIRCLE -> BannerType.CIRCLE
    BannerTypeDTO.HORIZONTAL -> BannerType.HORIZONTAL
    BannerTypeDTO.SQUARE -> BannerType.SQUARE
}

/**
 * Every watched list from flow is merged into result by a WatchedEpisodesCollector that emits to
 * this collector. The call suspends until that collection finishes.
 */
suspend fun FlowCollector<Result<EditorialContent>>.collectFlow(flow: Flow<List<WatchedVideos>>, result: Result<EditorialContent>) {
    // distinctUntilChanged compares each list to the previous one with equals, so a re-emitted
    // identical list does not reach the collector a second time.
    flow.distinctUntilChanged().collect(WatchedEpisodesCollector<Unit>(result, this))
}
