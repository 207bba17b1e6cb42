package app.gradient

import app.brush.ScaledLinearGradient

/**
 * Linear gradient palettes that share one set of color stops and differ only in direction.
 */
object GradientPalettes {
    /**
     * Top-to-bottom gradient.
     */
    val downwardGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.gradientColor00,
            0.1027f to ColorTokens.gradientColor01,
            0.1909f to ColorTokens.gradientColor02,
            0.2766f to ColorTokens.gradientColor03,
            0.3697f to ColorTokens.gradientColor04,
            0.4592f to ColorTokens.gradientColor05,
            0.5611f to ColorTokens.gradientColor06,
            0.6506f to ColorTokens.gradientColor07,
            0.7455f to ColorTokens.gradientColor08,
            0.8421f to ColorTokens.gradientColor09,
            0.9597f to ColorTokens.gradientColor10,
            1.0000f to ColorTokens.gradientColor11,
        ),
        0.5f,
        0f,
        0.5f,
        1f,
    )

    /**
     * Bottom-to-top gradient.
     */
    val upwardGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.gradientColor00,
            0.1027f to ColorTokens.gradientColor01,
            0.1909f to ColorTokens.gradientColor02,
            0.2766f to ColorTokens.gradientColor03,
            0.3697f to ColorTokens.gradientColor04,
            0.4592f to ColorTokens.gradientColor05,
            0.5611f to ColorTokens.gradientColor06,
            0.6506f to ColorTokens.gradientColor07,
            0.7455f to ColorTokens.gradientColor08,
            0.8421f to ColorTokens.gradientColor09,
            0.9597f to ColorTokens.gradientColor10,
            1.0000f to ColorTokens.gradientColor11,
        ),
        0.5f,
        1f,
        0.5f,
        0f,
    )

    /**
     * Left-to-right gradient.
     */
    val rightwardGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.gradientColor00,
            0.1027f to ColorTokens.gradientColor01,
            0.1909f to ColorTokens.gradientColor02,
            0.2766f to ColorTokens.gradientColor03,
            0.3697f to ColorTokens.gradientColor04,
            0.4592f to ColorTokens.gradientColor05,
            0.5611f to ColorTokens.gradientColor06,
            0.6506f to ColorTokens.gradientColor07,
            0.7455f to ColorTokens.gradientColor08,
            0.8421f to ColorTokens.gradientColor09,
            0.9597f to ColorTokens.gradientColor10,
            1.0000f to ColorTokens.gradientColor11,
        ),
        0f,
        0.5f,
        1f,
        0.5f,
    )
}
