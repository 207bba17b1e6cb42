/*
 * Supplies LazyRow content that emits count ChannelKidsRowItemContent entries, each built from the
 * same four stored values.
 */
package net.jalvatec.commons.designsystem.newDs.components.channelkids

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp

internal class ChannelKidsLazyRowBlock(
    val count: Int,
    val spacing: Dp,
    val onItemClick: ChannelKidsLayoutStyle,
    val actions: ChannelKidsContentStyle,
    val color: Brush,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // No key is given, so entries are identified by their index, and a count of zero emits
        // nothing.
        scope.items(count) {
            ChannelKidsRowItemContent(spacing, onItemClick, actions, color)
        }
    }
}
