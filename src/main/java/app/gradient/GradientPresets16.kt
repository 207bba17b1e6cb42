/*
 * Holds eight ready-made ScaledLinearGradient values that all share one list of twelve colour
 * stops and differ only in the four float arguments that follow it. Kotlin builds every property
 * once, the first time GradientPresets16 is touched. In every preset the first and third trailing
 * arguments add up to 1, and so do the second and fourth. This makes each pair mirror the other
 * about 0.5.
 */
package app.gradient

import app.brush.ScaledLinearGradient

object GradientPresets16 {
    /**
     * The stops run from offset 0 to offset 1, rising at every step and unevenly spaced: the first
     * gap is 0.1027 and the last is 0.0403. The trailing arguments are 0.5, 0, 0.5, 1, so the
     * first and third are equal and the second and fourth are 0 and 1.
     */
    @JvmField
    val gradientPresetA: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.stopColor0,
            0.1027f to ColorTokens.stopColor1,
            0.1909f to ColorTokens.stopColor2,
            0.2766f to ColorTokens.stopColor3,
            0.3697f to ColorTokens.stopColor4,
            0.4592f to ColorTokens.stopColor5,
            0.5611f to ColorTokens.stopColor6,
            0.6506f to ColorTokens.stopColor7,
            0.7455f to ColorTokens.stopColor8,
            0.8421f to ColorTokens.stopColor9,
            0.9597f to ColorTokens.stopColor10,
            1.0000f to ColorTokens.stopColor11,
        ),
        0.5000f,
        0.0000f,
        0.5000f,
        1.0000f,
    )

    /**
     * The trailing arguments pair up as 0.0545 with 0.9455 and 0.2730 with 0.7270, and each pair
     * sums to 1. Averaging first with third and second with fourth gives 0.5 and 0.5, as in every
     * other preset here.
     */
    @JvmField
    val gradientPresetB: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.stopColor0,
            0.1027f to ColorTokens.stopColor1,
            0.1909f to ColorTokens.stopColor2,
            0.2766f to ColorTokens.stopColor3,
            0.3697f to ColorTokens.stopColor4,
            0.4592f to ColorTokens.stopColor5,
            0.5611f to ColorTokens.stopColor6,
            0.6506f to ColorTokens.stopColor7,
            0.7455f to ColorTokens.stopColor8,
            0.8421f to ColorTokens.stopColor9,
            0.9597f to ColorTokens.stopColor10,
            1.0000f to ColorTokens.stopColor11,
        ),
        0.0545f,
        0.2730f,
        0.9455f,
        0.7270f,
    )

    /**
     * Uses the trailing arguments 0, 0.5, 1, 0.5, so here it is the second and fourth that are
     * equal. That is the opposite of gradientPresetA, where the first and third match.
     */
    @JvmField
    val gradientPresetC: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.stopColor0,
            0.1027f to ColorTokens.stopColor1,
            0.1909f to ColorTokens.stopColor2,
            0.2766f to ColorTokens.stopColor3,
            0.3697f to ColorTokens.stopColor4,
            0.4592f to ColorTokens.stopColor5,
            0.5611f to ColorTokens.stopColor6,
            0.6506f to ColorTokens.stopColor7,
            0.7455f to ColorTokens.stopColor8,
            0.8421f to ColorTokens.stopColor9,
            0.9597f to ColorTokens.stopColor10,
            1.0000f to ColorTokens.stopColor11,
        ),
        0.0000f,
        0.5000f,
        1.0000f,
        0.5000f,
    )

    /**
     * The trailing arguments 0.4913, 0.9999, 0.5087, 0.0001 lie close to gradientPresetE's 0.5, 1,
     * 0.5, 0. Each differs by at most 0.0087.
     */
    @JvmField
    val gradientPresetD: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.stopColor0,
            0.1027f to ColorTokens.stopColor1,
            0.1909f to ColorTokens.stopColor2,
            0.2766f to ColorTokens.stopColor3,
            0.3697f to ColorTokens.stopColor4,
            0.4592f to ColorTokens.stopColor5,
            0.5611f to ColorTokens.stopColor6,
            0.6506f to ColorTokens.stopColor7,
            0.7455f to ColorTokens.stopColor8,
            0.8421f to ColorTokens.stopColor9,
            0.9597f to ColorTokens.stopColor10,
            1.0000f to ColorTokens.stopColor11,
        ),
        0.4913f,
        0.9999f,
        0.5087f,
        0.0001f,
    )

    /**
     * Its trailing arguments are gradientPresetA's with the first two swapped for the last two:
     * 0.5, 1, 0.5, 0 against 0.5, 0, 0.5, 1.
     */
    @JvmField
    val gradientPresetE: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.stopColor0,
            0.1027f to ColorTokens.stopColor1,
            0.1909f to ColorTokens.stopColor2,
            0.2766f to ColorTokens.stopColor3,
            0.3697f to ColorTokens.stopColor4,
            0.4592f to ColorTokens.stopColor5,
            0.5611f to ColorTokens.stopColor6,
            0.6506f to ColorTokens.stopColor7,
            0.7455f to ColorTokens.stopColor8,
            0.8421f to ColorTokens.stopColor9,
            0.9597f to ColorTokens.stopColor10,
            1.0000f to ColorTokens.stopColor11,
        ),
        0.5000f,
        1.0000f,
        0.5000f,
        0.0000f,
    )

    /**
     * The trailing arguments are 0.9851, 0.3790, 0.0149, 0.6210. Here the first value is the
     * larger of its pair, which no other preset does apart from gradientPresetG.
     */
    @JvmField
    val gradientPresetF: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.stopColor0,
            0.1027f to ColorTokens.stopColor1,
            0.1909f to ColorTokens.stopColor2,
            0.2766f to ColorTokens.stopColor3,
            0.3697f to ColorTokens.stopColor4,
            0.4592f to ColorTokens.stopColor5,
            0.5611f to ColorTokens.stopColor6,
            0.6506f to ColorTokens.stopColor7,
            0.7455f to ColorTokens.stopColor8,
            0.8421f to ColorTokens.stopColor9,
            0.9597f to ColorTokens.stopColor10,
            1.0000f to ColorTokens.stopColor11,
        ),
        0.9851f,
        0.3790f,
        0.0149f,
        0.6210f,
    )

    /**
     * Built from exactly the same stops and trailing arguments as gradientPresetF.
     */
    @JvmField
    val gradientPresetG: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.stopColor0,
            0.1027f to ColorTokens.stopColor1,
            0.1909f to ColorTokens.stopColor2,
            0.2766f to ColorTokens.stopColor3,
            0.3697f to ColorTokens.stopColor4,
            0.4592f to ColorTokens.stopColor5,
            0.5611f to ColorTokens.stopColor6,
            0.6506f to ColorTokens.stopColor7,
            0.7455f to ColorTokens.stopColor8,
            0.8421f to ColorTokens.stopColor9,
            0.9597f to ColorTokens.stopColor10,
            1.0000f to ColorTokens.stopColor11,
        ),
        0.9851f,
        0.3790f,
        0.0149f,
        0.6210f,
    )

    /**
     * Built from exactly the same stops and trailing arguments as gradientPresetA.
     */
    @JvmField
    val gradientPresetH: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.stopColor0,
            0.1027f to ColorTokens.stopColor1,
            0.1909f to ColorTokens.stopColor2,
            0.2766f to ColorTokens.stopColor3,
            0.3697f to ColorTokens.stopColor4,
            0.4592f to ColorTokens.stopColor5,
            0.5611f to ColorTokens.stopColor6,
            0.6506f to ColorTokens.stopColor7,
            0.7455f to ColorTokens.stopColor8,
            0.8421f to ColorTokens.stopColor9,
            0.9597f to ColorTokens.stopColor10,
            1.0000f to ColorTokens.stopColor11,
        ),
        0.5000f,
        0.0000f,
        0.5000f,
        1.0000f,
    )
}
