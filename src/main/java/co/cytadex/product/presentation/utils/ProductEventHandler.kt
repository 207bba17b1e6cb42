/*
 * Reports, once per item, when a lazy list item becomes visible enough: row items are matched by
 * index and sections by key, and each counts when its visible share of the viewport reaches a
 * threshold. Both composables read layoutInfo through snapshotFlow inside a LaunchedEffect, so a
 * new list state, items map or key restarts the observation. visibleFraction computes the clipped
 * share that both checks compare against requiredFraction. The row's seen indices survive
 * configuration changes, while a section's seen flag lives only as long as the composition.
 */
@file:JvmName("VisibilityKt")

package co.cytadex.product.presentation.utils

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.time.Duration

/**
 * The default requiredFraction of 1f requires the whole item to be on screen.
 */
@Composable
fun ObserveHorizontalItemsVisibility(
    lazyRowState: LazyListState,
    items: ImmutableMap<Int, () -> Unit>,
    requiredFraction: Float = 1f
) {
    // Indices already reported, kept across configuration changes
    val seenMap = rememberSaveable(
        saver = mapSaver<SnapshotStateMap<Int, Boolean>>(
            save = { map -> map.mapKeys { it.key.toString() } },
            restore = { saved ->
                mutableStateMapOf<Int, Boolean>().apply {
                    // Saved map keys must be strings, so indices are stored as text and parsed
                    // back here.
                    saved.forEach { (index, seen) -> put(index.toInt(), seen as Boolean) }
                }
            }
        )
    ) { mutableStateMapOf<Int, Boolean>() }

    LaunchedEffect(lazyRowState, items) {
        // This emits only when the visible item list changes, and equal lists are dropped.
        snapshotFlow {
            lazyRowState.layoutInfo.visibleItemsInfo
        }.distinctUntilChanged().collect {
            items.forEach { (index, action) ->
                if (!seenMap.getOrDefault(index, false)) {
                    // An index that is not currently visible gets fraction 0, so it never fires.
                    val visibleItem = lazyRowState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
                    val fraction = visibleItem?.let { lazyRowState.visibleFraction(it) } ?: 0f
                    if (fraction >= requiredFraction) {
                        // The index is marked before the action runs, so a later layout change
                        // cannot call the action again.
                        seenMap[index] = true
                        action()
                    }
                }
            }
        }
    }
}

@Composable
@JvmName("ObserveSectionVisibility")
fun ObserveSectionVisibility(
    lazyListState: LazyListState,
    key: String,
    requiredFraction: Float = 0.8f,
    duration: Duration? = null,
    onVisible: (() -> Unit)?
) {
    // A plain remember resets this flag after a configuration change, so a recreated screen can
    // report again.
    var seen by remember { mutableStateOf(false) }

    LaunchedEffect(lazyListState, key) {

        snapshotFlow { lazyListState.isSectionVisible(key, requiredFraction) }
            .distinctUntilChanged()
            .collectLatest { isVisible ->

            if (!isVisible || seen) return@collectLatest
            // collectLatest cancels this wait if visibility changes before it ends, so a brief
            // glimpse is never reported.
            duration?.let { delay(it) }
            // Report only if the section is still visible after the wait
            if (lazyListState.isSectionVisible(key, requiredFraction)) {
                seen = true
                onVisible?.invoke()
            }
        }
    }
}

fun LazyListState.isSectionVisible(
    key: Any,
    requiredFraction: Float
): Boolean {
    val visibleItem = layoutInfo.visibleItemsInfo.firstOrNull { it.key == key }
    return visibleItem != null &&
            visibleFraction(visibleItem) >= requiredFraction
}

fun LazyListState.visibleFraction(
    itemInfo: LazyListItemInfo
): Float {
    // A zero size returns 0 and avoids division by zero.
    if (itemInfo.size == 0) return 0f
    val viewportStart = layoutInfo.viewportStartOffset
    val viewportEnd = layoutInfo.viewportEndOffset
    val visibleStart = maxOf(itemInfo.offset, viewportStart)
    val visibleEnd = minOf(itemInfo.offset + itemInfo.size, viewportEnd)
    val visible = visibleEnd - visibleStart
    // For example, offset -30, size 100 and viewport 0..500 give start 0 and end 70, so the
    // fraction is 0.7; an item entirely outside the viewport is clamped to 0.
    return (visible.coerceAtLeast(0)).toFloat() / itemInfo.size
}
