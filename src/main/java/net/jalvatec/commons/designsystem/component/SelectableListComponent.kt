/*
 * Renders a lazy list whose rows can enter a multi-select mode, while the caller owns both the
 * mode flag and the set of selected keys. Each row receives its selected state plus long-press and
 * click callbacks built from that state, draws itself through itemContent, and reports changes
 * back through the two change callbacks.
 */
package net.jalvatec.commons.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import net.jalvatec.commons.designsystem.theme.ListBackgroundColor

@Composable
fun <T> SelectableList(
    items: List<T>,
    itemKey: (T) -> Any,
    selectionMode: Boolean,
    selectedItems: Set<Any>,
    modifier: Modifier = Modifier,
    onSelectionModeChange: (Boolean) -> Unit,
    onSelectedItemsChange: (Set<Any>) -> Unit,
    itemContent: @Composable (item: T, isSelected: Boolean, selectionMode: Boolean, onLongPress: () -> Unit, onClick: () -> Unit) -> Unit,
) {

    LazyColumn(
        modifier = modifier
            .clickable(enabled = false) { }
            .background(
                color = ListBackgroundColor,
                shape = RectangleShape
            ),
    ) {
        // The key from itemKey must be unique per item, because LazyColumn rejects duplicate keys;
        // the same value is what selectedItems is checked against.
        items(
            items = items,
            key = { itemKey(it) }
        ) { item ->
            val isSelected = selectedItems.contains(itemKey(item))
            // A long press starts selection mode with this item selected
            val onLongPress = {
                if (!selectionMode) {
                    onSelectionModeChange(true)
                    // Adds to any keys already in selectedItems rather than replacing them.
                    onSelectedItemsChange(selectedItems + itemKey(item))
                }
            }

            // In selection mode a click toggles the item; an empty selection ends selection mode
            val onClick = {
                if (selectionMode) {
                    // For example, with selection {a}, clicking a yields {}, so selection mode
                    // ends.
                    val newSelection = if (isSelected) selectedItems - itemKey(item) else selectedItems + itemKey(item)
                    onSelectedItemsChange(newSelection)
                    if (newSelection.isEmpty()) onSelectionModeChange(false)
                }
            }

            // The callbacks capture this composition's selectedItems, so the caller must feed the
            // new set back in for later clicks to see it.
            itemContent(item, isSelected, selectionMode, onLongPress, onClick)
        }
    }

}
