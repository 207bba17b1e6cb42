/*
 * Supplies one parental option section to a lazy list: an optional title, one row per option, then
 * a spacer. The class is itself a function of LazyListScope, so an instance can serve as a lazy
 * list's content block.
 */
package net.jalvatec.features.kid.home.newds

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import app.parental.ParentalBottomSheetModel
import app.design.tokens.DesignTokens

class SectionLazyListContent(
    private val section: ParentalBottomSheetModel?,
    private val theme: DesignTokens,
    private val sectionTitle: String?,
    private val onItemClick: (String, String?, Int?, Int?, String) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        val itemTitle = section?.title
        // The title row is added only for a non-empty title. A null section adds no title and no
        // rows, leaving just the spacer.
        if (!itemTitle.isNullOrEmpty()) {
            scope.item {
                val color = theme.colors.text.subtle
                Text(
                    text = itemTitle,
                    style = theme.typography.body,
                    color = color,
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
        }

        val items = section?.items ?: emptyList()

        // Rows are keyed by item id, which lazy lists require to be unique. Each row gets the full
        // list and its index.
        scope.itemsIndexed(
            items = items,
            key = { _, item -> item.id }
        ) { index, _ ->
            ParentalOptionItemContent(items, sectionTitle, onItemClick)(this, index)
        }
        // A trailing spacer sized to the navigation bar lets the last row scroll clear of it.
        scope.item {
            Spacer(modifier = Modifier.navigationBarsPadding())
        }
    }
}
