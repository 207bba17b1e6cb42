package colors

import net.jalvatec.commons.designsystem.theme.ThemeColors
import theme.ColorPalette

/** The colours the my-videos lists name: status labels, card border, top bar and row backgrounds. */
object AppColors {
    val Amber = ColorPalette.Amber
    val Mauve = ColorPalette.Mauve
    val CardBorder = ThemeColors.thumbnailBorder
    val TopBarBackground = ThemeColors.topAppBarContainer
    val ItemBackground = ThemeColors.itemBackground
}
