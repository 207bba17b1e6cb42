/*
 * Builds eight ScaledLinearGradient presets as read-only properties of one Kotlin object, so all
 * of them are created together, in declaration order, the first time the object is accessed, and
 * ColorTokens is read at that moment. Every preset passes the same twelve color stops and varies
 * only in the four numbers after the array. In each preset the third number is one minus the first
 * and the fourth is one minus the second, for example 0.0545 and 0.9455 in edgeGlow.
 */
package app.gradient

import app.brush.ScaledLinearGradient

object GradientPresets5 {
    /**
     * Each preset calls arrayOf itself, so it holds its own array of twelve Float-to-color pairs,
     * and editing one preset's offsets leaves the others unchanged. The offsets rise strictly from
     * 0 to 1 and pair gradientColor1 through gradientColor12 in order. The gaps between stops lie
     * between about 0.08 and 0.12, except the last, from 0.9597 to 1, which is only 0.0403 wide.
     */
    val cornerFade = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.gradientColor1, 0.1027f to ColorTokens.gradientColor2, 0.1909f to ColorTokens.gradientColor3,
            0.2766f to ColorTokens.gradientColor4, 0.3697f to ColorTokens.gradientColor5, 0.4592f to ColorTokens.gradientColor6,
            0.5611f to ColorTokens.gradientColor7, 0.6506f to ColorTokens.gradientColor8, 0.7455f to ColorTokens.gradientColor9,
            0.8421f to ColorTokens.gradientColor10, 0.9597f to ColorTokens.gradientColor11, 1f to ColorTokens.gradientColor12
        ),
        0.5f, 0f, 0.5f, 1f
    )

    /**
     * The four numbers keep the one-minus rule: 0.0545 + 0.9455 = 1 and 0.2730 + 0.7270 = 1.
     */
    val edgeGlow = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.gradientColor1, 0.1027f to ColorTokens.gradientColor2, 0.1909f to ColorTokens.gradientColor3,
            0.2766f to ColorTokens.gradientColor4, 0.3697f to ColorTokens.gradientColor5, 0.4592f to ColorTokens.gradientColor6,
            0.5611f to ColorTokens.gradientColor7, 0.6506f to ColorTokens.gradientColor8, 0.7455f to ColorTokens.gradientColor9,
            0.8421f to ColorTokens.gradientColor10, 0.9597f to ColorTokens.gradientColor11, 1f to ColorTokens.gradientColor12
        ),
        0.0545f, 0.2730f, 0.9455f, 0.7270f
    )

    /**
     * The second and fourth numbers are both 0.5, while the first and third are 0 and 1.
     */
    val leftSweep = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.gradientColor1, 0.1027f to ColorTokens.gradientColor2, 0.1909f to ColorTokens.gradientColor3,
            0.2766f to ColorTokens.gradientColor4, 0.3697f to ColorTokens.gradientColor5, 0.4592f to ColorTokens.gradientColor6,
            0.5611f to ColorTokens.gradientColor7, 0.6506f to ColorTokens.gradientColor8, 0.7455f to ColorTokens.gradientColor9,
            0.8421f to ColorTokens.gradientColor10, 0.9597f to ColorTokens.gradientColor11, 1f to ColorTokens.gradientColor12
        ),
        0f, 0.5f, 1f, 0.5f
    )

    /**
     * Uses 0.9999 and 0.0001 rather than 1 and 0, yet the pairs still sum to 1, as 0.4913 + 0.5087
     * does.
     */
    val rightSweep = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.gradientColor1, 0.1027f to ColorTokens.gradientColor2, 0.1909f to ColorTokens.gradientColor3,
            0.2766f to ColorTokens.gradientColor4, 0.3697f to ColorTokens.gradientColor5, 0.4592f to ColorTokens.gradientColor6,
            0.5611f to ColorTokens.gradientColor7, 0.6506f to ColorTokens.gradientColor8, 0.7455f to ColorTokens.gradientColor9,
            0.8421f to ColorTokens.gradientColor10, 0.9597f to ColorTokens.gradientColor11, 1f to ColorTokens.gradientColor12
        ),
        0.4913f, 0.9999f, 0.5087f, 0.0001f
    )

    /**
     * Takes cornerFade's four numbers with the two pairs swapped: 0.5, 0 and 0.5, 1 become 0.5, 1
     * and 0.5, 0.
     */
    val topSweep = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.gradientColor1, 0.1027f to ColorTokens.gradientColor2, 0.1909f to ColorTokens.gradientColor3,
            0.2766f to ColorTokens.gradientColor4, 0.3697f to ColorTokens.gradientColor5, 0.4592f to ColorTokens.gradientColor6,
            0.5611f to ColorTokens.gradientColor7, 0.6506f to ColorTokens.gradientColor8, 0.7455f to ColorTokens.gradientColor9,
            0.8421f to ColorTokens.gradientColor10, 0.9597f to ColorTokens.gradientColor11, 1f to ColorTokens.gradientColor12
        ),
        0.5f, 1f, 0.5f, 0f
    )

    /**
     * Keeps the one-minus rule: 0.9851 + 0.0149 = 1 and 0.3790 + 0.6210 = 1.
     */
    val bottomSweep = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.gradientColor1, 0.1027f to ColorTokens.gradientColor2, 0.1909f to ColorTokens.gradientColor3,
            0.2766f to ColorTokens.gradientColor4, 0.3697f to ColorTokens.gradientColor5, 0.4592f to ColorTokens.gradientColor6,
            0.5611f to ColorTokens.gradientColor7, 0.6506f to ColorTokens.gradientColor8, 0.7455f to ColorTokens.gradientColor9,
            0.8421f to ColorTokens.gradientColor10, 0.9597f to ColorTokens.gradientColor11, 1f to ColorTokens.gradientColor12
        ),
        0.9851f, 0.3790f, 0.0149f, 0.6210f
    )

    /**
     * Passes exactly the same arguments as bottomSweep but is a separate instance, so a change
     * made to one does not carry over to the other.
     */
    val verticalFade = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.gradientColor1, 0.1027f to ColorTokens.gradientColor2, 0.1909f to ColorTokens.gradientColor3,
            0.2766f to ColorTokens.gradientColor4, 0.3697f to ColorTokens.gradientColor5, 0.4592f to ColorTokens.gradientColor6,
            0.5611f to ColorTokens.gradientColor7, 0.6506f to ColorTokens.gradientColor8, 0.7455f to ColorTokens.gradientColor9,
            0.8421f to ColorTokens.gradientColor10, 0.9597f to ColorTokens.gradientColor11, 1f to ColorTokens.gradientColor12
        ),
        0.9851f, 0.3790f, 0.0149f, 0.6210f
    )

    /**
     * Passes exactly the same arguments as cornerFade, as its own separate instance.
     */
    val horizontalFade = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.gradientColor1, 0.1027f to ColorTokens.gradientColor2, 0.1909f to ColorTokens.gradientColor3,
            0.2766f to ColorTokens.gradientColor4, 0.3697f to ColorTokens.gradientColor5, 0.4592f to ColorTokens.gradientColor6,
            0.5611f to ColorTokens.gradientColor7, 0.6506f to ColorTokens.gradientColor8, 0.7455f to ColorTokens.gradientColor9,
            0.8421f to ColorTokens.gradientColor10, 0.9597f to ColorTokens.gradientColor11, 1f to ColorTokens.gradientColor12
        ),
        0.5f, 0f, 0.5f, 1f
    )
}
