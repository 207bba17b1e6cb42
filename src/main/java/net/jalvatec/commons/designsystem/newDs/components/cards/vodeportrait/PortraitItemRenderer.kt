package net.jalvatec.commons.designsystem.newDs.components.cards.vodeportrait

import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.lazy.e_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Draws one lazy-row slot. The position must index into items.
 */
class PortraitItemRenderer(
    private val items: List<VodPortraitItemData>,
    private val spacing: Float,
    private val onItemClick: ((VodPortraitItemData) -> Unit)?,
) {

    @Composable
    operator fun invoke(scope: e_2, position: Int) {
        val item = items[position]
        // Each click reports the item at its own position. A null onItemClick makes clicks do
        // nothing.
        VodPortrait(
            modifier = s_2.m(Modifier, spacing),
            onClick = { onItemClick?.invoke(item) },
            title = item.title,
            imageUrl = item.imageUrl,
        )
    }
}
