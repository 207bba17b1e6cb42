/*
 * Draws an endlessly spinning ring. An infinite transition turns a rotation value from 0 to 360
 * degrees every 800 ms at a steady rate. A LoadingSpinnerDraw callback paints the ring on a canvas
 * sized by the theme's loaderSize. When no color is given, the ring takes the theme's primary main
 * color.
 */
@file:JvmName("LoadingIndicatorKt")

package loading

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.brush.ProductThemeHolder

@Composable
@JvmName("LoadingIndicator")
fun LoadingIndicator(modifier: Modifier = Modifier, color: Color? = null) {
    val theme = ProductThemeHolder.themeLocal.current
    val spinnerColor = color ?: theme.colors.primary.main
    val transition = rememberInfiniteTransition("LOADING")
    // The State object itself is handed to the draw callback. The angle is read only while
    // drawing, so each frame redraws without rebuilding the callback.
    val rotation = transition.animateFloat(
        0.0f, 360.0f, infiniteRepeatable(tween(800, easing = LinearEasing)), "LOADING_ROTATION"
    )
    // The draw callback is rebuilt only when theme, color or rotation changed.
    val onDraw = remember(theme, spinnerColor, rotation) { LoadingSpinnerDraw(theme, spinnerColor, rotation) }
    Canvas(modifier.size(theme.dimensions.loaderSize), onDraw)
}
