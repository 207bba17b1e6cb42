/*
 * Defines three gradients over one list of twelve stops, ColorTokens.tripleStopGradientColor1
 * through 12, at the same offsets StopGradients uses; they differ only in their four trailing
 * numbers. Each curve is a single instance built when the object is first accessed and then shared
 * by all readers. Unlike the other two objects, it adds a third curve, returnCurve.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/**
 * The trailing numbers of forwardCurve and reverseCurve are the same two pairs swapped: 0.5, 0
 * then 0.5, 1, against 0.5, 1 then 0.5, 0. returnCurve reuses the 0, 0.5, 1, 0.5 of
 * StopGradients.reverseCurve with this object's colors. In all three curves, each value in the
 * second pair is one minus its match in the first.
 */
object TripleStopGradients {

    // Top to bottom
    val forwardCurve: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            Pair(0f, ColorTokens.tripleStopGradientColor1),
            Pair(0.1027f, ColorTokens.tripleStopGradientColor2),
            Pair(0.1909f, ColorTokens.tripleStopGradientColor3),
            Pair(0.2766f, ColorTokens.tripleStopGradientColor4),
            Pair(0.3697f, ColorTokens.tripleStopGradientColor5),
            Pair(0.4592f, ColorTokens.tripleStopGradientColor6),
            Pair(0.5611f, ColorTokens.tripleStopGradientColor7),
            Pair(0.6506f, ColorTokens.tripleStopGradientColor8),
            Pair(0.7455f, ColorTokens.tripleStopGradientColor9),
            Pair(0.8421f, ColorTokens.tripleStopGradientColor10),
            Pair(0.9597f, ColorTokens.tripleStopGradientColor11),
            Pair(1f, ColorTokens.tripleStopGradientColor12)
        ),
        0.5f,
        0f,
        0.5f,
        1f
    )

    // Bottom to top
    val reverseCurve: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            Pair(0f, ColorTokens.tripleStopGradientColor1),
            Pair(0.1027f, ColorTokens.tripleStopGradientColor2),
            Pair(0.1909f, ColorTokens.tripleStopGradientColor3),
            Pair(0.2766f, ColorTokens.tripleStopGradientColor4),
            Pair(0.3697f, ColorTokens.tripleStopGradientColor5),
            Pair(0.4592f, ColorTokens.tripleStopGradientColor6),
            Pair(0.5611f, ColorTokens.tripleStopGradientColor7),
            Pair(0.6506f, ColorTokens.tripleStopGradientColor8),
            Pair(0.7455f, ColorTokens.tripleStopGradientColor9),
            Pair(0.8421f, ColorTokens.tripleStopGradientColor10),
            Pair(0.9597f, ColorTokens.tripleStopGradientColor11),
            Pair(1f, ColorTokens.tripleStopGradientColor12)
        ),
        0.5f,
        1f,
        0.5f,
        0f
    )

    // Left to right
    val returnCurve: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            Pair(0f, ColorTokens.tripleStopGradientColor1),
            Pair(0.1027f, ColorTokens.tripleStopGradientColor2),
            Pair(0.1909f, ColorTokens.tripleStopGradientColor3),
            Pair(0.2766f, ColorTokens.tripleStopGradientColor4),
            Pair(0.3697f, ColorTokens.tripleStopGradientColor5),
            Pair(0.4592f, ColorTokens.tripleStopGradientColor6),
            Pair(0.5611f, ColorTokens.tripleStopGradientColor7),
            Pair(0.6506f, ColorTokens.tripleStopGradientColor8),
            Pair(0.7455f, ColorTokens.tripleStopGradientColor9),
            Pair(0.8421f, ColorTokens.tripleStopGradientColor10),
            Pair(0.9597f, ColorTokens.tripleStopGradientColor11),
            Pair(1f, ColorTokens.tripleStopGradientColor12)
        ),
        0f,
        0.5f,
        1f,
        0.5f
    )
}
