/*
 * Groups the background, text and border colors that one chip draws with.
 */
package app.compose.ui

import androidx.compose.ui.graphics.Color

data class ChipColors(
    val background: Color,
    val text: Color,
    val border: Color
)
