/*
 * Builds two ScaledLinearGradient values from one list of twelve color stops, each pairing an
 * offset from 0 to 1 with a ColorTokens color; the two differ only in the four trailing
 * constructor numbers.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/**
 * Being a Kotlin object, both values are created on first access and the same instances are shared
 * by every caller.
 */
object ColorStopPalettes {

    /**
     * Offsets rise from 0 to 1, and the last two numbers are 1 minus the first two: 0.0149 = 1 -
     * 0.9851 and 0.621 = 1 - 0.379.
     */
    val primaryGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.gradientTone01,
            0.1027f to ColorTokens.gradientTone02,
            0.1909f to ColorTokens.gradientTone03,
            0.2766f to ColorTokens.gradientTone04,
            0.3697f to ColorTokens.gradientTone05,
            0.4592f to ColorTokens.gradientTone06,
            0.5611f to ColorTokens.gradientTone07,
            0.6506f to ColorTokens.gradientTone08,
            0.7455f to ColorTokens.gradientTone09,
            0.8421f to ColorTokens.gradientTone10,
            0.9597f to ColorTokens.gradientTone11,
            1.0000f to ColorTokens.gradientTone12
        ),
        0.9851f,
        0.379f,
        0.0149f,
        0.621f
    )

    /**
     * Same stops as primaryGradient; the trailing 0, 0.5, 1, 0.5 keep the same 1-minus pairing.
     */
    val secondaryGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.gradientTone01,
            0.1027f to ColorTokens.gradientTone02,
            0.1909f to ColorTokens.gradientTone03,
            0.2766f to ColorTokens.gradientTone04,
            0.3697f to ColorTokens.gradientTone05,
            0.4592f to ColorTokens.gradientTone06,
            0.5611f to ColorTokens.gradientTone07,
            0.6506f to ColorTokens.gradientTone08,
            0.7455f to ColorTokens.gradientTone09,
            0.8421f to ColorTokens.gradientTone10,
            0.9597f to ColorTokens.gradientTone11,
            1.0000f to ColorTokens.gradientTone12
        ),
        0.0000f,
        0.5000f,
        1.0000f,
        0.5000f
    )
}
