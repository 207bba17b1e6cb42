package app.gradient

import app.brush.ScaledLinearGradient

object GradientPresets17 {
    /**
     * A function rather than a shared val, so each gradient gets its own fresh array. Offsets rise
     * from 0 to 1.
     */
    private fun presetStops() = arrayOf(
        0.0000f to Swatch156,
        0.1027f to Swatch157,
        0.1909f to Swatch158,
        0.2766f to Swatch159,
        0.3697f to Swatch160,
        0.4592f to Swatch161,
        0.5611f to Swatch162,
        0.6506f to Swatch163,
        0.7455f to Swatch164,
        0.8421f to Swatch165,
        0.9597f to Swatch166,
        1.0000f to Swatch167,
    )

    val verticalGradient: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = presetStops(),
        startXScale = 0.5000f, startYScale = 0.0000f, endXScale = 0.5000f, endYScale = 1.0000f,
    )

    /**
     * Start and end mirror each other about the centre point (0.0545 + 0.9455 = 1, 0.2730 + 0.7270
     * = 1), so the line passes through the middle.
     */
    val diagonalGradient: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = presetStops(),
        startXScale = 0.0545f, startYScale = 0.2730f, endXScale = 0.9455f, endYScale = 0.7270f,
    )

    val horizontalGradient: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = presetStops(),
        startXScale = 0.0000f, startYScale = 0.5000f, endXScale = 1.0000f, endYScale = 0.5000f,
    )

    /**
     * Also centred (0.4913 + 0.5087 = 1). The x shift is small, so this runs almost straight from
     * bottom to top.
     */
    val diagonalGradientInverted: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = presetStops(),
        startXScale = 0.4913f, startYScale = 0.9999f, endXScale = 0.5087f, endYScale = 0.0001f,
    )

    val verticalGradientInverted: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = presetStops(),
        startXScale = 0.5000f, startYScale = 1.0000f, endXScale = 0.5000f, endYScale = 0.0000f,
    )

    val diagonalGradientFlipped: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = presetStops(),
        startXScale = 0.9851f, startYScale = 0.3790f, endXScale = 0.0149f, endYScale = 0.6210f,
    )

    val diagonalGradientFlippedAlt: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = presetStops(),
        startXScale = 0.9851f, startYScale = 0.3790f, endXScale = 0.0149f, endYScale = 0.6210f,
    )

    val verticalGradientAlt: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = presetStops(),
        startXScale = 0.5000f, startYScale = 0.0000f, endXScale = 0.5000f, endYScale = 1.0000f,
    )
}
