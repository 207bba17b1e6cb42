package net.jalvatec.commons.designsystem.newDs.components.channelkids

import androidx.compose.runtime.Composable

@Composable
internal fun ChannelKidsItemContent(
    item: ChannelKidsItemData,
    spacing: Float,
    onItemClick: (ChannelKidsItemData) -> Unit,
) {
    // spacing is used as the card width. The click hands back the whole item rather than its id.
    ChannelKidsCard(
        title = item.title,
        imageUrl = item.imageUrl,
        width = spacing,
        placeHolder = item.placeHolder,
        showLiveTag = item.showLiveTag,
        isProcessing = item.isProcessing,
        isLoading = item.isLoading,
        onClick = { onItemClick(item) },
    )
}
