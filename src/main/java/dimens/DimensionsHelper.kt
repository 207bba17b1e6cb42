package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Scales the sizes of the designs, drawn for a screen baseWidth dp wide, to the device's smallest
 * screen width. Callers scale only while config.smallestScreenWidthDp is above zero, that is once
 * the application has filled config at start.
 */
object DimensionsHelper {
    @JvmField
    val config = DimensionsConfig()

    const val baseWidth = 360f

    @JvmStatic
    fun scale(value: Float): Float = value * config.smallestScreenWidthDp / baseWidth

    fun scale(value: Dp): Dp = scale(value.value).dp
}

class DimensionsConfig {
    var smallestScreenWidthDp = 0
    var sizeClass = 0
}
