/*
 * Scrolls item 0 to offset 0 when the offset is below the midpoint, otherwise to the snap target;
 * for example, 100 < 144 snaps to 0.
 */
package co.cytadex.product.presentation.component

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun snapToTarget(
    currentScrollOffset: Float,
    middlePoint: Float,
    snapTargetOffset: Int,
    listState: LazyListState,
) {
    val scrollToIndex = if (currentScrollOffset < middlePoint) 0 else snapTargetOffset
    listState.scrollToItem(0, scrollToIndex)
}
