/*
 * Draws one row of the VOD favorites list. It fetches the item at the given index, marks it
 * selected when its id is in the shared set, and hands FavoriteVideoItem a stored click action, a
 * selection toggle and padding set by row position and size class. The toggle is recreated
 * whenever any check on its five inputs reports true. Its flow mirrors ArchiveItemsContent,
 * differing only in j_2(16), FavoriteSelectionToggleAction and the numbers passed to coroutine.K.
 */
package net.jalvatec.features.favoritevideos

import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.contextmenu.provider.j_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import dimens.DimensionsHelper
import model.FavoriteItem

/**
 * selectionMode is captured as a Boolean at construction, while the selected set is read through
 * its state on every invoke.
 */
class VodItemsContent(
    val vodItems: LazyPagingItems<FavoriteItem>,
    val selectedItemsState: MutableState<Set<String>>,
    val selectionMode: Boolean,
    val onClickItem: Function2<*, *, *>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(p1: LazyItemScope, index: Int, p3: Composer, p4: Int) {
        var changed = p4
        // Records whether the index differs from the previous composition
        if ((changed and 0x30) == 0) {
            // Example: p4 = 0 with p3.d(index) false gives changed = 0x10; if p4 already has a bit
            // in 0x30, it is kept as passed.
            changed = changed or if (p3.d(index)) 0x20 else 0x10
        }
        // When p3.o returns false, the row body is skipped and coroutine.B() runs; with changed =
        // 0x90 the second argument is false.
        if (p3.o(changed and 1, (changed and 0x91) != 0x90)) {
            val item = vodItems.b(index)
            // A null item leaves the slot blank; the two branches give coroutine.K numbers one
            // apart, and each branch closes with coroutine.E.
            if (item == null) {
                coroutine.K(-1681007142)
                coroutine.E()
            } else {
                coroutine.K(-1681007141)
                // Membership is tested by id, so an empty set marks no row selected, and rows
                // sharing an id share one selection flag.
                val isSelected = selectedItemsState.value.contains(item.id)
                var cachedAction = p3.v()
                val empty = Composer.Empty
                // j_2(16) is built only when p3.v() returns Composer.Empty and is then stored with
                // p3.p; no row input feeds it.
                if (cachedAction === empty) {
                    cachedAction = j_2(16)
                    p3.p(cachedAction)
                }
                val itemAction = cachedAction as Function0<*>
                // The toggle action is rebuilt whenever one of its inputs changed
                val invalid = p3.a(selectionMode) or p3.x(item) or p3.x(selectedItemsState.value) or
                    ((changed and 0x70) == 0x20) or coroutine.J(onClickItem)
                // Because the checks use Kotlin's eager or, every one of the five calls runs on
                // each pass; with changed = 0x20 the mask gives 0x20 and 0x70 = 0x20, which alone
                // forces a new toggle.
                var cachedToggle = p3.v()
                if (invalid || cachedToggle === empty) {
                    // The constructor takes the same five values tested above, so a change
                    // reported for any of them yields a toggle holding the new value.
                    cachedToggle = FavoriteSelectionToggleAction(
                        selectionMode,
                        item,
                        selectedItemsState,
                        index,
                        onClickItem,
                    )
                    p3.p(cachedToggle)
                }
                val onSelectionToggled = cachedToggle as Function0<*>
                // Example: index 0 with sizeClass 0 gives a top padding of 8f, and index 2 gives
                // 4f; a sizeClass above 0 sends each value through DimensionsHelper.scale.
                val windowSize = DimensionsHelper.config
                // The first item gets a larger top padding
                val topPadding = if (index == 0) {
                    if (windowSize.sizeClass > 0) DimensionsHelper.scale(8f) else 8f
                } else {
                    if (windowSize.sizeClass > 0) DimensionsHelper.scale(4f) else 4f
                }
                val horizontalPadding = 8f
                // endPadding and startPadding are built with opposite tests yet always agree:
                // scale(8f) when sizeClass is above 0, and 8f otherwise.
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
