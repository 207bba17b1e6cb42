/*
 * Holds every visual value for the card in one immutable data class, so callers get value equality
 * and can copy it with single fields changed.
 */
package net.jalvatec.commons.designsystem.newDs.components.melnenia.item

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Only thumbnailAspectRatio and thumbnailBorderWidth have defaults; every other field must be
 * supplied by the caller.
 */
data class MelneNiaVerticalCardStyle(
    val thumbnailAspectRatio: Float = 1.7777778f,
    val thumbnailShape: RoundedCornerShape,
    val pressedShape: RoundedCornerShape,
    val thumbnailBorderWidth: Dp = 0.5.dp,
    val thumbnailBorderColor: Color,
    val mediaOverlay: Brush,
    val mediaOverlayPadding: Dp,
    val progressHeight: Dp,
    val progressShape: RoundedCornerShape,
    val progressTrackColor: Color,
    val progressColor: Color,
    val contentColor: Color,
    val labelTextStyle: TextStyle,
    val titleTextStyle: TextStyle,
    val captionTopPadding: Dp,
    val captionLeftPadding: Dp,
    val captionGap: Dp,
    val pressedOverlayColor: Color,
)
