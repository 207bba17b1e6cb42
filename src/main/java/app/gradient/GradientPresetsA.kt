/*
 * Two gradient presets share one twelve-stop list of ColorTokens paletteEntry088 to
 * paletteEntry099 and differ only in the four numbers after it. Kotlin builds the object's two
 * values once, on first access.
 */
package app.gradient

import app.brush.ScaledLinearGradient

object GradientPresetsA {
    /**
     * Stop positions rise from 0.0 to 1.0 in gaps near 0.09. The trailing numbers mirror each
     * other about 1: 1 − 0.9851 = 0.0149 and 1 − 0.3790 = 0.621.
     */
    val primaryGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.paletteEntry088,
            0.1027f to ColorTokens.paletteEntry089,
            0.1909f to ColorTokens.paletteEntry090,
            0.2766f to ColorTokens.paletteEntry091,
            0.3697f to ColorTokens.paletteEntry092,
            0.4592f to ColorTokens.paletteEntry093,
            0.5611f to ColorTokens.paletteEntry094,
            0.6506f to ColorTokens.paletteEntry095,
            0.7455f to ColorTokens.paletteEntry096,
            0.8421f to ColorTokens.paletteEntry097,
            0.9597f to ColorTokens.paletteEntry098,
            1.0f to ColorTokens.paletteEntry099
        ),
        0.9851f, 0.3790f, 0.0149f, 0.621f
    )

    /**
     * This repeats primaryGradient's stops, so the two lists must be edited together. Here too the
     * trailing numbers mirror about 1: 1 − 0.0 = 1.0 and 1 − 0.5 = 0.5.
     */
    val secondaryGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.paletteEntry088,
            0.1027f to ColorTokens.paletteEntry089,
            0.1909f to ColorTokens.paletteEntry090,
            0.2766f to ColorTokens.paletteEntry091,
            0.3697f to ColorTokens.paletteEntry092,
            0.4592f to ColorTokens.paletteEntry093,
            0.5611f to ColorTokens.paletteEntry094,
            0.6506f to ColorTokens.paletteEntry095,
            0.7455f to ColorTokens.paletteEntry096,
            0.8421f to ColorTokens.paletteEntry097,
            0.9597f to ColorTokens.paletteEntry098,
            1.0f to ColorTokens.paletteEntry099
        ),
        0.0f, 0.5f, 1.0f, 0.5f
    )
}
