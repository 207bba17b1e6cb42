package ui.spinner

import androidx.compose.ui.graphics.Color

/**
 * Colors of the spinner's ticks: one for the inactive ticks and one for the active tick.
 */
data class SpinnerColors(
    val inactiveElement: Color,
    val activeElement: Color
)
