/*
 * Lays out channel cards as a vertical grid. The items are split into rows of columns cards, and
 * each row is a spaced Row inside a LazyColumn. Every card gets the same width, computed from the
 * measured width, and a click on a card passes that item to onItemClick.
 */
package net.jalvatec.features.kids.space

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsCard
import net.jalvatec.commons.designsystem.newDs.components.channelkids.ChannelKidsItemData

@Composable
fun KidsChannelsGrid(
    horizontalPadding: Dp,
    itemSpacing: Dp,
    columns: Int,
    items: List<ChannelKidsItemData>,
    bottomPadding: Dp,
    onItemClick: (ChannelKidsItemData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // BoxWithConstraints supplies maxWidth. For example, 400dp wide with 16dp padding, 8dp spacing
    // and 3 columns gives (400 - 32 - 16) / 3 ≈ 117.3dp per card.
    BoxWithConstraints(modifier = modifier) {
        // Width left for one card once the side paddings and the gaps between the columns are taken off
        val itemWidth =
            (maxWidth - 2 * horizontalPadding - (columns - 1) * itemSpacing) / columns

        // Rows are rebuilt only when the list or the column count changes, and the last row holds
        // the remainder, so 7 items in 3 columns give rows of 3, 3 and 1.
        val grouped = remember(items, columns) { items.chunked(columns) }

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = horizontalPadding,
                end = horizontalPadding,
                bottom = bottomPadding,
            ),
        ) {
            // Each row is keyed by the hash of its items, so a row whose items change gets a new
            // key.
            items(grouped, key = { row -> row.hashCode() }) { row ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                ) {
                    row.forEach { item ->
                        ChannelKidsCard(
                            item.title,
                            item.imageUrl,
                            itemWidth,
                            Modifier,
                            item.placeHolder,
                            item.showLiveTag,
                            item.isProcessing,
                            item.isLoading,
                        ) { onItemClick(item) }
                    }
                }
            }
        }
    }
}
