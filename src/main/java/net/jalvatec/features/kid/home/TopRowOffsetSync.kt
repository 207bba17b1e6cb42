/*
 * Sets the top row fully hidden or fully shown from the list's current scroll position, replacing
 * any partial offset.
 */
package net.jalvatec.features.kid.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState

internal fun syncTopRowOffset(
    listState: LazyListState,
    topRowNaturalHeight: MutableIntState,
    topRowOffset: MutableFloatState,
) {
    // Only index 0 with offset 0 counts as the top. For example, index 0 with offset 5 and height
    // 120 gives an offset of -120.
    val isScrolledPast = listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0
    topRowOffset.floatValue = if (isScrolledPast) -topRowNaturalHeight.intValue.toFloat() else 0f
}
