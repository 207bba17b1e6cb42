/*
 * Shows a centered row of caption-styled strings, skipping blank ones, with a small round dot
 * between each neighbouring pair. Each dot has 8dp of space on either side, and all sizes are
 * scaled only when the ScreenScale factor is positive.
 */
@file:JvmName("ItemListKt")

package co.cytadex.product.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import dimens.DimensionsHelper as ScreenScale
import net.jalvatec.commons.designsystem.theme.AppColors
import net.jalvatec.commons.designsystem.theme.AppTypography

@Composable
internal fun NonBlankItemList(items: ImmutableList<String>) {

    // Blank entries are removed before layout so separators are counted against visible items
    // only. For example, ["A", " ", "B"] becomes ["A", "B"] and gets exactly one dot.
    val filtered = items.filterNot { it.isBlank() }.toList()

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        for ((index, item) in filtered.withIndex()) {
            Text(
                text = item,
                style = AppTypography.caption,
                color = AppColors.textSecondary,
            )

            // The last item gets no separator. With three items, indices 0 and 1 add a dot and
            // index 2 does not. An empty list renders an empty row.
            if (index < filtered.size - 1) {
                Spacer(
                    Modifier.width(
                        if (ScreenScale.config.factor > 0) ScreenScale.scale(8.dp) else 8.dp
                    )
                )
                // A 2dp dot clipped to a circle and filled with the divider color.
                Box(
                    Modifier
                        .size(if (ScreenScale.config.factor > 0) ScreenScale.scale(2.dp) else 2.dp)
                        .clip(CircleShape)
                        .background(AppColors.divider)
                )
                Spacer(
                    Modifier.width(
                        if (ScreenScale.config.factor > 0) ScreenScale.scale(8.dp) else 8.dp
                    )
                )
            }
        }
    }
}
