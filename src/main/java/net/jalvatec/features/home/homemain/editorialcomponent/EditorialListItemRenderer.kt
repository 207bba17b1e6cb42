/*
 * Draws one space entry of a lazy row as a clickable title, using the item's nameFa as the text
 * and a click handler built from clickListener and the item.
 */
package net.jalvatec.features.home.homemain.editorialcomponent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import co.cytadex.player.ads.AdsLoaderProvider
import editorial.adapter.AdsCallbacks
import app.spacemenu.SpaceMenuUi

class EditorialListItemRenderer(
    val items: List<SpaceMenuUi>,
    val clickListener: AdsCallbacks
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]
        val title = item.nameFa
        // Keyed on clickListener and item, so the handler object is rebuilt only when one of them
        // changes, not on every recomposition.
        val onClick = remember(clickListener, item) { AdsLoaderProvider(1, clickListener, item) }
        EditorialTitle(Modifier, onClick, title)
    }
}
