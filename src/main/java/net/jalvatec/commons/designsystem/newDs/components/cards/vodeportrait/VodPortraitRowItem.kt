/*
 * Draws the portrait card for one row index: it takes that item, sets the card width to spacing,
 * and passes the title, image URL and click action.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class VodPortraitRowItem(
    private val items: List<VodPortraitItemData>,
    private val spacing: Dp,
    private val onItemClick: ((VodPortraitItemData) -> Unit)?,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // The action is remembered per callback and item, so a recomposition reuses it unless
        // either of them changes.
        VodPortrait(
            modifier = Modifier.width(spacing),
            onClick = remember(onItemClick, item) { VodPortraitActionLambda(onItemClick, item) },
            title = item.title,
            imageUrl = item.imageUrl,
        )
    }
}
