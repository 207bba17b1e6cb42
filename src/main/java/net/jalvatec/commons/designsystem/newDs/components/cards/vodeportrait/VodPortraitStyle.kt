/*
 * Gathers the portrait card's sizes, colors and typography, plus carousel and grid spacing, in one
 * immutable data class. Only the aspect ratio, border width and cards-per-row counts have
 * defaults, so every other value must be passed when a style is built.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public data class VodPortraitStyle(
    public val thumbnailAspectRatio: Float = 0.6666667f,
    public val thumbnailCornerRadius: Dp,
    public val thumbnailBorderColor: Color,
    public val thumbnailBorderWidth: Dp = 0.5.dp,
    public val thumbnailBackgroundColor: Color,
    public val titleTypography: TextStyle,
    public val titleColor: Color,
    public val titleTopPadding: Dp,
    public val titleLeftPadding: Dp,
    public val pressedOverlayColor: Color,
    public val carouselHorizontalPadding: Dp,
    public val carouselBottomPadding: Dp,
    public val carouselGap: Dp,
    public val carouselHeadlineGap: Dp,
    public val compactCarouselCardsPerRow: Float = 3.1f,
    public val mediumCarouselCardsPerRow: Float = 6.1f,
    public val gridHorizontalPadding: Dp,
    public val gridVerticalPadding: Dp,
    public val gridCardPadding: Dp,
    public val gridVerticalRowPadding: Dp,
    public val gridBottomPadding: Dp,
)
