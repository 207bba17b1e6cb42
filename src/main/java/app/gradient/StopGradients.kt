/*
 * Holds two shared gradient definitions built from the same twelve color stops,
 * ColorTokens.stopGradientColor1 through 12 at fixed offsets rising from 0 to 1, and they differ
 * only in their four trailing numbers. Both are built once, when the object is first used, and
 * every caller reads the same two instances.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/**
 * In both curves the third trailing value is one minus the first and the fourth is one minus the
 * second, for example 0.9851 with 0.0149 and 0.3790 with 0.621. So the second pair mirrors the
 * first through 0.5, 0.5.
 */
object StopGradients {

    // Right to left, tilted downward
    val forwardCurve: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            Pair(0f, ColorTokens.stopGradientColor1),
            Pair(0.1027f, ColorTokens.stopGradientColor2),
            Pair(0.1909f, ColorTokens.stopGradientColor3),
            Pair(0.2766f, ColorTokens.stopGradientColor4),
            Pair(0.3697f, ColorTokens.stopGradientColor5),
            Pair(0.4592f, ColorTokens.stopGradientColor6),
            Pair(0.5611f, ColorTokens.stopGradientColor7),
            Pair(0.6506f, ColorTokens.stopGradientColor8),
            Pair(0.7455f, ColorTokens.stopGradientColor9),
            Pair(0.8421f, ColorTokens.stopGradientColor10),
            Pair(0.9597f, ColorTokens.stopGradientColor11),
            Pair(1f, ColorTokens.stopGradientColor12)
        ),
        0.9851f,
        0.3790f,
        0.0149f,
        0.621f
    )

    // Left to right
    val reverseCurve: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            Pair(0f, ColorTokens.stopGradientColor1),
            Pair(0.1027f, ColorTokens.stopGradientColor2),
            Pair(0.1909f, ColorTokens.stopGradientColor3),
            Pair(0.2766f, ColorTokens.stopGradientColor4),
            Pair(0.3697f, ColorTokens.stopGradientColor5),
            Pair(0.4592f, ColorTokens.stopGradientColor6),
            Pair(0.5611f, ColorTokens.stopGradientColor7),
            Pair(0.6506f, ColorTokens.stopGradientColor8),
            Pair(0.7455f, ColorTokens.stopGradientColor9),
            Pair(0.8421f, ColorTokens.stopGradientColor10),
            Pair(0.9597f, ColorTokens.stopGradientColor11),
            Pair(1f, ColorTokens.stopGradientColor12)
        ),
        0f,
        0.5f,
        1f,
        0.5f
    )
}
