/*
 * Lists channel items in a lazy column with one ChannelKidsListRow per item, turning each item's
 * flags into a row state. A row click reports the item and then closes the panel through
 * onDismiss.
 */
package net.jalvatec.features.kids.space

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsItemData
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsListRow
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsListRowState

@Composable
fun KidsChannelsPanel(
    items: List<ChannelKidsItemData>,
    modifier: Modifier,
    onDismiss: () -> Unit,
    onClick: (ChannelKidsItemData) -> Unit,
) {
    LazyColumn(modifier = modifier) {
        items(items) { data ->
            val state = when {
                // Loading wins over processing, so an item with both flags set shows Loading, and
                // an item with neither flag set shows Rest.
                data.isLoading -> ChannelKidsListRowState.Loading
                data.isProcessing -> ChannelKidsListRowState.Current
                else -> ChannelKidsListRowState.Rest
            }
            ChannelKidsListRow(
                data.title,
                data.imageUrl,
                Modifier,
                data.placeHolder,
                data.showLiveTag,
                state,
            ) {
                // The selection is reported before onDismiss runs.
                onClick(data)
                onDismiss()
            }
        }
    }
}
