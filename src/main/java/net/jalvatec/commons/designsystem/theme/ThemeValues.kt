/*
 * Exposes theme colours and text styles under fixed names, taken mostly from ThemeColors and
 * TypographyDefaults. The top-level values are read once, when the file's class loads. The objects
 * read theirs on first access, and none of these values changes afterwards. Several names share
 * one source, so changing a ThemeColors entry moves all of them together.
 */
package net.jalvatec.commons.designsystem.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import theme.ColorPalette
import theme.TypographyDefaults

val BackgroundColor: Color = ThemeColors.background
/**
 * SurfaceColor and ListBackgroundColor both take surface, so list and surface backgrounds cannot
 * differ here.
 */
val SurfaceColor: Color = ThemeColors.surface
val ListBackgroundColor: Color = ThemeColors.surface
val HighlightColor: Color = ThemeColors.selectionOverlay
val ButtonColor: Color = ThemeColors.buttonBackground
val TextColor: Color = ThemeColors.textPrimary

val BodyTextStyle = TypographyDefaults.bodySmallStyle

object ThemeTextStyles {
    val toolbarTitleStyle = TypographyDefaults.titleStyle
}

object AppColors {
    val screenBackground = ThemeColors.background
    val buttonBackground = ThemeColors.buttonBackground
    val buttonText = ThemeColors.buttonText
    val titleText = ThemeColors.titleText
    val subtitleText = ThemeColors.textSecondary
    val iconTint = ThemeColors.primaryIcon
    val background = ThemeColors.background
    val surface = ThemeColors.surface
    val primary = ThemeColors.primary
    val accent = ThemeColors.accent
    val white = ThemeColors.white
    val textPrimary = ThemeColors.textPrimary
    val textSecondary = ThemeColors.textSecondary
    /**
     * disabled, Grey and Overlay come straight from ColorPalette and skip ThemeColors.
     */
    val disabled = ColorPalette.Ash
    val divider = ThemeColors.divider
    val Grey = ColorPalette.Rose
    val Overlay = ColorPalette.Maroon
}

class ExtraTypography(val bodyMedium14b: TextStyle)

class ExtraColors(val blackAndWhiteStaticColorInvers: Color)

object JalvatecExtraTheme {
    /**
     * copy keeps every attribute of LargeBodyStyle and only sets the font size to 14sp.
     */
    val typography = ExtraTypography(bodyMedium14b = TypographyDefaults.LargeBodyStyle.copy(fontSize = 14.sp))
    val colors = ExtraColors(blackAndWhiteStaticColorInvers = ColorPalette.White)
}

val ButtonTextColor: Color = ThemeColors.buttonText
val ButtonTextStyle = AppTypography.button
val DiscountMessageColor: Color = ThemeColors.warningText
val DiscountMessageTextStyle = AppTypography.caption
