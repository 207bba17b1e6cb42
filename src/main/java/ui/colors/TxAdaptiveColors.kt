/*
 * Holds ten colour tokens, each paired with an invert counterpart, and adds role names for icon
 * buttons that map onto them. The role getters store nothing, so copy, equals and hashCode see
 * only the twenty constructor values.
 */
package ui.colors

import androidx.compose.ui.graphics.Color

/**
 * Adaptive color tokens, including their inverted counterparts.
 */
data class TxAdaptiveColors(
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
    // The names the icon buttons read their icon colours by
    val neutral: Color get() = highUltra
    val onNeutralFill: Color get() = highUltra
    /**
     * Both the disabled fill content and the plain disabled role resolve to low.
     */
    val onNeutralFillDisabled: Color get() = low
    val onSubtle: Color get() = high
    val disabled: Color get() = low
    val status: Color get() = error
}
