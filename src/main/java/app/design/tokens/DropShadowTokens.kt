/*
 * Holds six drop shadows as EffectShadow values, ordered lowExtra to highUltra, the same six level
 * names the blur tokens use.
 */
package app.design.tokens

import app.gradient.EffectShadow

/**
 * Drop shadow definitions.
 */
data class DropShadowTokens(
    val lowExtra: EffectShadow,
    val low: EffectShadow,
    val medium: EffectShadow,
    val high: EffectShadow,
    val highExtra: EffectShadow,
    val highUltra: EffectShadow
) {
    /**
     * Equality rests on EffectShadow's own equals for each of the six levels, so two token sets
     * are equal only as that type defines shadow equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DropShadowTokens) return false
        return lowExtra == other.lowExtra &&
            low == other.low &&
            medium == other.medium &&
            high == other.high &&
            highExtra == other.highExtra &&
            highUltra == other.highUltra
    }

    /**
     * Folds the six shadow hashes in declaration order with factor 31, using the same fields that
     * equals compares.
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
        "DropShadowTokens(lowExtra=$lowExtra, low=$low, medium=$medium, high=$high, highExtra=$highExtra, highUltra=$highUltra)"
}
