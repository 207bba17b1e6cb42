package app.gradient

import app.brush.ScaledLinearGradient
import androidx.compose.ui.graphics.e0_2

/**
 * Both gradients share the same twelve stops and differ only in direction. A colour or offset
 * change must be made in both arrays. Keep the offsets ascending from 0.0 to 1.0.
 */
object GradientColorStops {

    /**
     * Start and end mirror each other about (0.5, 0.5): 0.9851 + 0.0149 = 1 and 0.379 + 0.621 = 1.
     * The line runs right to left, slightly tilted, through the centre.
     */
    val gradientStops: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                0.0f to e0_2(ColorTokens.stopLF),
                0.1027f to e0_2(ColorTokens.stopMF),
                0.1909f to e0_2(ColorTokens.stopNF),
                0.2766f to e0_2(ColorTokens.stopOF),
                0.3697f to e0_2(ColorTokens.stopPF),
                0.4592f to e0_2(ColorTokens.stopQF),
                0.5611f to e0_2(ColorTokens.stopRF),
                0.6506f to e0_2(ColorTokens.stopSF),
                0.7455f to e0_2(ColorTokens.stopTF),
                0.8421f to e0_2(ColorTokens.stopUF),
                0.9597f to e0_2(ColorTokens.stopVF),
                1.0f to e0_2(ColorTokens.stopWF)
            ),
            startXRatio = 0.9851f,
            startYRatio = 0.379f,
            endXRatio = 0.0149f,
            endYRatio = 0.621f
        )

    /**
     * This one runs left to right along the middle row, y = 0.5.
     */
    val gradientStopsInverted: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                0.0f to e0_2(ColorTokens.stopLF),
                0.1027f to e0_2(ColorTokens.stopMF),
                0.1909f to e0_2(ColorTokens.stopNF),
                0.2766f to e0_2(ColorTokens.stopOF),
                0.3697f to e0_2(ColorTokens.stopPF),
                0.4592f to e0_2(ColorTokens.stopQF),
                0.5611f to e0_2(ColorTokens.stopRF),
                0.6506f to e0_2(ColorTokens.stopSF),
                0.7455f to e0_2(ColorTokens.stopTF),
                0.8421f to e0_2(ColorTokens.stopUF),
                0.9597f to e0_2(ColorTokens.stopVF),
                1.0f to e0_2(ColorTokens.stopWF)
            ),
            startXRatio = 0.0f,
            startYRatio = 0.5f,
            endXRatio = 1.0f,
            endYRatio = 0.5f
        )
}
