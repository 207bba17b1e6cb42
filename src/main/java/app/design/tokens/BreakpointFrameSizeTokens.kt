/*
 * Holds one frame size per breakpoint tier, compared, hashed and printed by all three sizes.
 */
package app.design.tokens

import androidx.compose.ui.unit.Dp

/**
 * Frame sizes for each breakpoint.
 */
data class BreakpointFrameSizeTokens(
    val compact: Dp,
    val medium: Dp,
    val expanded: Dp
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BreakpointFrameSizeTokens) return false
        return compact == other.compact &&
            medium == other.medium &&
            expanded == other.expanded
    }

    /**
     * If each size hashed to 1, the result steps 1, 32, 993, and equal tokens always hash alike
     * because the same fields feed equals.
     */
    override fun hashCode(): Int {
        var result = compact.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + expanded.hashCode()
        return result
    }

    override fun toString(): String =
        "BreakpointFrameSizeTokens(compact=$compact, medium=$medium, expanded=$expanded)"
}
