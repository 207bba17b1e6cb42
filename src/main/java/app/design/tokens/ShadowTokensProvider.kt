package app.design.tokens

import app.brush.ProductThemeKey
import app.gradient.Dimens

/**
 * Provides the [BreakpointTokens] configuration for each product theme.
 */
object ShadowTokensProvider {

    /**
     * Theme-specific breakpoint tokens
     */
    val lightTokens = BreakpointTokens(
        small = Dimens.dimension78,
        medium = Dimens.dimension79,
        large = Dimens.dimension80,

        frameSizeTokens = BreakpointFrameSizeTokens(
            small2 = Dimens.dimension81,
            medium4 = Dimens.dimension82,
            large2 = Dimens.dimension83
        ),

        limitTokens = BreakpointLimitTokens(
            limit2 = Dimens.dimension84,
            limit1 = Dimens.dimension85,
            limitSmall = Dimens.dimension86,
            limitMedium = Dimens.dimension87,
            limitLarge = Dimens.dimension88,
            limitExceed = Dimens.dimension89
        )
    )

    /**
     * Dark theme breakpoints. Each theme builds its own nested frame-size and limit tokens, so
     * none of the three instances share a nested object.
     */
    val darkTokens = BreakpointTokens(
        small = Dimens.dimension166,
        medium = Dimens.dimension167,
        large = Dimens.dimension168,

        frameSizeTokens = BreakpointFrameSizeTokens(
            small2 = Dimens.dimension169,
            medium4 = Dimens.dimension170,
            large2 = Dimens.dimension171
        ),

        limitTokens = BreakpointLimitTokens(
            limit2 = Dimens.dimension172,
            limit1 = Dimens.dimension173,
            limitSmall = Dimens.dimension174,
            limitMedium = Dimens.dimension175,
            limitLarge = Dimens.dimension176,
            limitExceed = Dimens.dimension177
        )
    )

    /**
     * High-contrast theme breakpoints, created once along with the other two when the object
     * initializes.
     */
    val highContrastTokens = BreakpointTokens(
        small = Dimens.dimension259,
        medium = Dimens.dimension260,
        large = Dimens.dimension261,

        frameSizeTokens = BreakpointFrameSizeTokens(
            small2 = Dimens.dimension262,
            medium4 = Dimens.dimension263,
            large2 = Dimens.dimension264
        ),

        limitTokens = BreakpointLimitTokens(
            limit2 = Dimens.dimension265,
            limit1 = Dimens.dimension266,
            limitSmall = Dimens.dimension267,
            limitMedium = Dimens.dimension268,
            limitLarge = Dimens.dimension269,
            limitExceed = Dimens.dimension270
        )
    )

    /**
     * Retrieves the appropriate [BreakpointTokens] instance based on the provided [ProductThemeKey].
     *
     * @param theme The current [ProductThemeKey] for which to retrieve the tokens.
     * @return The [BreakpointTokens] instance corresponding to the specified [theme].
     */
    fun forTheme(theme: ProductThemeKey): BreakpointTokens {
        // The when has no else branch, so it compiles only while these three cases cover every
        // Product value; a new value fails here until it gets a case.
        return when (theme.product) {
            // Returns the shared instance built at object initialization, not a new copy per call.
            Product.Light -> lightTokens
            Product.Dark -> darkTokens
            Product.HighContrast -> highContrastTokens
        }
    }
}
