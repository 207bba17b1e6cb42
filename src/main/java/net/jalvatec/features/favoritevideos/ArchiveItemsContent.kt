/*
 * Draws one row of the archive favorites list for a given index. It fetches the item at that
 * index, decides whether it is selected from the id set shared by every row, and hands
 * FavoriteVideoItem a stored click action, a selection toggle and padding set by row position and
 * size class. A toggle fired on one row is seen by the others because all rows read the same
 * selectedItemsState. Apart from IndexedAction(13), FavoriteSelectionToggleDuplicateAction and the
 * numbers given to coroutine.K, its flow matches VodItemsContent.
 */
package net.jalvatec.features.favoritevideos

import androidx.compose.runtime.MutableState
import actions.IndexedAction
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import dimens.DimensionsHelper
import model.FavoriteItem

/**
 * selectionMode is a plain Boolean fixed when the instance is built, whereas selectedItemsState is
 * read on each invoke, so a mode switch only shows once a new instance is built.
 */
class ArchiveItemsContent(
    val archiveItems: LazyPagingItems<FavoriteItem>,
    val selectedItemsState: MutableState<Set<String>>,
    val selectionMode: Boolean,
    val onClickItem: Function2<*, *, *>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(p1: LazyItemScope, index: Int, p3: Composer, p4: Int) {
        var changed = p4
        // Records whether the index differs from the previous composition
        if ((changed and 0x30) == 0) {
            // Example: with p4 = 0, changed becomes 0x20 when p3.d(index) is true and 0x10
            // otherwise; if the caller already set a bit inside 0x30, its bits are kept unchanged.
            changed = changed or if (p3.d(index)) 0x20 else 0x10
        }
        // The row body runs only when p3.o returns true, otherwise coroutine.B() runs; for changed
        // = 0x10 the second argument is true because 0x10 and 0x91 is 0x10, not 0x90.
        if (p3.o(changed and 1, (changed and 0x91) != 0x90)) {
            val item = archiveItems.b(index)
            // A null from b(index) draws nothing in this slot; each branch passes its own number
            // to coroutine.K, and both branches close with coroutine.E.
            if (item == null) {
                coroutine.K(891582101)
                coroutine.E()
            } else {
                coroutine.K(891582102)
                // Selection is tested by id, so an empty set leaves every row unselected, and rows
                // sharing an id share one selection flag.
                val isSelected = selectedItemsState.value.contains(item.id)
                var cachedAction = p3.v()
                val empty = Composer.Empty
                // IndexedAction(13) is created only when p3.v() yields Composer.Empty and is then
                // handed to p3.p; it takes no row input.
                if (cachedAction === empty) {
                    cachedAction = IndexedAction(13)
                    p3.p(cachedAction)
                }
                val itemAction = cachedAction as Function0<*>
                // The toggle action is rebuilt whenever one of its inputs changed
                val invalid = p3.a(selectionMode) or p3.x(item) or p3.x(selectedItemsState.value) or
                    ((changed and 0x70) == 0x20) or coroutine.J(onClickItem)
                // The checks above use Kotlin's eager or, so all five calls run on every pass;
                // with changed = 0x20 the mask test alone gives 0x20 and 0x70 = 0x20, which forces
                // a new toggle.
                var cachedToggle = p3.v()
                if (invalid || cachedToggle === empty) {
                    // The toggle captures exactly the five values tested above, so a true result
                    // from any of those checks yields a toggle that holds the new value.
                    cachedToggle = FavoriteSelectionToggleDuplicateAction(
                        selectionMode,
                        item,
                        selectedItemsState,
                        index,
                        onClickItem,
                    )
                    p3.p(cachedToggle)
                }
                val onSelectionToggled = cachedToggle as Function0<*>
                // Example: row 0 with sizeClass 0 gets a top padding of 8f, and row 5 gets 4f;
                // with a sizeClass above 0, each value goes through DimensionsHelper.scale
                // instead.
                val windowSize = DimensionsHelper.config
                // The first item gets a larger top padding
                val topPadding = if (index == 0) {
                    if (windowSize.sizeClass > 0) DimensionsHelper.scale(8f) else 8f
                } else {
                    if (windowSize.sizeClass > 0) DimensionsHelper.scale(4f) else 4f
                }
                val horizontalPadding = 8f
                // Start and end padding are built with opposite tests but always come out equal:
                // scale(8f) when sizeClass is above 0 and 8f otherwise. The bottom padding is 0f.
                val endPadding = if (windowSize.sizeClass <= 0) horizontalPadding else DimensionsHelper.scale(horizontalPadding)
                val startPadding = if (windowSize.sizeClass > 0) DimensionsHelper.scale(horizontalPadding) else horizontalPadding
                FavoriteVideoItem(
                    item,
                    isSelected,
                    selectionMode,
                    itemAction,
                    onSelectionToggled,
                    androidx.compose.foundation.layout.p_2.k(
                        Modifier,
                        startPadding,
                        topPadding,
                        endPadding,
                        0f,
                        8,
                    ),
                    0f,
                    0f,
                    p3,
                    0x0C00,
                )
                coroutine.E()
            }
        } else {
            coroutine.B()
        }
    }
}
