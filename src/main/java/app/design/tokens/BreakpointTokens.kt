/*
 * Combines three breakpoint widths with the nested frame-size and width-limit tokens, so
 * comparison, hashing and printing recurse into those two types.
 */
package app.design.tokens

import androidx.compose.ui.unit.Dp

/**
 * Responsive layout tokens.
 * Defines breakpoint widths (in dp), frame sizes and width limits for responsive layouts.
 */
data class BreakpointTokens(
    val compact: Dp,
    val medium: Dp,
    val expanded: Dp,
    val frameSize: BreakpointFrameSizeTokens,
    val limits: BreakpointLimitTokens
) {
    /**
     * The frameSize and limits comparisons call those classes' own equals, which check each of
     * their fields in turn.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BreakpointTokens) return false
        return compact == other.compact &&
            medium == other.medium &&
            expanded == other.expanded &&
            frameSize == other.frameSize &&
            limits == other.limits
    }

    override fun hashCode(): Int {
        var result = compact.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + expanded.hashCode()
        result = 31 * result + frameSize.hashCode()
        result = 31 * result + limits.hashCode()
        return result
    }

    /**
     * Nested values print through their own toString, giving one line that spells out all twelve
     * Dp values.
     */
    override fun toString(): String =
        "BreakpointTokens(compact=$compact, medium=$medium, expanded=$expanded, frameSize=$frameSize, limits=$limits)"
}
