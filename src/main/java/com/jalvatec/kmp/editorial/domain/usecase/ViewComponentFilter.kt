/*
 * Filters kids editorial components and numbers the ones that keep items, calling EditorialUtils
 * for both steps. Large, normal and split banners and sliders keep only items that
 * EditorialUtils.isWithinSchedule accepts. Episode, VOD episode and watched-video rows are kept
 * when their lists are non-empty. Each surviving banner, split-banner, episode, VOD or
 * watched-video row raises one shared componentIndex and passes it with its items to an
 * EditorialUtils position helper. Sliders, channel playlists and unlisted types never raise the
 * counter, and playlists and unlisted types pass through unchanged.
 */
package com.jalvatec.kmp.editorial.domain.usecase

import app.editorial.component.KidsComponent
import app.editorial.component.KidsComponentBannerLarge
import app.editorial.component.KidsComponentBannerNormal
import app.editorial.component.KidsComponentChannelPlaylist
import app.editorial.component.KidsComponentEpisodeLarge
import app.editorial.component.KidsComponentEpisodeNormal
import app.editorial.component.KidsComponentSlider
import app.editorial.component.KidsComponentSplitBanner
import app.editorial.component.KidsComponentVodEpisodeLarge
import app.editorial.component.KidsComponentVodEpisodeNormal
import app.editorial.component.KidsComponentWatchedVideos
import app.editorial.EditorialUtils

/**
 * Concrete implementation of [ComponentFilterUseCase] specifically for Kids content.
 * Filters items based on date scheduling (start/expire dates).
 * Also assigns positions to filtered items.
 */
class ViewComponentFilter : ComponentFilterUseCase {

    /**
     * Returns a new list in input order and only reads the input; an empty input gives an empty
     * list. Example: a split banner whose banners are all expired, a channel playlist, a large
     * banner with one live banner and a watched-video row with three videos. The split banner is
     * dropped, and the playlist passes with the counter still at 0. The large banner is indexed
     * with 1 and the watched videos with 2.
     */
    override fun applyFilter(editorialComponents: List<KidsComponent>): ArrayList<KidsComponent> {
        val filteredComponents = ArrayList<KidsComponent>()
        
        // Running index of components whose items are given positions
        var componentIndex = 0

        // Only filteredComponents and componentIndex carry over between loop turns, so a
        // component's index depends on how many indexed components before it survived.
        for (component in editorialComponents) {
            when (component) {
                is KidsComponentBannerLarge -> {
                    // A banner stays only if the Pair of its startDate and expireDate passes the
                    // schedule check.
                    val validBanners = component.banners
                        .filter { banner ->
                            EditorialUtils.isWithinSchedule(Pair(banner.startDate, banner.expireDate))
                        }

                    // The counter is raised only after the row is known to survive, so dropped
                    // rows leave no gap in the numbering.
                    if (validBanners.isNotEmpty()) {
                        // withItemPositions takes the list first and the index second, while the
                        // duration, banner and playlist helpers below take the index first; keep
                        // each call's argument order when editing.
                        componentIndex++
                        val indexedBanners = EditorialUtils.withItemPositions(validBanners, componentIndex)

                        // The row is rebuilt from its show-all link, id and label with the
                        // filtered, indexed banners.
                        filteredComponents.add(
                            KidsComponentBannerLarge(
                                showAllUri = component.showAllUri,
                                componentId = component.componentId,
                                label = component.label,
                                banners = indexedBanners
                            )
                        )
                    }
                }

                is KidsComponentBannerNormal -> {
                    // Normal banners go through the same schedule filter and indexing as large
                    // banners.
                    val validBanners = component.banners
                        .filter { banner ->
                            EditorialUtils.isWithinSchedule(Pair(banner.startDate, banner.expireDate))
                        }

                    if (validBanners.isNotEmpty()) {
                        componentIndex++
                        val indexedBanners = EditorialUtils.withItemPositions(validBanners, componentIndex)

                        // The banner type is carried over alongside the common fields.
                        filteredComponents.add(
                            KidsComponentBannerNormal(
                                banners = indexedBanners,
                                type = component.type,
                                componentId = component.componentId,
                                label = component.label,
                                showAllUri = component.showAllUri
                            )
                        )
                    }
                }

                is KidsComponentSlider -> {
                    // Sliders use playTime, not a start date, as the first half of the schedule
                    // pair.
                    val validSliders = component.sliders.filter { slider ->
                        EditorialUtils.isWithinSchedule(Pair(slider.playTime, slider.expireDate))
                    }

                    // A kept slider row does not raise componentIndex, and its items are not given
                    // positions.
                    if (validSliders.isNotEmpty()) {
                        filteredComponents.add(
                            KidsComponentSlider(
                                componentId = component.componentId,
                                sliders = validSliders,
                                label = component.label
                            )
                        )
                    }
                }

                is KidsComponentEpisodeLarge -> {
                    // Episode lists are not date-filtered; only an empty list drops the row.
                    val episodes = component.editorialEpisodes
                    if (episodes.isNotEmpty()) {
                        // The index is passed first to withDurationPositions, followed by the
                        // episode list.
                        componentIndex++
                        val indexedEpisodes = EditorialUtils.withDurationPositions(componentIndex, episodes)
                        
                        filteredComponents.add(
                            KidsComponentEpisodeLarge(
                                showAllUri = component.showAllUri,
                                componentId = component.componentId,
                                label = component.label,
                                editorialEpisodes = indexedEpisodes
                            )
                        )
                    }
                }

                is KidsComponentEpisodeNormal -> {
                    val episodes = component.editorialEpisodes
                    if (episodes.isNotEmpty()) {
                        componentIndex++
                        val indexedEpisodes = EditorialUtils.withDurationPositions(componentIndex, episodes)
                        
                        filteredComponents.add(
                            KidsComponentEpisodeNormal(
                                showAllUri = component.showAllUri,
                                componentId = component.componentId,
                                label = component.label,
                                editorialEpisodes = indexedEpisodes
                            )
                        )
                    }
                }

                is KidsComponentVodEpisodeLarge -> {
                    // VOD episodes are numbered through withBannerPositions rather than the
                    // duration helper used for editorial episodes.
                    val episodes = component.vodEpisodes
                    if (episodes.isNotEmpty()) {
                        componentIndex++
                        val indexedEpisodes = EditorialUtils.withBannerPositions(componentIndex, episodes)

                        filteredComponents.add(
                            KidsComponentVodEpisodeLarge(
                                showAllUri = component.showAllUri,
                                componentId = component.componentId,
                                label = component.label,
                                vodEpisodes = indexedEpisodes
                            )
                        )
                    }
                }

                is KidsComponentVodEpisodeNormal -> {
                    val episodes = component.vodEpisodes
                    if (episodes.isNotEmpty()) {
                        componentIndex++
                        val indexedEpisodes = EditorialUtils.withBannerPositions(componentIndex, episodes)

                        filteredComponents.add(
                            KidsComponentVodEpisodeNormal(
                                showAllUri = component.showAllUri,
                                componentId = component.componentId,
                                label = component.label,
                                vodEpisodes = indexedEpisodes
                            )
                        )
                    }
                }

                is KidsComponentWatchedVideos -> {
                    // Watched videos are not date-filtered; an empty list drops the row and leaves
                    // the counter unchanged.
                    val videos = component.watchedVideos
                    if (videos.isNotEmpty()) {
                        componentIndex++
                        val indexedVideos = EditorialUtils.withPlaylistPositions(componentIndex, videos)

                        // The row is rebuilt from selected fields with the videos numbered by
                        // withPlaylistPositions.
                        filteredComponents.add(
                            KidsComponentWatchedVideos(
                                showAllUri = component.showAllUri,
                                componentId = component.componentId,
                                label = component.label,
                                watchedVideos = indexedVideos
                            )
                        )
                    }
                }

                is KidsComponentSplitBanner -> {
                    // Split banners use the same schedule filter on startDate and expireDate as
                    // the other banner rows.
                    val validBanners = component.banners
                        .filter { banner ->
                            EditorialUtils.isWithinSchedule(Pair(banner.startDate, banner.expireDate))
                        }

                    if (validBanners.isNotEmpty()) {
                        componentIndex++
                        val indexedBanners = EditorialUtils.withItemPositions(validBanners, componentIndex)

                        // Besides the indexed banners, the banner type and the desktop and mobile
                        // column counts and division modes are carried over.
                        filteredComponents.add(
                            KidsComponentSplitBanner(
                                banners = indexedBanners,
                                type = component.type,
                                desktopColumnNumbers = component.desktopColumnNumbers,
                                mobileColumnNumbers = component.mobileColumnNumbers,
                                desktopDivisionMode = component.desktopDivisionMode,
                                mobileDivisionMode = component.mobileDivisionMode,
                                componentId = component.componentId,
                                label = component.label,
                                showAllUri = component.showAllUri
                            )
                        )
                    }
                }

                is KidsComponentChannelPlaylist -> {
                    // Channel playlists are added as the same object, with no schedule selection
                    // and no change to the counter.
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
