package net.jalvatec.commons.designsystem.newDs.components.channelkids

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.s0_2

internal class ChannelKidsLazyRowBlock(
    val count: Int,
    val spacing: Float,
    val onItemClick: ChannelKidsLayoutStyle,
    val actions: ChannelKidsContentStyle,
    val color: s0_2,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // These items have no keys, and they get no index. A count of 0 emits no items.
        scope.items(count) {
            ChannelKidsRowItemContent(spacing, onItemClick, actions, color)
        }
    }
}
