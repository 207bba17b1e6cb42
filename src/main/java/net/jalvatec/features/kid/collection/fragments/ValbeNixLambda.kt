/*
 * Builds a lazy-list item lambda that ignores its index and draws one fixed-size rounded
 * placeholder card filled with a brush the caller supplies.
 */
package net.jalvatec.features.kid.collection.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

// Placeholder item drawn with the given brush while the list content is loading.
fun valbeNixPlaceholderItem(brush: Brush): @Composable LazyItemScope.(Int) -> Unit = {
    Column(
        modifier = Modifier
            .width(100.dp)
            .fillMaxWidth(1f),
    ) {
        // The column is pinned to 100dp, and the 0.6666667 width-to-height ratio makes this card
        // 150dp tall; clipping before background keeps the brush inside corners rounded at 16
        // percent.
        Spacer(
            modifier = Modifier
                .fillMaxWidth(1f)
                .aspectRatio(0.6666667f)
                .clip(RoundedCornerShape(16))
                .background(brush),
        )
    }
}
