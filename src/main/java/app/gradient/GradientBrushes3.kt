package app.gradient

import app.brush.ScaledLinearGradient

/**
 * Pre-built [ScaledLinearGradient] instances that share the same 12-stop
 * color ramp and differ only in their start and end points, given as
 * fractions of the drawn size.
 */
object GradientBrushes3 {

    // ---- Shimmer variants ----

    /** Shimmer start: start=(0.5, 0), end=(0.5, 1) */
    val shimmerStartBrush = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to ColorTokens.rampColor0,
            0.1027f to ColorTokens.rampColor1,
            0.1909f to ColorTokens.rampColor2,
            0.2766f to ColorTokens.rampColor3,
            0.3697f to ColorTokens.rampColor4,
            0.4592f to ColorTokens.rampColor5,
            0.5611f to ColorTokens.rampColor6,
            0.6506f to ColorTokens.rampColor7,
            0.7455f to ColorTokens.rampColor8,
            0.8421f to ColorTokens.rampColor9,
            0.9597f to ColorTokens.rampColor10,
            1.0000f to ColorTokens.rampColor11,
        ),
        startXFraction = 0.5f,
        startYFraction = 0.0f,
        endXFraction = 0.5f,
        endYFraction = 1.0f,
    )

    /** Shimmer mid: start=(0.0545, 0.273), end=(0.9455, 0.727) */
    val shimmerMidBrush = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to ColorTokens.rampColor0,
            0.1027f to ColorTokens.rampColor1,
            0.1909f to ColorTokens.rampColor2,
            0.2766f to ColorTokens.rampColor3,
            0.3697f to ColorTokens.rampColor4,
            0.4592f to ColorTokens.rampColor5,
            0.5611f to ColorTokens.rampColor6,
            0.6506f to ColorTokens.rampColor7,
            0.7455f to ColorTokens.rampColor8,
            0.8421f to ColorTokens.rampColor9,
            0.9597f to ColorTokens.rampColor10,
            1.0000f to ColorTokens.rampColor11,
        ),
        startXFraction = 0.0545f,
        startYFraction = 0.273f,
        endXFraction = 0.9455f,
        endYFraction = 0.727f,
    )

    /** Shimmer end: start=(0, 0.5), end=(1, 0.5) */
    val shimmerEndBrush = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to ColorTokens.rampColor0,
            0.1027f to ColorTokens.rampColor1,
            0.1909f to ColorTokens.rampColor2,
            0.2766f to ColorTokens.rampColor3,
            0.3697f to ColorTokens.rampColor4,
            0.4592f to ColorTokens.rampColor5,
            0.5611f to ColorTokens.rampColor6,
            0.6506f to ColorTokens.rampColor7,
            0.7455f to ColorTokens.rampColor8,
            0.8421f to ColorTokens.rampColor9,
            0.9597f to ColorTokens.rampColor10,
            1.0000f to ColorTokens.rampColor11,
        ),
        startXFraction = 0.0f,
        startYFraction = 0.5f,
        endXFraction = 1.0f,
        endYFraction = 0.5f,
    )

    // ---- Glow ----

    /** Glow: start=(0.4913, 0.9999), end=(0.5087, 0.0001) */
    val glowBrush = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to ColorTokens.rampColor0,
            0.1027f to ColorTokens.rampColor1,
            0.1909f to ColorTokens.rampColor2,
            0.2766f to ColorTokens.rampColor3,
            0.3697f to ColorTokens.rampColor4,
            0.4592f to ColorTokens.rampColor5,
            0.5611f to ColorTokens.rampColor6,
            0.6506f to ColorTokens.rampColor7,
            0.7455f to ColorTokens.rampColor8,
            0.8421f to ColorTokens.rampColor9,
            0.9597f to ColorTokens.rampColor10,
            1.0000f to ColorTokens.rampColor11,
        ),
        startXFraction = 0.4913f,
        startYFraction = 0.9999f,
        endXFraction = 0.5087f,
        endYFraction = 0.0001f,
    )

    // ---- Pulse ----

    /** Pulse: start=(0.5, 1), end=(0.5, 0) */
    val pulseBrush = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to ColorTokens.rampColor0,
            0.1027f to ColorTokens.rampColor1,
            0.1909f to ColorTokens.rampColor2,
            0.2766f to ColorTokens.rampColor3,
            0.3697f to ColorTokens.rampColor4,
            0.4592f to ColorTokens.rampColor5,
            0.5611f to ColorTokens.rampColor6,
            0.6506f to ColorTokens.rampColor7,
            0.7455f to ColorTokens.rampColor8,
            0.8421f to ColorTokens.rampColor9,
            0.9597f to ColorTokens.rampColor10,
            1.0000f to ColorTokens.rampColor11,
        ),
        startXFraction = 0.5f,
        startYFraction = 1.0f,
        endXFraction = 0.5f,
        endYFraction = 0.0f,
    )

    // ---- Ripple ----

    /** Ripple: start=(0.9851, 0.379), end=(0.0149, 0.621) */
    val rippleBrush = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to ColorTokens.rampColor0,
            0.1027f to ColorTokens.rampColor1,
            0.1909f to ColorTokens.rampColor2,
            0.2766f to ColorTokens.rampColor3,
            0.3697f to ColorTokens.rampColor4,
            0.4592f to ColorTokens.rampColor5,
            0.5611f to ColorTokens.rampColor6,
            0.6506f to ColorTokens.rampColor7,
            0.7455f to ColorTokens.rampColor8,
            0.8421f to ColorTokens.rampColor9,
            0.9597f to ColorTokens.rampColor10,
            1.0000f to ColorTokens.rampColor11,
        ),
        startXFraction = 0.9851f,
        startYFraction = 0.3790f,
        endXFraction = 0.0149f,
        endYFraction = 0.6210f,
    )

    // ---- Ring ----

    /** Ring: start=(0.9851, 0.379), end=(0.0149, 0.621) */
    val ringBrush = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to ColorTokens.rampColor0,
            0.1027f to ColorTokens.rampColor1,
            0.1909f to ColorTokens.rampColor2,
            0.2766f to ColorTokens.rampColor3,
            0.3697f to ColorTokens.rampColor4,
            0.4592f to ColorTokens.rampColor5,
            0.5611f to ColorTokens.rampColor6,
            0.6506f to ColorTokens.rampColor7,
            0.7455f to ColorTokens.rampColor8,
            0.8421f to ColorTokens.rampColor9,
            0.9597f to ColorTokens.rampColor10,
            1.0000f to ColorTokens.rampColor11,
        ),
        startXFraction = 0.9851f,
        startYFraction = 0.3790f,
        endXFraction = 0.0149f,
        endYFraction = 0.6210f,
    )

    // ---- Sheen ----

    /** Sheen: start=(0.5, 0), end=(0.5, 1) */
    val sheenBrush = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to ColorTokens.rampColor0,
            0.1027f to ColorTokens.rampColor1,
            0.1909f to ColorTokens.rampColor2,
            0.2766f to ColorTokens.rampColor3,
            0.3697f to ColorTokens.rampColor4,
            0.4592f to ColorTokens.rampColor5,
            0.5611f to ColorTokens.rampColor6,
            0.6506f to ColorTokens.rampColor7,
            0.7455f to ColorTokens.rampColor8,
            0.8421f to ColorTokens.rampColor9,
            0.9597f to ColorTokens.rampColor10,
            1.0000f to ColorTokens.rampColor11,
        ),
        startXFraction = 0.5f,
        startYFraction = 0.0f,
        endXFraction = 0.5f,
        endYFraction = 1.0f,
    )
}
