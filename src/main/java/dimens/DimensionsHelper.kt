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

    val factor: Float get() = config.factor
}

/** A design size in dp, scaled to the device once the config is filled (e.g. `104.scaledDp`). */
val Int.scaledDp: Dp get() = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(this.dp) else this.dp

class DimensionsConfig {
    var smallestScreenWidthDp = 0
    var sizeClass = 0

    /** The names other callers check the set-up by: both are above zero once config is filled. */
    val factor: Float get() = smallestScreenWidthDp / DimensionsHelper.baseWidth
    val designWidth: Int get() = if (smallestScreenWidthDp > 0) DimensionsHelper.baseWidth.toInt() else 0
    val screenWidth: Int get() = smallestScreenWidthDp
}
