/*
 * Holds a minimum and maximum width for each of the compact, medium and expanded tiers; nothing
 * here checks that a minimum stays at or below its maximum or that tiers do not overlap.
 */
package app.design.tokens

import androidx.compose.ui.unit.Dp

/**
 * Minimum and maximum widths in dp for each breakpoint tier.
 */
data class BreakpointLimitTokens(
    val compactMin: Dp,
    val compactMax: Dp,
    val mediumMin: Dp,
    val mediumMax: Dp,
    val expandedMin: Dp,
    val expandedMax: Dp
) {
    /**
     * Equal only when all six limits match pairwise, minimum with minimum and maximum with
     * maximum.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BreakpointLimitTokens) return false
        return compactMin == other.compactMin &&
            compactMax == other.compactMax &&
            mediumMin == other.mediumMin &&
            mediumMax == other.mediumMax &&
            expandedMin == other.expandedMin &&
            expandedMax == other.expandedMax
    }

    /**
     * With every limit hashing to 1, the running value goes 1, 32, 993, 30784, 954305, 29583456.
     */
    override fun hashCode(): Int {
        var result = compactMin.hashCode()
        result = 31 * result + compactMax.hashCode()
        result = 31 * result + mediumMin.hashCode()
        result = 31 * result + mediumMax.hashCode()
        result = 31 * result + expandedMin.hashCode()
        result = 31 * result + expandedMax.hashCode()
        return result
    }

    override fun toString(): String =
        "BreakpointLimitTokens(compactMin=$compactMin, compactMax=$compactMax, " +
            "mediumMin=$mediumMin, mediumMax=$mediumMax, " +
            "expandedMin=$expandedMin, expandedMax=$expandedMax)"
}
