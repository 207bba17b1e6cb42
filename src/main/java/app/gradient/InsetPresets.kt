package app.gradient

object InsetPresets {
    /**
     * All six presets pass zero for every numeric argument and differ only in shadow color token.
     */
    val zeroInsets = EffectShadow(0f, 0f, 0f, 0f, ColorTokens.shadowColor1)
    val tightInsets = EffectShadow(0f, 0f, 0f, 0f, ColorTokens.shadowColor2)
    val compactInsets = EffectShadow(0f, 0f, 0f, 0f, ColorTokens.shadowColor3)
    val regularInsets = EffectShadow(0f, 0f, 0f, 0f, ColorTokens.shadowColor4)
    val wideInsets = EffectShadow(0f, 0f, 0f, 0f, ColorTokens.shadowColor5)
    val extraWideInsets = EffectShadow(0f, 0f, 0f, 0f, ColorTokens.shadowColor6)
}
