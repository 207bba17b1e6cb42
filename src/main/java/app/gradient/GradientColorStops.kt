/*
 * Defines two ScaledLinearGradient values that share one list of twelve ColorTokens stops and
 * differ only in the four floats passed after that list.
 */
package app.gradient

import app.brush.ScaledLinearGradient
import androidx.compose.ui.graphics.Color

object GradientColorStops {

    /**
     * Stop offsets rise from 0.0f to 1.0f with uneven gaps; for example, 0.1027f to 0.1909f is a
     * step of 0.0882f. In the trailing floats, 0.9851f + 0.0149f and 0.379f + 0.621f each sum to
     * 1.
     */
    val gradientStops: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                0.0f to Color(ColorTokens.stopLF),
                0.1027f to Color(ColorTokens.stopMF),
                0.1909f to Color(ColorTokens.stopNF),
                0.2766f to Color(ColorTokens.stopOF),
                0.3697f to Color(ColorTokens.stopPF),
                0.4592f to Color(ColorTokens.stopQF),
                0.5611f to Color(ColorTokens.stopRF),
                0.6506f to Color(ColorTokens.stopSF),
                0.7455f to Color(ColorTokens.stopTF),
                0.8421f to Color(ColorTokens.stopUF),
                0.9597f to Color(ColorTokens.stopVF),
                1.0f to Color(ColorTokens.stopWF)
            ),
            0.9851f,
            0.379f,
            0.0149f,
            0.621f
        )

    /**
     * Repeats the stop array of gradientStops element for element, so any change to a color or
     * offset must be made in both. Only the trailing 0.0f, 0.5f, 1.0f, 0.5f differ.
     */
    val gradientStopsInverted: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                0.0f to Color(ColorTokens.stopLF),
                0.1027f to Color(ColorTokens.stopMF),
                0.1909f to Color(ColorTokens.stopNF),
                0.2766f to Color(ColorTokens.stopOF),
                0.3697f to Color(ColorTokens.stopPF),
                0.4592f to Color(ColorTokens.stopQF),
                0.5611f to Color(ColorTokens.stopRF),
                0.6506f to Color(ColorTokens.stopSF),
                0.7455f to Color(ColorTokens.stopTF),
                0.8421f to Color(ColorTokens.stopUF),
                0.9597f to Color(ColorTokens.stopVF),
                1.0f to Color(ColorTokens.stopWF)
            ),
            0.0f,
            0.5f,
            1.0f,
            0.5f
        )
}
