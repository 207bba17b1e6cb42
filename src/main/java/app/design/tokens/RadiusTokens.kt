package app.design.tokens

import androidx.compose.ui.unit.Dp

/** The corner radii by size, under the names the cards, banners and the date picker read them by. */
data class RadiusTokens(val small: Dp, val medium: Dp) {
    val large: Dp get() = medium * 2
    /** The banner's text overlay keeps the card's corners. */
    val overlay: Dp get() = medium
}
