/*
 * Splits sensor degrees 0 to 360 into five bands, with portrait at both ends.
 */
package co.cytadex.player.ui.utils

object OrientationRanges {
    val portraitUpRange = 0..45
    val landscapeReverseRange = 46..135
    val portraitReverseRange = 136..225
    val landscapeRange = 226..315
    val portraitUpperRange = 316..360
}
