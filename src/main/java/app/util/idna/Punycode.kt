/*
 * Punycode helpers: the ACE prefix bytes, bias adaptation between encoded deltas, and mapping of
 * digit values to basic code points.
 */
package app.util.idna

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

object Punycode {
    /**
     * ACE prefix.
     */
    val PREFIX_ACE: ByteString = "xn--".encodeUtf8()

    /**
     * Bias adaptation after each encoded delta.
     */
    fun adapt(delta: Int, numpoints: Int, firsttime: Boolean): Int {
        var delta = delta
        val BASE = 36
        val TMIN = 1
        val TMAX = 26
        val DAMP = if (firsttime) 700 else 2
        val SKEW = 38
        delta /= DAMP
        // numpoints must be non-zero. Example: delta 1000, numpoints 1, first time gives
        // 1000/700=1, plus 1 is 2, the loop is skipped, result 36*2/40=1.
        delta += delta / numpoints

        var sx = 0

        while (delta > (BASE - TMIN) * TMAX / 2) {
            delta /= BASE - TMIN
            sx += BASE
        }
        return sx + (BASE - TMIN + 1) * delta / (delta + SKEW)
    }

    /**
     * Maps a digit in 0..35 to its basic code point ('a'..'z', '0'..'9').
     */
    fun digitToChar(digit: Int): Int {

        return when {
            digit < 26 -> digit + 97
            // 26..35 map to '0'..'9', for example 26+22=48.
            digit < 36 -> digit + 22
            else -> error("unexpected digit: $digit")

        }
    }
}
