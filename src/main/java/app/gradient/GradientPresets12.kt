/*
 * Defines three fixed gradient brushes that all use the same twelve color stops, from
 * ColorTokens.gradientColor1 at 0.0 to gradientColor12 at 1.0. They differ only in the four
 * numbers passed after the stops. Each brush is built once, on first access to the object, and
 * then reused.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/**
 * The stop array is written out three times, so any change to a stop position or color has to be
 * made in every brush to keep them matching.
 */
object GradientPresets12 {

    /**
     * Stop positions rise strictly from 0.0 to 1.0 with uneven gaps, for example 0.1027 to 0.1909,
     * so the color bands are not of equal width.
     */
    val topToBottomBrush = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.gradientColor1,
            0.1027f to ColorTokens.gradientColor2,
            0.1909f to ColorTokens.gradientColor3,
            0.2766f to ColorTokens.gradientColor4,
            0.3697f to ColorTokens.gradientColor5,
            0.4592f to ColorTokens.gradientColor6,
            0.5611f to ColorTokens.gradientColor7,
            0.6506f to ColorTokens.gradientColor8,
            0.7455f to ColorTokens.gradientColor9,
            0.8421f to ColorTokens.gradientColor10,
            0.9597f to ColorTokens.gradientColor11,
            1.0f to ColorTokens.gradientColor12,
        ),
        .5f,
        0f,
        .5f,
        1f
    )

    /**
     * Uses the same stops as topToBottomBrush, with its second and fourth numbers swapped: 1 and 0
     * instead of 0 and 1.
     */
    val bottomToTopBrush = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.gradientColor1,
            0.1027f to ColorTokens.gradientColor2,
            0.1909f to ColorTokens.gradientColor3,
            0.2766f to ColorTokens.gradientColor4,
            0.3697f to ColorTokens.gradientColor5,
            0.4592f to ColorTokens.gradientColor6,
            0.5611f to ColorTokens.gradientColor7,
            0.6506f to ColorTokens.gradientColor8,
            0.7455f to ColorTokens.gradientColor9,
            0.8421f to ColorTokens.gradientColor10,
            0.9597f to ColorTokens.gradientColor11,
            1.0f to ColorTokens.gradientColor12,
        ),
        .5f,
        1f,
        .5f,
        0f
    )

    /**
     * Here the .5 values sit in the second and fourth places, not the first and third as in the
     * other two brushes.
     */
    val leftToRightBrush = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.gradientColor1,
            0.1027f to ColorTokens.gradientColor2,
            0.1909f to ColorTokens.gradientColor3,
            0.2766f to ColorTokens.gradientColor4,
            0.3697f to ColorTokens.gradientColor5,
            0.4592f to ColorTokens.gradientColor6,
            0.5611f to ColorTokens.gradientColor7,
            0.6506f to ColorTokens.gradientColor8,
            0.7455f to ColorTokens.gradientColor9,
            0.8421f to ColorTokens.gradientColor10,
            0.9597f to ColorTokens.gradientColor11,
            1.0f to ColorTokens.gradientColor12,
        ),
        0f,
        .5f,
        1f,
        .5f
    )
}
