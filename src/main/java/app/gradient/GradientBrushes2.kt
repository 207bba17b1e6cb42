/*
 * Builds three linear gradient brushes once, on first use of the object. All three share the same
 * twelve color stops from ColorTokens and differ only in the four numbers passed after the stop
 * array.
 */
package app.gradient

import app.brush.ScaledLinearGradient

object GradientBrushes2 {
    /**
     * Stop offsets rise strictly from 0.0 to 1.0 with uneven gaps: the first step is 0.1027, while
     * the last is 1.0000 minus 0.9597, or 0.0403. The four trailing numbers are 0.5, 0.0, 0.5,
     * 1.0.
     */
    val topToBottomGradient = ScaledLinearGradient(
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
        0.5f,
        0.0f,
        0.5f,
        1.0f
    )
    /**
     * Uses the same stops as topToBottomGradient, with that brush's first and second number pairs
     * exchanged: 0.5, 1.0, then 0.5, 0.0.
     */
    val bottomToTopGradient = ScaledLinearGradient(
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
        0.5f,
        1.0f,
        0.5f,
        0.0f
    )
    /**
     * Swaps the two numbers within each pair of topToBottomGradient, giving 0.0, 0.5, then 1.0,
     * 0.5.
     */
    val leftToRightGradient = ScaledLinearGradient(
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
        0.0f,
        0.5f,
        1.0f,
        0.5f
    )
}
