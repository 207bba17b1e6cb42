@file:Suppress("DEPRECATION")

package net.jalvatec.commons.designsystem.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The top app bar's ripple: white, at the default alpha for a dark surface. */
object AppRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = ThemeColors.white

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(ThemeColors.white, lightTheme = false)
}
