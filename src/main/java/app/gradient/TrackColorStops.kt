/*
 * Defines two ScaledLinearGradient values over twelve ColorTokens stops, stopQw through stopBx.
 * They use the same offsets and trailing floats as GradientColorStops, with only the colors
 * changed.
 */
package app.gradient

import app.brush.ScaledLinearGradient
import androidx.compose.ui.graphics.Color

object TrackColorStops {

    /**
     * Each Pair is built with the infix to, offset first and Color second. Offsets ascend from
     * 0.0f at stopQw to 1.0f at stopBx, and the trailing floats match those of
     * GradientColorStops.gradientStops.
     */
    val trackStops: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                0.0f to Color(ColorTokens.stopQw),
                0.1027f to Color(ColorTokens.stopRw),
                0.1909f to Color(ColorTokens.stopSw),
                0.2766f to Color(ColorTokens.stopTw),
                0.3697f to Color(ColorTokens.stopUw),
                0.4592f to Color(ColorTokens.stopVw),
                0.5611f to Color(ColorTokens.stopWw),
                0.6506f to Color(ColorTokens.stopXw),
                0.7455f to Color(ColorTokens.stopYw),
                0.8421f to Color(ColorTokens.stopZw),
                0.9597f to Color(ColorTokens.stopAx),
                1.0f to Color(ColorTokens.stopBx)
            ),
            0.9851f,
            0.379f,
            0.0149f,
            0.621f
        )

    /**
     * Uses the same stop array as trackStops, so any edit to a stop must be repeated here. Only
     * the trailing 0.0f, 0.5f, 1.0f, 0.5f differ, the same values as
     * GradientColorStops.gradientStopsInverted.
     */
    val trackStopsInverted: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                0.0f to Color(ColorTokens.stopQw),
                0.1027f to Color(ColorTokens.stopRw),
                0.1909f to Color(ColorTokens.stopSw),
                0.2766f to Color(ColorTokens.stopTw),
                0.3697f to Color(ColorTokens.stopUw),
                0.4592f to Color(ColorTokens.stopVw),
                0.5611f to Color(ColorTokens.stopWw),
                0.6506f to Color(ColorTokens.stopXw),
                0.7455f to Color(ColorTokens.stopYw),
                0.8421f to Color(ColorTokens.stopZw),
                0.9597f to Color(ColorTokens.stopAx),
                1.0f to Color(ColorTokens.stopBx)
            ),
            0.0f,
            0.5f,
            1.0f,
            0.5f
        )
}
