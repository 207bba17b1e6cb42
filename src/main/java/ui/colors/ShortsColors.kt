/*
 * ShortsColors holds one instance of each colour group plus a skeleton colour. Each group's
 * getters are aliases that return one of its stored colours, a fixed colour, or a copy with a set
 * alpha, so components can ask for the same value by different names. As data classes, equality
 * and copy cover only constructor values, and the derived getters follow from those.
 */
package ui.colors

import androidx.compose.ui.graphics.Color

/**
 * The colours of a product theme, in the groups the components read them by: text and content,
 * icons, surfaces and backgrounds, overlays, outlines and borders, fills, status and neutral
 * colours, the primary and accent colours, the button shapes' fills and the colour scheme, and the
 * adaptive and static palettes.
 */
data class ShortsColors(
    val text: TextColors,
    val content: ContentColors,
    val icon: IconColors,
    val surface: SurfaceColors,
    val background: BackgroundColors,
    val overlay: OverlayColors,
    val outline: OutlineColors,
    val border: BorderColors,
    val fill: FillColors,
    val status: StatusColors,
    val neutral: NeutralColors,
    val primary: PrimaryColors,
    val accent: AccentColors,
    val shapes: ShortsShapes,
    val colorScheme: ShortsColorScheme,
    val adaptiveColors: TxAdaptiveColors,
    val staticColors: TxStaticColors,
    val skeleton: Color,
) {
    /**
     * Each alias returns the stored group unchanged, so both names read the same object.
     */
    val adaptive: TxAdaptiveColors get() = adaptiveColors
    val static: TxStaticColors get() = staticColors
    val backgrounds: BackgroundColors get() = background
    val brand: AccentColors get() = accent
    val icons: IconColors get() = icon
    val container: SurfaceColors get() = surface
    /**
     * Builds a new TextColors from the static palette on every read. High, medium, low, invertHigh
     * and error fill primary, secondary, subtle, inverse and error, in that order.
     */
    val staticContent: TextColors
        get() = TextColors(staticColors.high, staticColors.medium, staticColors.low, staticColors.invertHigh, staticColors.error)
}

data class TextColors(val primary: Color, val secondary: Color, val subtle: Color, val inverse: Color, val error: Color) {
    val highUltra: Color get() = primary
    val body: Color get() = primary
    /**
     * copy replaces the alpha rather than scaling it, so a primary already at 0.5 alpha still
     * gives 0.38.
     */
    val disabled: Color get() = primary.copy(alpha = 0.38f)
}

data class ContentColors(
    val primary: Color,
    val secondary: Color,
    val onInverse: Color,
    val drawerTitle: Color,
    val invertAccent: Color,
) {
    val tertiary: Color get() = primary.copy(alpha = 0.5f)
    val disabled: Color get() = primary.copy(alpha = 0.38f)
    val accent: Color get() = invertAccent
    /**
     * onAccent, onFill and onFillDisabled ignore the stored colours and are always white, the last
     * at 0.38 alpha.
     */
    val onAccent: Color get() = Color.White
    val icon: Color get() = primary
    val avatarIcon: Color get() = secondary
    val onFill: Color get() = Color.White
    val onFillDisabled: Color get() = Color.White.copy(alpha = 0.38f)
}

data class IconColors(val tint: Color, val secondary: Color, val logoTint: Color) {
    /**
     * overlayButton is fixed white, whatever tint is stored.
     */
    val overlayButton: Color get() = Color.White
}

data class SurfaceColors(
    val primary: Color,
    val card: Color,
    val container: Color,
    val overlay: Color,
    val placeholder: Color,
    val pressed: Color,
    val digitField: Color,
    val drawerBackground: Color,
    val progressFill: Color,
    val progressTrack: Color,
) {
    val secondary: Color get() = container
    val track: Color get() = progressTrack
    val subtle: Color get() = container
    val subtlePressed: Color get() = pressed
    val skeleton: Color get() = placeholder
    val avatarBackground: Color get() = container
}

data class BackgroundColors(
    val primary: Color,
    val container: Color,
    val inverse: Color,
    val overlay: Color,
    val imagePlaceholder: Color,
    val surfacePrimary: Color,
) {
    val neutral: Color get() = container
    /**
     * The pressed variants set alpha to 0.7 and 0.8. containerFocus reuses neutralPressed, so it
     * is also container at 0.7 alpha.
     */
    val neutralPressed: Color get() = container.copy(alpha = 0.7f)
    val inversePressed: Color get() = inverse.copy(alpha = 0.8f)
    val overlayButton: Color get() = overlay
    val containerRest: Color get() = container
    val containerFocus: Color get() = neutralPressed
}

data class OverlayColors(val pressed: Color, val drawerScrim: Color, val tagBackground: Color)

data class OutlineColors(val imageBorder: Color)

data class BorderColors(val divider: Color) {
    val primary: Color get() = divider
    /**
     * Halves the divider's own alpha: a divider at 0.6 gives 0.3, and an opaque one gives 0.5.
     */
    val subtle: Color get() = divider.copy(alpha = divider.alpha / 2)
}

data class FillColors(val primary: Color, val primaryPressed: Color, val secondary: Color, val secondaryPressed: Color) {
    val neutral: Color get() = secondary
}

data class StatusColors(val error: Color, val success: Color)

data class NeutralColors(val dragHandle: Color, val textPrimary: Color) {
    val track: Color get() = dragHandle
    val buffer: Color get() = textPrimary.copy(alpha = 0.6f)
}

data class PrimaryColors(val main: Color, val background: Color, val border: Color) {
    val accent: Color get() = main
}

data class AccentColors(val primary: Color) {
    val rest: Color get() = primary
    /**
     * pressed and disabled set the stored colour's alpha to 0.7 and 0.38. rest, progress and
     * selected return primary unchanged.
     */
    val pressed: Color get() = primary.copy(alpha = 0.7f)
    val disabled: Color get() = primary.copy(alpha = 0.38f)
    val progress: Color get() = primary
    val selected: Color get() = primary
}

/** The fills of the buttons' shapes, at rest, pressed and disabled. */
data class ShortsShapes(
    val neutralFill: Color,
    val neutralFillPressed: Color,
    val neutralFillDisabled: Color,
    val accentFill: Color,
    val accentFillPressed: Color,
)

data class ShortsColorScheme(val subtle: Color, val subtlePressed: Color, val statusPressed: Color)
