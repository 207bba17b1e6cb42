/*
 * Draws a loading placeholder for a kid home screen. SkeletonHome runs one endless animation,
 * builds a single gradient brush from its progress, and passes that brush down to every
 * placeholder block, so they all shimmer in step. Each section composable reads spacing and
 * dimension tokens from the theme composition local and paints fixed-size shapes with the given
 * brush. SkeletonHome stacks the sections in a fixed order and adds the weight row only when
 * asked. Two rows come from the design system and take numeric arguments instead of the brush.
 */
@file:JvmName("KidHomeScreen")

package net.jalvatec.features.kid.home

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import net.jalvatec.commons.designsystem.newDs.components.cards.collection.CollectionCardsCarouselPlaceholder as SkeletonRows
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ShimmerItemsRow
import net.jalvatec.commons.designsystem.newDs.components.slideshow.SlideBullets
import app.brush.LocalProductTheme as LocaleThemeHolder

/**
 * Ten 120dp square boxes in a horizontal lazy row, padded at the start by the medium spacing, with
 * small spacing between them. The body is the same as LazyRowSection and HorizontalCardList.
 */
@Composable
fun ListSection(brush: Brush, modifier: Modifier = Modifier) {
    val tokens = LocaleThemeHolder.current
    val spacings = tokens.spacing

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacings.spacingXs),
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(start = spacings.spacingMd),
            horizontalArrangement = Arrangement.spacedBy(spacings.spacingSm),
        ) {
            // The count is fixed and the item lambda ignores its index, so every item is the same
            // box painted with the shared brush.
            items(10) {
                Box(modifier = Modifier.size(120.dp).background(brush))
            }
        }
    }
}

/**
 * Emits the same row of ten brush-painted 120dp boxes as ListSection.
 */
@Composable
fun LazyRowSection(brush: Brush, modifier: Modifier = Modifier) {
    val tokens = LocaleThemeHolder.current
    val spacings = tokens.spacing

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacings.spacingXs),
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(start = spacings.spacingMd),
            horizontalArrangement = Arrangement.spacedBy(spacings.spacingSm),
        ) {
            items(10) {
                Box(modifier = Modifier.size(120.dp).background(brush))
            }
        }
    }
}

/**
 * A five-page pager of skeleton cards, with a bullet indicator centred below it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerSection(brush: Brush, modifier: Modifier = Modifier) {
    // The page-count lambda returns 5, so pages run from 0 to 4, and the pager opens on page 1.
    val pagerState = rememberPagerState(initialPage = 1) { 5 }
    val tokens = LocaleThemeHolder.current
    Column(
        modifier
            .fillMaxWidth()
            .padding(vertical = tokens.spacing.spacingMd),
    ) {
        // Sets right-to-left direction only around the pager, which mirrors page order and swipe
        // direction inside this subtree. The bullets sit outside the provider and keep the
        // surrounding direction.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            HorizontalPager(
                state = pagerState
            ) {
                Box(contentAlignment = Alignment.Center) {
                    SkeletonCard(brush)
                }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = tokens.spacing.spacingMd),
            contentAlignment = Alignment.Center,
        ) {
            // Both arguments are literals. Nothing here links the indicator to pagerState.
            SlideBullets(5, 0)
        }
    }
}

@Composable
fun SkeletonHome(modifier: Modifier = Modifier, showWeightRow: Boolean) {
    val tokens = LocaleThemeHolder.current
    // The transition is remembered across recompositions. Each frame changes animationProgress,
    // which recomposes this function and rebuilds the brush.
    val transition = rememberInfiniteTransition()
    // Runs from 0 to 1000 over 1000 ms and then jumps back to 0, because infiniteRepeatable
    // restarts by default.
    val animationProgress: Float by transition.animateFloat(
        initialValue = 0f, targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            tween(1_000)
        ), label = "SKELETON"
    )

    // The gradient goes from the origin to (p, p) and moves skeleton, then pressed, then skeleton,
    // so the lighter band's centre sits at (p/2, p/2). For example, at 500 ms p is 500 and the
    // band is centred at (250, 250) px. Offsets are in each element's own drawing coordinates, so
    // every box shows the band at the same local spot.
    val brush = Brush.linearGradient(
        listOf(
            tokens.colors.surface.skeleton,
            tokens.colors.surface.pressed,
            tokens.colors.surface.skeleton,
        ),
        start = Offset.Zero,
        end = Offset(animationProgress, animationProgress)
    )
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Callers choose whether the three-block row appears above the pager.
        if (showWeightRow) {
            SkeletonWeightRow(brush)
        }

        PagerSection(brush)
        SkeletonCard(brush)
        SkeletonRows(8, 2)
        SkeletonCard(brush)
        ShimmerItemsRow(4)
        SkeletonCard(brush)
        HorizontalCardList(brush)
        SkeletonCard(brush)
        LazyRowSection(brush)
        SkeletonCard(brush)
        HorizontalCardList(brush)
        SkeletonCard(brush)
        HorizontalCardList(brush)
        SkeletonCard(brush)
        ListSection(brush)
    }
}

/**
 * A full-width row at the theme card height, holding one 168dp-wide rounded block painted with the
 * brush.
 */
@Composable
fun SkeletonCard(brush: Brush, modifier: Modifier = Modifier) {
    val tokens = LocaleThemeHolder.current
    val spacings = tokens.spacing

    // Padding comes after height, so it eats into cardHeight. The block ends up cardHeight minus
    // twice spacingSm tall.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(tokens.dimensions.cardHeight)
            .padding(horizontal = spacings.spacingMd, vertical = spacings.spacingSm),
    ) {
        Box(
            modifier = Modifier
                .width(168.dp)
                .fillMaxHeight()
                .clip(RoundedCornerShape(tokens.dimensions.cardRadius))
                .background(brush),
        )
    }
}

/**
 * Three equal rounded blocks in a centred row, each painted with the shared brush.
 */
@Composable
fun SkeletonWeightRow(brush: Brush, modifier: Modifier = Modifier) {
    val themeTokens = LocaleThemeHolder.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .background(Color.Transparent),
        horizontalArrangement = Arrangement.Center,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            repeat(3){
                // Padding comes before height, so each block is cardHeight tall inside an extra
                // 8dp margin. The weighted share includes that padding, so each visible block is
                // 16dp narrower than its share.
                Box(modifier = Modifier
                    .padding(8.dp)
                    .weight(1f)
                    .height(themeTokens.dimensions.cardHeight)
                    .clip(RoundedCornerShape(themeTokens.dimensions.smallRadius))
                    .background(brush)
                )
            }
        }

    }
}

/**
 * Emits the same ten-box lazy row as ListSection. SkeletonHome uses it three times.
 */
@Composable
fun HorizontalCardList(brush: Brush, modifier: Modifier = Modifier) {
    val tokens = LocaleThemeHolder.current
    val spacings = tokens.spacing

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(spacings.spacingXs),
    ) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(start = spacings.spacingMd),
            horizontalArrangement = Arrangement.spacedBy(spacings.spacingSm),
        ) {
            items(10) {
                Box(modifier = Modifier.size(120.dp).background(brush))
            }
        }
    }
}
