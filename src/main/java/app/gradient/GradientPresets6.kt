package app.gradient

import androidx.compose.ui.graphics.Color
import app.brush.ScaledLinearGradient

/**
 * Both gradients use the same twelve stop offsets and the stop0..stop11 tokens, and differ only in
 * their start and end scale values.
 */
object GradientPresets6 {
    /**
     * Start and end mirror each other about 0.5 on each axis: 0.9851 + 0.0149 = 1 and 0.379 +
     * 0.621 = 1.
     */
    val endGradient: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = arrayOf(
            0f to Color(ColorTokens.stop0),
            0.1027f to Color(ColorTokens.stop1),
            0.1909f to Color(ColorTokens.stop2),
            0.2766f to Color(ColorTokens.stop3),
            0.3697f to Color(ColorTokens.stop4),
            0.4592f to Color(ColorTokens.stop5),
            0.5611f to Color(ColorTokens.stop6),
            0.6506f to Color(ColorTokens.stop7),
            0.7455f to Color(ColorTokens.stop8),
            0.8421f to Color(ColorTokens.stop9),
            0.9597f to Color(ColorTokens.stop10),
            1f to Color(ColorTokens.stop11)
        ),
        startScaleX = 0.985100f,
        startScaleY = 0.379000f,
        endScaleX = 0.014900f,
        endScaleY = 0.621000f
    )
    /**
     * Y holds at 0.5 while x runs from 0 to 1.
     */
    val startGradient: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = arrayOf(
            0f to Color(ColorTokens.stop0),
            0.1027f to Color(ColorTokens.stop1),
            0.1909f to Color(ColorTokens.stop2),
            0.2766f to Color(ColorTokens.stop3),
            0.3697f to Color(ColorTokens.stop4),
            0.4592f to Color(ColorTokens.stop5),
            0.5611f to Color(ColorTokens.stop6),
            0.6506f to Color(ColorTokens.stop7),
            0.7455f to Color(ColorTokens.stop8),
            0.8421f to Color(ColorTokens.stop9),
            0.9597f to Color(ColorTokens.stop10),
            1f to Color(ColorTokens.stop11)
        ),
        startScaleX = 0.000000f,
        startScaleY = 0.500000f,
        endScaleX = 1.000000f,
        endScaleY = 0.500000f
    )
}
