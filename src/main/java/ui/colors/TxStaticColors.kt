package ui.colors

import androidx.compose.ui.graphics.Color

/**
 * Static color tokens, including their inverted counterparts.
 */
data class TxStaticColors(
    val accent: Color,
    val caution: Color,
    val error: Color,
    val high: Color,
    val highExtra: Color,
    val highUltra: Color,
    val info: Color,
    val invertAccent: Color,
    val invertCaution: Color,
    val invertError: Color,
    val invertHigh: Color,
    val invertHighExtra: Color,
    val invertHighUltra: Color,
    val invertInfo: Color,
    val invertLow: Color,
    val invertMedium: Color,
    val invertSuccess: Color,
    val low: Color,
    val medium: Color,
    val success: Color,
) {
    // The names the icon buttons read the icon colours on the accent fill by
    val onAccent: Color get() = highUltra
    val onAccentDisabled: Color get() = medium
}
