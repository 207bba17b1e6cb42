package app.design.tokens

import app.gradient.EffectShadow

/**
 * Inner Shadows for various components.
 */
data class InnerShadowTokens(
    val lowExtra: EffectShadow,
    val low: EffectShadow,
    val medium: EffectShadow,
    val high: EffectShadow,
    val highExtra: EffectShadow,
    val highUltra: EffectShadow
)
