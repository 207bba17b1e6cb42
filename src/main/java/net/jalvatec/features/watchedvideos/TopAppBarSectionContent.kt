// the runtime's updateChangedFlags is internal to Kotlin callers (Java restart lambdas call it as RecomposeScopeImplKt's)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package net.jalvatec.features.watchedvideos

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.paging.compose.LazyPagingItems
import app.myvideos.model.WatchedVideos as WatchedVideo

/**
 * Captures every argument of a TopAppBarSection call plus that call's changed flags, so the call
 * can be replayed later with the same values.
 */
internal class TopAppBarSectionContent(private val videoLazyPagingItems: LazyPagingItems<WatchedVideo>, private val selectionMode: Boolean, private val selectedItems: Set<Any>, private val onClickBack: () -> Unit, private val onSelectionModeChange: (Boolean) -> Unit, private val onSelectedItemsChange: (Set<Any>) -> Unit, private val onBottomSheetVisibilityChange: (Boolean) -> Unit, private val changed: Int) : (Composer, Int) -> Unit {
    /**
     * The flags passed in are ignored. The captured flags, with bit 0 set (for example 0 becomes
     * 1), go through updateChangedFlags; the runtime reads bit 0 as forcing the body to run.
     */
    override fun invoke(composer: Composer, unusedFlags: Int) {
        val content: @Composable () -> Unit = {
            TopAppBarSection(videoLazyPagingItems, selectionMode, selectedItems, onClickBack, onSelectionModeChange, onSelectedItemsChange, onBottomSheetVisibilityChange)
        }
        // Invoking the composable lambda through this cast hands it the composer and flags
        // directly.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, updateChangedFlags(changed or 1))
    }
}
