/*
 * Holds the colors a search field paints its text, icons and border with, plus a border width
 * defaulting to 0.5 dp.
 */
package app.search.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class SearchFieldColors(
    val placeholderTextColor: Color,
    val filledTextColor: Color,
    val leadingIconColor: Color,
    val clearIconColor: Color,
    val containerBorderColor: Color,
    val containerBorderWidth: Dp = 0.5.dp,
)
