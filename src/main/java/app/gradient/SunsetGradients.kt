/*
 * Holds a light and a dark ScaledLinearGradient over the twelve sunsetStop tokens, using the same
 * offset list as the ocean gradients. The two differ only in the four placement floats that follow
 * the stop array. Each gradient gets its own inline copy of the array, so changing an offset or a
 * colour means editing both lists the same way.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/**
 * The placement numbers here match those in OceanGradients exactly: 0.9851, 0.379, 0.0149 and
 * 0.621 for light, and 0, 0.5, 1 and 0.5 for dark. Only the colour tokens set this object apart.
 */
object SunsetGradients {

    /** Gradient across 12 stops. */
    val lightStops = ScaledLinearGradient(
        arrayOf(
            0.000f to ColorTokens.sunsetStop00,
            0.1027f to ColorTokens.sunsetStop01,
            0.1909f to ColorTokens.sunsetStop02,
            0.2766f to ColorTokens.sunsetStop03,
            0.3697f to ColorTokens.sunsetStop04,
            0.4592f to ColorTokens.sunsetStop05,
            0.5611f to ColorTokens.sunsetStop06,
            0.6506f to ColorTokens.sunsetStop07,
            0.7455f to ColorTokens.sunsetStop08,
            0.8421f to ColorTokens.sunsetStop09,
            0.9597f to ColorTokens.sunsetStop10,
            1.000f to ColorTokens.sunsetStop11,
        ),
        0.9851f,
        0.379f,
        0.0149f,
        0.621f,
    )

    /** Same stops with different placement values. */
    val darkStops = ScaledLinearGradient(
        arrayOf(
            0.000f to ColorTokens.sunsetStop00,
            0.1027f to ColorTokens.sunsetStop01,
            0.1909f to ColorTokens.sunsetStop02,
            0.2766f to ColorTokens.sunsetStop03,
            0.3697f to ColorTokens.sunsetStop04,
            0.4592f to ColorTokens.sunsetStop05,
            0.5611f to ColorTokens.sunsetStop06,
            0.6506f to ColorTokens.sunsetStop07,
            0.7455f to ColorTokens.sunsetStop08,
            0.8421f to ColorTokens.sunsetStop09,
            0.9597f to ColorTokens.sunsetStop10,
            1.000f to ColorTokens.sunsetStop11,
        ),
        0.0f,
        0.5f,
        1.0f,
        0.5f,
    )
}
