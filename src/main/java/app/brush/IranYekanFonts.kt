/*
 * Provides one FontFamily per weight of the bundled iran_yekan_xfa_num typeface, each created once
 * when the object is first used and shared after that. Each family wraps exactly one Font resource
 * declared with the default weight and style. Asking a family for another FontWeight therefore
 * does not switch to a different file, so callers should choose the family whose name matches the
 * weight they want.
 */
package app.brush

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import net.jalvatec.R

public object IranYekanFonts {
    public val regularFont: FontFamily =
        FontFamily(Font(R.font.iran_yekan_xfa_num_regular))

    public val mediumFont: FontFamily =
        FontFamily(Font(R.font.iran_yekan_xfa_num_medium))

    public val boldFont: FontFamily =
        FontFamily(Font(R.font.iran_yekan_xfa_num_bold))

    public val extraBoldFont: FontFamily =
        FontFamily(Font(R.font.iran_yekan_xfa_num_extra_bold))

    public val blackFont: FontFamily =
        FontFamily(Font(R.font.iran_yekan_xfa_num_black))

    public val demiBoldFont: FontFamily =
        FontFamily(Font(R.font.iran_yekan_xfa_num_demi_bold))

    public val extraBlackFont: FontFamily =
        FontFamily(Font(R.font.iran_yekan_xfa_num_extra_black))

    public val heavyFont: FontFamily =
        FontFamily(Font(R.font.iran_yekan_xfa_num_heavy))

    public val lightFont: FontFamily =
        FontFamily(Font(R.font.iran_yekan_xfa_num_light))

    public val thinFont: FontFamily =
        FontFamily(Font(R.font.iran_yekan_xfa_num_thin))

    public val ultraLightFont: FontFamily =
        FontFamily(Font(R.font.iran_yekan_xfa_num_ultra_light))
}
