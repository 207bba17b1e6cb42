/*
 * Holds the design tokens that size, shape, color and style every part of the banner card, passed
 * as one immutable value.
 */
package net.jalvatec.commons.designsystem.newDs.components.banner.card.item

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
internal data class BannerCardStyle(
    val aspectRatio: Float = 1.7777778f,
    val cardGap: Dp,
    val thumbnailPadding: Dp,
    val captionGap: Dp,
    val captionEndPadding: Dp,
    val captionHorizontalPadding: Dp,
    val thumbnailShape: Shape,
    val pressedOverlayShape: Shape,
    val strokeWidth: Dp = 0.5.dp,
    val borderColor: Color,
    val pressedOverlayColor: Color,
    val titleColor: Color,
    val subtitleColor: Color,
    val titleTextStyle: TextStyle,
    val subtitleTextStyle: TextStyle
)
