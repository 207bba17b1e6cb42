/*
 * Draws one watched-video row of a paged lazy list as a poster card. It takes the item at the
 * given index from the paging items and maps its fields onto the card. Clicks go through a
 * remembered click handler, and its padding depends on the row's position and on the dimension
 * config.
 */
package net.jalvatec.features.watchedvideos

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.r2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.paging.compose.LazyPagingItems
import dimens.DimensionsHelper
import app.myvideos.model.WatchedVideos
import poster.PosterCardContent

@Suppress("LongParameterList")
class WatchedVideoItemContent(
    val pagingItems: LazyPagingItems<WatchedVideos>,
    val selectionMode: Boolean,
    val selectedKeys: Set<String>,
    val onItemClick: r2_2
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Paging returns null for a position whose page is not loaded yet. Such a row draws
        // nothing rather than an empty card.
        val item = pagingItems[index] ?: return
        // Paddings are scaled only when dimension scaling is enabled
        val dimensions = DimensionsHelper.config
        // The first row gets 8 top padding and later rows get 4, which matches the 8 used at the
        // sides. For example, index 0 with a zero smallest screen width uses 8dp unscaled; with a
        // positive width it uses DimensionsHelper.scale(8f).
        val top = if (index == 0) 8f else 4f
        PosterCardContent(
            contentId = item.contentId,
            title = item.title,
            episodeNo = item.seasonEpisode,
            posterUrl = item.poster,
            durationSeconds = item.duration,
            progressSeconds = item.progress,
            onLongClick = {},
            onClick = remember(selectionMode, item, selectedKeys, onItemClick, index) {
                // Keyed on all five inputs, so a new handler is built only when one of them
                // changes, such as the selected keys.
                WatchedVideoItemClickHandler(
                    selectionMode = selectionMode,
                    item = item,
                    selectedKeys = selectedKeys,
                    onItemAction = onItemClick,
                    index = index
                )
            },
            modifier = Modifier.padding(
                top = Dp(if (dimensions.smallestScreenWidthDp > 0) DimensionsHelper.scale(top) else top),
                start = Dp(if (dimensions.smallestScreenWidthDp > 0) DimensionsHelper.scale(8f) else 8f),
                end = Dp(if (dimensions.smallestScreenWidthDp > 0) DimensionsHelper.scale(8f) else 8f)
            ),
            0f,
            0f
        )
    }
}
