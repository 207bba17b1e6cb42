@file:JvmName("EpisodeProgramCarouselComponents")
package net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram

import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.paging.compose.LazyPagingItems
import app.layout.ItemWidthCalculator.calculateItemWidth
import section.SectionHeader as Headline
import app.brush.LocalProductTheme as LocalDesignTokens

/**
 * Episode program carousel component
 *
 * @param pagingItems Paging3 compose [LazyPagingItems]
 * @param title Carousel Title
 * @param modifier Carousel root modifier
 * @param isSelected Whether the carousel headline is shown
 * @param subtitle Carousel subtitle
 * @param onSubtitleClick Subtitle on click callback
 * @param subtitleHeaderContent Subtitle header custom content
 * @param topPadding Overrides the style top padding when not null
 * @param itemContent Item wrapper content
 */
@Composable
@JvmName("CarouselEpisodeProgram")
fun CarouselEpisodeProgram(
    pagingItems: LazyPagingItems<EpisodeProgramItem>,
    title: String,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    subtitle: String = "همه",
    onSubtitleClick: () -> Unit = {},
    subtitleHeaderContent: @Composable () -> Unit = {},
    topPadding: Dp?,
    itemContent: @Composable LazyItemScope.(item: EpisodeProgramItem) -> Unit
) {
    // Get current ds token values
    val tokens = LocalDesignTokens.current
    val isTablet = d_2.isTabletWidth(d_2.smallestScreenWidth())

    // Set carousel styles and paddings
    val carouselStyle = remember(tokens, !isTablet) {
        // The style is rebuilt only when the tokens or the isTablet flag change; other
        // recompositions reuse it.
        val spacing = tokens.spacing

        // Overrides
        val cardsPerRowExt = if (!isTablet) {
            // A fractional count leaves a partly visible card at the end: 1.5 shows one full card
            // and half of the next, 3.1 shows three and a sliver.
            1.5f
        } else {
            3.1f
        }
        // Tablets get the wider start padding, which also feeds into the item width below.
        val spacingSmExt = if (!isTablet) {
            spacing.spacingSm
        } else {
            spacing.spacing2md
        }

        CarouselEpisodeProgramStyle(
            cardsPerRow = cardsPerRowExt,
            topPadding = spacing.spacing2md,
            bottomPadding = spacing.spacingSm,
            headlineSpacing = spacing.spacingSm,
            contentPaddingStart = spacingSmExt,
            itemSpacing = spacing.spacing2xs
        )
    }

    // Every item gets this same width, so cards share one size whatever their content.
    val finalItemWidth = calculateItemWidth(
        carouselStyle.contentPaddingStart,
        carouselStyle.itemSpacing,
        carouselStyle.cardsPerRow
    )

    CarouselEpisodeProgramList(
        style = carouselStyle,
        title = title,
        isSelected = isSelected,
        subtitleOnClick = onSubtitleClick,
        subtitleHeaderContent = subtitleHeaderContent,
        topPadding = topPadding,
        itemsContent = {
            items(count = pagingItems.itemCount) { index ->
                val item = pagingItems[index]
                // Reading pagingItems[index] also tells Paging which index is in view, so it can
                // load more. A null here is a not-yet-loaded placeholder and is skipped with no
                // box.
                if (item != null) {
                    Box(modifier = Modifier.width(finalItemWidth)) {
                        itemContent(item)
                    }
                }
            }
        }
    )
}

/** carousel content component based on [LazyRow]
 * @param style Carousel styling attrs
 * @param title Carousel Title
 * @param isSelected Whether the carousel headline is shown
 * @param subtitleOnClick Subtitle on click callback
 * @param subtitleHeaderContent Subtitle header custom content
 * @param topPadding Overrides the style top padding when not null
 * @param itemsContent Lazy items to be rendered
 */
@Composable
@JvmName("CarouselEpisodeProgramList")
fun CarouselEpisodeProgramList(
    style: CarouselEpisodeProgramStyle,
    title: String,
    isSelected: Boolean,
    subtitleOnClick: () -> Unit,
    subtitleHeaderContent: @Composable () -> Unit,
    topPadding: Dp?,
    itemsContent: LazyListScope.() -> Unit
) {
    // The list state is created here, so scroll position survives recomposition of this list.
    val state = rememberLazyListState()
    // A non-null topPadding replaces style.topPadding. Bottom padding always comes from the style.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = topPadding ?: style.topPadding,
                bottom = style.bottomPadding
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // When isSelected is false the headline is omitted but the row is still shown.
        if (isSelected) {
            Headline(
                title = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = style.headlineSpacing),
                showAllText = "همه",
                onShowAllClick = subtitleOnClick,
                trailingContent = subtitleHeaderContent
            )
        }

        // Padding is applied only at the start edge. Cards are separated by itemSpacing and packed
        // toward the start.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = state,
            contentPadding = PaddingValues(start = style.contentPaddingStart),
            horizontalArrangement = Arrangement.spacedBy(style.itemSpacing, Alignment.Start),
            content = itemsContent
        )

    }
}
