/*
 * Compose UI for a row of favorite-type chips. FavoriteChipRow draws the given types in reverse
 * order and marks the one equal to selectedChip. Taps go straight to onChipSelect, so the caller
 * owns the selection state and must pass a new selectedChip to move the highlight. FavoriteChip
 * picks its fill, text and border colors from the selected flag, and its border and padding sizes
 * pass through scaledDp.
 */
package app.ui.favorite

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalvatec.kmp.favorite.domain.model.FavoriteType
import dimens.DimensionsHelper
import theme.ColorPalette
import theme.TypographyDefaults

// Sizes go through the app's scaler when its scale mode is on.
private fun scaledDp(value: Float): Dp =
    (if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(value) else value).dp

/**
 * Pill-shaped toggle. onSelect receives the chip's type on every tap, including a tap on the chip
 * that is already selected, so the caller decides whether re-selecting changes anything.
 */
@Composable
fun FavoriteChip(
    type: FavoriteType,
    selected: Boolean,
    modifier: Modifier=Modifier,
    onSelect: (FavoriteType) -> Unit
) {
    val backgroundColor = if (selected) ColorPalette.White else ColorPalette.Olive
    val textColor = if (selected) ColorPalette.Black else ColorPalette.White
    val borderColor = if (selected) ColorPalette.Transparent else ColorPalette.Navy
    val shape = CircleShape

    val selectableModifier = modifier
        .toggleable(value = selected, onValueChange = { onSelect(type) })
        .clip(shape)
    Box(
        modifier = selectableModifier
            .background(backgroundColor, RectangleShape)
            .border(scaledDp(1f), borderColor, shape)
            .padding(horizontal = scaledDp(12f), vertical = scaledDp(4f)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(type.title),
            style = TypographyDefaults.captionStyle,
            color = textColor
        )
    }
}

/**
 * The modifier parameter applies only to the inner Row. The outer Box always fills the width with
 * 16 dp end padding on a black background.
 */
@Composable
fun FavoriteChipRow(
    chips: List<FavoriteType>,
    selectedChip: FavoriteType,
    modifier: Modifier = Modifier,
    onChipSelect: (FavoriteType) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 16.dp)
            .background(ColorPalette.Black, RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            chips.asReversed().forEachIndexed { index, type ->
                FavoriteChip(
                    type = type,
                    selected = selectedChip == type,
                    onSelect = onChipSelect
                )
                // The comparison is against the drawn position, so only the final chip drawn gets
                // no spacer. For [A, B, C] the row is C, spacer, B, spacer, A.
                if (index < chips.lastIndex) {
                    Spacer(modifier = Modifier.width(scaledDp(8f)))
                }
            }
        }
    }
}
