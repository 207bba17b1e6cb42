/*
 * Turns a ProductThemeKey into DesignTokens. Its tone alone picks the colours, while spacing,
 * dimensions, breakpoints and letter spacing come from providers that read the whole key. The
 * colours are built first because every gradient is drawn from their static highUltra colour.
 * palette builds both the tone-dependent adaptive set and the static set, and the static set is
 * always built as dark, so every gradient fades to or from white whatever the tone.
 */
package app.design.tokens

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.brush.ProductThemeKey
import app.gradient.ElevationTokens
import app.gradient.InsetPresets
import app.gradient.TextStyles
import io.siahrokh.designsystem.Tone
import theme.ColorPalette
import theme.ColorSchemes
import ui.colors.AccentColors
import ui.colors.BackgroundColors
import ui.colors.BorderColors
import ui.colors.ContentColors
import ui.colors.FillColors
import ui.colors.IconColors
import ui.colors.NeutralColors
import ui.colors.OutlineColors
import ui.colors.OverlayColors
import ui.colors.PrimaryColors
import ui.colors.ShortsColorScheme
import ui.colors.ShortsColors
import ui.colors.ShortsShapes
import ui.colors.StatusColors
import ui.colors.SurfaceColors
import ui.colors.TextColors
import ui.colors.TxAdaptiveColors
import ui.colors.TxStaticColors

/**
 * Builds the design tokens of a product theme: the spacing, layout, breakpoint and letter-spacing
 * variants of its mode, the colours of its tone, and the shared typography, gradients and effects.
 */
fun buildDesignTokens(key: ProductThemeKey): DesignTokens {
    // Built before the constructor call because buildGradients reads
    // colors.staticColors.highUltra, which is white for both tones.
    val colors = buildColors(key.tone)
    // Typography and effects are the same for every key; only the colours and the four
    // provider-built fields change with it.
    return DesignTokens(
        colors = colors,
        typography = TextStyles.typography,
        spacing = ThemeVariants.forTheme(key),
        dimensions = LayoutTokensProvider.forTheme(key),
        breakpoints = ShadowTokensProvider.forTheme(key),
        gradients = buildGradients(colors.staticColors.highUltra),
        effects = buildEffects(),
        letterSpacing = LetterSpacingTokensProvider.forTheme(key),
    )
}

/** The adaptive palette of a tone runs from low to high contrast against that tone's background. */
private fun palette(dark: Boolean, accent: Color, error: Color, success: Color, caution: Color, info: Color): TxAdaptiveColors {
    // ink is the tone's foreground and paper its opposite, and the invert fields swap them. In the
    // light tone, for example, high is black, low is black at 0.4 alpha, and invertHigh is white.
    val ink = if (dark) Color.White else Color.Black
    val paper = if (dark) Color.Black else Color.White
    // The alpha steps are 1 for high and highUltra, 0.9 for highExtra, 0.7 for medium and 0.4 for
    // low. The status and accent colours are the same in their invert fields.
    return TxAdaptiveColors(
        accent = accent, caution = caution, error = error,
        high = ink, highExtra = ink.copy(alpha = 0.9f), highUltra = ink,
        info = info,
        invertAccent = accent, invertCaution = caution, invertError = error,
        invertHigh = paper, invertHighExtra = paper.copy(alpha = 0.9f), invertHighUltra = paper,
        invertInfo = info, invertLow = paper.copy(alpha = 0.4f), invertMedium = paper.copy(alpha = 0.7f),
        invertSuccess = success,
        low = ink.copy(alpha = 0.4f), medium = ink.copy(alpha = 0.7f), success = success,
    )
}

private fun buildColors(tone: Tone): ShortsColors {
    // Only Tone.Dark counts as dark; any other Tone value builds the light colours.
    val dark = tone == Tone.Dark
    val accent = ColorPalette.Sky
    // Error, success and caution are theme.ColorSchemes' error, success and warning: the set of the tone's background
    // (LightColors on black, DarkColors on white).
    val scheme = if (dark) ColorSchemes.LightColors else ColorSchemes.DarkColors
    // These feed the text error colour, the status colours and the error tint of colorScheme.
    val error = scheme.error
    val success = scheme.success
    // Caution comes from scheme.warning here, whereas the static set below takes
    // ColorPalette.Amber.
    val adaptive = palette(dark, accent, error, success, scheme.warning, Color(0xFF3A8DDE))
    // The static palette keeps the dark tone's values whatever the tone.
    val static = with(palette(true, accent, ColorSchemes.LightColors.error, ColorSchemes.LightColors.success, ColorPalette.Amber, Color(0xFF3A8DDE))) {
        // The arguments are positional, so this relies on TxStaticColors taking them in exactly
        // this order; a reordering there would swap colours without any error.
        TxStaticColors(
            accent, caution, error, high, highExtra, highUltra, info, invertAccent, invertCaution, invertError,
            invertHigh, invertHighExtra, invertHighUltra, invertInfo, invertLow, invertMedium, invertSuccess, low, medium, success,
        )
    }
    // The page background is black in the dark tone and white otherwise.
    val background = if (dark) ColorPalette.Black else ColorPalette.White
    // The same surface colour fills the primary surface, cards, the drawer, two background slots
    // and PrimaryColors.
    val surface = if (dark) ColorPalette.GreenDeep else ColorPalette.Coral
    val raised = if (dark) Color(0xFF2C2C2E) else Color(0xFFE4E4E4)
    // In the dark tone this is white at 0.2 alpha; it serves as the outline, the border, the
    // progress track and PrimaryColors' third value.
    val line = adaptive.high.copy(alpha = 0.2f)
    // pressed is the high colour at 0.12 alpha and is shared by the pressed surface, the first
    // overlay and colorScheme.
    val pressed = adaptive.high.copy(alpha = 0.12f)
    // Several slots reuse the same values: raised covers the container, placeholder, digit field,
    // skeleton and shapes, and accent covers the progress fill, fill, primary and shapes.
    return ShortsColors(
        text = TextColors(adaptive.high, adaptive.medium, adaptive.low, adaptive.invertHigh, error),
        content = ContentColors(adaptive.high, adaptive.medium, adaptive.invertHigh, adaptive.high, adaptive.invertAccent),
        icon = IconColors(adaptive.high, adaptive.medium, adaptive.low),
        surface = SurfaceColors(
            primary = surface, card = surface, container = raised, overlay = Color(0xB3000000),
            placeholder = raised, pressed = pressed, digitField = raised, drawerBackground = surface,
            progressFill = accent, progressTrack = line,
        ),
        background = BackgroundColors(background, surface, adaptive.high, Color(0x80000000), raised, surface),
        overlay = OverlayColors(pressed, Color(0x99000000), Color(0x80000000)),
        outline = OutlineColors(line),
        border = BorderColors(line),
        fill = FillColors(accent, accent.copy(alpha = 0.8f), Color(0xFF48484A), Color(0xFF3A3A3C)),
        status = StatusColors(error, success),
        neutral = NeutralColors(adaptive.low, adaptive.high),
        primary = PrimaryColors(accent, surface, line),
        accent = AccentColors(accent),
        shapes = ShortsShapes(raised, raised.copy(alpha = 0.7f), raised.copy(alpha = 0.4f), accent, accent.copy(alpha = 0.8f)),
        colorScheme = ShortsColorScheme(surface, pressed, error.copy(alpha = 0.12f)),
        adaptiveColors = adaptive,
        staticColors = static,
        skeleton = raised,
    )
}

/** Dim gradients fade from clear to the given colour toward their named side; isolate ones fade out from it. */
private fun buildGradients(dim: Color): GradientTokens {
    // Only the alpha of dim is zeroed here. Fading to Color.Transparent instead, which is black at
    // zero alpha, would pass through a grey midpoint.
    val clear = dim.copy(alpha = 0f)
    // fade runs from clear to dim. The "Down" and "Right" brushes use it as it is, and the "Up"
    // and "Left" ones reverse it so that dim sits on their named side.
    val fade = listOf(clear, dim)
    // A linearGradient with no offsets runs from Offset.Zero to Offset.Infinite, i.e. top-left to
    // bottom-right, which is why DownRight uses the defaults and UpLeft swaps them. The Extra
    // brushes peak at 0.9 alpha.
    return GradientTokens(
        dimHighUltraUp = Brush.verticalGradient(fade.reversed()),
        dimHighUltraUpLeft = Brush.linearGradient(fade, start = Offset.Infinite, end = Offset.Zero),
        dimHighUltraLeft = Brush.horizontalGradient(fade.reversed()),
        dimHighUltraLeftDown = Brush.linearGradient(fade.reversed(), start = Offset(0f, Float.POSITIVE_INFINITY), end = Offset(Float.POSITIVE_INFINITY, 0f)),
        dimHighUltraDown = Brush.verticalGradient(fade),
        dimHighUltraDownRight = Brush.linearGradient(fade),
        dimHighUltraRight = Brush.horizontalGradient(fade),
        dimHighUltraRightTop = Brush.linearGradient(fade.reversed(), start = Offset(Float.POSITIVE_INFINITY, 0f), end = Offset(0f, Float.POSITIVE_INFINITY)),
        dimHighExtraUp = Brush.verticalGradient(listOf(dim.copy(alpha = 0.9f), clear)),
        dimHighExtraDown = Brush.verticalGradient(listOf(clear, dim.copy(alpha = 0.9f))),
        dimHighExtraLeft = Brush.horizontalGradient(listOf(dim.copy(alpha = 0.9f), clear)),
        isolateHighUltraRight = Brush.horizontalGradient(listOf(dim, clear)),
        isolateHighUltraLeft = Brush.horizontalGradient(listOf(clear, dim)),
    )
}

/** Inner shadows are the inset presets, drop shadows the elevations. */
private fun buildEffects(): EffectTokens {
    // Effects do not depend on the key, so every theme gets the same shadows and blur radii, which
    // run from 2 to 32 dp.
    return EffectTokens(
        innerShadow = with(InsetPresets) {
            // The inset presets are passed by position, from zero to extra wide.
            InnerShadowTokens(zeroInsets, tightInsets, compactInsets, regularInsets, wideInsets, extraWideInsets)
        },
        dropShadow = with(ElevationTokens) {
            // Elevations 0 to 5 are passed in order by position.
            DropShadowTokens(elevation0, elevation1, elevation2, elevation3, elevation4, elevation5)
        },
        blur = BlurTokens(2.dp, 4.dp, 8.dp, 16.dp, 24.dp, 32.dp),
    )
}
