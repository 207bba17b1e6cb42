/*
 * Holds the sizes for laying out a channel kids list row: padding, corner radius, gaps, thumbnail,
 * caption, tag, spinner and border widths. Only the focused border width has a default, 1.5 dp.
 */
package net.jalvatec.commons.designsystem.newDs.components.channelkids

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ChannelKidsListRowLayoutStyle(
    val rowPaddingHorizontal: Dp,
    val rowPaddingTop: Dp,
    val rowPaddingBottom: Dp,
    val rowActivePaddingVertical: Dp,
    val rowBorderRadius: Dp,
    val cardGap: Dp,
    val thumbnailSize: Dp,
    val labelGap: Dp,
    val captionHorizontalPadding: Dp,
    val tagPaddingHorizontal: Dp,
    val tagBorderRadius: Dp,
    val tagDotSize: Dp,
    val loadingSpinnerSize: Dp,
    val focusedBorderWidth: Dp = 1.5.dp,
    val currentFocusedBorderWidth: Dp,
    val loadingBorderWidth: Dp
)
