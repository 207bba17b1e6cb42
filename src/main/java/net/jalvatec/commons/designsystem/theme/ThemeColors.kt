/*
 * Maps each colour name the screens use to one ColorPalette entry. Many names are aliases, so the
 * surface, accent, text, button and stamp groups each draw on only a few palette values, and
 * changing a palette entry moves every name tied to it.
 */
package net.jalvatec.commons.designsystem.theme

import androidx.compose.ui.graphics.Color
import theme.ColorPalette

/**
 * The app's dark theme colours, named by where the screens use them. Values come from
 * [ColorPalette]: near-black surfaces, white text, the red brand accent.
 */
object ThemeColors {
    /**
     * The page background, the header and the top app bar container all resolve to Black.
     */
    val background = ColorPalette.Black
    val backgroundColor = ColorPalette.Black
    val bgColor = ColorPalette.Black
    /**
     * Surfaces, cards, items and sheets all share GreenDeep.
     */
    val surface = ColorPalette.GreenDeep
    val cardBackground = ColorPalette.GreenDeep
    val itemBackground = ColorPalette.GreenDeep
    val sheetBackground = ColorPalette.GreenDeep
    val headerBackground = ColorPalette.Black
    val topAppBarContainer = ColorPalette.Black
    /**
     * Borders, dividers and the thumbnail border share Slate; outline alone uses Charcoal.
     */
    val thumbnailBorder = ColorPalette.Slate
    val border = ColorPalette.Slate
    val borderColor = ColorPalette.Slate
    val outline = ColorPalette.Charcoal
    val divider = ColorPalette.Slate
    val sheetHandle = ColorPalette.Ash
    val scrim = ColorPalette.Maroon
    val selectionOverlay = ColorPalette.Charcoal
    val colorTransparent = ColorPalette.Transparent

    /**
     * Primary, accent, focus and selection all resolve to Sky; only secondary uses GreenBright.
     */
    val primary = ColorPalette.Sky
    val primaryColor = ColorPalette.Sky
    val accent = ColorPalette.Sky
    val accentColor = ColorPalette.Sky
    val secondary = ColorPalette.GreenBright
    val onPrimary = ColorPalette.White
    val onAccent = ColorPalette.White
    val focusedIndicator = ColorPalette.Sky
    val selectedColor = ColorPalette.Sky
    val unselectedColor = ColorPalette.Ash
    val selectedChipBorder = ColorPalette.White
    val unselectedChipBorder = ColorPalette.Charcoal
    val unselectedChipBackground = ColorPalette.Slate
    val uncheckedColor = ColorPalette.Ash
    val checkmarkColor = ColorPalette.Black
    val trackColor = ColorPalette.Charcoal
    /**
     * Danger and delete share Amber with warningText.
     */
    val dangerColor = ColorPalette.Amber
    val deleteAction = ColorPalette.Amber

    /**
     * Nine names resolve to White, from white through captionTitle.
     */
    val white = ColorPalette.White
    val foreground = ColorPalette.White
    val contentColor = ColorPalette.White
    val textPrimary = ColorPalette.White
    val txtPrimary = ColorPalette.White
    val primaryIcon = ColorPalette.White
    val titleText = ColorPalette.White
    val headerContent = ColorPalette.White
    val captionTitle = ColorPalette.White
    /**
     * Secondary text, captions, messages and disabled action text share Ash with unselectedColor
     * and uncheckedColor.
     */
    val textSecondary = ColorPalette.Ash
    val captionSubtitle = ColorPalette.Ash
    val messageTextColor = ColorPalette.Ash
    val colorJustGray = ColorPalette.Rose
    val f0 = ColorPalette.Coral
    val c8 = ColorPalette.Silver
    val linkText = ColorPalette.Royal
    val warningText = ColorPalette.Amber
    val actionText = ColorPalette.Sky
    val actionTextDisabled = ColorPalette.Ash

    /**
     * The button fill matches primary's Sky and its content matches onPrimary's White; only the
     * back button differs, using Slate.
     */
    val buttonBackground = ColorPalette.Sky
    val buttonContainer = ColorPalette.Sky
    val buttonContent = ColorPalette.White
    val buttonText = ColorPalette.White
    val buttonIcon = ColorPalette.White
    val backButtonBackground = ColorPalette.Slate

    val stampBackground = ColorPalette.Slate
    val stampBorder = ColorPalette.Charcoal
    /**
     * Stamp text shares Coral with f0.
     */
    val stampText = ColorPalette.Coral
}
