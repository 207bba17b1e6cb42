/*
 * Renders one entry of a lazy list by index: the item at that index goes into a Box with start
 * padding that is clickable, a click hands that same item to onItemClick, and itemContent draws it
 * inside.
 */
package net.jalvatec.features.home.homemain.editorialcomponent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class EditorialItemLayout(
    val items: List<Any?>,
    val onItemClick: (Any?) -> Unit,
    val itemContent: @Composable (Any?) -> Unit,
    ) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Throws if index is outside 0 until items.size, so the lazy list's item count must match
        // items.
        val item = items[index]
        val modifier = Modifier.padding(start = 4.dp).clickable { onItemClick.invoke(item) }
        Box(modifier = modifier) { itemContent(item) }
    }
}
