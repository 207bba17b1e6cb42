/*
 * Defines eight linear gradient presets that share one twelve-stop color ramp and differ only in
 * their endpoints, given as fractions of the drawn area. Every pair of endpoints is mirrored about
 * the center point (0.5, 0.5).
 */
package app.gradient

import androidx.compose.ui.graphics.Color
import app.brush.ScaledLinearGradient

@Suppress("MagicNumber")
object GradientPresets10 {

    /**
     * Runs from top center to bottom center, so the ramp changes vertically.
     */
    val sweepForward: ScaledLinearGradient =
        sweep(0.5f, 0f, 0.5f, 1f)

    val sweepSoft: ScaledLinearGradient =
        sweep(0.0545f, 0.273f, 0.9455f, 0.727f)

    /**
     * Runs horizontally from the left-center point to the right-center point.
     */
    val sweepUpward: ScaledLinearGradient =
        sweep(0f, 0.5f, 1f, 0.5f)

    /**
     * Runs nearly vertically from bottom to top, with x drifting only from 0.4913 to 0.5087.
     */
    val sweepMuted: ScaledLinearGradient =
        sweep(0.4913f, 0.9999f, 0.5087f, 0.0001f)

    /**
     * Uses sweepForward's endpoints swapped, so tone00 sits at the bottom.
     */
    val sweepInverted: ScaledLinearGradient =
        sweep(0.5f, 1f, 0.5f, 0f)

    /**
     * Starts near the right edge and ends near the left.
     */
    val sweepVivid: ScaledLinearGradient =
        sweep(0.9851f, 0.379f, 0.0149f, 0.621f)

    val sweepVividAlt: ScaledLinearGradient =
        sweep(0.9851f, 0.379f, 0.0149f, 0.621f)

    val sweepCentered: ScaledLinearGradient =
        sweep(0.5f, 0f, 0.5f, 1f)

    // Internal builders

    // Builds a gradient over the shared twelve color stops; the coordinates are ratios of the drawn area.
    private fun sweep(startX: Float, startY: Float, endX: Float, endY: Float): ScaledLinearGradient = ScaledLinearGradient(
        arrayOf<Pair<Float, Color>>(
            0.0000f to ColorTokens.tone00,
            0.1027f to ColorTokens.tone01,
            0.1909f to ColorTokens.tone02,
            0.2766f to ColorTokens.tone03,
            0.3697f to ColorTokens.tone04,
            0.4592f to ColorTokens.tone05,
            0.5611f to ColorTokens.tone06,
            0.6506f to ColorTokens.tone07,
            0.7455f to ColorTokens.tone08,
            0.8421f to ColorTokens.tone09,
            0.9597f to ColorTokens.tone10,
            1.0000f to ColorTokens.tone11
        ),
        startX,
        startY,
        endX,
        endY
    )
}
