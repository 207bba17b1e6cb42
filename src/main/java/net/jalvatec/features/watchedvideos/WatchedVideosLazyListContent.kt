/*
 * Builds the watched-videos lazy list from the paging load states. It always adds a header item
 * first. Next comes one block chosen by the refresh state: a loading placeholder, an error item
 * with retry, an empty placeholder, or the paged items. Last comes an optional trailer chosen by
 * the append state. Both state values are read once per build and passed down to every item.
 */
package net.jalvatec.features.watchedvideos

import androidx.compose.animation.core.h2_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.r2_2
import androidx.compose.runtime.State
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import co.cytadex.shorts.presentation.component.ShortsSheetLambda
import app.myvideos.model.WatchedVideos
import net.jalvatec.commons.designsystem.component.ContentLambda
import net.jalvatec.features.favoritevideos.FavoriteSectionItem

@Suppress("LongParameterList")
class WatchedVideosLazyListContent(
    val pagingItems: LazyPagingItems<WatchedVideos>,
    val onRetry: () -> Unit,
    val onEmptyAction: () -> Unit,
    val refreshingState: State<Boolean>,
    val selectedKeysState: State<Set<String>>,
    val onItemSelected: (WatchedVideos, Int) -> Unit
) : Function1<LazyListScope, Unit> {

    @Suppress("LongMethod")
    override operator fun invoke(scope: LazyListScope) {
        // Added on every build regardless of load state, and it carries the empty-action callback.
        scope.item(
            content = ContentLambda(onEmptyAction, 1)
        )
        // The refreshing flag is what the item content receives as its selection mode.
        val refreshing = refreshingState.value
        val selectedKeys = selectedKeysState.value
        val onItemClick = r2_2(onItemSelected, 4)
        // Refresh state
        when (pagingItems.loadState.refresh) {
            is LoadState.Loading -> {
                scope.item(
                    content = WatchedVideosComposables.loadingPlaceholder
                )
            }

            is LoadState.Error -> {
                // A refresh error shows a retry item in place of any items.
                scope.item(
                    content = ShortsSheetLambda(onRetry, 1)
                )
            }

            is LoadState.NotLoading -> {
                // If the refresh finished with no items, one empty placeholder is shown instead of
                // a zero-count items block.
                if (pagingItems.itemCount <= 0) {
                    scope.item(
                        content = WatchedVideosComposables.emptyPlaceholder
                    )
                } else {
                    // One row per loaded or placeholder position; each row resolves its own item
                    // from pagingItems when drawn.
                    scope.items(
                        count = pagingItems.itemCount,
                        key = h2_2(5),
                        itemContent = getItemContent(refreshing, selectedKeys, onItemClick)
                    )
                }
            }
        }

        // Append state
        when (pagingItems.loadState.append) {
            is LoadState.Loading -> {
                scope.item(
                    content = WatchedVideosComposables.appendingPlaceholder
                )
            }

            is LoadState.Error -> {
                // An append error uses the same retry callback as a refresh error.
                scope.item(
                    content = FavoriteSectionItem(1, onRetry)
                )
            }

            is LoadState.NotLoading ->
                if (pagingItems.itemCount > 0)
                    // With no items the trailer is skipped. For example, refresh NotLoading with 0
                    // items and append NotLoading yields only the header and the empty
                    // placeholder.
                    scope.item(
                        content = WatchedVideosComposables.appendLoadingIndicator
                    )
        }
    }

    /**
     * Puts this build's flag, keys and click wrapper into one item-content object that all rows
     * share.
     */
    private fun getItemContent(
        selectionMode: Boolean,
        selectedKeys: Set<String>,
        onItemClick: r2_2
    ) =
        WatchedVideoItemContent(
            pagingItems = pagingItems,
            selectionMode = selectionMode,
            selectedKeys = selectedKeys,
            onItemClick = onItemClick
        )
}
