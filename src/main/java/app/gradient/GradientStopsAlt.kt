/*
 * Mirrors GradientStops2 but with the GradientAlt colour tokens. Two ScaledLinearGradient values
 * share one table of twelve ascending stop positions from 0 to 1 and differ only in the four
 * trailing constructor numbers. Kotlin creates each value once, on first access to the object, and
 * all callers share that single instance.
 */
package app.gradient

import app.brush.ScaledLinearGradient

object GradientStopsAlt {

    // Interval: 0 to 1
    val primaryGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.GradientAltStop01,
            0.1027f to ColorTokens.GradientAltStop02,
            0.1909f to ColorTokens.GradientAltStop03,
            0.2766f to ColorTokens.GradientAltStop04,
            0.3697f to ColorTokens.GradientAltStop05,
            0.4592f to ColorTokens.GradientAltStop06,
            0.5611f to ColorTokens.GradientAltStop07,
            0.6506f to ColorTokens.GradientAltStop08,
            0.7455f to ColorTokens.GradientAltStop09,
            0.8421f to ColorTokens.GradientAltStop10,
            0.9597f to ColorTokens.GradientAltStop11,
            1.0000f to ColorTokens.GradientAltStop12,
        ),
        0.9851f,
        0.379f,
        0.0149f,
        0.621f,
    )

    /**
     * This has the same stops and tokens as primaryGradient here. It takes the trailing numbers 0,
     * 0.5, 1, 0.5 in place of 0.9851, 0.379, 0.0149, 0.621, matching the second gradient in
     * GradientStops2.
     */
    val secondaryGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.GradientAltStop01,
            0.1027f to ColorTokens.GradientAltStop02,
            0.1909f to ColorTokens.GradientAltStop03,
            0.2766f to ColorTokens.GradientAltStop04,
            0.3697f to ColorTokens.GradientAltStop05,
            0.4592f to ColorTokens.GradientAltStop06,
            0.5611f to ColorTokens.GradientAltStop07,
            0.6506f to ColorTokens.GradientAltStop08,
            0.7455f to ColorTokens.GradientAltStop09,
            0.8421f to ColorTokens.GradientAltStop10,
            0.9597f to ColorTokens.GradientAltStop11,
            1.0000f to ColorTokens.GradientAltStop12,
        ),
        0f,
        0.5f,
        1f,
        0.5f
    )
}
