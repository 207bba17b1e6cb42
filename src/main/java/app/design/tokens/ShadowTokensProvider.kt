/*
 * Holds three BreakpointTokens sets, one per theme, and returns one from forTheme by the mode of a
 * ProductThemeKey. Besides its own compact, medium and expanded values, each set nests a
 * BreakpointFrameSizeTokens for frame sizes and a BreakpointLimitTokens for min and max bounds.
 * That makes twelve Dimens entries per set. The sets are vals of this object, built once and
 * shared by every caller.
 */
package app.design.tokens

import app.brush.ProductThemeKey
import io.siahrokh.designsystem.Mode
import app.gradient.Dimens

/**
 * Provides the [BreakpointTokens] configuration for each product theme.
 */
object ShadowTokensProvider {

    /**
     * Theme-specific breakpoint tokens
     */
    val lightTokens = BreakpointTokens(
        compact = Dimens.dimension78,
        medium = Dimens.dimension79,
        expanded = Dimens.dimension80,

        frameSize = BreakpointFrameSizeTokens(
            compact = Dimens.dimension81,
            medium = Dimens.dimension82,
            expanded = Dimens.dimension83
        ),

        limits = BreakpointLimitTokens(
            compactMin = Dimens.dimension84,
            compactMax = Dimens.dimension85,
            mediumMin = Dimens.dimension86,
            mediumMax = Dimens.dimension87,
            expandedMin = Dimens.dimension88,
            expandedMax = Dimens.dimension89
        )
    )

    /**
     * Dark set: the same twelve fields in the same order as the light set, on dimension166 to
     * dimension177. Each index is 88 above its light counterpart, so compact 78 becomes 166.
     */
    val darkTokens = BreakpointTokens(
        compact = Dimens.dimension166,
        medium = Dimens.dimension167,
        expanded = Dimens.dimension168,

        frameSize = BreakpointFrameSizeTokens(
            compact = Dimens.dimension169,
            medium = Dimens.dimension170,
            expanded = Dimens.dimension171
        ),

        limits = BreakpointLimitTokens(
            compactMin = Dimens.dimension172,
            compactMax = Dimens.dimension173,
            mediumMin = Dimens.dimension174,
            mediumMax = Dimens.dimension175,
            expandedMin = Dimens.dimension176,
            expandedMax = Dimens.dimension177
        )
    )

    /**
     * High-contrast set on dimension259 to dimension270. compact sits 181 above the light set's
     * dimension78, and the field order again matches.
     */
    val highContrastTokens = BreakpointTokens(
        compact = Dimens.dimension259,
        medium = Dimens.dimension260,
        expanded = Dimens.dimension261,

        frameSize = BreakpointFrameSizeTokens(
            compact = Dimens.dimension262,
            medium = Dimens.dimension263,
            expanded = Dimens.dimension264
        ),

        limits = BreakpointLimitTokens(
            compactMin = Dimens.dimension265,
            compactMax = Dimens.dimension266,
            mediumMin = Dimens.dimension267,
            mediumMax = Dimens.dimension268,
            expandedMin = Dimens.dimension269,
            expandedMax = Dimens.dimension270
        )
    )

    /**
     * Retrieves the appropriate [BreakpointTokens] instance based on the provided [ProductThemeKey].
     *
     * @param theme The current [ProductThemeKey] for which to retrieve the tokens.
     * @return The [BreakpointTokens] instance corresponding to the specified [theme].
     */
    fun forTheme(theme: ProductThemeKey): BreakpointTokens {
        // Only theme.mode decides the result. With no else branch, the when must name every Mode
        // value, so a new mode stops compilation here until it is given a set.
        return when (theme.mode) {
            Mode.Daylight -> lightTokens
            Mode.Base -> darkTokens
            Mode.Media -> highContrastTokens
        }
    }
}
