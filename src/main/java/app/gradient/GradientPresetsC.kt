/*
 * Three gradient presets share one stop list of ColorTokens presetCColor01 to presetCColor12 and
 * differ only in the four trailing numbers given to ScaledLinearGradient. In every preset those
 * numbers form mirrored pairs: the first plus the third makes 1, and the second plus the fourth
 * makes 1. Kotlin builds all three once, on first access.
 */
package app.gradient

import app.brush.ScaledLinearGradient

object GradientPresetsC {
    /**
     * The stop positions are the same as in GradientPresetsA and GradientPresetsB; only the colors
     * change.
     */
    val primaryGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.presetCColor01,
            0.1027f to ColorTokens.presetCColor02,
            0.1909f to ColorTokens.presetCColor03,
            0.2766f to ColorTokens.presetCColor04,
            0.3697f to ColorTokens.presetCColor05,
            0.4592f to ColorTokens.presetCColor06,
            0.5611f to ColorTokens.presetCColor07,
            0.6506f to ColorTokens.presetCColor08,
            0.7455f to ColorTokens.presetCColor09,
            0.8421f to ColorTokens.presetCColor10,
            0.9597f to ColorTokens.presetCColor11,
            1.0f to ColorTokens.presetCColor12
        ),
        0.5f, 0.0f, 0.5f, 1.0f
    )

    /**
     * Compared with primaryGradient, the second and fourth trailing numbers trade places (0.0 and
     * 1.0 become 1.0 and 0.0), while the stops stay the same.
     */
    val secondaryGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.presetCColor01,
            0.1027f to ColorTokens.presetCColor02,
            0.1909f to ColorTokens.presetCColor03,
            0.2766f to ColorTokens.presetCColor04,
            0.3697f to ColorTokens.presetCColor05,
            0.4592f to ColorTokens.presetCColor06,
            0.5611f to ColorTokens.presetCColor07,
            0.6506f to ColorTokens.presetCColor08,
            0.7455f to ColorTokens.presetCColor09,
            0.8421f to ColorTokens.presetCColor10,
            0.9597f to ColorTokens.presetCColor11,
            1.0f to ColorTokens.presetCColor12
        ),
        0.5f, 1.0f, 0.5f, 0.0f
    )

    /**
     * The trailing numbers 0.0, 0.5, 1.0 and 0.5 equal those of GradientPresetsA.secondaryGradient
     * and GradientPresetsB.secondaryGradient.
     */
    val tertiaryGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.presetCColor01,
            0.1027f to ColorTokens.presetCColor02,
            0.1909f to ColorTokens.presetCColor03,
            0.2766f to ColorTokens.presetCColor04,
            0.3697f to ColorTokens.presetCColor05,
            0.4592f to ColorTokens.presetCColor06,
            0.5611f to ColorTokens.presetCColor07,
            0.6506f to ColorTokens.presetCColor08,
            0.7455f to ColorTokens.presetCColor09,
            0.8421f to ColorTokens.presetCColor10,
            0.9597f to ColorTokens.presetCColor11,
            1.0f to ColorTokens.presetCColor12
        ),
        0.0f, 0.5f, 1.0f, 0.5f
    )
}
