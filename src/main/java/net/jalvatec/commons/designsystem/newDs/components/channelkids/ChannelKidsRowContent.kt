/*
 * Supplies LazyRow content that renders each ChannelKidsItemData through ChannelKidsItemContent,
 * passing itemContent to every entry as its click callback.
 */
package net.jalvatec.commons.designsystem.newDs.components.channelkids

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.unit.Dp

internal class ChannelKidsRowContent(
    val items: List<ChannelKidsItemData>,
    val spacing: Dp,
    val itemContent: (ChannelKidsItemData) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Keying by id keeps each entry's state attached to its item when the list changes order,
        // and the lazy list throws if two items share an id.
        scope.items(
            items = items,
            key = { it.id },
        ) { item ->
            ChannelKidsItemContent(item, spacing, itemContent)
        }
    }
}
