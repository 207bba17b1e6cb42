/*
 * Renders one editorial section of the kids home page as a lazy-list item, choosing the row layout
 * by the runtime subtype of the KidsComponent at the given index. Each branch maps the section's
 * raw entries into design-system item data inside remember and draws nothing when that list is
 * empty. Otherwise it hands the data to a row composable together with click handlers. The
 * handlers are adapter objects built from the constructor callbacks and remembered on their
 * inputs, so rows receive the same handler objects across recompositions until a section or
 * callback changes.
 */
package net.jalvatec.features.kid.home

import androidx.compose.animation.core.p_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.t0_2
import app.carousel.DispatchLambda
import app.editorial.component.KidsComponent
import app.editorial.component.KidsComponentBannerCircle
import app.editorial.component.KidsComponentBannerLarge
import app.editorial.component.KidsComponentBannerNormal
import app.editorial.component.KidsComponentVodEpisodeLarge
import app.editorial.component.KidsComponentVodEpisodeNormal
import app.editorial.component.KidsComponentWatchedVideos
import cardactions.BannerLargeShowAllAction
import circleactions.BannerCircleClickLambda
import circlebanners.BannerCircleRow
import co.cytadex.product.presentation.fragments.product.ProductActionLambda
import com.jalvatec.kmp.editorial.presentation.homekids.KidsPageContent
import continuewatching.ContinueWatchRow
import headlineactions.ShowAllItemAction
import itemactions.VodEpisodeCardAction
import largebanners.BannerLargeRow
import net.jalvatec.commons.designsystem.newDs.components.banner.card.item.BannerCardItemData
import net.jalvatec.commons.designsystem.newDs.components.banner.circle.item.BannerCircleItemData
import net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait.PortraitActionInvoker
import net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait.PortraitMapper
import net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait.PortraitSectionWithHeadline
import net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait.VodPortraitHeadlineData
import net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait.VodPortraitItemData
import net.jalvatec.commons.designsystem.newDs.components.melnenia.item.MelneNiaItemData
import normalbanners.BannerNormalRow

/**
 * One instance serves every index of the list, since invoke reads items[index] on each call; the
 * callbacks are never invoked directly here, only handed to the adapter objects built below.
 */
class KidsHomeSectionsContent(
    val items: List<KidsComponent>,
    val onItemClick: (KidsComponent, String?) -> Unit,
    val onCardClick: (String) -> Unit,
    val actions: KidsPageContent,
    val onSectionClick: (KidsComponent) -> Unit,
    val onMelneNiaClick: (Any) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // An out-of-range index throws from List.get. Subtypes with no branch fall through this
        // when, which has no else, and emit nothing.
        when (val item = items[index]) {
            is KidsComponentVodEpisodeLarge -> {
                // Keyed on the episode list, so mapping reruns only when a list unequal to the
                // previous one arrives; remember compares keys with equals.
                val portraitItems = remember(item.vodEpisodes) {
                    item.vodEpisodes.map { vod ->
                        VodPortraitItemData(
                            id = vod.contentId,
                            title = vod.title,
                            imageUrl = vod.imagePath
                        )
                    }
                }
                // Empty episodes draw nothing, not even the headline, so an empty section takes no
                // space.
                if (portraitItems.isNotEmpty()) {
                    PortraitSectionWithHeadline(
                        items = portraitItems,
                        modifier = null,
                        headline = VodPortraitHeadlineData(
                            title = item.label,
                            showAllUri = item.showAllUri,
                            onShowAllClick = remember(onItemClick, item) {
                                // Only the large episode section gets a show-all handler and its
                                // showAllUri; the normal variant below passes a null uri and an
                                // empty lambda.
                                ShowAllItemAction(
                                    3,
                                    onItemClick,
                                    item
                                )
                            }
                        ),
                        onCardClick = remember(item, onCardClick) {
                            // Remembered on item and onCardClick; a new section object yields a
                            // new handler, which the row sees as a changed parameter.
                            ProductActionLambda(
                                2,
                                item,
                                onCardClick
                            )
                        }
                    )
                }
            }

            is KidsComponentVodEpisodeNormal -> {
                // Same mapping as the large branch: contentId, title and imagePath become the
                // portrait card's id, title and image.
                val portraitItems = remember(item.vodEpisodes) {
                    item.vodEpisodes.map { vod ->
                        VodPortraitItemData(
                            id = vod.contentId,
                            title = vod.title,
                            imageUrl = vod.imagePath
                        )
                    }
                }
                if (portraitItems.isNotEmpty()) {
                    PortraitSectionWithHeadline(
                        items = portraitItems,
                        modifier = null,
                        headline = VodPortraitHeadlineData(
                            title = item.label,
                            showAllUri = null,
                            onShowAllClick = { }
                        ),
                        onCardClick = remember(
                            item,
                            onCardClick
                        ) {
                            // Card taps here go through VodEpisodeCardAction rather than the
                            // ProductActionLambda used for large episodes.
                            VodEpisodeCardAction(
                                1,
                                item,
                                onCardClick
                            )
                        }
                    )
                }
            }

            is KidsComponentBannerCircle -> {
                // Unlike the episode branches, the emptiness check wraps the remember, so the
                // mapped list is dropped from the composition when banners become empty and
                // rebuilt when they return.
                if (item.banners.isNotEmpty()) {
                    // A null bannerId falls back to imageUrl as the id, and a null title to the
                    // empty string.
                    val circleItems = remember(item.banners) {
                        item.banners.map { banner ->
                            BannerCircleItemData(
                                id = banner.bannerId ?: banner.imageUrl,
                                imageUrl = banner.imageUrl,
                                title = banner.title ?: ""
                            )
                        }
                    }
                    // A blank label passes a null title, yet show-all text still appears whenever
                    // showAllUri is non-null, unlike the large and normal banner rows, which also
                    // require a non-blank label.
                    BannerCircleRow(
                        items = circleItems,
                        title = item.label.takeIf { it.isNotBlank() },
                        modifier = null,
                        showAllButtonText = item.showAllUri?.let {
                            // The uri itself is not passed on; only its presence decides whether
                            // the value p_2.A gives for kids_space_show_all is shown.
                            p_2.A(
                                net.jalvatec.R.string.kids_space_show_all
                            )
                        },
                        subtitle = null,
                        onShowAll = remember(
                            item,
                            onItemClick
                        ) {
                            // ScrollLogic receives onItemClick and the whole section, remembered
                            // on both.
                            ScrollLogic(
                                0,
                                onItemClick,
                                item
                            )
                        },
                        onSectionClick = remember(
                            actions,
                            onSectionClick
                        ) {
                            // Keyed on actions and onSectionClick but not on the item, so banner
                            // sections sharing those two values reuse one handler.
                            BannerCircleClickLambda(
                                1,
                                actions,
                                onSectionClick
                            )
                        })
                }
            }

            is KidsComponentBannerLarge -> {
                // Whether this title is blank decides both padding and show-all text below.
                val title = item.label
                if (item.banners.isNotEmpty()) {
                    // Description is filled from the title as well, so both carry the same text; a
                    // null title makes both empty strings.
                    val largeItems = remember(item.banners) {
                        item.banners.map { banner ->
                            BannerCardItemData(
                                id = banner.bannerId ?: banner.imageUrl,
                                imageUrl = banner.imageUrl,
                                title = banner.title ?: "",
                                subtitle = banner.subtitle ?: "",
                                description = banner.title ?: ""
                            )
                        }
                    }
                    // Example: label "Cartoons" with showAllUri set gives padding and show-all
                    // text; label "" with showAllUri set gives no padding and null show-all text,
                    // so the link is not offered.
                    BannerLargeRow(
                        items = largeItems,
                        title = title,
                        modifier = null,
                        hasPadding = title.isNotBlank(),
                        showAllButtonText = if (item.showAllUri != null && title.isNotBlank()) {
                            p_2.A(
                                net.jalvatec.R.string.kids_space_show_all
                            )
                        } else null,
                        subtitle = null,
                        onShowAll = remember(
                            item,
                            onItemClick
                        ) {
                            // BannerLargeShowAllAction receives onItemClick and the section,
                            // remembered on both.
                            BannerLargeShowAllAction(
                                2,
                                onItemClick,
                                item
                            )
                        },
                        onSectionClick = remember(
                            actions,
                            onSectionClick
                        ) {
                            // Built from actions and onSectionClick only, keyed on those two, like
                            // the circle branch.
                            t0_2(
                                1,
                                actions,
                                onSectionClick
                            )
                        })
                }
            }

            is KidsComponentBannerNormal -> {
                // Same rules as the large branch; only the row composable and the adapter classes
                // differ.
                val title = item.label
                if (item.banners.isNotEmpty()) {
                    // Same mapping as the large banners, including description copied from title.
                    val normalItems = remember(item.banners) {
                        item.banners.map { banner ->
                            BannerCardItemData(
                                id = banner.bannerId ?: banner.imageUrl,
                                imageUrl = banner.imageUrl,
                                title = banner.title ?: "",
                                subtitle = banner.subtitle ?: "",
                                description = banner.title ?: ""
                            )
                        }
                    }
                    BannerNormalRow(
                        items = normalItems,
                        title = title,
                        modifier = null,
                        hasPadding = title.isNotBlank(),
                        showAllButtonText = if (item.showAllUri != null && title.isNotBlank()) {
                            p_2.A(
                                net.jalvatec.R.string.kids_space_show_all
                            )
                        } else null,
                        subtitle = null,
                        onShowAll = remember(
                            item,
                            onItemClick
                        ) {
                            // PortraitActionInvoker receives onItemClick and the section,
                            // remembered on both.
                            PortraitActionInvoker(
                                1,
                                onItemClick,
                                item
                            )
                        },
                        onSectionClick = remember(
                            actions,
                            onSectionClick
                        ) {
                            // PortraitMapper receives actions and onSectionClick, keyed on those
                            // two only.
                            PortraitMapper(
                                1,
                                actions,
                                onSectionClick
                            )
                        })
                }
            }

            is KidsComponentWatchedVideos -> {
                // The whole row, title included, is skipped when there are no watched videos.
                val videos = item.watchedVideos
                if (videos.isNotEmpty()) {
                    // Read on every composition and used as a key for continueItems, so a changed
                    // value rebuilds the items.
                    val formatTemplate = p_2.A(
                        net.jalvatec.R.string.kids_space_continue_watch_remaining_time
                    )
                    // associateBy keeps the last video for a repeated contentId, so the map can
                    // hold fewer entries than the row shows.
                    val videoMap = remember(videos) { videos.associateBy { it.contentId } }
                    // Keyed on the video list and the template, not on the map, though both derive
                    // from the same list.
                    val continueItems = remember(videos, formatTemplate) {
                        videos.map { video ->
                            MelneNiaItemData(
                                id = video.contentId,
                                coverUrl = video.poster,
                                timeText = video.remainingTime.takeIf { it.isNotBlank() }?.let {
                                    // Example: a remainingTime of "12" is inserted into the
                                    // template through String.format with the default locale; a
                                    // blank remainingTime skips formatting and yields an empty
                                    // timeText.
                                    String.format(formatTemplate, it)
                                } ?: "",
                                progress = video.progress,
                                title = video.title,
                                episodeInfo = video.seasonEpisode
                            )
                        }
                    }
                    // Loading is fixed to false and no show-all text is passed, so this row never
                    // offers show-all.
                    ContinueWatchRow(
                        items = continueItems,
                        title = item.label,
                        modifier = null,
                        subtitle = null,
                        showAllButtonText = null,
                        isLoading = false,
                        onItemClick = remember(
                            videoMap,
                            onMelneNiaClick
                        ) {
                            // DispatchLambda receives the contentId map and onMelneNiaClick, keyed
                            // on both.
                            DispatchLambda(1, videoMap, onMelneNiaClick)
                        })
                }
            }
        }
    }
}
