package app.design.tokens

import r1.f_2

/**
 * Value of spacing applied to all components.
 */
data class SpacingTokens(
    val spacing1n: f_2,
    val spacing2n: f_2,
    val spacing3n: f_2,
    val spacing4n: f_2,
    val spacing5n: f_2,
    val spacing6n: f_2,
    val spacing7n: f_2,
    val spacing8n: f_2,
    val spacing4xs: f_2,
    val spacing3xs: f_2,
    val spacing2xs: f_2,
    val spacingXs: f_2,
    val spacingSm: f_2,
    val spacing2md: f_2,
    val spacingMd: f_2,
    val spacingLg: f_2,
    val spacingXl: f_2,
    val spacing2xl: f_2,
    val spacing3xl: f_2,
    val spacing4xl: f_2,
    val spacing5xl: f_2,
    val spacing6xl: f_2,
    val spacing7xl: f_2,
    val spacing8xl: f_2,
    val spacing9xl: f_2,
    val spacing10xl: f_2,
    val spacing11xl: f_2,
    val spacingNone: f_2
)
