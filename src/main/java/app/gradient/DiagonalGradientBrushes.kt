package app.gradient

import app.brush.ScaledLinearGradient

/**
 * Diagonal and horizontal gradient definitions sharing the same color stops.
 */
object DiagonalGradientBrushes {
    // From right (slightly above center) to left (slightly below center)
    val diagonalGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.Light_DiagonalGradient0,
            0.1027f to ColorTokens.Light_DiagonalGradient13,
            0.1909f to ColorTokens.Light_DiagonalGradient24,
            0.2766f to ColorTokens.Light_DiagonalGradient35,
            0.3697f to ColorTokens.Light_DiagonalGradient47,
            0.4592f to ColorTokens.Light_DiagonalGradient58,
            0.5611f to ColorTokens.Light_DiagonalGradient70,
            0.6506f to ColorTokens.Light_DiagonalGradient81,
            0.7455f to ColorTokens.Light_DiagonalGradient92,
            0.8421f to ColorTokens.Light_DiagonalGradient100,
            0.9597f to ColorTokens.Light_DiagonalGradient590,
            1f to ColorTokens.Light_DiagonalGradient593,
        ),
        0.9851f, 0.3790f, // start
        0.0149f, 0.6210f, // end
    )

    // Left to right
    val horizontalGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.Light_DiagonalGradient0,
            0.1027f to ColorTokens.Light_DiagonalGradient13,
            0.1909f to ColorTokens.Light_DiagonalGradient24,
            0.2766f to ColorTokens.Light_DiagonalGradient35,
            0.3697f to ColorTokens.Light_DiagonalGradient47,
            0.4592f to ColorTokens.Light_DiagonalGradient58,
            0.5611f to ColorTokens.Light_DiagonalGradient70,
            0.6506f to ColorTokens.Light_DiagonalGradient81,
            0.7455f to ColorTokens.Light_DiagonalGradient92,
            0.8421f to ColorTokens.Light_DiagonalGradient100,
            0.9597f to ColorTokens.Light_DiagonalGradient590,
            1f to ColorTokens.Light_DiagonalGradient593,
        ),
        0f, 0.5f, // start
        1f, 0.5f, // end
    )
}
