/*
 * Defines six EffectShadow presets whose four dp arguments are all zero, so they differ only in
 * the color token each passes, shadowColor1 through shadowColor6.
 */
package app.gradient

import androidx.compose.ui.unit.dp

object InsetPresets {
    val zeroInsets = EffectShadow(0.dp, 0.dp, 0.dp, 0.dp, ColorTokens.shadowColor1)
    val tightInsets = EffectShadow(0.dp, 0.dp, 0.dp, 0.dp, ColorTokens.shadowColor2)
    val compactInsets = EffectShadow(0.dp, 0.dp, 0.dp, 0.dp, ColorTokens.shadowColor3)
    val regularInsets = EffectShadow(0.dp, 0.dp, 0.dp, 0.dp, ColorTokens.shadowColor4)
    val wideInsets = EffectShadow(0.dp, 0.dp, 0.dp, 0.dp, ColorTokens.shadowColor5)
    val extraWideInsets = EffectShadow(0.dp, 0.dp, 0.dp, 0.dp, ColorTokens.shadowColor6)
}
