/*
 * Defines two fixed ColorSet instances from ColorPalette entries, one for light use and one for
 * dark use.
 */
package theme

object ColorSchemes {

    /**
     * Secondary, error and warning all use Amber here, so those three roles look the same in the
     * light set.
     */
    val LightColors = ColorSet(
        primary = ColorPalette.Black,
        onPrimary = ColorPalette.White,
        secondary = ColorPalette.Amber,
        onSecondary = ColorPalette.Black,
        error = ColorPalette.Amber,
        onError = ColorPalette.Black,
        success = ColorPalette.Teal,
        onSuccess = ColorPalette.Black,
        warning = ColorPalette.Amber,
        onWarning = ColorPalette.Black,
        background = ColorPalette.Black,
        onBackground = ColorPalette.White,
        surface = ColorPalette.Plum,
        onSurface = ColorPalette.Navy,
        outline = ColorPalette.Fog
    )

    /**
     * Primary and background swap Black and White relative to the light set. Error reuses
     * secondary's Sky, and success stays Teal in both sets.
     */
    val DarkColors = ColorSet(
        primary = ColorPalette.White,
        onPrimary = ColorPalette.Black,
        secondary = ColorPalette.Sky,
        onSecondary = ColorPalette.White,
        error = ColorPalette.Sky,
        onError = ColorPalette.White,
        success = ColorPalette.Teal,
        onSuccess = ColorPalette.White,
        warning = ColorPalette.Amber,
        onWarning = ColorPalette.White,
        background = ColorPalette.White,
        onBackground = ColorPalette.Black,
        surface = ColorPalette.Ash,
        onSurface = ColorPalette.Graphite,
        outline = ColorPalette.Mint
    )
}
