/*
 * Holds the colors and text styles for a list row: its caption, row backgrounds for the current,
 * hovered and focused states, the tag, the thumbnail placeholder, focus borders, and the loading
 * and pressed overlays.
 */
package net.jalvatec.commons.designsystem.newDs.components.channelkids

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class ChannelKidsListRowContentStyle(
    val captionTextStyle: TextStyle,
    val captionColor: Color,
    val currentRowBackgroundColor: Color,
    val hoverRowBackgroundColor: Color,
    val focusedRowBackgroundColor: Color,
    val tagBackgroundColor: Color,
    val tagTextStyle: TextStyle,
    val tagTextColor: Color,
    val tagDotColor: Color,
    val thumbnailPlaceholderColor: Color,
    val focusedBorderColor: Color,
    val currentFocusedBorderColor: Color,
    val loadingBorderColor: Color,
    val loadingOverlayColor: Color,
    val loadingIndicatorColor: Color,
    val pressedOverlayColor: Color,
)
