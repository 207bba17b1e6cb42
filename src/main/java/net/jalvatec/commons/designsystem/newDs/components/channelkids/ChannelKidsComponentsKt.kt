/*
 * Shows a horizontal carousel of channel items, or a row of shimmering skeletons while content is
 * not loaded. ChannelKidsContent sends Loaded to ChannelKidsItemList, which adds an optional
 * header above a LazyRow. Every other state goes to ShimmerItemsRow, which builds one moving
 * gradient brush and hands it to each ShimmerItem. Both rows make the same width and padding
 * choice from the layout style, so placeholders and cards line up.
 */
@file:JvmName("ChannelKidsComponentsKt")
package net.jalvatec.commons.designsystem.newDs.components.channelkids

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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import section.SectionHeader
import app.brush.LocalProductTheme
import styles.channelKidsContentStyle
import styles.channelKidsLayoutStyle

@Composable
public fun ShimmerItemsRow(
    count: Int,
    modifier: Modifier = Modifier
) {
    val dimens = channelKidsLayoutStyle()
    val colors = channelKidsContentStyle()
    // True selects the medium card width and bottom padding, false the compact ones;
    // ChannelKidsItemList makes the same choice, so placeholders take the space of real cards.
    val isLarge = d_2.isTabletWidth(d_2.smallestScreenWidth())
    val itemWidth = if (!isLarge) dimens.compactCardWidth else dimens.mediumCardWidth
    val bottomPadding = if (!isLarge) dimens.compactContainerBottomPadding else dimens.mediumContainerBottomPadding
    val shimmerColors = listOf(colors.skeletonColor, colors.skeletonHighlightColor, colors.skeletonColor)
    // translate climbs from 0 to 1000 in 1000 ms, then jumps back to 0 because infiniteRepeatable
    // restarts by default; reading it here recomposes this function on every frame.
    val translate by rememberInfiniteTransition().animateFloat(
        initialValue = 0.0f,
        targetValue = 1000.0f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1000)),
        label = "SKELETON"
    )
    // The gradient runs in pixels from each box's origin to (translate, translate). At 500 the
    // highlight midpoint is near (250, 250), and the band slides diagonally as translate grows.
    val brush = Brush.linearGradient(
        colors = shimmerColors,
        start = Offset.Zero,
        end = Offset(translate, translate)
    )
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dimens.carouselHeadlineGap),
        horizontalAlignment = Alignment.Start
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                start = dimens.carouselHorizontalPadding,
                end = dimens.carouselHorizontalPadding,
                bottom = bottomPadding
            ),
            horizontalArrangement = Arrangement.spacedBy(dimens.carouselGap)
        ) {
            // Every placeholder gets the same brush, so all of them shimmer in step; a count of
            // zero leaves the row empty.
            items(count) {
                ShimmerItem(itemWidth, dimens, colors, brush)
            }
        }
    }
}

/**
 * Draws one placeholder card: a circle whose diameter equals the card width, then a full-width
 * caption bar. Both are painted with the brush passed in, so one animation drives every item.
 */
@Composable
@JvmName("ShimmerItem")
public fun ShimmerItem(
    width: Dp,
    dimens: ChannelKidsLayoutStyle,
    colors: ChannelKidsContentStyle,
    brush: Brush,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.width(width),
        verticalArrangement = Arrangement.spacedBy(dimens.captionToThumbnailGap),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            Modifier
                .size(width)
                .clip(CircleShape)
                .background(brush)
        )
        // The bar's height is read from the colors object, not from dimens; its corner radius is the theme's skeleton radius.
        Box(
            Modifier
                .fillMaxWidth()
                .height(colors.skeletonCaptionHeight)
                .clip(RoundedCornerShape(LocalProductTheme.current.dimensions.skeletonCornerRadius))
                .background(brush)
        )
    }
}

@Composable
public fun ChannelKidsContent(
    items: List<ChannelKidsItemData>,
    modifier: Modifier = Modifier,
    headline: ChannelKidsHeadlineData?,
    sectionContent: (@Composable () -> Unit)?,
    onItemClick: (ChannelKidsItemData) -> Unit,
    state: LoadState = LoadState.Loaded,
    placeholderCount: Int = 10
) {
    // The placeholder count follows the list when it already has items and falls back otherwise.
    // For example, 3 items while loading show 3 skeletons, and an empty list shows
    // placeholderCount (10 by default).
    val shimmerItemCount = if (items.isNotEmpty()) items.size else placeholderCount
    // Only Loaded shows real items; any other LoadState shows the shimmer row, which takes neither
    // headline nor sectionContent, so no header is drawn while loading.
    when (state) {
        LoadState.Loaded -> {
            ChannelKidsItemList(
                items = items,
                modifier = modifier,
                headline = headline,
                sectionContent = sectionContent,
                onItemClick = onItemClick
            )
        }
        else -> {
            ShimmerItemsRow(
                count = shimmerItemCount,
                modifier = modifier
            )
        }
    }
}

/**
 * Lays out the loaded carousel: an optional header, then one ChannelKidsItemContent per item, each
 * given the shared card width and onItemClick.
 */
@Composable
public fun ChannelKidsItemList(
    items: List<ChannelKidsItemData>,
    modifier: Modifier,
    headline: ChannelKidsHeadlineData?,
    sectionContent: (@Composable () -> Unit)?,
    onItemClick: (ChannelKidsItemData) -> Unit
) {
    val dimens = channelKidsLayoutStyle()
    val isLarge = d_2.isTabletWidth(d_2.smallestScreenWidth())
    val itemWidth = if (!isLarge) dimens.compactCardWidth else dimens.mediumCardWidth
    val bottomPadding = if (!isLarge) dimens.compactContainerBottomPadding else dimens.mediumContainerBottomPadding
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dimens.carouselHeadlineGap),
        horizontalAlignment = Alignment.Start
    ) {
        // sectionContent is only shown in the header's trailing slot, so it is dropped when
        // headline is null.
        if (headline != null) {
            SectionHeader(
                title = headline.title,
                modifier = Modifier.fillMaxWidth(),
                trailingContent = sectionContent
            )
        }
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                start = dimens.carouselHorizontalPadding,
                end = dimens.carouselHorizontalPadding,
                bottom = bottomPadding
            ),
            horizontalArrangement = Arrangement.spacedBy(dimens.carouselGap)
        ) {
            items(items) { item ->
                ChannelKidsItemContent(item, itemWidth, onItemClick)
            }
        }
    }
}
