package app.design.tokens

/**
 * Effect token aggregation point.
 * Groups the shadow and blur effect tokens.
 */
data class EffectTokens(val innerShadow: InnerShadowTokens, val dropShadow: DropShadowTokens, val blur: BlurTokens) {
    /** The drop shadows under the name the components read them by. */
    val shadow: DropShadowTokens get() = dropShadow

    /**
     * Checks identity first, then compares the inner shadow, drop shadow and blur groups through
     * their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EffectTokens) return false
        return innerShadow == other.innerShadow &&
            dropShadow == other.dropShadow &&
            blur == other.blur
    }

    /**
     * Follows the same field order as equals.
     */
    override fun hashCode(): Int {
        var result = innerShadow.hashCode()
        result = 31 * result + dropShadow.hashCode()
        result = 31 * result + blur.hashCode()
        return result
    }

    override fun toString(): String =
        "EffectTokens(innerShadow=$innerShadow, dropShadow=$dropShadow, blur=$blur)"
}
