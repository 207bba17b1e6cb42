/*
 * Holds eight ScaledLinearGradient values that share one twelve-stop color ramp and differ only in
 * the four numbers passed after the stops; all are built together when the object is first
 * accessed.
 */
package app.gradient

import app.brush.ScaledLinearGradient

object GradientPresets17 {
    /**
     * Being a function, each call returns a fresh array, so no two gradients share one stops
     * array; offsets rise from 0 to 1.
     */
    private fun presetStops() = arrayOf(
        0.0000f to ColorTokens.swatch156,
        0.1027f to ColorTokens.swatch157,
        0.1909f to ColorTokens.swatch158,
        0.2766f to ColorTokens.swatch159,
        0.3697f to ColorTokens.swatch160,
        0.4592f to ColorTokens.swatch161,
        0.5611f to ColorTokens.swatch162,
        0.6506f to ColorTokens.swatch163,
        0.7455f to ColorTokens.swatch164,
        0.8421f to ColorTokens.swatch165,
        0.9597f to ColorTokens.swatch166,
        1.0000f to ColorTokens.swatch167,
    )

    val verticalGradient: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = presetStops(),
        0.5000f, 0.0000f, 0.5000f, 1.0000f,
    )

    /**
     * In each pair of numbers (first with third, second with fourth) the two values sum to 1, e.g.
     * 0.0545 + 0.9455.
     */
    val diagonalGradient: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = presetStops(),
        0.0545f, 0.2730f, 0.9455f, 0.7270f,
    )

    val horizontalGradient: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = presetStops(),
        0.0000f, 0.5000f, 1.0000f, 0.5000f,
    )

    val diagonalGradientInverted: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = presetStops(),
        0.4913f, 0.9999f, 0.5087f, 0.0001f,
    )

    /**
     * Swaps the second and fourth values of verticalGradient.
     */
    val verticalGradientInverted: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = presetStops(),
        0.5000f, 1.0000f, 0.5000f, 0.0000f,
    )

    val diagonalGradientFlipped: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = presetStops(),
        0.9851f, 0.3790f, 0.0149f, 0.6210f,
    )

    /**
     * Same numbers as diagonalGradientFlipped.
     */
    val diagonalGradientFlippedAlt: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = presetStops(),
        0.9851f, 0.3790f, 0.0149f, 0.6210f,
    )

    /**
     * Same numbers as verticalGradient.
     */
    val verticalGradientAlt: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = presetStops(),
        0.5000f, 0.0000f, 0.5000f, 1.0000f,
    )
}
