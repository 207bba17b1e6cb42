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
        arrayOf(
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
        0.5f,
        0.0f,
        0.5f,
        1.0f,
    )

    /** Shimmer mid: start=(0.0545, 0.273), end=(0.9455, 0.727) */
    val shimmerMidBrush = ScaledLinearGradient(
        arrayOf(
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
        0.0545f,
        0.273f,
        0.9455f,
        0.727f,
    )

    /** Shimmer end: start=(0, 0.5), end=(1, 0.5) */
    val shimmerEndBrush = ScaledLinearGradient(
        arrayOf(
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
        0.0f,
        0.5f,
        1.0f,
        0.5f,
    )

    // ---- Glow ----

    /** Glow: start=(0.4913, 0.9999), end=(0.5087, 0.0001) */
    val glowBrush = ScaledLinearGradient(
        arrayOf(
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
        0.4913f,
        0.9999f,
        0.5087f,
        0.0001f,
    )

    // ---- Pulse ----

    /** Pulse: start=(0.5, 1), end=(0.5, 0) */
    val pulseBrush = ScaledLinearGradient(
        arrayOf(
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
        0.5f,
        1.0f,
        0.5f,
        0.0f,
    )

    // ---- Ripple ----

    /** Ripple: start=(0.9851, 0.379), end=(0.0149, 0.621) */
    val rippleBrush = ScaledLinearGradient(
        arrayOf(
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
        0.9851f,
        0.3790f,
        0.0149f,
        0.6210f,
    )

    // ---- Ring ----

    /** Ring: start=(0.9851, 0.379), end=(0.0149, 0.621) */
    val ringBrush = ScaledLinearGradient(
        arrayOf(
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
        0.9851f,
        0.3790f,
        0.0149f,
        0.6210f,
    )

    // ---- Sheen ----

    /** Sheen: start=(0.5, 0), end=(0.5, 1) */
    val sheenBrush = ScaledLinearGradient(
        arrayOf(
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
        0.5f,
        0.0f,
        0.5f,
        1.0f,
    )
}
