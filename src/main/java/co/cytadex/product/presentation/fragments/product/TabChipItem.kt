/*
 * Draws the tab at the given index as an image with a title, and clicking it runs an action built
 * from onTabClick, the tab and its index.
 */
package co.cytadex.product.presentation.fragments.product

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.jalvatec.commons.designsystem.component.ImageWithTitle
import related.RelatedItem

class TabChipItem(
    private val tabs: List<RelatedItem>,
    private val onTabClick: (Any?, Any?) -> Unit,
) {

    @Composable
    fun Content(index: Int) {
        val item = tabs[index]
        // The remember is keyed only on item.id, so a new index or a new onTabClick with the same
        // id keeps the old action.
        val onClick = remember(item.id) {
            ProductIndexedAction(onTabClick, item, index)
        }

        ImageWithTitle(
            imageRes = item.poster,
            title = item.title,
            subtitle = "",
            onItemClick = { onClick() },
        )
    }
}
