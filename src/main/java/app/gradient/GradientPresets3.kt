/*
 * Holds ready-made ScaledLinearGradient values that all share one twelve-stop color ramp, running
 * from ColorTokens.colorToken168 at offset 0 to colorToken179 at offset 1. The presets differ only
 * in the four numbers passed after the stop array. Each stop is a Kotlin Pair built with `to`,
 * with the offset first and the token second, and arrayOf collects them. In every preset the first
 * and second number pairs add up to (1, 1), so the two points mirror each other about (0.5, 0.5).
 */
package app.gradient

import app.brush.ScaledLinearGradient

/**
 * As a Kotlin object, all its properties are built in the order written when the object is first
 * accessed, and each preset is then one shared instance.
 */
object GradientPresets3 {
    /**
     * Stop offsets rise from 0 through 0.1027 and 0.1909 to 1 with uneven gaps, and every other
     * preset repeats this exact list, so an edited offset keeps the list rising only if it stays
     * between its neighbours. The trailing pairs here are (0.5, 0) and (0.5, 1), which differ only
     * in their second number.
     */
    val downwardGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.colorToken168,
            0.1027f to ColorTokens.colorToken169,
            0.1909f to ColorTokens.colorToken170,
            0.2766f to ColorTokens.colorToken171,
            0.3697f to ColorTokens.colorToken172,
            0.4592f to ColorTokens.colorToken173,
            0.5611f to ColorTokens.colorToken174,
            0.6506f to ColorTokens.colorToken175,
            0.7455f to ColorTokens.colorToken176,
            0.8421f to ColorTokens.colorToken177,
            0.9597f to ColorTokens.colorToken178,
            1f to ColorTokens.colorToken179
        ),
        0.50000f, 0.00000f, 0.50000f, 1.00000f
    )
    /**
     * The trailing pairs (0.0545, 0.273) and (0.9455, 0.727) keep the mirror rule: 0.0545 + 0.9455
     * = 1 and 0.273 + 0.727 = 1.
     */
    val diagonalDownGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.colorToken168,
            0.1027f to ColorTokens.colorToken169,
            0.1909f to ColorTokens.colorToken170,
            0.2766f to ColorTokens.colorToken171,
            0.3697f to ColorTokens.colorToken172,
            0.4592f to ColorTokens.colorToken173,
            0.5611f to ColorTokens.colorToken174,
            0.6506f to ColorTokens.colorToken175,
            0.7455f to ColorTokens.colorToken176,
            0.8421f to ColorTokens.colorToken177,
            0.9597f to ColorTokens.colorToken178,
            1f to ColorTokens.colorToken179
        ),
        0.05450f, 0.27300f, 0.94550f, 0.72700f
    )
    /**
     * Here the pairs are (0, 0.5) and (1, 0.5), so only the first number of each pair changes, the
     * reverse of downwardGradient.
     */
    val rightwardGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.colorToken168,
            0.1027f to ColorTokens.colorToken169,
            0.1909f to ColorTokens.colorToken170,
            0.2766f to ColorTokens.colorToken171,
            0.3697f to ColorTokens.colorToken172,
            0.4592f to ColorTokens.colorToken173,
            0.5611f to ColorTokens.colorToken174,
            0.6506f to ColorTokens.colorToken175,
            0.7455f to ColorTokens.colorToken176,
            0.8421f to ColorTokens.colorToken177,
            0.9597f to ColorTokens.colorToken178,
            1f to ColorTokens.colorToken179
        ),
        0.00000f, 0.50000f, 1.00000f, 0.50000f
    )
    /**
     * This is close to upwardGradient but not equal. 0.4913 and 0.5087 sit 0.0087 either side of
     * 0.5, while 0.9999 and 0.0001 each stop 0.0001 short of 1 and 0.
     */
    val nearUpwardGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.colorToken168,
            0.1027f to ColorTokens.colorToken169,
            0.1909f to ColorTokens.colorToken170,
            0.2766f to ColorTokens.colorToken171,
            0.3697f to ColorTokens.colorToken172,
            0.4592f to ColorTokens.colorToken173,
            0.5611f to ColorTokens.colorToken174,
            0.6506f to ColorTokens.colorToken175,
            0.7455f to ColorTokens.colorToken176,
            0.8421f to ColorTokens.colorToken177,
            0.9597f to ColorTokens.colorToken178,
            1f to ColorTokens.colorToken179
        ),
        0.49130f, 0.99990f, 0.50870f, 0.00010f
    )
    /**
     * It uses the same numbers as downwardGradient with the two pairs swapped, so (0.5, 1) comes
     * first and (0.5, 0) second.
     */
    val upwardGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.colorToken168,
            0.1027f to ColorTokens.colorToken169,
            0.1909f to ColorTokens.colorToken170,
            0.2766f to ColorTokens.colorToken171,
            0.3697f to ColorTokens.colorToken172,
            0.4592f to ColorTokens.colorToken173,
            0.5611f to ColorTokens.colorToken174,
            0.6506f to ColorTokens.colorToken175,
            0.7455f to ColorTokens.colorToken176,
            0.8421f to ColorTokens.colorToken177,
            0.9597f to ColorTokens.colorToken178,
            1f to ColorTokens.colorToken179
        ),
        0.50000f, 1.00000f, 0.50000f, 0.00000f
    )
    /**
     * The pairs (0.9851, 0.379) and (0.0149, 0.621) follow the mirror rule: 0.9851 + 0.0149 = 1
     * and 0.379 + 0.621 = 1.
     */
    val diagonalUpGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.colorToken168,
            0.1027f to ColorTokens.colorToken169,
            0.1909f to ColorTokens.colorToken170,
            0.2766f to ColorTokens.colorToken171,
            0.3697f to ColorTokens.colorToken172,
            0.4592f to ColorTokens.colorToken173,
            0.5611f to ColorTokens.colorToken174,
            0.6506f to ColorTokens.colorToken175,
            0.7455f to ColorTokens.colorToken176,
            0.8421f to ColorTokens.colorToken177,
            0.9597f to ColorTokens.colorToken178,
            1f to ColorTokens.colorToken179
        ),
        0.98510f, 0.37900f, 0.01490f, 0.62100f
    )
    /**
     * It passes exactly the same stops and numbers as diagonalUpGradient but builds a separate
     * instance, so the two are not the same reference.
     */
    val diagonalUpAltGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.colorToken168,
            0.1027f to ColorTokens.colorToken169,
            0.1909f to ColorTokens.colorToken170,
            0.2766f to ColorTokens.colorToken171,
            0.3697f to ColorTokens.colorToken172,
            0.4592f to ColorTokens.colorToken173,
            0.5611f to ColorTokens.colorToken174,
            0.6506f to ColorTokens.colorToken175,
            0.7455f to ColorTokens.colorToken176,
            0.8421f to ColorTokens.colorToken177,
            0.9597f to ColorTokens.colorToken178,
            1f to ColorTokens.colorToken179
        ),
        0.98510f, 0.37900f, 0.01490f, 0.62100f
    )
    /**
     * It passes exactly the same stops and numbers as downwardGradient, again as a separate
     * instance.
     */
    val downwardAltGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.colorToken168,
            0.1027f to ColorTokens.colorToken169,
            0.1909f to ColorTokens.colorToken170,
            0.2766f to ColorTokens.colorToken171,
            0.3697f to ColorTokens.colorToken172,
            0.4592f to ColorTokens.colorToken173,
            0.5611f to ColorTokens.colorToken174,
            0.6506f to ColorTokens.colorToken175,
            0.7455f to ColorTokens.colorToken176,
            0.8421f to ColorTokens.colorToken177,
            0.9597f to ColorTokens.colorToken178,
            1f to ColorTokens.colorToken179
        ),
        0.50000f, 0.00000f, 0.50000f, 1.00000f
    )
}
