/*
 * Fills a lazy row with one card per item in the same way as VodPortraitRowContent: keys are the
 * item ids and each item is its own content type.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.unit.Dp

internal class VodPortraitRowLambda(
    private val items: List<VodPortraitItemData>,
    private val spacing: Dp,
    private val onItemClick: ((VodPortraitItemData) -> Unit)?,
): Function1<LazyListScope, Unit> {
    override fun invoke(lazyRowScope: LazyListScope) {
        // A single renderer is made on each call and shared by every index.
        val rowItem = VodPortraitRowItem(items, spacing, onItemClick)
        // Item state follows id across reorders. Repeated ids in items are not allowed as
        // keys.
        lazyRowScope.items(
            count = items.size,
            key = { index -> items[index].id },
            contentType = { index -> items[index] },
            itemContent = { index ->
                rowItem(this, index)
            }
        )
    }
}
