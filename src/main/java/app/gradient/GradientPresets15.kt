/*
 * Holds three linear-gradient presets that share one list of twelve color stops, swatch168 through
 * swatch179, at offsets rising strictly from 0 to 1. The presets differ only in the two number
 * pairs passed after the stop array.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/**
 * As a Kotlin object, its presets are built once, on first access. Each preset keeps its own copy
 * of the stop array, so a change to the stops must be made in all three to keep them matching.
 */
object GradientPresets15 {
    /**
     * The pairs (0.5, 0.0) and (0.5, 1.0) differ only in their second number, while the first
     * stays at 0.5.
     */
    val topToBottom: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.swatch168,
            0.1027f to ColorTokens.swatch169,
            0.1909f to ColorTokens.swatch170,
            0.2766f to ColorTokens.swatch171,
            0.3697f to ColorTokens.swatch172,
            0.4592f to ColorTokens.swatch173,
            0.5611f to ColorTokens.swatch174,
            0.6506f to ColorTokens.swatch175,
            0.7455f to ColorTokens.swatch176,
            0.8421f to ColorTokens.swatch177,
            0.9597f to ColorTokens.swatch178,
            1.0f to ColorTokens.swatch179,
        ),
        0.5f, 0.0f,
        0.5f, 1.0f
    )

    /**
     * The stops are the same as topToBottom, but the two pairs are swapped, giving the reverse
     * direction.
     */
    val bottomToTop: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.swatch168,
            0.1027f to ColorTokens.swatch169,
            0.1909f to ColorTokens.swatch170,
            0.2766f to ColorTokens.swatch171,
            0.3697f to ColorTokens.swatch172,
            0.4592f to ColorTokens.swatch173,
            0.5611f to ColorTokens.swatch174,
            0.6506f to ColorTokens.swatch175,
            0.7455f to ColorTokens.swatch176,
            0.8421f to ColorTokens.swatch177,
            0.9597f to ColorTokens.swatch178,
            1.0f to ColorTokens.swatch179,
        ),
        0.5f, 1.0f,
        0.5f, 0.0f
    )

    /**
     * Here the first number changes from 0.0 to 1.0 and the second stays at 0.5, the opposite of
     * topToBottom.
     */
    val leftToRight: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.swatch168,
            0.1027f to ColorTokens.swatch169,
            0.1909f to ColorTokens.swatch170,
            0.2766f to ColorTokens.swatch171,
            0.3697f to ColorTokens.swatch172,
            0.4592f to ColorTokens.swatch173,
            0.5611f to ColorTokens.swatch174,
            0.6506f to ColorTokens.swatch175,
            0.7455f to ColorTokens.swatch176,
            0.8421f to ColorTokens.swatch177,
            0.9597f to ColorTokens.swatch178,
            1.0f to ColorTokens.swatch179,
        ),
        0.0f, 0.5f,
        1.0f, 0.5f
    )
}
