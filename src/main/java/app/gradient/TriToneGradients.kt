/*
 * Defines three ScaledLinearGradient layers that share the twelve triTone tokens and the offsets
 * 0, 0.1027 and so on up to 1, which are the same offsets used by the ocean and sunset sets. The
 * layers differ only in the four trailing placement floats. Kotlin builds all three together when
 * the object is first accessed. Because each layer repeats the full stop array, a change to a
 * colour or offset has to be made three times to keep the layers in step.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/**
 * The first layer uses 0.5, 0, 0.5, 1 and the second uses 0.5, 1, 0.5, 0. They keep the same first
 * and third values and swap the second and fourth. The third layer, 0, 0.5, 1, 0.5, matches the
 * dark placement in OceanGradients and SunsetGradients.
 */
object TriToneGradients {

    /** First gradient layer. */
    val firstStops = ScaledLinearGradient(
        arrayOf(
            0.000f to ColorTokens.triToneStop00,
            0.1027f to ColorTokens.triToneStop01,
            0.1909f to ColorTokens.triToneStop02,
            0.2766f to ColorTokens.triToneStop03,
            0.3697f to ColorTokens.triToneStop04,
            0.4592f to ColorTokens.triToneStop05,
            0.5611f to ColorTokens.triToneStop06,
            0.6506f to ColorTokens.triToneStop07,
            0.7455f to ColorTokens.triToneStop08,
            0.8421f to ColorTokens.triToneStop09,
            0.9597f to ColorTokens.triToneStop10,
            1.000f to ColorTokens.triToneStop11,
        ),
        0.5f,
        0.0f,
        0.5f,
        1.0f,
    )

    /** Second gradient layer, placement of the first one reversed. */
    val secondStops = ScaledLinearGradient(
        arrayOf(
            0.000f to ColorTokens.triToneStop00,
            0.1027f to ColorTokens.triToneStop01,
            0.1909f to ColorTokens.triToneStop02,
            0.2766f to ColorTokens.triToneStop03,
            0.3697f to ColorTokens.triToneStop04,
            0.4592f to ColorTokens.triToneStop05,
            0.5611f to ColorTokens.triToneStop06,
            0.6506f to ColorTokens.triToneStop07,
            0.7455f to ColorTokens.triToneStop08,
            0.8421f to ColorTokens.triToneStop09,
            0.9597f to ColorTokens.triToneStop10,
            1.000f to ColorTokens.triToneStop11,
        ),
        0.5f,
        1.0f,
        0.5f,
        0.0f,
    )

    /** Third gradient layer. */
    val thirdStops = ScaledLinearGradient(
        arrayOf(
            0.000f to ColorTokens.triToneStop00,
            0.1027f to ColorTokens.triToneStop01,
            0.1909f to ColorTokens.triToneStop02,
            0.2766f to ColorTokens.triToneStop03,
            0.3697f to ColorTokens.triToneStop04,
            0.4592f to ColorTokens.triToneStop05,
            0.5611f to ColorTokens.triToneStop06,
            0.6506f to ColorTokens.triToneStop07,
            0.7455f to ColorTokens.triToneStop08,
            0.8421f to ColorTokens.triToneStop09,
            0.9597f to ColorTokens.triToneStop10,
            1.000f to ColorTokens.triToneStop11,
        ),
        0.0f,
        0.5f,
        1.0f,
        0.5f,
    )
}
