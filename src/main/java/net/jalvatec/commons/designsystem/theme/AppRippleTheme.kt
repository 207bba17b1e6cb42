@file:OptIn(ExperimentalMaterial3Api::class)

package net.jalvatec.commons.designsystem.theme

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RippleConfiguration

/** The top app bar's ripple: white on the dark bar (Compose 1.7 ripple configuration). */
val AppRippleTheme = RippleConfiguration(color = ThemeColors.white)
