/*
 * Groups the sizes, colours, shapes and text styles used to draw a program item: its image border,
 * text section, title, tagline and breakpoint, plus the pressed overlay. Tagline and breakpoint
 * each have a default and a pressed colour.
 */
package app.carousel

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Every value except imageBorderWidth must be passed in; that one defaults to 0.5 dp.
 */
internal data class ProgramStyle(
    val width: Dp,
    val contentGap: Dp,
    val imageBorderColor: Color,
    val textSectionHorizontalPadding: Dp,
    val textSectionGap: Dp,
    val titlePadding: Dp,
    val titleCornerShape: Shape,
    val titleColor: Color,
    val titleTextStyle: TextStyle,
    val taglineTextStyle: TextStyle,
    val taglineGap: Dp,
    val taglineDefaultColor: Color,
    val taglinePressedColor: Color,
    val breakpointSize: Dp,
    val breakpointDefaultColor: Color,
    val breakpointPressedColor: Color,
    val pressedOverlayColor: Color,
    val pressedOverlayCornerShape: Shape,
    val imageBorderWidth: Dp = Dp(0.5f),
)
