/*
 * Delegates straight to ShimmerItem, passing its four arguments in order plus a plain Modifier
 * with nothing applied.
 */
package net.jalvatec.commons.designsystem.newDs.components.channelkids

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp

@Composable
internal fun ChannelKidsRowItemContent(
    spacing: Dp,
    onItemClick: ChannelKidsLayoutStyle,
    actions: ChannelKidsContentStyle,
    color: Brush,
) {
    ShimmerItem(spacing, onItemClick, actions, color, Modifier)
}
