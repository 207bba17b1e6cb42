package app.ui.chip

import androidx.compose.ui.graphics.Color

/** A chip's colours by state, as ChipHelpers.createChipColors builds them from the theme's tokens. */
data class ChipColors(
    val background: Color,
    val border: Color,
    val pressedBackground: Color,
    val selectedBackground: Color,
    val selectedPressedBackground: Color,
    val selectedBorder: Color,
    val disabledBackground: Color,
    val disabledBorder: Color,
    val skeletonBackground: Color,
    val neutral: Color,
) {
    // The outlines the chips draw: unselected, selected, selected and disabled.
    val default: Color get() = border
    val selected: Color get() = selectedBorder
    val disabled: Color get() = disabledBorder
}
