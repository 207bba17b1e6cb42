package app.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import co.cytadex.product.presentation.component.StateLambda
import dimens.DimensionsHelper
import theme.ColorPalette

/**
 * This is the button content: the text, or while loading a progress indicator as high as the
 * text was measured. Until the text has been laid out once, the text shows even while loading.
 */
@Composable
fun TextButtonContent(
    loading: Boolean,
    text: String,
    color: Color,
    style: TextStyle,
    sizeState: MutableState<Any?>,
) {
    Box(contentAlignment = Alignment.Center) {
        // While loading, a progress indicator takes the measured height of the text
        if (loading && sizeState.value as IntSize != IntSize.Zero) {
            val heightModifier = Modifier.height(with(LocalDensity.current) { (sizeState.value as IntSize).height.toDp() })
            val width = 2f
            CircularProgressIndicator(
                modifier = heightModifier,
                color = ColorPalette.progress,
                strokeWidth = (if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(width) else width).dp,
            )
        } else {
            // The layout callback is created once and then reused. Each measured size is
            // written into sizeState.
            val onTextLayout = remember { StateLambda(1, sizeState) }
            Text(text, color = color, style = style, onTextLayout = onTextLayout)
        }
    }
}
