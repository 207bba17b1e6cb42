/*
 * Holds the fifteen color roles a theme paints with. Each role except outline is paired with an
 * on- color for content drawn over it.
 */
package theme

import androidx.compose.ui.graphics.Color

data class ColorSet(
    val primary: Color,
    val onPrimary: Color,
    val secondary: Color,
    val onSecondary: Color,
    val error: Color,
    val onError: Color,
    val success: Color,
    val onSuccess: Color,
    val warning: Color,
    val onWarning: Color,
    val background: Color,
    val onBackground: Color,
    val surface: Color,
    val onSurface: Color,
    val outline: Color
)
