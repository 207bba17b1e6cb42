/*
 * Draws a horizontal row of pill-shaped chips, one for each FavoriteType, and highlights the chip
 * that equals the caller's selected value. SelectableChips walks the list in reverse and renders a
 * ChipsItem for each entry. A tap passes that chip's type up through onChipSelected, and the
 * caller holds the selection and passes it back in.
 */
package net.jalvatec.features.favoritevideos.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.ui.unit.dp

import com.jalvatec.kmp.favorite.domain.model.FavoriteType

import net.jalvatec.commons.designsystem.theme.ThemeColors
import net.jalvatec.commons.designsystem.theme.AppTypography

import androidx.compose.ui.res.stringResource
import app.util.fontscale.sdp

@Composable
fun ChipsItem(
    type: FavoriteType,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onClick: (FavoriteType) -> Unit = {},
) {
    // Selected chips swap the theme's foreground and background, giving a filled chip with
    // contrasting text.
    val backgroundColor = if (isSelected) ThemeColors.foreground else ThemeColors.unselectedChipBackground
    val contentColor = if (isSelected) ThemeColors.background else ThemeColors.foreground
    val borderColor = if (isSelected) ThemeColors.selectedChipBorder else ThemeColors.unselectedChipBorder

    // Clipping comes before the background, so the rectangular fill is cut to the pill outline,
    // and the padding is applied inside the border.
    Box(
        modifier = modifier
            .toggleable(
                value = isSelected,
                onValueChange = { onClick(type) },
            )
            .clip(CircleShape)
            .background(color = backgroundColor, shape = RectangleShape)
            .border(1.sdp, borderColor, CircleShape)
            .padding(horizontal = 12.sdp, vertical = 4.sdp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = stringResource(type.title),
            color = contentColor,
            style = AppTypography.chipLabel,
        )
    }
}

/**
 * The modifier parameter styles the inner Row, not the outer full-width Box.
 */
@Composable
fun SelectableChips(
    chips: List<FavoriteType>,
    selectedChip: FavoriteType,
    modifier: Modifier = Modifier,
    onChipSelected: (FavoriteType) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 16.dp)
            .background(color = ThemeColors.background, shape = RectangleShape)
    ) {
        Row(
            modifier = modifier
        ) {
            // Chips are shown in reverse order; a spacer separates neighbouring chips
            chips.asReversed().forEach { category1 ->
                ChipsItem(
                    type = category1,
                    isSelected = selectedChip == category1,
                    onClick = { selectedType -> onChipSelected(selectedType) }
                )
                // After reversal the original first chip is drawn last, so it gets no trailing
                // gap: [A, B, C] renders C, gap, B, gap, A. Any later entry equal to the first
                // also gets no gap.
                if (category1 != chips.first())
                    Spacer(modifier = Modifier.width(8.sdp))
            }
        }
    }
}
