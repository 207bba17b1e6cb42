/*
 * Draws one carousel slot as a VodPortrait for items[position], spacing dp wide, and forwards
 * clicks to the optional callback.
 */
package net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PortraitItemRenderer(
    private val items: List<VodPortraitItemData>,
    private val spacing: Float,
    private val onItemClick: ((VodPortraitItemData) -> Unit)?,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, position: Int) {
        // position must lie in 0 until items.size; with a null onItemClick, a click does nothing.
        val item = items[position]
        VodPortrait(
            modifier = Modifier.width(spacing.dp),
            onClick = { onItemClick?.invoke(item) },
            title = item.title,
            imageUrl = item.imageUrl,
        )
    }
}
