/*
 * Repeats StopGradients with the same offsets and the same four trailing numbers in each curve,
 * but takes its colors from ColorTokens.stopGradientAltColor1 through 12. The two objects
 * therefore give matching shapes in a second palette.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/**
 * The offsets and trailing numbers are copied here rather than shared with StopGradients, so a
 * change on either side leaves the other as it was and the two palettes stop lining up. In every
 * curve the stops run in rising order from 0 to 1, and entry n carries color n.
 */
object StopGradientsAlt {

    // Right to left, tilted downward
    val forwardCurve: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            Pair(0f, ColorTokens.stopGradientAltColor1),
            Pair(0.1027f, ColorTokens.stopGradientAltColor2),
            Pair(0.1909f, ColorTokens.stopGradientAltColor3),
            Pair(0.2766f, ColorTokens.stopGradientAltColor4),
            Pair(0.3697f, ColorTokens.stopGradientAltColor5),
            Pair(0.4592f, ColorTokens.stopGradientAltColor6),
            Pair(0.5611f, ColorTokens.stopGradientAltColor7),
            Pair(0.6506f, ColorTokens.stopGradientAltColor8),
            Pair(0.7455f, ColorTokens.stopGradientAltColor9),
            Pair(0.8421f, ColorTokens.stopGradientAltColor10),
            Pair(0.9597f, ColorTokens.stopGradientAltColor11),
            Pair(1f, ColorTokens.stopGradientAltColor12)
        ),
        0.9851f,
        0.3790f,
        0.0149f,
        0.621f
    )

    // Left to right
    val reverseCurve: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            Pair(0f, ColorTokens.stopGradientAltColor1),
            Pair(0.1027f, ColorTokens.stopGradientAltColor2),
            Pair(0.1909f, ColorTokens.stopGradientAltColor3),
            Pair(0.2766f, ColorTokens.stopGradientAltColor4),
            Pair(0.3697f, ColorTokens.stopGradientAltColor5),
            Pair(0.4592f, ColorTokens.stopGradientAltColor6),
            Pair(0.5611f, ColorTokens.stopGradientAltColor7),
            Pair(0.6506f, ColorTokens.stopGradientAltColor8),
            Pair(0.7455f, ColorTokens.stopGradientAltColor9),
            Pair(0.8421f, ColorTokens.stopGradientAltColor10),
            Pair(0.9597f, ColorTokens.stopGradientAltColor11),
            Pair(1f, ColorTokens.stopGradientAltColor12)
        ),
        0f,
        0.5f,
        1f,
        0.5f
    )
}
