package app.gradient

import app.brush.ScaledLinearGradient
import androidx.compose.ui.graphics.e0_2

/**
 * Both gradients share the same stop colours and differ only in direction, so edit both arrays
 * together. The offsets match GradientColorStops and must stay ascending.
 */
object TrackColorStops {

    /**
     * This is mirrored about (0.5, 0.5), since 0.9851 + 0.0149 = 1 and 0.379 + 0.621 = 1. It runs
     * right to left, slightly tilted, through the centre.
     */
    val trackStops: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                0.0f to e0_2(ColorTokens.stopQw),
                0.1027f to e0_2(ColorTokens.stopRw),
                0.1909f to e0_2(ColorTokens.stopSw),
                0.2766f to e0_2(ColorTokens.stopTw),
                0.3697f to e0_2(ColorTokens.stopUw),
                0.4592f to e0_2(ColorTokens.stopVw),
                0.5611f to e0_2(ColorTokens.stopWw),
                0.6506f to e0_2(ColorTokens.stopXw),
                0.7455f to e0_2(ColorTokens.stopYw),
                0.8421f to e0_2(ColorTokens.stopZw),
                0.9597f to e0_2(ColorTokens.stopAx),
                1.0f to e0_2(ColorTokens.stopBx)
            ),
            startXRatio = 0.9851f,
            startYRatio = 0.379f,
            endXRatio = 0.0149f,
            endYRatio = 0.621f
        )

    /**
     * This one is horizontal, running left to right at y = 0.5.
     */
    val trackStopsInverted: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                0.0f to e0_2(ColorTokens.stopQw),
                0.1027f to e0_2(ColorTokens.stopRw),
                0.1909f to e0_2(ColorTokens.stopSw),
                0.2766f to e0_2(ColorTokens.stopTw),
                0.3697f to e0_2(ColorTokens.stopUw),
                0.4592f to e0_2(ColorTokens.stopVw),
                0.5611f to e0_2(ColorTokens.stopWw),
                0.6506f to e0_2(ColorTokens.stopXw),
                0.7455f to e0_2(ColorTokens.stopYw),
                0.8421f to e0_2(ColorTokens.stopZw),
                0.9597f to e0_2(ColorTokens.stopAx),
                1.0f to e0_2(ColorTokens.stopBx)
            ),
            startXRatio = 0.0f,
            startYRatio = 0.5f,
            endXRatio = 1.0f,
            endYRatio = 0.5f
        )
}
