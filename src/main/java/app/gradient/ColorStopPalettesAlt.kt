/*
 * Builds two ScaledLinearGradient values with the same offsets and trailing numbers as
 * ColorStopPalettes, but with swatch130 through swatch141 as the colors; the two differ only in
 * their four trailing constructor numbers.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/**
 * The object builds both values on first access, and every caller shares them.
 */
object ColorStopPalettesAlt {

    /**
     * Twelve stops with rising offsets; 0.0149 and 0.621 equal 1 minus 0.9851 and 1 minus 0.379.
     */
    val primaryGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.swatch130,
            0.1027f to ColorTokens.swatch131,
            0.1909f to ColorTokens.swatch132,
            0.2766f to ColorTokens.swatch133,
            0.3697f to ColorTokens.swatch134,
            0.4592f to ColorTokens.swatch135,
            0.5611f to ColorTokens.swatch136,
            0.6506f to ColorTokens.swatch137,
            0.7455f to ColorTokens.swatch138,
            0.8421f to ColorTokens.swatch139,
            0.9597f to ColorTokens.swatch140,
            1.0000f to ColorTokens.swatch141
        ),
        0.9851f,
        0.379f,
        0.0149f,
        0.621f
    )

    /**
     * Reuses the same stops; only the trailing 0, 0.5, 1, 0.5 change.
     */
    val secondaryGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.swatch130,
            0.1027f to ColorTokens.swatch131,
            0.1909f to ColorTokens.swatch132,
            0.2766f to ColorTokens.swatch133,
            0.3697f to ColorTokens.swatch134,
            0.4592f to ColorTokens.swatch135,
            0.5611f to ColorTokens.swatch136,
            0.6506f to ColorTokens.swatch137,
            0.7455f to ColorTokens.swatch138,
            0.8421f to ColorTokens.swatch139,
            0.9597f to ColorTokens.swatch140,
            1.0000f to ColorTokens.swatch141
        ),
        0.0000f,
        0.5000f,
        1.0000f,
        0.5000f
    )
}
