package app.gradient

import app.brush.ScaledLinearGradient

/**
 * Pre-defined gradient palettes.
 */
object GradientPalettes2 {
    /** Vertical 12-stop gradient (Y 0..1). */
    val topDownGradient = ScaledLinearGradient(
        stops = arrayOf(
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
        startX = 0.5f, startY = 0.0f,
        endX = 0.5f, endY = 1.0f,
    )

    /** Diagonal 12-stop gradient (TL..BR). */
    val diagonalGradient = ScaledLinearGradient(
        stops = arrayOf(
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
        startX = 0.0545f, startY = 0.2730f,
        endX = 0.9455f, endY = 0.7270f,
    )

    /** Horizontal 12-stop gradient (Left..Right). */
    val leftRightGradient = ScaledLinearGradient(
        stops = arrayOf(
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
        startX = 0.0f, startY = 0.5f,
        endX = 1.0f, endY = 0.5f,
    )

    /** Almost vertical 12-stop gradient (bottom..top, slight tilt to the right). */
    val diagonalUpGradient = ScaledLinearGradient(
        stops = arrayOf(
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
        startX = 0.4913f, startY = 0.9999f,
        endX = 0.5087f, endY = 0.0001f,
    )

    /** Vertical-Up 12-stop gradient (Y 1..0). */
    val bottomUpGradient = ScaledLinearGradient(
        stops = arrayOf(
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
        startX = 0.5f, startY = 1.0f,
        endX = 0.5f, endY = 0.0f,
    )

    /** Right-to-left 12-stop gradient with a slight downward slant. */
    val strongFadeGradient = ScaledLinearGradient(
        stops = arrayOf(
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
        startX = 0.9851f, startY = 0.3790f,
        endX = 0.0149f, endY = 0.6210f,
    )

    /** Same stops and direction as [strongFadeGradient]. */
    val softFadeGradient = ScaledLinearGradient(
        stops = arrayOf(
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
        startX = 0.9851f, startY = 0.3790f,
        endX = 0.0149f, endY = 0.6210f,
    )

    /** Vertical 12-stop gradient (Y 0..1). */
    val edgeGradient = ScaledLinearGradient(
        stops = arrayOf(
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
        startX = 0.5f, startY = 0.0f,
        endX = 0.5f, endY = 1.0f,
    )
}
