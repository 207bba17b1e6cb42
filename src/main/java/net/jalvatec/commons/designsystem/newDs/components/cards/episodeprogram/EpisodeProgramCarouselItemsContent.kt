/*
 * Adds one fixed-width slot per paging item to a lazy list. Because it is a LazyListScope
 * function, an instance can be passed directly as a lazy list's content block.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.episodeprogram

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

class EpisodeProgramCarouselItemsContent<T : Any>(
    val itemSpacing: Float,
    val pagingItems: LazyPagingItems<T>,
    val itemContent: @Composable (index: Int, item: T?) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(
            count = pagingItems.itemCount,
        ) { index ->
            Box(modifier = Modifier.width(itemSpacing.dp)) {
                // Indexing LazyPagingItems can trigger a page load and returns null for
                // placeholders, so itemContent must handle a null item.
                itemContent(index, pagingItems[index])
            }
        }
    }
}
