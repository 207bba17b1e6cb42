package app.gradient

import app.brush.ScaledLinearGradient

/**
 * Shared gradient definitions.
 */
object AltGradientBrushes {

    // Top-Down
    val topDownGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.Light_AltGradientTopDown0,
            0.1027f to ColorTokens.Light_AltGradientTopDown13,
            0.1909f to ColorTokens.Light_AltGradientTopDown24,
            0.2766f to ColorTokens.Light_AltGradientTopDown35,
            0.3697f to ColorTokens.Light_AltGradientTopDown47,
            0.4592f to ColorTokens.Light_AltGradientTopDown58,
            0.5611f to ColorTokens.Light_AltGradientTopDown70,
            0.6506f to ColorTokens.Light_AltGradientTopDown81,
            0.7455f to ColorTokens.Light_AltGradientTopDown92,
            0.8421f to ColorTokens.Light_AltGradientTopDown100,
            0.9597f to ColorTokens.Light_AltGradientOverlay90,
            1f to ColorTokens.Light_AltGradientOverlay93,
        ),
        0.5f, 0f, // start
        0.5f, 1f, // end
    )

    // Bottom-Up
    val bottomUpGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.Light_AltGradientTopDown0,
            0.1027f to ColorTokens.Light_AltGradientTopDown13,
            0.1909f to ColorTokens.Light_AltGradientTopDown24,
            0.2766f to ColorTokens.Light_AltGradientTopDown35,
            0.3697f to ColorTokens.Light_AltGradientTopDown47,
            0.4592f to ColorTokens.Light_AltGradientTopDown58,
            0.5611f to ColorTokens.Light_AltGradientTopDown70,
            0.6506f to ColorTokens.Light_AltGradientTopDown81,
            0.7455f to ColorTokens.Light_AltGradientTopDown92,
            0.8421f to ColorTokens.Light_AltGradientTopDown100,
            0.9597f to ColorTokens.Light_AltGradientOverlay90,
            1f to ColorTokens.Light_AltGradientOverlay93,
        ),
        0.5f, 1f, // start
        0.5f, 0f, // end
    )

    // LeftRight
    val leftRightGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.Light_AltGradientTopDown0,
            0.1027f to ColorTokens.Light_AltGradientTopDown13,
            0.1909f to ColorTokens.Light_AltGradientTopDown24,
            0.2766f to ColorTokens.Light_AltGradientTopDown35,
            0.3697f to ColorTokens.Light_AltGradientTopDown47,
            0.4592f to ColorTokens.Light_AltGradientTopDown58,
            0.5611f to ColorTokens.Light_AltGradientTopDown70,
            0.6506f to ColorTokens.Light_AltGradientTopDown81,
            0.7455f to ColorTokens.Light_AltGradientTopDown92,
            0.8421f to ColorTokens.Light_AltGradientTopDown100,
            0.9597f to ColorTokens.Light_AltGradientOverlay90,
            1f to ColorTokens.Light_AltGradientOverlay93,
        ),
        0f, 0.5f, // start
        1f, 0.5f, // end
    )
}
