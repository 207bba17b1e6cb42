/*
 * Holds the fixed text sizes, tracking and line heights that all TextStyles share. The values are
 * plain sp constants that do not depend on the theme.
 */
package app.gradient

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The font sizes, letter spacings and line heights that the text styles in [TextStyles] are
 * built from.
 */
object TextPalette {
    val fontSizeHeadline: TextUnit = 20.sp
    val fontSizeBodyLarge: TextUnit = 16.sp
    val fontSizeBodyMedium: TextUnit = 14.sp
    val fontSizeBodySmall: TextUnit = 12.sp
    val fontSizeBodyXSmall: TextUnit = 10.sp
    val fontSizeLabelLarge: TextUnit = 16.sp
    val fontSizeLabelMedium: TextUnit = 14.sp
    val fontSizeLabelSmall: TextUnit = 12.sp
    val fontSizeLabelXSmall: TextUnit = 11.sp
    val fontSizeLabelTiny: TextUnit = 10.sp
    val fontSizeLinkLarge: TextUnit = 16.sp

    /**
     * Negative values tighten the letters; compact pulls them together twice as much as headline
     * (−0.5 against −0.25 sp).
     */
    val letterSpacingCompact: TextUnit = (-0.5).sp
    val letterSpacingDefault: TextUnit = 0.sp
    val letterSpacingHeadline: TextUnit = (-0.25).sp

    val lineHeightHeadline: TextUnit = 32.sp
    val lineHeightSubtitle: TextUnit = 24.sp
    val lineHeightBodyLarge: TextUnit = 24.sp
    val lineHeightDefault: TextUnit = 20.sp
    val lineHeightSmall: TextUnit = 16.sp
    val lineHeightCaptionCompact: TextUnit = 14.sp
    val lineHeightLinkLarge: TextUnit = 24.sp
    val lineHeightLinkMediumBold: TextUnit = 24.sp
    /**
     * At 28 sp this line height is the largest after the headline's 32 sp, even though it belongs
     * to a link style.
     */
    val lineHeightLinkXTiny: TextUnit = 28.sp
}
