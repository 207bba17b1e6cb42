package app.gradient

import app.brush.ScaledLinearGradient

// Every preset shares the same twelve color stops and differs only in direction.
// The four trailing values are start x, start y, end x, end y as fractions of the bounds.
object GradientPresets7 {

    // --- Top-Down Gradient (topDownGradient) ---
    // Direction: top-to-bottom
    @JvmField
    val topDownGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.gradientStop0,
            0.1027f to ColorTokens.gradientStop10,
            0.1909f to ColorTokens.gradientStop19,
            0.2766f to ColorTokens.gradientStop28,
            0.3697f to ColorTokens.gradientStop37,
            0.4592f to ColorTokens.gradientStop46,
            0.5611f to ColorTokens.gradientStop56,
            0.6506f to ColorTokens.gradientStop65,
            0.7455f to ColorTokens.gradientStop75,
            0.8421f to ColorTokens.gradientStop84,
            0.9597f to ColorTokens.gradientStop96,
            1.0000f to ColorTokens.gradientStop100
        ),
        0.5f, 0f,
        0.5f, 1f
    )

    // --- Diagonal Gradient (diagonalGradient) ---
    // Direction: from the left edge, slightly down and to the right
    @JvmField
    val diagonalGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.gradientStop0,
            0.1027f to ColorTokens.gradientStop10,
            0.1909f to ColorTokens.gradientStop19,
            0.2766f to ColorTokens.gradientStop28,
            0.3697f to ColorTokens.gradientStop37,
            0.4592f to ColorTokens.gradientStop46,
            0.5611f to ColorTokens.gradientStop56,
            0.6506f to ColorTokens.gradientStop65,
            0.7455f to ColorTokens.gradientStop75,
            0.8421f to ColorTokens.gradientStop84,
            0.9597f to ColorTokens.gradientStop96,
            1.0000f to ColorTokens.gradientStop100
        ),
        0.0545f, 0.273f,
        0.9455f, 0.727f
    )

    // --- To Right Gradient (leftToRightGradient) ---
    // Direction: left-to-right
    @JvmField
    val leftToRightGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.gradientStop0,
            0.1027f to ColorTokens.gradientStop10,
            0.1909f to ColorTokens.gradientStop19,
            0.2766f to ColorTokens.gradientStop28,
            0.3697f to ColorTokens.gradientStop37,
            0.4592f to ColorTokens.gradientStop46,
            0.5611f to ColorTokens.gradientStop56,
            0.6506f to ColorTokens.gradientStop65,
            0.7455f to ColorTokens.gradientStop75,
            0.8421f to ColorTokens.gradientStop84,
            0.9597f to ColorTokens.gradientStop96,
            1.0000f to ColorTokens.gradientStop100
        ),
        0f, 0.5f,
        1f, 0.5f
    )

    // --- To Top Gradient (nearlyBottomToTopGradient) ---
    // Direction: bottom-to-top with a very slight tilt
    @JvmField
    val nearlyBottomToTopGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.gradientStop0,
            0.1027f to ColorTokens.gradientStop10,
            0.1909f to ColorTokens.gradientStop19,
            0.2766f to ColorTokens.gradientStop28,
            0.3697f to ColorTokens.gradientStop37,
            0.4592f to ColorTokens.gradientStop46,
            0.5611f to ColorTokens.gradientStop56,
            0.6506f to ColorTokens.gradientStop65,
            0.7455f to ColorTokens.gradientStop75,
            0.8421f to ColorTokens.gradientStop84,
            0.9597f to ColorTokens.gradientStop96,
            1.0000f to ColorTokens.gradientStop100
        ),
        0.4913f, 0.9999f,
        0.5087f, 0.0001f
    )

    // --- Bottom-Up Gradient (bottomToTopGradient7) ---
    // Direction: bottom-to-top
    @JvmField
    val bottomToTopGradient7 = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.gradientStop0,
            0.1027f to ColorTokens.gradientStop10,
            0.1909f to ColorTokens.gradientStop19,
            0.2766f to ColorTokens.gradientStop28,
            0.3697f to ColorTokens.gradientStop37,
            0.4592f to ColorTokens.gradientStop46,
            0.5611f to ColorTokens.gradientStop56,
            0.6506f to ColorTokens.gradientStop65,
            0.7455f to ColorTokens.gradientStop75,
            0.8421f to ColorTokens.gradientStop84,
            0.9597f to ColorTokens.gradientStop96,
            1.0000f to ColorTokens.gradientStop100
        ),
        0.5f, 1f,
        0.5f, 0f
    )

    // --- Right Diagonal Gradient (rightDiagonalGradient) ---
    // Direction: from the right edge, slightly down and to the left
    @JvmField
    val rightDiagonalGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.gradientStop0,
            0.1027f to ColorTokens.gradientStop10,
            0.1909f to ColorTokens.gradientStop19,
            0.2766f to ColorTokens.gradientStop28,
            0.3697f to ColorTokens.gradientStop37,
            0.4592f to ColorTokens.gradientStop46,
            0.5611f to ColorTokens.gradientStop56,
            0.6506f to ColorTokens.gradientStop65,
            0.7455f to ColorTokens.gradientStop75,
            0.8421f to ColorTokens.gradientStop84,
            0.9597f to ColorTokens.gradientStop96,
            1.0000f to ColorTokens.gradientStop100
        ),
        0.9851f, 0.3790f,
        0.0149f, 0.6210f
    )

    // --- Right Diagonal Gradient, second instance (rightDiagonalAltGradient) ---
    // Same direction as rightDiagonalGradient
    @JvmField
    val rightDiagonalAltGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.gradientStop0,
            0.1027f to ColorTokens.gradientStop10,
            0.1909f to ColorTokens.gradientStop19,
            0.2766f to ColorTokens.gradientStop28,
            0.3697f to ColorTokens.gradientStop37,
            0.4592f to ColorTokens.gradientStop46,
            0.5611f to ColorTokens.gradientStop56,
            0.6506f to ColorTokens.gradientStop65,
            0.7455f to ColorTokens.gradientStop75,
            0.8421f to ColorTokens.gradientStop84,
            0.9597f to ColorTokens.gradientStop96,
            1.0000f to ColorTokens.gradientStop100
        ),
        0.9851f, 0.3790f,
        0.0149f, 0.6210f
    )

    // --- Top-Down Gradient, second instance (topDownGradient7) ---
    // Direction: top-to-bottom
    @JvmField
    val topDownGradient7 = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.gradientStop0,
            0.1027f to ColorTokens.gradientStop10,
            0.1909f to ColorTokens.gradientStop19,
            0.2766f to ColorTokens.gradientStop28,
            0.3697f to ColorTokens.gradientStop37,
            0.4592f to ColorTokens.gradientStop46,
            0.5611f to ColorTokens.gradientStop56,
            0.6506f to ColorTokens.gradientStop65,
            0.7455f to ColorTokens.gradientStop75,
            0.8421f to ColorTokens.gradientStop84,
            0.9597f to ColorTokens.gradientStop96,
            1.0000f to ColorTokens.gradientStop100
        ),
        0.5f, 0f,
        0.5f, 1f
    )
}
