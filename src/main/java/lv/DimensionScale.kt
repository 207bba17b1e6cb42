package lv

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper

/** The pixel-perfect scale of [DimensionsHelper]; its factor stays 0 until the application sets the screen width. */
object DimensionScale {
    val factor: Float get() = DimensionsHelper.config.smallestScreenWidthDp / DimensionsHelper.baseWidth
}

val dimensionScale: DimensionScale get() = DimensionScale

/** [value] dp of the 360dp-wide design, scaled to this screen. */
fun scaleDp(value: Float): Dp = DimensionsHelper.scale(value).dp
