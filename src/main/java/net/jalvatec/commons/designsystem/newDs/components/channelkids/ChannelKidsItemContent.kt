/*
 * Maps one ChannelKidsItemData onto ChannelKidsCard, passing spacing as the card width and
 * wrapping the click so the callback receives the whole item.
 */
package net.jalvatec.commons.designsystem.newDs.components.channelkids

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

@Composable
internal fun ChannelKidsItemContent(
    item: ChannelKidsItemData,
    spacing: Dp,
    onItemClick: (ChannelKidsItemData) -> Unit,
) {
    // Names differ here: isProcessing feeds isCurrent and showLiveTag feeds isLive.
    ChannelKidsCard(
        title = item.title,
        imageUrl = item.imageUrl,
        width = spacing,
        placeholder = item.placeHolder,
        isLive = item.showLiveTag,
        isCurrent = item.isProcessing,
        isLoading = item.isLoading,
        onClick = { onItemClick(item) },
    )
}
