/*
 * Builds three ScaledLinearGradient values that all use the twelve GradientTriple colour tokens at
 * the same ascending positions from 0 to 1. The values vary only in their four trailing
 * constructor numbers. The first two share 0.5 as their first and third numbers and swap the
 * second and fourth. The third reuses the same four numbers as the second gradient in
 * GradientStops2 and GradientStopsAlt. Kotlin initializes all three once, when the object is first
 * accessed, and every caller reads those same shared instances.
 */
package app.gradient

import app.brush.ScaledLinearGradient

object GradientStopsTriple {

    // Interval: 0 to 1
    val primaryGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.GradientTripleStop01,
            0.1027f to ColorTokens.GradientTripleStop02,
            0.1909f to ColorTokens.GradientTripleStop03,
            0.2766f to ColorTokens.GradientTripleStop04,
            0.3697f to ColorTokens.GradientTripleStop05,
            0.4592f to ColorTokens.GradientTripleStop06,
            0.5611f to ColorTokens.GradientTripleStop07,
            0.6506f to ColorTokens.GradientTripleStop08,
            0.7455f to ColorTokens.GradientTripleStop09,
            0.8421f to ColorTokens.GradientTripleStop10,
            0.9597f to ColorTokens.GradientTripleStop11,
            1.0000f to ColorTokens.GradientTripleStop12,
        ),
        0.5f,
        0f,
        0.5f,
        1f,
    )

    /**
     * This keeps primaryGradient's first and third numbers at 0.5 and swaps its second and fourth.
     * Primary's 0 and 1 become 1 and 0 here.
     */
    val secondaryGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.GradientTripleStop01,
            0.1027f to ColorTokens.GradientTripleStop02,
            0.1909f to ColorTokens.GradientTripleStop03,
            0.2766f to ColorTokens.GradientTripleStop04,
            0.3697f to ColorTokens.GradientTripleStop05,
            0.4592f to ColorTokens.GradientTripleStop06,
            0.5611f to ColorTokens.GradientTripleStop07,
            0.6506f to ColorTokens.GradientTripleStop08,
            0.7455f to ColorTokens.GradientTripleStop09,
            0.8421f to ColorTokens.GradientTripleStop10,
            0.9597f to ColorTokens.GradientTripleStop11,
            1.0000f to ColorTokens.GradientTripleStop12,
        ),
        0.5f,
        1f,
        0.5f,
        0f
    )

    /**
     * Its numbers 0, 0.5, 1, 0.5 hold the second and fourth at 0.5 and vary the first and third,
     * unlike the two gradients above. They equal the secondaryGradient numbers in the other two
     * objects, so only the colour tokens set it apart from those.
     */
    val tertiaryGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.GradientTripleStop01,
            0.1027f to ColorTokens.GradientTripleStop02,
            0.1909f to ColorTokens.GradientTripleStop03,
            0.2766f to ColorTokens.GradientTripleStop04,
            0.3697f to ColorTokens.GradientTripleStop05,
            0.4592f to ColorTokens.GradientTripleStop06,
            0.5611f to ColorTokens.GradientTripleStop07,
            0.6506f to ColorTokens.GradientTripleStop08,
            0.7455f to ColorTokens.GradientTripleStop09,
            0.8421f to ColorTokens.GradientTripleStop10,
            0.9597f to ColorTokens.GradientTripleStop11,
            1.0000f to ColorTokens.GradientTripleStop12,
        ),
        0f,
        0.5f,
        1f,
        0.5f
    )
}
