package net.jalvatec.features.watchedvideos

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.paging.compose.LazyPagingItems
import model.WatchedVideo

/**
 * Holds every TopAppBarSection argument so the section can recompose alone. The selection mode and
 * selected set are copies fixed at creation, not live state.
 */
internal class TopAppBarSectionContent(private val videoLazyPagingItems: LazyPagingItems<WatchedVideo>, private val selectionMode: Boolean, private val selectedItems: Set<Any>, private val onClickBack: () -> Unit, private val onSelectionModeChange: (Boolean) -> Unit, private val onSelectedItemsChange: (Set<Any>) -> Unit, private val onBottomSheetVisibilityChange: (Boolean) -> Unit, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unusedFlags: Int) {
        TopAppBarSection(videoLazyPagingItems, selectionMode, selectedItems, onClickBack, onSelectionModeChange, onSelectedItemsChange, onBottomSheetVisibilityChange, composer, updateChangedFlags(changed or 1))
    }
}
