/*
 * Holds six blur radii as Dp, ordered lowExtra to highUltra, with hand-written equality, hashing
 * and text form that each cover every radius.
 */
package app.design.tokens

import androidx.compose.ui.unit.Dp

/**
 * Blur radius definitions in dp.
 */
data class BlurTokens(val lowExtra: Dp, val low: Dp, val medium: Dp, val high: Dp, val highExtra: Dp, val highUltra: Dp) {
    /**
     * Two instances are equal only when all six radii are equal; the identity check skips the
     * field comparison when both references are the same object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BlurTokens) return false
        return lowExtra == other.lowExtra &&
            low == other.low &&
            medium == other.medium &&
            high == other.high &&
            highExtra == other.highExtra &&
            highUltra == other.highUltra
    }

    /**
     * Folds the six radius hashes in declaration order with factor 31; Int overflow wraps silently
     * instead of failing.
     */
    override fun hashCode(): Int {
        var result = lowExtra.hashCode()
        result = 31 * result + low.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + high.hashCode()
        result = 31 * result + highExtra.hashCode()
        result = 31 * result + highUltra.hashCode()
        return result
    }

    override fun toString(): String =
        "BlurTokens(lowExtra=$lowExtra, low=$low, medium=$medium, high=$high, highExtra=$highExtra, highUltra=$highUltra)"
}
