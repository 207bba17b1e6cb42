/*
 * Maps general editorial components to their kids counterparts in one pass. Each input is matched
 * by runtime type in a when block. A match builds a new kids component from fields of the source,
 * while unmatched types and empty watched-video rows give null. Nulls are skipped, so the result
 * keeps input order but can be shorter than the input. The class holds no state, so calls do not
 * affect each other.
 */
package com.jalvatec.kmp.editorial.domain.usecase

import app.editorial.component.Component
import app.editorial.component.ComponentBannerCircle
import app.editorial.component.ComponentBannerLarge
import app.editorial.component.ComponentBannerNormal
import app.editorial.component.ComponentBannerTitleInside
import app.editorial.component.ComponentChannelPlaylist
import app.editorial.component.ComponentEpisodeLarge
import app.editorial.component.ComponentEpisodeNormal
import app.editorial.component.ComponentKandooSplitBanner
import app.editorial.component.ComponentSlider
import app.editorial.component.ComponentVodEpisodeLarge
import app.editorial.component.ComponentVodEpisodeNormal
import app.editorial.component.ComponentWatchedVideos
import app.editorial.component.KidsComponent
import app.editorial.component.KidsComponentBannerCircle
import app.editorial.component.KidsComponentBannerLarge
import app.editorial.component.KidsComponentBannerNormal
import app.editorial.component.KidsComponentBannerTitleInside
import app.editorial.component.KidsComponentChannelPlaylist
import app.editorial.component.KidsComponentEpisodeLarge
import app.editorial.component.KidsComponentEpisodeNormal
import app.editorial.component.KidsComponentSlider
import app.editorial.component.KidsComponentSplitBanner
import app.editorial.component.KidsComponentVodEpisodeLarge
import app.editorial.component.KidsComponentVodEpisodeNormal
import app.editorial.component.KidsComponentWatchedVideos
import com.jalvatec.kmp.editorial.domain.model.BannerType

/**
 * Converts generic editorial components to Kids-specific components.
 * 
 * This class implements the mapping logic between standard components
 * and their Kids-specific variants. Components without a Kids variant are dropped.
 * 
 * @see KidsComponent
 */
class ComponentConverter : ComponentConverterUseCase {
    
    /**
     * Returns a new ArrayList and only reads the input list; an empty input gives an empty list.
     * Example: a large banner, a watched-video row with no videos and a component of an unlisted
     * type give a list holding only one KidsComponentBannerLarge.
     */
    override fun convertComponents(rowSections: List<Component>): ArrayList<KidsComponent> {
        val editorialComponents = ArrayList<KidsComponent>()
        for (editorialComponent in rowSections) {
            // Every branch yields either a new kids component or null, and null is the signal,
            // checked below the when block, that this input has no place in the output.
            val convertedComponent: KidsComponent? = when {
                editorialComponent is ComponentBannerCircle -> {
                    // Not passed on to the converted component
                    val type = BannerType.SQUARE
                    // The circle component is built from only the id, label, show-all link and
                    // banner list of the source.
                    KidsComponentBannerCircle(
                        componentId = editorialComponent.componentId,
                        label = editorialComponent.label,
                        showAllUri = editorialComponent.showAllUri,
                        banners = editorialComponent.banners,
                    )
                }

                // Banners are handed over without any schedule check; this converter never looks
                // at banner dates, and ViewComponentFilter is the class that checks them on kids
                // components.
                editorialComponent is ComponentBannerLarge -> KidsComponentBannerLarge(
                    componentId = editorialComponent.componentId,
                    label = editorialComponent.label,
                    showAllUri = editorialComponent.showAllUri,
                    banners = editorialComponent.banners,
                )

                // The source's type field is carried over to the kids component.
                editorialComponent is ComponentBannerNormal -> KidsComponentBannerNormal(
                    componentId = editorialComponent.componentId,
                    label = editorialComponent.label,
                    showAllUri = editorialComponent.showAllUri,
                    banners = editorialComponent.banners,
                    type = editorialComponent.type
                )

                // Only id, label and banners are passed for this type; no show-all link is set on
                // the kids component.
                editorialComponent is ComponentBannerTitleInside -> KidsComponentBannerTitleInside(
                    componentId = editorialComponent.componentId,
                    label = editorialComponent.label,
                    banners = editorialComponent.banners
                )

                // Episode rows carry the show-all link and episode list across. An empty episode
                // list is still converted here, unlike an empty watched-video list.
                editorialComponent is ComponentEpisodeLarge -> KidsComponentEpisodeLarge(
                    componentId = editorialComponent.componentId,
                    showAllUri = editorialComponent.showAllUri,
                    label = editorialComponent.label,
                    editorialEpisodes = editorialComponent.editorialEpisodes
                )

                editorialComponent is ComponentEpisodeNormal -> KidsComponentEpisodeNormal(
                    componentId = editorialComponent.componentId,
                    showAllUri = editorialComponent.showAllUri,
                    label = editorialComponent.label,
                    editorialEpisodes = editorialComponent.editorialEpisodes
                )

                // Slider items are passed as they are, with id and label, and no show-all link;
                // their play and expire times are not checked here.
                editorialComponent is ComponentSlider -> KidsComponentSlider(
                    componentId = editorialComponent.componentId,
                    label = editorialComponent.label,
                    sliders = editorialComponent.sliders,
                )

                // VOD episode rows use the same field mapping as the editorial episode rows, with
                // vodEpisodes in place of editorialEpisodes.
                editorialComponent is ComponentVodEpisodeLarge -> KidsComponentVodEpisodeLarge(
                    componentId = editorialComponent.componentId,
                    showAllUri = editorialComponent.showAllUri,
                    label = editorialComponent.label,
                    vodEpisodes = editorialComponent.vodEpisodes
                )

                editorialComponent is ComponentVodEpisodeNormal -> KidsComponentVodEpisodeNormal(
                    componentId = editorialComponent.componentId,
                    showAllUri = editorialComponent.showAllUri,
                    label = editorialComponent.label,
                    vodEpisodes = editorialComponent.vodEpisodes
                )

                // An empty list makes this branch yield null, so the row is left out of the output
                // entirely rather than becoming an empty kids row.
                editorialComponent is ComponentWatchedVideos -> {
                    // Only convert if there are watched videos
                    if (editorialComponent.watchedVideos.isNotEmpty()) {
                        KidsComponentWatchedVideos(
                            componentId = editorialComponent.componentId,
                            showAllUri = editorialComponent.showAllUri,
                            label = editorialComponent.label,
                            watchedVideos = editorialComponent.watchedVideos
                        )
                    } else null
                }

                // Playlists are passed over unchanged with id and label; no schedule is chosen for
                // them in this method.
                editorialComponent is ComponentChannelPlaylist -> KidsComponentChannelPlaylist(
                    componentId = editorialComponent.componentId,
                    label = editorialComponent.label,
                    playlists = editorialComponent.playlists
                )

                // The split banner copies the common fields plus the banner type and the desktop
                // and mobile column counts and division modes, one to one.
                editorialComponent is ComponentKandooSplitBanner -> KidsComponentSplitBanner(
                    componentId = editorialComponent.componentId,
                    label = editorialComponent.label,
                    showAllUri = editorialComponent.showAllUri,
                    banners = editorialComponent.banners,
                    type = editorialComponent.type,
                    desktopColumnNumbers = editorialComponent.desktopColumnNumbers,
                    mobileColumnNumbers = editorialComponent.mobileColumnNumbers,
                    desktopDivisionMode = editorialComponent.desktopDivisionMode,
                    mobileDivisionMode = editorialComponent.mobileDivisionMode
                )

                // Other component types are not converted
                else -> null
            }

            // Skipping null here is the only place inputs are removed; the method does no other
            // filtering.
            if (convertedComponent != null) {
                editorialComponents.add(convertedComponent)
            }
        }

        return editorialComponents
    }
}
