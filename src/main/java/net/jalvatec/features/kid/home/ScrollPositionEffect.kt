/*
 * Sends the list's first visible index and scroll offset to a callback whenever they change, but
 * only when there is content.
 */
package net.jalvatec.features.kid.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

internal suspend fun scrollPositionEffect(
    hasContent: Boolean,
    listState: LazyListState,
    onScrollPositionChanged: (Int, Int) -> Unit,
) {
    if (!hasContent) return
    // Equal pairs are skipped, and collection suspends until the calling coroutine is cancelled.
    snapshotFlow { Pair(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) }
        .collect(ScrollPositionCollector(onScrollPositionChanged))
}
