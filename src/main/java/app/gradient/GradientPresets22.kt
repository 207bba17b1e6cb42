/*
 * Defines two shared linear gradient presets built from the same twelve color stops, which run in
 * ascending order from 0 to 1 and map each offset to a ColorTokens entry; the presets differ only
 * in the four numbers passed after the stop array.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/**
 * The trailing numbers pair up to sum to 1: 0.9851 + 0.0149 and 0.3790 + 0.6210; the secondary
 * preset keeps the same pattern with 0.0 + 1.0 and 0.5 + 0.5.
 */
val primaryGradient = ScaledLinearGradient(
    arrayOf(
        0.0000f to ColorTokens.GradientStart,
        0.1027f to ColorTokens.GradientStop1027,
        0.1909f to ColorTokens.GradientStop1909,
        0.2766f to ColorTokens.GradientStop2766,
        0.3697f to ColorTokens.GradientStop3697,
        0.4592f to ColorTokens.GradientStop4592,
        0.5611f to ColorTokens.GradientStop5611,
        0.6506f to ColorTokens.GradientStop6506,
        0.7455f to ColorTokens.GradientStop7455,
        0.8421f to ColorTokens.GradientStop8421,
        0.9597f to ColorTokens.GradientStop9597,
        1.0000f to ColorTokens.GradientEnd
    ),
    0.9851f,
    0.3790f,
    0.0149f,
    0.6210f,
)

val secondaryGradient = ScaledLinearGradient(
    arrayOf(
        0.0000f to ColorTokens.GradientStart,
        0.1027f to ColorTokens.GradientStop1027,
        0.1909f to ColorTokens.GradientStop1909,
        0.2766f to ColorTokens.GradientStop2766,
        0.3697f to ColorTokens.GradientStop3697,
        0.4592f to ColorTokens.GradientStop4592,
        0.5611f to ColorTokens.GradientStop5611,
        0.6506f to ColorTokens.GradientStop6506,
        0.7455f to ColorTokens.GradientStop7455,
        0.8421f to ColorTokens.GradientStop8421,
        0.9597f to ColorTokens.GradientStop9597,
        1.0000f to ColorTokens.GradientEnd
    ),
    0.0f,
    0.5f,
    1.0f,
    0.5f,
)
