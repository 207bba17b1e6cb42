/*
 * Bundles the visual settings for collection cards, their carousel and their loading skeleton into
 * one immutable value. Only the aspect ratio, the cards-per-row counts and the skeleton title
 * width fraction have defaults, so every size and color must be passed in. The read-only
 * properties below forward to the primary fields without computing anything, so both names always
 * give the same value.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.collection

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class CollectionStyle(
    val thumbnailAspectRatio: Float = 0.80597985f,
    val thumbnailCornerRadius: Dp,
    val thumbnailBackgroundColor: Color,
    val pressedOverlayColor: Color,
    val titleTypography: TextStyle,
    val titleColor: Color,
    val titleTopPadding: Dp,
    val carouselHorizontalPadding: Dp,
    val compactContainerBottomPadding: Dp,
    val mediumContainerBottomPadding: Dp,
    val carouselGap: Dp,
    val carouselHeadlineGap: Dp,
    val rowGap: Dp,
    val compactCardsPerRow: Float = 3.0f,
    val mediumCardsPerRow: Float = 5.5f,
    val skeletonColor: Color,
    val skeletonHighlightColor: Color,
    val skeletonTitleHeight: Dp,
    val skeletonTitleWidthFraction: Float = 0.5f,
) {
    /** The carousel and its skeleton read these by the names below. */
    val horizontalPadding: Dp get() = carouselHorizontalPadding
    val itemSpacing: Dp get() = carouselGap
    /**
     * Compact and medium layouts keep separate bottom paddings, and tabletBottomPadding returns
     * the medium one.
     */
    val bottomPadding: Dp get() = compactContainerBottomPadding
    val tabletBottomPadding: Dp get() = mediumContainerBottomPadding
    val rowSpacing: Dp get() = rowGap
    val cornerRadius: Dp get() = thumbnailCornerRadius
    val shimmerBaseColor: Color get() = skeletonColor
    val shimmerHighlightColor: Color get() = skeletonHighlightColor
}
