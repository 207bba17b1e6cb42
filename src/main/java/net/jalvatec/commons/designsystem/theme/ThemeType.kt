/*
 * Declares the themes as enum constants that each carry a ThemeSpec's colours, typography and
 * spacing; MARS uses the dark colours and spacing 16.
 */
package net.jalvatec.commons.designsystem.theme

import theme.ColorSchemes
import theme.ColorSet
import theme.ThemeSpec
import theme.TypoGraphy
import theme.TypographyDefaults

/** The themes [theme.AppTheme] can provide. */
enum class ThemeType(
    override val colors: ColorSet,
    override val typography: TypoGraphy,
    override val spacing: Int,
) : ThemeSpec {
    MARS(ColorSchemes.DarkColors, TypographyDefaults.defaultTypography, 16),
}
