package app.ui.chip

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/** A chip's sizes, as ChipHelpers.createChipDimensions builds them; the icon sizes are read as iconAlpha and trailingAlpha. */
data class ChipDimensions(
    val height: Dp,
    val horizontal: Dp,
    val itemSpacing: Dp,
    val iconAlpha: Dp,
    val trailingAlpha: Dp,
    val iconLarge: Dp,
    val avatar: Dp,
    val vertical: Dp,
    val labelStyle: TextStyle,
    val borderWidth: Dp,
    val cornerRadius: Dp,
)
