package app.search.compose

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Styling for search field components.
 */
data class SearchFieldStyle(
    val containerCornerShape: CornerBasedShape,
    val containerBackgroundColor: Color,
    val containerHorizontalPadding: Dp,
    val containerGap: Dp,
    val textIconGap: Dp,
    val leadingIconSize: Dp,
    val clearIconSize: Dp,
    val clearContainerVerticalPadding: Dp,
    val textStyle: TextStyle,
    /** Vertical padding for the text */
    val textVerticalPadding: Dp,
)
