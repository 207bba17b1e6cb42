/*
 * Bundles colors, typography, spacing, layout sizes, breakpoints, gradients, effects and letter
 * spacing into one value, and exposes the layout and spacing groups again under extra names.
 * Equality, hashing and text form use only the eight constructor properties; the extra names are
 * read-through views of them.
 */
package app.design.tokens

import ui.colors.ShortsColors

/**
 * The complete set of design tokens for the application.
 */
data class DesignTokens(
    val colors: ShortsColors,
    val typography: TypographyTokens,
    val spacing: SpacingTokens,
    val dimensions: AlternativeParser,
    val breakpoints: BreakpointTokens,
    val gradients: GradientTokens,
    val effects: EffectTokens,
    val letterSpacing: LetterSpacingTokens
) {
    /** The layout tokens under the name the components read them by. */
    val sizes: AlternativeParser get() = dimensions
    /**
     * sizing and sizes both return the same dimensions object, so either name reads identical
     * values.
     */
    val sizing: AlternativeParser get() = dimensions
    val paddings: SpacingTokens get() = spacing
    /**
     * Builds a new RadiusTokens on every read from the small and medium radii in dimensions, so it
     * is never stored and stays in step with dimensions.
     */
    val radius: RadiusTokens get() = RadiusTokens(dimensions.radiusSmall, dimensions.radiusMedium)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DesignTokens) return false
        return colors == other.colors &&
            typography == other.typography &&
            spacing == other.spacing &&
            dimensions == other.dimensions &&
            breakpoints == other.breakpoints &&
            gradients == other.gradients &&
            effects == other.effects &&
            letterSpacing == other.letterSpacing
    }

    override fun hashCode(): Int {
        var result = colors.hashCode()
        result = 31 * result + typography.hashCode()
        result = 31 * result + spacing.hashCode()
        result = 31 * result + dimensions.hashCode()
        result = 31 * result + breakpoints.hashCode()
        result = 31 * result + gradients.hashCode()
        result = 31 * result + effects.hashCode()
        result = 31 * result + letterSpacing.hashCode()
        return result
    }

    override fun toString(): String =
        "DesignTokens(colors=$colors, typography=$typography, spacing=$spacing, " +
            "dimensions=$dimensions, breakpoints=$breakpoints, gradients=$gradients, " +
            "effects=$effects, letterSpacing=$letterSpacing)"
}
