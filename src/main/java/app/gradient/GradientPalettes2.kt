package app.gradient

import app.brush.ScaledLinearGradient

/**
 * Pre-defined gradient palettes.
 */
object GradientPalettes2 {
    /** Vertical 12-stop gradient (Y 0..1). */
    val topDownGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.gradientStop1,
            0.1027f to ColorTokens.gradientStop2,
            0.1909f to ColorTokens.gradientStop3,
            0.2766f to ColorTokens.gradientStop4,
            0.3697f to ColorTokens.gradientStop5,
            0.4592f to ColorTokens.gradientStop6,
            0.5611f to ColorTokens.gradientStop7,
            0.6506f to ColorTokens.gradientStop8,
            0.7455f to ColorTokens.gradientStop9,
            0.8421f to ColorTokens.gradientStop10,
            0.9597f to ColorTokens.gradientStop11,
            1.0000f to ColorTokens.gradientStop12
        ),
        0.5f, 0.0f,
        0.5f, 1.0f,
    )

    /** Diagonal 12-stop gradient (TL..BR). */
    val diagonalGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.gradientStop1,
            0.1027f to ColorTokens.gradientStop2,
            0.1909f to ColorTokens.gradientStop3,
            0.2766f to ColorTokens.gradientStop4,
            0.3697f to ColorTokens.gradientStop5,
            0.4592f to ColorTokens.gradientStop6,
            0.5611f to ColorTokens.gradientStop7,
            0.6506f to ColorTokens.gradientStop8,
            0.7455f to ColorTokens.gradientStop9,
            0.8421f to ColorTokens.gradientStop10,
            0.9597f to ColorTokens.gradientStop11,
            1.0000f to ColorTokens.gradientStop12
        ),
        0.0545f, 0.2730f,
        0.9455f, 0.7270f,
    )

    /** Horizontal 12-stop gradient (Left..Right). */
    val leftRightGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.gradientStop1,
            0.1027f to ColorTokens.gradientStop2,
            0.1909f to ColorTokens.gradientStop3,
            0.2766f to ColorTokens.gradientStop4,
            0.3697f to ColorTokens.gradientStop5,
            0.4592f to ColorTokens.gradientStop6,
            0.5611f to ColorTokens.gradientStop7,
            0.6506f to ColorTokens.gradientStop8,
            0.7455f to ColorTokens.gradientStop9,
            0.8421f to ColorTokens.gradientStop10,
            0.9597f to ColorTokens.gradientStop11,
            1.0000f to ColorTokens.gradientStop12
        ),
        0.0f, 0.5f,
        1.0f, 0.5f,
    )

    /** Almost vertical 12-stop gradient (bottom..top, slight tilt to the right). */
    val diagonalUpGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.gradientStop1,
            0.1027f to ColorTokens.gradientStop2,
            0.1909f to ColorTokens.gradientStop3,
            0.2766f to ColorTokens.gradientStop4,
            0.3697f to ColorTokens.gradientStop5,
            0.4592f to ColorTokens.gradientStop6,
            0.5611f to ColorTokens.gradientStop7,
            0.6506f to ColorTokens.gradientStop8,
            0.7455f to ColorTokens.gradientStop9,
            0.8421f to ColorTokens.gradientStop10,
            0.9597f to ColorTokens.gradientStop11,
            1.0000f to ColorTokens.gradientStop12
        ),
        0.4913f, 0.9999f,
        0.5087f, 0.0001f,
    )

    /** Vertical-Up 12-stop gradient (Y 1..0). */
    val bottomUpGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.gradientStop1,
            0.1027f to ColorTokens.gradientStop2,
            0.1909f to ColorTokens.gradientStop3,
            0.2766f to ColorTokens.gradientStop4,
            0.3697f to ColorTokens.gradientStop5,
            0.4592f to ColorTokens.gradientStop6,
            0.5611f to ColorTokens.gradientStop7,
            0.6506f to ColorTokens.gradientStop8,
            0.7455f to ColorTokens.gradientStop9,
            0.8421f to ColorTokens.gradientStop10,
            0.9597f to ColorTokens.gradientStop11,
            1.0000f to ColorTokens.gradientStop12
        ),
        0.5f, 1.0f,
        0.5f, 0.0f,
    )

    /** Right-to-left 12-stop gradient with a slight downward slant. */
    val strongFadeGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.gradientStop1,
            0.1027f to ColorTokens.gradientStop2,
            0.1909f to ColorTokens.gradientStop3,
            0.2766f to ColorTokens.gradientStop4,
            0.3697f to ColorTokens.gradientStop5,
            0.4592f to ColorTokens.gradientStop6,
            0.5611f to ColorTokens.gradientStop7,
            0.6506f to ColorTokens.gradientStop8,
            0.7455f to ColorTokens.gradientStop9,
            0.8421f to ColorTokens.gradientStop10,
            0.9597f to ColorTokens.gradientStop11,
            1.0000f to ColorTokens.gradientStop12
        ),
        0.9851f, 0.3790f,
        0.0149f, 0.6210f,
    )

    /** Same stops and direction as [strongFadeGradient]. */
    val softFadeGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.gradientStop1,
            0.1027f to ColorTokens.gradientStop2,
            0.1909f to ColorTokens.gradientStop3,
            0.2766f to ColorTokens.gradientStop4,
            0.3697f to ColorTokens.gradientStop5,
            0.4592f to ColorTokens.gradientStop6,
            0.5611f to ColorTokens.gradientStop7,
            0.6506f to ColorTokens.gradientStop8,
            0.7455f to ColorTokens.gradientStop9,
            0.8421f to ColorTokens.gradientStop10,
            0.9597f to ColorTokens.gradientStop11,
            1.0000f to ColorTokens.gradientStop12
        ),
        0.9851f, 0.3790f,
        0.0149f, 0.6210f,
    )

    /** Vertical 12-stop gradient (Y 0..1). */
    val edgeGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.gradientStop1,
            0.1027f to ColorTokens.gradientStop2,
            0.1909f to ColorTokens.gradientStop3,
            0.2766f to ColorTokens.gradientStop4,
            0.3697f to ColorTokens.gradientStop5,
            0.4592f to ColorTokens.gradientStop6,
            0.5611f to ColorTokens.gradientStop7,
            0.6506f to ColorTokens.gradientStop8,
            0.7455f to ColorTokens.gradientStop9,
            0.8421f to ColorTokens.gradientStop10,
            0.9597f to ColorTokens.gradientStop11,
            1.0000f to ColorTokens.gradientStop12
        ),
        0.5f, 0.0f,
        0.5f, 1.0f,
    )
}
