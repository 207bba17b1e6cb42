package app.design.tokens

import app.brush.ProductThemeKey
import io.siahrokh.designsystem.Mode
import app.gradient.Dimens

/**
 * Provides the letter spacing tokens for each product theme,
 * selected by the current [ProductThemeKey].
 */
object LetterSpacingTokensProvider {

    /**
     * Only extraLow and medium come from Dimens; low, high and extraHigh keep their defaults of
     * -0.5, 0.1 and 0.5 in every theme.
     */
    val lightLetterSpacing = LetterSpacingTokens(
        extraLow = Dimens.dimension1,
        medium = Dimens.dimension2
    )

    val darkLetterSpacing = LetterSpacingTokens(
        extraLow = Dimens.dimension90,
        medium = Dimens.dimension91
    )

    val highContrastLetterSpacing = LetterSpacingTokens(
        extraLow = Dimens.dimension178,
        medium = Dimens.dimension179
    )
    /**
     * Provides the appropriate [LetterSpacingTokens] based on the current theme.
     *
     * @param theme The current [ProductThemeKey]
     * @return The [LetterSpacingTokens] corresponding to the provided theme.
     */
    fun forTheme(theme: ProductThemeKey): LetterSpacingTokens {
        // No else branch: each Product value needs a case here.
        return when (theme.mode) {
            Mode.Daylight -> lightLetterSpacing
            Mode.Base -> darkLetterSpacing
            Mode.Media -> highContrastLetterSpacing
        }
    }
}
