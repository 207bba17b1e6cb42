/*
 * Groups the colors, text styles and sizes for a channel kids card's caption, live tag,
 * processing, pressed and loading overlays and skeleton placeholder into one value whose fields
 * are all read-only.
 */
package net.jalvatec.commons.designsystem.newDs.components.channelkids

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

@Stable
data class ChannelKidsContentStyle(
    val captionTextStyle: TextStyle,
    val captionColor: Color,
    val liveTagBackgroundColor: Color,
    val liveTagIconTint: Color,
    val liveTagOutlineStartColor: Color,
    val liveTagOutlineEndColor: Color,
    val processingOverlayColor: Color,
    val processingTextStyle: TextStyle,
    val processingTextColor: Color,
    val processingBorderWidth: Dp,
    val processingBorderColor: Color,
    val pressedOverlayColor: Color,
    val pressedOverlayCornerRadius: Dp,
    val loadingOverlayColor: Color,
    val loadingBorderWidth: Dp,
    val loadingBorderColor: Color,
    val loadingIndicatorColor: Color,
    val skeletonColor: Color,
    val skeletonHighlightColor: Color,
    val skeletonCaptionHeight: Dp,
    val skeletonCaptionWidthFraction: Float = 0.5f,
)
