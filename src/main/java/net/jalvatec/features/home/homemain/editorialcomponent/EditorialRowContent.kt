/*
 * Fills one row of a grid from a flat list, giving each column an equal weighted share of the
 * width.
 */
package net.jalvatec.features.home.homemain.editorialcomponent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.q_2

/**
 * Lays out one grid row: every column shows its item, or an empty weighted slot once [items] runs out.
 */
@Composable
fun <T> EditorialRowContent(
    columnCount: Int,
    rowIndex: Int,
    items: q_2<T>,
    itemContent: @Composable BoxScope.(T) -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        repeat(columnCount) { column ->
            val itemIndex = (rowIndex * columnCount) + column

            if (itemIndex < items.size) {
                val item = items[itemIndex]
                Box(
                    modifier = Modifier
                        .weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    itemContent(item)
                }

            } else {
                // The spacer takes the same weight as a filled slot, so a short last row keeps its
                // items at single-column width instead of stretching them.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}
