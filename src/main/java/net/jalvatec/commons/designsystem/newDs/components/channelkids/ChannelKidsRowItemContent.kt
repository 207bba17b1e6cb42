package net.jalvatec.commons.designsystem.newDs.components.channelkids

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.s0_2

@Composable
internal fun ChannelKidsRowItemContent(
    spacing: Float,
    onItemClick: ChannelKidsLayoutStyle,
    actions: ChannelKidsContentStyle,
    color: s0_2,
) {
    // No index or item data reaches here, so every placeholder in the block is identical.
    ShimmerItem(spacing, onItemClick, actions, color, null)
}
