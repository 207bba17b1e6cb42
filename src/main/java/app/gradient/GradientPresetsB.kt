/*
 * This has the same layout as GradientPresetsA, with identical stop positions and trailing
 * numbers, but its colors are ColorTokens presetBColor01 to presetBColor12. Kotlin builds both
 * gradients once, on first access.
 */
package app.gradient

import app.brush.ScaledLinearGradient

object GradientPresetsB {
    /**
     * Each of the twelve stops pairs a position with a color, and the positions ascend from 0.0 to
     * 1.0. The trailing values 0.9851, 0.3790, 0.0149 and 0.621 match
     * GradientPresetsA.primaryGradient.
     */
    val primaryGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.presetBColor01,
            0.1027f to ColorTokens.presetBColor02,
            0.1909f to ColorTokens.presetBColor03,
            0.2766f to ColorTokens.presetBColor04,
            0.3697f to ColorTokens.presetBColor05,
            0.4592f to ColorTokens.presetBColor06,
            0.5611f to ColorTokens.presetBColor07,
            0.6506f to ColorTokens.presetBColor08,
            0.7455f to ColorTokens.presetBColor09,
            0.8421f to ColorTokens.presetBColor10,
            0.9597f to ColorTokens.presetBColor11,
            1.0f to ColorTokens.presetBColor12
        ),
        0.9851f, 0.3790f, 0.0149f, 0.621f
    )

    /**
     * The stops are exactly those of primaryGradient, and only the trailing values differ. The
     * first and third sum to 1 (0.0 + 1.0), and so do the second and fourth (0.5 + 0.5).
     */
    val secondaryGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.presetBColor01,
            0.1027f to ColorTokens.presetBColor02,
            0.1909f to ColorTokens.presetBColor03,
            0.2766f to ColorTokens.presetBColor04,
            0.3697f to ColorTokens.presetBColor05,
            0.4592f to ColorTokens.presetBColor06,
            0.5611f to ColorTokens.presetBColor07,
            0.6506f to ColorTokens.presetBColor08,
            0.7455f to ColorTokens.presetBColor09,
            0.8421f to ColorTokens.presetBColor10,
            0.9597f to ColorTokens.presetBColor11,
            1.0f to ColorTokens.presetBColor12
        ),
        0.0f, 0.5f, 1.0f, 0.5f
    )
}
