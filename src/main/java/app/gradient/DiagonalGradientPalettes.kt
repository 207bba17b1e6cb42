package app.gradient

import app.brush.ScaledLinearGradient

/**
 * Gradient palettes using the same stop offsets as `GradientPalettes` with another set of colors.
 */
object DiagonalGradientPalettes {
    /**
     * Right-to-left gradient with a slight downward slant.
     */
    val diagonalDownGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.diagonalColor00,
            0.1027f to ColorTokens.diagonalColor01,
            0.1909f to ColorTokens.diagonalColor02,
            0.2766f to ColorTokens.diagonalColor03,
            0.3697f to ColorTokens.diagonalColor04,
            0.4592f to ColorTokens.diagonalColor05,
            0.5611f to ColorTokens.diagonalColor06,
            0.6506f to ColorTokens.diagonalColor07,
            0.7455f to ColorTokens.diagonalColor08,
            0.8421f to ColorTokens.diagonalColor09,
            0.9597f to ColorTokens.diagonalColor10,
            1.0000f to ColorTokens.diagonalColor11,
        ),
        0.9851f,
        0.379f,
        0.0149f,
        0.621f,
    )

    /**
     * Left-to-right gradient.
     */
    val upwardGradientAlt = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.diagonalColor00,
            0.1027f to ColorTokens.diagonalColor01,
            0.1909f to ColorTokens.diagonalColor02,
            0.2766f to ColorTokens.diagonalColor03,
            0.3697f to ColorTokens.diagonalColor04,
            0.4592f to ColorTokens.diagonalColor05,
            0.5611f to ColorTokens.diagonalColor06,
            0.6506f to ColorTokens.diagonalColor07,
            0.7455f to ColorTokens.diagonalColor08,
            0.8421f to ColorTokens.diagonalColor09,
            0.9597f to ColorTokens.diagonalColor10,
            1.0000f to ColorTokens.diagonalColor11,
        ),
        0.0f,
        0.5f,
        1f,
        0.5f,
    )
}
