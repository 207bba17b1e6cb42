/*
 * Holds three ready-made ScaledLinearGradient values that share one list of twelve ColorTokens
 * stops, with offsets rising from 0 to 1. They differ only in the four numbers passed after the
 * stops. Each value builds its own stop array.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/**
 * Twelve-stop linear gradient presets sharing the same color stops, in three directions.
 */
object GradientPresets18 {

    /**
     * Offsets climb in uneven steps, for example 0.1027 to 0.1909, a gap of 0.0882. Here the first
     * and third trailing values stay at 0.5 while the second and fourth go from 0 to 1.
     */
    val topToBottom: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.stop0,
            0.1027f to ColorTokens.stop1,
            0.1909f to ColorTokens.stop2,
            0.2766f to ColorTokens.stop3,
            0.3697f to ColorTokens.stop4,
            0.4592f to ColorTokens.stop5,
            0.5611f to ColorTokens.stop6,
            0.6506f to ColorTokens.stop7,
            0.7455f to ColorTokens.stop8,
            0.8421f to ColorTokens.stop9,
            0.9597f to ColorTokens.stop10,
            1f to ColorTokens.stop11
        ),
        0.5f,
        0f,
        0.5f,
        1f,
    )

    /**
     * The stops repeat topToBottom's, so any edit to them must be copied here too. Only the second
     * and fourth trailing values trade places, 1 then 0.
     */
    val bottomToTop: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.stop0,
            0.1027f to ColorTokens.stop1,
            0.1909f to ColorTokens.stop2,
            0.2766f to ColorTokens.stop3,
            0.3697f to ColorTokens.stop4,
            0.4592f to ColorTokens.stop5,
            0.5611f to ColorTokens.stop6,
            0.6506f to ColorTokens.stop7,
            0.7455f to ColorTokens.stop8,
            0.8421f to ColorTokens.stop9,
            0.9597f to ColorTokens.stop10,
            1f to ColorTokens.stop11
        ),
        0.5f,
        1f,
        0.5f,
        0f,
    )

    /**
     * Here the first and third trailing values run 0 to 1 while the second and fourth stay at 0.5,
     * the opposite of topToBottom.
     */
    val leftToRight: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.stop0,
            0.1027f to ColorTokens.stop1,
            0.1909f to ColorTokens.stop2,
            0.2766f to ColorTokens.stop3,
            0.3697f to ColorTokens.stop4,
            0.4592f to ColorTokens.stop5,
            0.5611f to ColorTokens.stop6,
            0.6506f to ColorTokens.stop7,
            0.7455f to ColorTokens.stop8,
            0.8421f to ColorTokens.stop9,
            0.9597f to ColorTokens.stop10,
            1f to ColorTokens.stop11
        ),
        0f,
        0.5f,
        1f,
        0.5f,
    )
}
