package net.jalvatec.commons.designsystem.newDs.components.cards.collection

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle as e0_2
import androidx.compose.ui.unit.Dp as f_2

/**
 * Cards-per-row counts are Floats, so fractional values such as the medium default 5.5 are
 * allowed; skeletonTitleWidthFraction defaults to half.
 */
data class CollectionStyle(
    val thumbnailAspectRatio: Float = 0.80597985f,
    val thumbnailCornerRadius: f_2,
    val thumbnailBackgroundColor: Color,
    val pressedOverlayColor: Color,
    val titleTypography: e0_2,
    val titleColor: Color,
    val titleTopPadding: f_2,
    val carouselHorizontalPadding: f_2,
    val compactContainerBottomPadding: f_2,
    val mediumContainerBottomPadding: f_2,
    val carouselGap: f_2,
    val carouselHeadlineGap: f_2,
    val rowGap: f_2,
    val compactCardsPerRow: Float = 3.0f,
    val mediumCardsPerRow: Float = 5.5f,
    val skeletonColor: Color,
    val skeletonHighlightColor: Color,
    val skeletonTitleHeight: f_2,
    val skeletonTitleWidthFraction: Float = 0.5f,
) {
    /** The carousel and its skeleton read these by the names below. */
    val horizontalPadding: f_2 get() = carouselHorizontalPadding
    val itemSpacing: f_2 get() = carouselGap
    val bottomPadding: f_2 get() = compactContainerBottomPadding
    val tabletBottomPadding: f_2 get() = mediumContainerBottomPadding
    val rowSpacing: f_2 get() = rowGap
    val cornerRadius: f_2 get() = thumbnailCornerRadius
    val shimmerBaseColor: Color get() = skeletonColor
    val shimmerHighlightColor: Color get() = skeletonHighlightColor
}
