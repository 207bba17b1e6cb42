package app.design.tokens

import androidx.compose.ui.unit.Dp

/**
 * Tokens for various Letter Spacings applied to corresponding components.
 * Only [extraLow] and [medium] differ between themes; the other values are fixed.
 */
data class LetterSpacingTokens(
    val extraLow: Dp,
    val low: Dp = Dp(-0.5f),
    val medium: Dp,
    val high: Dp = Dp(0.1f),
    val extraHigh: Dp = Dp(0.5f)
)
