/*
 * Fills a lazy row with one card per item. Keys are the item ids and each item is its own content
 * type, so only equal items share reused compositions.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp

internal class VodPortraitRowContent(
    private val items: List<VodPortraitItemData>,
    private val spacing: Dp,
    private val onItemClick: ((VodPortraitItemData) -> Unit)?,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRowScope: LazyListScope) {
        // One renderer serves every index and looks the item up by its position.
        val rowItem = VodPortraitRowItem(items, spacing, onItemClick)
        // Keys are id, so ids must be unique within items. Lazy lists reject duplicate
        // keys.
        lazyRowScope.items(
            count = items.size,
            key = { index -> items[index].id },
            contentType = { index -> items[index] },
            itemContent = { index ->
                rowItem(this, index)
            },
        )
    }
}
