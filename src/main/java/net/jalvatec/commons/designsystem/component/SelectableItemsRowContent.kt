/*
 * Shows a horizontally scrollable row of tabs on a black background, with a full-width divider
 * below it. The caller owns the selection and the scroll position. The tab at selectedIndex is
 * marked selected, and a tap reports its index through onItemClick, so the row keeps no selection
 * state of its own.
 */
package net.jalvatec.commons.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import dimens.DimensionsHelper
import theme.ColorPalette

@Composable
fun SelectableItemsRow(
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    dividerColor: Color,
    items: ImmutableList<String>,
    selectedIndex: Int,
    onItemClick: (Int) -> Unit
) {
    Column(modifier = modifier.fillMaxWidth().background(ColorPalette.Black)) {
        // Sizes are scaled only once the smallest screen width is known
        val dimensions = DimensionsHelper.config
        // The padding comes after horizontalScroll, so it pads the scrolled content and scrolls
        // away with the first tab.
        Row(
            modifier = Modifier.fillMaxWidth().horizontalScroll(scrollState)
                .padding(
                    start = if (dimensions.smallestScreenWidthDp > 0) DimensionsHelper.scale(12.dp) else 12.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A selectedIndex outside the item range, such as -1, leaves every tab unselected. The
            // remember keyed on onItemClick and index keeps the same click lambda while both stay
            // unchanged.
            items.forEachIndexed { index, item ->
                SelectableTab(
                    title = item,
                    selected = index == selectedIndex,
                    onClick = remember(onItemClick, index) { { onItemClick(index) } }
                )
            }
        }

        // The divider spans the full width under the row and does not scroll with the tabs.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth(),
            thickness = if (dimensions.smallestScreenWidthDp > 0) DimensionsHelper.scale(1.dp) else 1.dp,
            color = dividerColor
        )
    }
}
