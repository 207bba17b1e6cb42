/*
 * Holds eight ready-made ScaledLinearGradient values. All of them share one list of twelve color
 * stops, ColorTokens.token0 through token11, at offsets rising from 0.0 to 1.0, and they differ
 * only in the four numbers passed after the stops. In every preset, the two pairs of numbers
 * mirror each other about 0.5, so the first and third values sum to 1, and so do the second and
 * fourth. The values are plain vals on a Kotlin object, built together the first time the object
 * is touched and then shared by every caller.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/**
 * Each preset writes out its own copy of the stop array, so editing an offset or token in one
 * preset leaves the other seven unchanged. In every copy the offsets rise from 0.0 to 1.0.
 */
object GradientPresets11 {
    /**
     * The trailing numbers 0.5, 0, 0.5, 1 keep the first and third values equal while the second
     * and fourth run from 0 to 1.
     */
    val verticalTopDownGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.token0,
            0.1027f to ColorTokens.token1,
            0.1909f to ColorTokens.token2,
            0.2766f to ColorTokens.token3,
            0.3697f to ColorTokens.token4,
            0.4592f to ColorTokens.token5,
            0.5611f to ColorTokens.token6,
            0.6506f to ColorTokens.token7,
            0.7455f to ColorTokens.token8,
            0.8421f to ColorTokens.token9,
            0.9597f to ColorTokens.token10,
            1.0f to ColorTokens.token11
        ),
        0.5f, 0f, 0.5f, 1f
    )

    /**
     * Uses the same stops as verticalTopDownGradient, with the second and fourth numbers swapped
     * to 1 then 0, reversing the 0-to-1 run of the top-down preset.
     */
    val verticalBottomUpGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.token0,
            0.1027f to ColorTokens.token1,
            0.1909f to ColorTokens.token2,
            0.2766f to ColorTokens.token3,
            0.3697f to ColorTokens.token4,
            0.4592f to ColorTokens.token5,
            0.5611f to ColorTokens.token6,
            0.6506f to ColorTokens.token7,
            0.7455f to ColorTokens.token8,
            0.8421f to ColorTokens.token9,
            0.9597f to ColorTokens.token10,
            1.0f to ColorTokens.token11
        ),
        0.5f, 1f, 0.5f, 0f
    )

    /**
     * Here the first and third numbers run from 0 to 1 while the second and fourth both stay at
     * 0.5, swapping roles with the vertical presets.
     */
    val horizontalGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.token0,
            0.1027f to ColorTokens.token1,
            0.1909f to ColorTokens.token2,
            0.2766f to ColorTokens.token3,
            0.3697f to ColorTokens.token4,
            0.4592f to ColorTokens.token5,
            0.5611f to ColorTokens.token6,
            0.6506f to ColorTokens.token7,
            0.7455f to ColorTokens.token8,
            0.8421f to ColorTokens.token9,
            0.9597f to ColorTokens.token10,
            1.0f to ColorTokens.token11
        ),
        0.0f, 0.5f, 1f, 0.5f
    )

    /**
     * Both pairs change, from 0.0545 to 0.9455 and from 0.2730 to 0.7270, and each pair sums to 1.
     */
    val diagonalTopLeftGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.token0,
            0.1027f to ColorTokens.token1,
            0.1909f to ColorTokens.token2,
            0.2766f to ColorTokens.token3,
            0.3697f to ColorTokens.token4,
            0.4592f to ColorTokens.token5,
            0.5611f to ColorTokens.token6,
            0.6506f to ColorTokens.token7,
            0.7455f to ColorTokens.token8,
            0.8421f to ColorTokens.token9,
            0.9597f to ColorTokens.token10,
            1.0f to ColorTokens.token11
        ),
        0.0545f, 0.2730f, 0.9455f, 0.7270f
    )

    /**
     * 0.9851 falls to 0.0149 while 0.3790 rises to 0.6210, so the first pair runs downward, unlike
     * in diagonalTopLeftGradient.
     */
    val diagonalGradientA = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.token0,
            0.1027f to ColorTokens.token1,
            0.1909f to ColorTokens.token2,
            0.2766f to ColorTokens.token3,
            0.3697f to ColorTokens.token4,
            0.4592f to ColorTokens.token5,
            0.5611f to ColorTokens.token6,
            0.6506f to ColorTokens.token7,
            0.7455f to ColorTokens.token8,
            0.8421f to ColorTokens.token9,
            0.9597f to ColorTokens.token10,
            1.0f to ColorTokens.token11
        ),
        0.9851f, 0.3790f, 0.0149f, 0.6210f
    )

    /**
     * Passes exactly the same stops and numbers as diagonalGradientA, so the two are separate
     * objects with equal content.
     */
    val diagonalGradientB = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.token0,
            0.1027f to ColorTokens.token1,
            0.1909f to ColorTokens.token2,
            0.2766f to ColorTokens.token3,
            0.3697f to ColorTokens.token4,
            0.4592f to ColorTokens.token5,
            0.5611f to ColorTokens.token6,
            0.6506f to ColorTokens.token7,
            0.7455f to ColorTokens.token8,
            0.8421f to ColorTokens.token9,
            0.9597f to ColorTokens.token10,
            1.0f to ColorTokens.token11
        ),
        0.9851f, 0.3790f, 0.0149f, 0.6210f
    )

    /**
     * The arguments are identical to those of verticalTopDownGradient.
     */
    val verticalCenterGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.token0,
            0.1027f to ColorTokens.token1,
            0.1909f to ColorTokens.token2,
            0.2766f to ColorTokens.token3,
            0.3697f to ColorTokens.token4,
            0.4592f to ColorTokens.token5,
            0.5611f to ColorTokens.token6,
            0.6506f to ColorTokens.token7,
            0.7455f to ColorTokens.token8,
            0.8421f to ColorTokens.token9,
            0.9597f to ColorTokens.token10,
            1.0f to ColorTokens.token11
        ),
        0.5f, 0f, 0.5f, 1f
    )

    /**
     * The first pair moves only 0.0174, from 0.4913 to 0.5087, while the second spans almost the
     * full range, from 0.9999 to 0.0001. This leaves it close to verticalBottomUpGradient's 0.5,
     * 1, 0.5, 0.
     */
    val steepBottomUpGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.token0,
            0.1027f to ColorTokens.token1,
            0.1909f to ColorTokens.token2,
            0.2766f to ColorTokens.token3,
            0.3697f to ColorTokens.token4,
            0.4592f to ColorTokens.token5,
            0.5611f to ColorTokens.token6,
            0.6506f to ColorTokens.token7,
            0.7455f to ColorTokens.token8,
            0.8421f to ColorTokens.token9,
            0.9597f to ColorTokens.token10,
            1.0f to ColorTokens.token11
        ),
        0.4913f, 0.9999f, 0.5087f, 0.0001f
    )
}
