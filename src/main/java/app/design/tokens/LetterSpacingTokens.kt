package app.design.tokens

import androidx.compose.ui.unit.Dp as f_2

/**
 * Tokens for various Letter Spacings applied to corresponding components.
 * Only [extraLow] and [medium] differ between themes; the other values are fixed.
 */
data class LetterSpacingTokens(
    val extraLow: f_2,
    val low: f_2 = f_2(-0.5f),
    val medium: f_2,
    val high: f_2 = f_2(0.1f),
    val extraHigh: f_2 = f_2(0.5f)
)
