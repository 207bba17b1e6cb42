/*
 * Builds two fixed ScaledLinearGradient values from one twelve-stop ramp of ColorTokens swatches,
 * swatch014 through swatch025, placed at offsets that rise from 0 to 1. The light and dark
 * versions share the same stops and colours and differ only in the four trailing floats given to
 * the constructor. Kotlin creates both once, when the object is first accessed.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/**
 * In the light set, the first and third trailing floats sum to 1 (0.9851 + 0.0149), and so do the
 * second and fourth (0.379 + 0.621). The dark set keeps that pairing with 0 + 1 and 0.5 + 0.5.
 */
object OceanGradients {

    /** Gradient across 12 stops. */
    val lightStops = ScaledLinearGradient(
        arrayOf(
            0.000f to ColorTokens.swatch014,
            0.1027f to ColorTokens.swatch015,
            0.1909f to ColorTokens.swatch016,
            0.2766f to ColorTokens.swatch017,
            0.3697f to ColorTokens.swatch018,
            0.4592f to ColorTokens.swatch019,
            0.5611f to ColorTokens.swatch020,
            0.6506f to ColorTokens.swatch021,
            0.7455f to ColorTokens.swatch022,
            0.8421f to ColorTokens.swatch023,
            0.9597f to ColorTokens.swatch024,
            1.000f to ColorTokens.swatch025,
        ),
        0.9851f,
        0.379f,
        0.0149f,
        0.621f,
    )

    /** Same stops with different placement values. */
    val darkStops = ScaledLinearGradient(
        arrayOf(
            0.000f to ColorTokens.swatch014,
            0.1027f to ColorTokens.swatch015,
            0.1909f to ColorTokens.swatch016,
            0.2766f to ColorTokens.swatch017,
            0.3697f to ColorTokens.swatch018,
            0.4592f to ColorTokens.swatch019,
            0.5611f to ColorTokens.swatch020,
            0.6506f to ColorTokens.swatch021,
            0.7455f to ColorTokens.swatch022,
            0.8421f to ColorTokens.swatch023,
            0.9597f to ColorTokens.swatch024,
            1.000f to ColorTokens.swatch025,
        ),
        0.0f,
        0.5f,
        1.0f,
        0.5f,
    )
}
