package theme

import androidx.compose.ui.graphics.Color

/**
 * Values are ARGB: the first byte is alpha, so 0x80FFFFFF is white at 128/255, about 50% opacity,
 * and 0x1A is about 10%.
 */
object ColorPalette {
    val GreenDeep = Color(0xFF1C1C1E)
    val GreenBright = Color(0xFF3A3A3A)
    val Transparent = Color(0x00000000)
    val Sky = Color(0xFFD02028)
    val Teal = Color(0xFF006E0A)
    val Black = Color(0xFF000000)
    val White = Color(0xFFFFFFFF)
    val Slate = Color(0x1AFFFFFF)
    val Ash = Color(0x80ffffff)
    val Lavender = Color(0xE5FFFFFF)
    val Charcoal = Color(0x33FFFFFF)
    val Coral = Color(0xFFF2F2F2)
    val Navy = Color(0xFF1F2933)
    val Graphite = Color(0x2F3F3232)
    val Olive = Color(0xFF10151A)
    val Mint = Color(0xFFE4E7EB)
    val Ink = Color(0x0D10151A)
    val Steel = Color(0x3310151A)
    val Silver = Color(0xFFCBD2D9)
    val Rose = Color(0xFF7B8794)
    val Blue = Color(0xFF3E4C59)
    val Amber = Color(0xFFFD4141)
    val Onyx = Color(0x33FD4141)
    val Mauve = Color(0xFFAE2929)
    val Plum = Color(0xE510151A)
    val Ebony = Color(0x1AFFFFFF)
    val Fog = Color(0x0DFFFFFF)
    val Maroon = Color(0xB310151A)
    /**
     * PlumLight holds the same value as Plum, and Ebony the same as Slate.
     */
    val PlumLight = Color(0xE510151A)
    val Royal = Color(0xFF0A84FF)
}
