/*
 * Lays out the related-items page as a black, full-size column. At the top is a back bar showing
 * the page title, and below it is a two-column lazy grid of poster cards. Each card click passes
 * the item's id, title and index to the caller.
 */
package co.cytadex.product.presentation.fragments.relatedProduct

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import related.RelatedItem
import dimens.scaledDp
import net.jalvatec.commons.designsystem.component.ImageWithTitle as ImageTextCard
import theme.ColorPalette
import app.watched.ui.BackButtonBar

@Composable
fun RelatedProductList(
    pageTitle: String,
    relatedList: List<RelatedItem>,
    onClickItem: (String, String?, Int) -> Unit,
    onClickBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, with fill and background chained after it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ColorPalette.Black),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top back button bar
        BackButtonBar(
            modifier = Modifier.background(ColorPalette.Black),
            text = pageTitle,
            onClickBack = onClickBack
        )
        // The grid is laid out right-to-left
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            // Under Rtl, the start padding and the first column fall on the right side. So index 0
            // sits in the right column, index 1 in the left, and index 2 starts the next row on
            // the right.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(
                    top = 16.dp,
                    start = 12.dp,
                    end = 12.dp,
                    bottom = 16.dp
                ),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                modifier = Modifier.fillMaxSize()
            ) {
                // Items are looked up by index so the position can be passed on to onClickItem. An
                // empty list shows no cards, but the back bar still appears.
                items(relatedList.size) { index ->
                    val item = relatedList[index]
                    // Each card is 104 by 156 scaled dp, a 2:3 ratio. The click lambda captures
                    // this item and its index.
                    ImageTextCard(
                        item.poster,
                        item.title,
                        width = 104.scaledDp,
                        height = 156.scaledDp
                    ) { onClickItem(item.id, item.title, index) }
                }
            }
        }
    }
}
