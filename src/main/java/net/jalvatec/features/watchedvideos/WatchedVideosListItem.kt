/*
 * Lazy-list item that draws TopAppBarSection from three mutable states. It reads the current
 * selection mode and selected set, then fetches three setter actions from remembered slots,
 * building each one only on first composition. It passes those actions, together with the paging
 * items and the back callback, to the top bar. When the masked flags equal 16 and the composer is
 * skipping, the whole body is skipped instead.
 */
package net.jalvatec.features.watchedvideos

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import app.myvideos.model.WatchedVideos as WatchedVideo

internal class WatchedVideosListItem(private val videoLazyPagingItems: LazyPagingItems<WatchedVideo>, private val onClickBack: () -> Unit, private val selectionModeState: MutableState<Boolean>, private val selectedItemsState: MutableState<Set<Any>>, private val isBottomSheetVisibleState: MutableState<Boolean>) : (LazyItemScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) != 16 || !composer.skipping) {
            // Reading these values here ties this composition to the two states, so changing
            // either one re-runs the body.
            val selectionMode = selectionModeState.value
            val selectedItems = selectedItemsState.value
            // Each key-tagged group holds one remembered slot, whose value is Composer.Empty until
            // the first write.
            composer.startReplaceableGroup(-1373108053)
            var value = composer.rememberedValue()
            val empty = Composer.Empty
            if (value == empty) {
                // Built once and reused afterwards, it keeps writing to the state object captured
                // when it was created.
                value = UpdateSelectionModeAction(selectionModeState)
                composer.updateRememberedValue(value)
            }
            val onSelectionModeChange = value as (Boolean) -> Unit
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1373105877)
            var value1 = composer.rememberedValue()
            if (value1 == empty) {
                value1 = UpdateSelectedItemsAction(selectedItemsState)
                composer.updateRememberedValue(value1)
            }
            val onSelectedItemsChange = value1 as (Set<Any>) -> Unit
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1373103438)
            var value2 = composer.rememberedValue()
            if (value2 == empty) {
                value2 = UpdateBottomSheetVisibilityAction(isBottomSheetVisibleState)
                composer.updateRememberedValue(value2)
            }
            val onBottomSheetVisibilityChange = value2 as (Boolean) -> Unit
            composer.endReplaceableGroup()
            // Flags 0 are passed, so the top bar gets no hint that its parameters are unchanged.
            val content: @Composable () -> Unit = {
                TopAppBarSection(videoLazyPagingItems, selectionMode, selectedItems, onClickBack, onSelectionModeChange, onSelectedItemsChange, onBottomSheetVisibilityChange)
            }
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
