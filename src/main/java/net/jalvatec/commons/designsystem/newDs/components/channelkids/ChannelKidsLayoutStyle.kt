/*
 * Collects the spacing, card widths, paddings and column counts for channel kids carousels and
 * grids, with separate compact and medium values.
 */
package net.jalvatec.commons.designsystem.newDs.components.channelkids

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp

/**
 * gridCompactColumns and gridMediumColumns default to 3 and 4 but come before required Dp fields.
 * A caller who omits them must therefore pass the later fields by name. The counts are plain Ints
 * with no range check.
 */
@Stable
data class ChannelKidsLayoutStyle(
    val carouselHorizontalPadding: Dp,
    val carouselHeadlineGap: Dp,
    val carouselGap: Dp,
    val compactCardWidth: Dp,
    val mediumCardWidth: Dp,
    val captionToThumbnailGap: Dp,
    val captionHorizontalPadding: Dp,
    val captionTopPadding: Dp,
    val liveTagIconSize: Dp,
    val liveTagPaddingVertical: Dp,
    val liveTagPaddingHorizontal: Dp,
    val compactContainerBottomPadding: Dp,
    val mediumContainerBottomPadding: Dp,
    val gridCompactColumns: Int = 3,
    val gridMediumColumns: Int = 4,
    val gridHorizontalPadding: Dp,
    val gridVerticalPadding: Dp,
    val gridItemSpacing: Dp,
    val gridHeadlineGap: Dp,
)
