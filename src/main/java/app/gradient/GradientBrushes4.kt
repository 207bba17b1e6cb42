/*
 * Builds three ScaledLinearGradient brushes from one twelve-stop list of offset and color pairs,
 * which is repeated in each call. The brushes differ only in the four trailing float arguments.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/**
 * Gradient brushes
 */
object GradientBrushes4 {
    /**
     * Offsets rise strictly from 0f to 1f and pair in order with gradientStop0 through
     * gradientStop11. Editing a stop here means editing the same entry in the other two arrays to
     * keep the brushes alike.
     */
    val topDownGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.gradientStop0,
            0.1027f to ColorTokens.gradientStop1,
            0.1909f to ColorTokens.gradientStop2,
            0.2766f to ColorTokens.gradientStop3,
            0.3697f to ColorTokens.gradientStop4,
            0.4592f to ColorTokens.gradientStop5,
            0.5611f to ColorTokens.gradientStop6,
            0.6506f to ColorTokens.gradientStop7,
            0.7455f to ColorTokens.gradientStop8,
            0.8421f to ColorTokens.gradientStop9,
            0.9597f to ColorTokens.gradientStop10,
            1f to ColorTokens.gradientStop11
        ),
        0.5f,
        0f,
        0.5f,
        1f
    )

    /**
     * Passes the same four numbers as topDownGradient with its first and last pairs swapped: 0.5f,
     * 1f, then 0.5f, 0f.
     */
    val bottomUpGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.gradientStop0,
            0.1027f to ColorTokens.gradientStop1,
            0.1909f to ColorTokens.gradientStop2,
            0.2766f to ColorTokens.gradientStop3,
            0.3697f to ColorTokens.gradientStop4,
            0.4592f to ColorTokens.gradientStop5,
            0.5611f to ColorTokens.gradientStop6,
            0.6506f to ColorTokens.gradientStop7,
            0.7455f to ColorTokens.gradientStop8,
            0.8421f to ColorTokens.gradientStop9,
            0.9597f to ColorTokens.gradientStop10,
            1f to ColorTokens.gradientStop11
        ),
        0.5f,
        1f,
        0.5f,
        0f
    )

    /**
     * Here 0.5f sits in the second and fourth slots rather than the first and third.
     */
    val leftRightGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.gradientStop0,
            0.1027f to ColorTokens.gradientStop1,
            0.1909f to ColorTokens.gradientStop2,
            0.2766f to ColorTokens.gradientStop3,
            0.3697f to ColorTokens.gradientStop4,
            0.4592f to ColorTokens.gradientStop5,
            0.5611f to ColorTokens.gradientStop6,
            0.6506f to ColorTokens.gradientStop7,
            0.7455f to ColorTokens.gradientStop8,
            0.8421f to ColorTokens.gradientStop9,
            0.9597f to ColorTokens.gradientStop10,
            1f to ColorTokens.gradientStop11
        ),
        0f,
        0.5f,
        1f,
        0.5f
    )

}
