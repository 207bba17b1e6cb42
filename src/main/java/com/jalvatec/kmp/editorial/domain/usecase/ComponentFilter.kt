/*
 * Cleans a list of general editorial components and numbers the components that keep items. Banner
 * and slider items stay only when isWithinSchedule accepts their start-or-play and expire pair. A
 * component left with no items is dropped, and so is an episode or watched-video row that was
 * empty to begin with. One running counter, componentIndex, is raised once for each surviving
 * indexed component and handed to a position helper, so numbering depends on which earlier
 * components survived. Program components raise the counter and pass through; sliders and unlisted
 * types pass without raising it.
 */
package com.jalvatec.kmp.editorial.domain.usecase

import app.editorial.component.Component
import app.editorial.component.ComponentBannerLarge
import app.editorial.component.ComponentBannerNormal
import app.editorial.component.ComponentEpisodeLarge
import app.editorial.component.ComponentEpisodeNormal
import app.editorial.component.ComponentProgram
import app.editorial.component.ComponentSlider
import app.editorial.component.ComponentVodEpisodeLarge
import app.editorial.component.ComponentVodEpisodeNormal
import app.editorial.component.ComponentWatchedVideos
import app.editorial.*

class ComponentFilter : EditorialRowTransformer {
    
    // Builds a new ArrayList in input order, reading the input only; an empty input gives an empty
    // result. Example: a large banner row whose banners are all expired, then a slider with one
    // live item, then an episode row with two episodes, then a program. The banner row is dropped
    // and the counter stays 0. The slider is kept with the counter still at 0. The episodes are
    // indexed with 1, and the program raises the counter to 2.
    override fun transformRows(components: List<Component>): ArrayList<Component> {
        val filteredComponents = ArrayList<Component>()
        // Counts surviving indexed components; starting at 0 means the first one that survives is
        // given 1.
        var componentIndex = 0

        for (component in components) {
            when (component) {
                is ComponentBannerLarge -> {
                    // Filter banners by schedule and add position index
                    val activeBanners = component.banners
                        .filter { banner ->
                            isWithinSchedule(
                                Pair(banner.startDate, banner.expireDate)
                            )
                        }

                    // The counter moves only when the row survives, so a dropped banner row leaves
                    // no gap in the numbering of later components.
                    if (activeBanners.isNotEmpty()) {
                        componentIndex++
                        val indexedBanners =
                            activeBanners.withItemPositions(componentIndex)

                        // The row is rebuilt with its isCollection flag kept and the indexed
                        // banners in place of the originals.
                        filteredComponents.add(
                            ComponentBannerLarge(
                                componentId = component.componentId,
                                label = component.label,
                                showAllUri = component.showAllUri,
                                isCollection = component.isCollection,
                                banners = indexedBanners
                            )
                        )
                    }
                }

                is ComponentBannerNormal -> {
                    // Same schedule filter and indexing as the large banner branch; the banner
                    // type and isCollection flag are carried over as well.
                    val activeBanners = component.banners
                        .filter { banner ->
                            isWithinSchedule(
                                Pair(banner.startDate, banner.expireDate)
                            )
                        }

                    if (activeBanners.isNotEmpty()) {
                        componentIndex++
                        val indexedBanners =
                            activeBanners.withItemPositions(componentIndex)

                        filteredComponents.add(
                            ComponentBannerNormal(
                                banners = indexedBanners,
                                type = component.type,
                                componentId = component.componentId,
                                label = component.label,
                                isCollection = component.isCollection,
                                showAllUri = component.showAllUri
                            )
                        )
                    }
                }

                is ComponentSlider -> {
                    // Sliders use playTime, not a start date, as the first half of the schedule
                    // pair.
                    val activeSliders = component.sliders.filter { slider ->
                        isWithinSchedule(
                            Pair(slider.playTime, slider.expireDate)
                        )
                    }

                    // A kept slider row does not raise componentIndex, and its items are not given
                    // positions.
                    if (activeSliders.isNotEmpty()) {
                        filteredComponents.add(
                            ComponentSlider(
                                componentId = component.componentId,
                                sliders = activeSliders,
                                label = component.label
                            )
                        )
                    }
                }

                is ComponentEpisodeLarge -> {
                    // Episode rows are not date-filtered; only an empty episode list drops the
                    // row.
                    val episodes = component.editorialEpisodes
                    if (episodes.isNotEmpty()) {
                        componentIndex++
                        val indexedEpisodes =
                            episodes.withDurationPositions(componentIndex)

                        filteredComponents.add(
                            ComponentEpisodeLarge(
                                showAllUri = component.showAllUri,
                                componentId = component.componentId,
                                label = component.label,
                                editorialEpisodes = indexedEpisodes
                            )
                        )
                    }
                }

                is ComponentEpisodeNormal -> {
                    val episodes = component.editorialEpisodes
                    if (episodes.isNotEmpty()) {
                        componentIndex++
                        val indexedEpisodes =
                            episodes.withDurationPositions(componentIndex)

                        filteredComponents.add(
                            ComponentEpisodeNormal(
                                showAllUri = component.showAllUri,
                                componentId = component.componentId,
                                label = component.label,
                                editorialEpisodes = indexedEpisodes
                            )
                        )
                    }
                }

                is ComponentVodEpisodeLarge -> {
                    // VOD episodes are numbered through withBannerPositions, while the editorial
                    // episodes above go through withDurationPositions.
                    val episodes = component.vodEpisodes
                    if (episodes.isNotEmpty()) {
                        componentIndex++
                        val indexedEpisodes =
                            episodes.withBannerPositions(componentIndex)

                        filteredComponents.add(
                            ComponentVodEpisodeLarge(
                                showAllUri = component.showAllUri,
                                componentId = component.componentId,
                                label = component.label,
                                vodEpisodes = indexedEpisodes
                            )
                        )
                    }
                }

                is ComponentVodEpisodeNormal -> {
                    val episodes = component.vodEpisodes
                    if (episodes.isNotEmpty()) {
                        componentIndex++
                        val indexedEpisodes =
                            episodes.withBannerPositions(componentIndex)

                        filteredComponents.add(
                            ComponentVodEpisodeNormal(
                                showAllUri = component.showAllUri,
                                componentId = component.componentId,
                                label = component.label,
                                vodEpisodes = indexedEpisodes
                            )
                        )
                    }
                }

                is ComponentWatchedVideos -> {
                    // Watched videos are not date-filtered; an empty list drops the row and leaves
                    // the counter unchanged.
                    val videos = component.watchedVideos
                    if (videos.isNotEmpty()) {
                        componentIndex++
                        val indexedVideos =
                            videos.withPlaylistPositions(componentIndex)

                        // copy keeps every other field of the watched-video row, unlike the other
                        // branches, which rebuild the component from selected fields.
                        filteredComponents.add(
                            component.copy(watchedVideos = indexedVideos)
                        )
                    }
                }

                is ComponentProgram -> {
                    // Program rows are kept whole and still raise the counter, so the next indexed
                    // component is numbered after them.
                    componentIndex++
                    filteredComponents.add(component)
                }

                else -> {
                    // Other component types are kept as they are
                    filteredComponents.add(component)
                }
            }
        }

        return filteredComponents
    }
}
