/*
 * Lays out a titled horizontal list: a column holding an optional header bar and then a lazily
 * composed row of items. Three theme gaps drive all spacing: the column padding, the gap between
 * header and row, and the row's edge and item spacing. How each item looks is left to itemContent.
 */
package app.ui.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.layout.Spacer
import kotlinx.collections.immutable.ImmutableList
import section.SectionHeader as ChipsBarSection
import app.brush.ProductThemeHolder

@Composable
fun <T> ItemList(
    items: ImmutableList<T>,
    label: String,
    modifier: Modifier = Modifier,
    showChips: Boolean,
    chipsSlot: (@Composable () -> Unit)?,
    subtitle: String?,
    contentScale: ContentScale = ContentScale.Fit,
    onItemClick: () -> Unit = {},
    itemContent: @Composable (T) -> Unit
) {
    // Read from a composition local, so the nearest provided theme supplies every gap below.
    val tokens = ProductThemeHolder.themeLocal.current
    val paddings = tokens.spacing.sectionGap
    val widthPadding = tokens.spacing.edgeGap
    val spacing = tokens.spacing.itemGap

    // Top padding uses sectionGap, while bottom padding uses edgeGap, the same gap that insets the
    // row horizontally.
    Column(modifier = modifier.fillMaxWidth().padding(top = paddings, bottom = widthPadding)) {

        // Show the chips bar above the list, with a gap only when items follow
        if (showChips) {
            // onItemClick reaches the header's show-all action only, and only while showChips is
            // true; subtitle becomes the show-all text.
            ChipsBarSection(
                label,
                Modifier.fillMaxWidth(),
                showAllText = subtitle,
                onShowAllClick = onItemClick,
                bottomContent = chipsSlot,
            )
            if (items.isNotEmpty()) {
                Spacer(Modifier.height(paddings))
            }
        }
        // contentPadding insets the first and last item by edgeGap without clipping scrolled
        // content, and spacedBy puts itemGap only between neighbours, not at the ends.
        LazyRow(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            contentPadding = PaddingValues(horizontal = widthPadding),
            horizontalArrangement = Arrangement.spacedBy(spacing),
        ) {
            items(items) { item ->
                itemContent.invoke(item)
            }
        }
    }
}
