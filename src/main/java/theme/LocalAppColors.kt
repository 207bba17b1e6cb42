package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import net.jalvatec.commons.designsystem.theme.ThemeColors

/** The colours the tag page (`app.product.tag.ProductTagScreen`) reads; held by no file, written from its reads: the theme's background, its text and accent. */
class AppColors(val background: Color, val onBackground: Color, val accent: Color)

val LocalAppColors = staticCompositionLocalOf { AppColors(ThemeColors.background, ThemeColors.textPrimary, ThemeColors.accent) }
