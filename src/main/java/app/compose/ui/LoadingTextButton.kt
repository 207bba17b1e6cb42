package app.compose.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper

/**
 * A text button that shows a progress indicator in place of its text while [loading]; it takes no
 * tap then, nor while not [enabled].
 */
@Composable
fun LoadingTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean,
    enabled: Boolean,
    textStyle: TextStyle,
    textColor: Color,
) {
    // Holds the measured size of the text, used to size the progress indicator. Starting at 0
    // keeps the indicator hidden until the text has been laid out once.
    val sizeState: MutableState<Any?> = remember { mutableStateOf(IntSize(0, 0)) }

    // Loading disables the button regardless of enabled.
    val buttonEnabled = enabled && !loading
    var padding = 0f
    if (DimensionsHelper.config.smallestScreenWidthDp > 0) {
        padding = DimensionsHelper.scale(padding)
    }
    TextButton(onClick = onClick, modifier = modifier, enabled = buttonEnabled, contentPadding = PaddingValues(padding.dp)) {
        TextButtonContent(loading, text, textColor, textStyle, sizeState)
    }
}
