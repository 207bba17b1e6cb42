/*
 * Maps the videos the paging list has loaded so far, with placeholders excluded, to their content
 * ids in a set, so duplicate ids collapse.
 */
package net.jalvatec.features.watchedvideos

import androidx.paging.compose.LazyPagingItems
import app.myvideos.model.WatchedVideos as WatchedVideo

internal class CopyVideoIdsAction(private val videoLazyPagingItems: LazyPagingItems<WatchedVideo>) : () -> Unit {
    override fun invoke() {
        // The collected ids are not used further
        videoLazyPagingItems.itemSnapshotList.items.map { it.contentId }.toSet()
    }
}
