/*
 * Builds horizontally scrolling carousels of collection cards and their shimmering loading
 * skeletons. CollectionCardsContent is the entry point: it picks the real carousel for the Loaded
 * state and the placeholder for every other state, and gives both the same top padding from the
 * design tokens. The carousel and the placeholder compute item width the same way, from the
 * style's horizontal padding, item gap and a visible-item count of 5.5 on tablet widths and 3
 * otherwise. Both stack cards vertically in groups of columns inside each LazyRow item.
 */
@file:JvmName("CollectionContentKt")
package net.jalvatec.commons.designsystem.newDs.components.cards.collection

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.d_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import section.SectionHeader as ChipsBarScreens
import com.google.android.gms.internal.measurement.p4_2
import app.layout.ItemWidthCalculator
import app.brush.LocalProductTheme as LocalDesignTokens

@Composable
fun CollectionCardsCarouselPlaceholder(
    itemCount: Int,
    columns: Int,
    modifier: Modifier = Modifier
) {
    val tokens = p4_2.collectionStyle(LocalDesignTokens.current)
    val spacing = tokens.horizontalPadding
    val listItemGap = tokens.itemSpacing
    val isTablet = d_2.isTabletWidth(d_2.smallestScreenWidth())
    // On tablets the half count leaves a partly visible stack at the row's edge.
    val visibleItemsCount = if (isTablet) 5.5f else 3f

    val itemWidth = ItemWidthCalculator.calculateItemWidth(spacing, listItemGap, visibleItemsCount)

    val bottomPadding = if (!isTablet) tokens.bottomPadding else tokens.tabletBottomPadding
    val highlightColor = tokens.shimmerHighlightColor
    val skeletonColor = tokens.shimmerBaseColor

    val transition = rememberInfiniteTransition()

    // Runs from 0 to 1000 over 1000 ms, then restarts at 0. Reading .value during composition
    // below rebuilds the brush on every frame.
    val shimmerTranslateAnim = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000)
        ),
        label = "SKELETON"
    )

    // The gradient runs diagonally from the origin to (v, v), so the highlight band stretches down
    // and to the right as v grows. One brush is shared by every skeleton, so they all shimmer in
    // step.
    val brush = Brush.linearGradient(
        colors = listOf(
            skeletonColor,
            highlightColor,
            skeletonColor
        ),
        start = Offset.Zero,
        end = Offset(shimmerTranslateAnim.value, shimmerTranslateAnim.value)
    )

    // Each lazy item is a vertical stack of up to [columns] cards
    val rowCount = (itemCount + columns - 1) / columns

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(tokens.rowSpacing)
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                start = spacing,
                end = spacing,
                bottom = bottomPadding
            ),
            horizontalArrangement = Arrangement.spacedBy(listItemGap)
        ) {
            // rowCount is itemCount divided by columns, rounded up, and every stack repeats
            // columns skeletons. For example, itemCount 12 with columns 5 gives 3 stacks and 15
            // skeletons.
            items(rowCount) {
                Column(
                    modifier = Modifier.width(itemWidth),
                    verticalArrangement = Arrangement.spacedBy(tokens.rowSpacing)
                ) {
                    repeat(columns) {
                        CollectionSkeletonItem(
                            tokens,
                            brush
                        )
                    }
                }
            }
        }
    }
}

/**
 * One card-shaped box with the same aspect ratio as CollectionCard, painted with the caller's
 * brush so the shimmer comes from the shared animation.
 */
@Composable
fun CollectionSkeletonItem(
    tokens: CollectionStyle,
    brush: Brush,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.80597985f)
                .clip(RoundedCornerShape(tokens.cornerRadius))
                .background(brush = brush)
        )
    }
}

/**
 * chunked(columns) splits the URLs into stacks of columns entries, with the last stack holding the
 * remainder: 7 URLs with columns 3 give stacks of 3, 3 and 1. The width goes on each card rather
 * than on the stack. Each card passes its own URL to onItemClick.
 */
@Composable
fun CollectionCardsCarousel(
    items: List<String>,
    columns: Int,
    modifier: Modifier,
    headlineData: CollectionHeadlineData?,
    onItemClick: (String) -> Unit,
) {
    val tokens = p4_2.collectionStyle(LocalDesignTokens.current)
    val spacing = tokens.horizontalPadding
    val listItemGap = tokens.itemSpacing
    val isTablet = d_2.isTabletWidth(d_2.smallestScreenWidth())
    val visibleItemsCount = if (isTablet) 5.5f else 3f

    val itemWidth = ItemWidthCalculator.calculateItemWidth(spacing, listItemGap, visibleItemsCount)

    val bottomPadding = if (!isTablet) tokens.bottomPadding else tokens.tabletBottomPadding
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(tokens.rowSpacing)
    ) {
        // Without headline data the LazyRow starts directly, with no header.
        if (headlineData != null) {
            ChipsBarScreens(
                title = headlineData.title,
                modifier = Modifier.fillMaxWidth(),
                onShowAllClick = headlineData.onShowAllClick
            )
        }

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                start = spacing,
                end = spacing,
                bottom = bottomPadding
            ),
            horizontalArrangement = Arrangement.spacedBy(listItemGap)
        ) {
            // Each lazy item is a vertical stack of up to [columns] cards
            items(items.chunked(columns)) { group ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(tokens.rowSpacing)
                ) {
                    group.forEach { imageUrl ->
                        CollectionCard(
                            imageUrl = imageUrl,
                            modifier = Modifier.width(itemWidth),
                            onClick = { onItemClick(imageUrl) }
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun CollectionCardsContent(
    items: List<String>,
    columns: Int,
    modifier: Modifier = Modifier,
    headlineData: CollectionHeadlineData? = null,
    onItemClick: (String) -> Unit,
    state: CarouselCollectionLoadState = CarouselCollectionLoadState.Loaded,
    placeholderCount: Int = 12
) {

    // Falls back to placeholderCount only when items is empty. A reload with 5 existing items
    // therefore shows skeletons for 5, rounded up to whole stacks of columns.
    val rowCount = if (items.isNotEmpty()) items.size else placeholderCount
    // Read directly, unlike the children, which take their style through p4_2.collectionStyle.
    val tokens = LocalDesignTokens.current

    // Any state other than Loaded, whatever it is, shows the skeleton carousel, which never shows
    // the headline.
    when (state) {
        CarouselCollectionLoadState.Loaded -> {
            CollectionCardsCarousel(
                items = items,
                columns = columns,
                modifier = modifier.padding(top = tokens.spacing.medium),
                headlineData = headlineData,
                onItemClick = onItemClick
            )
        }

        else -> {
            CollectionCardsCarouselPlaceholder(
                itemCount = rowCount,
                columns = columns,
                modifier = modifier.padding(top = tokens.spacing.medium)
            )
        }
    }
}
