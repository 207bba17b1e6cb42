/*
 * Builds two ScaledLinearGradient values from one list of twelve color stops, whose offsets rise
 * from 0 to 1 and whose colors come from ColorTokens in order; the two values differ only in the
 * four numbers passed after the stops.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/** Gradient stop definitions sharing the same twelve color stops. */
object GradientStops {

    /**
     * The four trailing numbers pair up to sum to one, first with third and second with fourth:
     * 0.9851 + 0.0149 and 0.3790 + 0.6210.
     */
    val lightStops: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.stopColor0,
            0.1027f to ColorTokens.stopColor1,
            0.1909f to ColorTokens.stopColor2,
            0.2766f to ColorTokens.stopColor3,
            0.3697f to ColorTokens.stopColor4,
            0.4592f to ColorTokens.stopColor5,
            0.5611f to ColorTokens.stopColor6,
            0.6506f to ColorTokens.stopColor7,
            0.7455f to ColorTokens.stopColor8,
            0.8421f to ColorTokens.stopColor9,
            0.9597f to ColorTokens.stopColor10,
            1.0000f to ColorTokens.stopColor11
        ),
        0.9851f,
        0.3790f,
        0.0149f,
        0.6210f
    )

    /**
     * Uses the same stops as lightStops; here the trailing numbers are 0, 0.5, 1 and 0.5, so the
     * same pairs again sum to one.
     */
    val darkStops: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.stopColor0,
            0.1027f to ColorTokens.stopColor1,
            0.1909f to ColorTokens.stopColor2,
            0.2766f to ColorTokens.stopColor3,
            0.3697f to ColorTokens.stopColor4,
            0.4592f to ColorTokens.stopColor5,
            0.5611f to ColorTokens.stopColor6,
            0.6506f to ColorTokens.stopColor7,
            0.7455f to ColorTokens.stopColor8,
            0.8421f to ColorTokens.stopColor9,
            0.9597f to ColorTokens.stopColor10,
            1.0000f to ColorTokens.stopColor11
        ),
        0.0000f,
        0.5000f,
        1.0000f,
        0.5000f
    )
}
