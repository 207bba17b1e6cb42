/*
 * Defines two ScaledLinearGradient instances from the same twelve Gradient2 colour tokens, placed
 * at the same positions that rise from 0 to 1. Only the four numbers after the stop array differ
 * between them. Kotlin builds both values once, on first access to the object, and every caller
 * then shares them.
 */
package app.gradient

import app.brush.ScaledLinearGradient

object GradientStops2 {

    // Interval: 0 to 1
    val primaryGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.Gradient2Stop01,
            0.1027f to ColorTokens.Gradient2Stop02,
            0.1909f to ColorTokens.Gradient2Stop03,
            0.2766f to ColorTokens.Gradient2Stop04,
            0.3697f to ColorTokens.Gradient2Stop05,
            0.4592f to ColorTokens.Gradient2Stop06,
            0.5611f to ColorTokens.Gradient2Stop07,
            0.6506f to ColorTokens.Gradient2Stop08,
            0.7455f to ColorTokens.Gradient2Stop09,
            0.8421f to ColorTokens.Gradient2Stop10,
            0.9597f to ColorTokens.Gradient2Stop11,
            1.0000f to ColorTokens.Gradient2Stop12,
        ),
        0.9851f,
        0.379f,
        0.0149f,
        0.621f,
    )

    /**
     * This uses the same stop table as primaryGradient, so only its trailing numbers change. In
     * both gradients the first and third numbers sum to 1 (0.9851 + 0.0149 above, 0 + 1 here), and
     * so do the second and fourth (0.379 + 0.621 above, 0.5 + 0.5 here).
     */
    val secondaryGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.Gradient2Stop01,
            0.1027f to ColorTokens.Gradient2Stop02,
            0.1909f to ColorTokens.Gradient2Stop03,
            0.2766f to ColorTokens.Gradient2Stop04,
            0.3697f to ColorTokens.Gradient2Stop05,
            0.4592f to ColorTokens.Gradient2Stop06,
            0.5611f to ColorTokens.Gradient2Stop07,
            0.6506f to ColorTokens.Gradient2Stop08,
            0.7455f to ColorTokens.Gradient2Stop09,
            0.8421f to ColorTokens.Gradient2Stop10,
            0.9597f to ColorTokens.Gradient2Stop11,
            1.0000f to ColorTokens.Gradient2Stop12,
        ),
        0f,
        0.5f,
        1f,
        0.5f
    )
}
