package app.design.tokens

import androidx.compose.ui.unit.dp
import app.brush.ProductTheme
import app.brush.ProductThemeKey
import app.gradient.Dimens

/**
 * Pre-built spacing variants for each product theme.
 *
 * Use [forTheme] to look up the correct token set for the active [ProductThemeKey],
 * or reference [light], [dark], and [highContrast] directly.
 */
object ThemeVariants {

    /**
     * Steps x0_5 to x4 take Dimens indices in descending order (dimension10 down to dimension3),
     * while x5 upward continue ascending from dimension11. Keep this pairing when adding or
     * reordering steps.
     */
    val light: SpacingTokens = SpacingTokens(
        x0_5 = Dimens.dimension10,
        x1 = Dimens.dimension9,
        x1_5 = Dimens.dimension8,
        x2 = Dimens.dimension7,
        x2_5 = Dimens.dimension6,
        x3 = Dimens.dimension5,
        x3_5 = Dimens.dimension4,
        x4 = Dimens.dimension3,
        x5 = Dimens.dimension11,
        x6 = Dimens.dimension12,
        x7 = Dimens.dimension13,
        x8 = Dimens.dimension14,
        x9 = Dimens.dimension15,
        x10 = Dimens.dimension16,
        x11 = Dimens.dimension17,
        x12 = Dimens.dimension18,
        x13 = Dimens.dimension19,
        x14 = Dimens.dimension20,
        x15 = Dimens.dimension21,
        x16 = Dimens.dimension22,
        x18 = Dimens.dimension23,
        x20 = Dimens.dimension24,
        x24 = Dimens.dimension25,
        x26 = Dimens.dimension26,
        x30 = Dimens.dimension27,
        x32 = Dimens.dimension28,
        x36 = Dimens.dimension29,
        x0 = 0.dp,
    )

    /**
     * Follows the same layout as light: x0_5 to x3_5 count down from dimension98, and x5 upward
     * count up from dimension99.
     */
    val dark: SpacingTokens = SpacingTokens(
        x0_5 = Dimens.dimension98,
        x1 = Dimens.dimension97,
        x1_5 = Dimens.dimension96,
        x2 = Dimens.dimension95,
        x2_5 = Dimens.dimension94,
        x3 = Dimens.dimension93,
        x3_5 = Dimens.dimension92,
        x4 = 0.dp,
        x5 = Dimens.dimension99,
        x6 = Dimens.dimension100,
        x7 = Dimens.dimension101,
        x8 = Dimens.dimension102,
        x9 = Dimens.dimension103,
        x10 = Dimens.dimension104,
        x11 = Dimens.dimension105,
        x12 = Dimens.dimension106,
        x13 = Dimens.dimension107,
        x14 = Dimens.dimension108,
        x15 = Dimens.dimension109,
        x16 = Dimens.dimension110,
        x18 = Dimens.dimension111,
        x20 = Dimens.dimension112,
        x24 = Dimens.dimension113,
        x26 = Dimens.dimension114,
        x30 = Dimens.dimension115,
        x32 = Dimens.dimension116,
        x36 = Dimens.dimension117,
        x0 = 0.dp,
    )

    /**
     * Follows the same layout: x0_5 to x4 count down from dimension187, and x5 upward count up
     * from dimension189.
     */
    val highContrast: SpacingTokens = SpacingTokens(
        x0_5 = Dimens.dimension187,
        x1 = Dimens.dimension186,
        x1_5 = Dimens.dimension185,
        x2 = Dimens.dimension184,
        x2_5 = Dimens.dimension183,
        x3 = Dimens.dimension182,
        x3_5 = Dimens.dimension181,
        x4 = Dimens.dimension180,
        x5 = Dimens.dimension189,
        x6 = Dimens.dimension190,
        x7 = Dimens.dimension191,
        x8 = Dimens.dimension192,
        x9 = Dimens.dimension193,
        x10 = Dimens.dimension194,
        x11 = Dimens.dimension195,
        x12 = Dimens.dimension196,
        x13 = Dimens.dimension197,
        x14 = Dimens.dimension198,
        x15 = Dimens.dimension199,
        x16 = Dimens.dimension200,
        x18 = Dimens.dimension201,
        x20 = Dimens.dimension202,
        x24 = Dimens.dimension203,
        x26 = Dimens.dimension204,
        x30 = Dimens.dimension205,
        x32 = Dimens.dimension206,
        x36 = Dimens.dimension207,
        x0 = Dimens.dimension188,
    )

    /**
     * The when has no else branch, so a new ProductTheme value stops this from compiling until it
     * is mapped here. Each call returns one of the three shared instances built once with the
     * object, never a fresh copy.
     */
    fun forTheme(theme: ProductThemeKey): SpacingTokens = when (theme.product) {
        ProductTheme.LIGHT -> light
        ProductTheme.DARK -> dark
        ProductTheme.HIGH_CONTRAST -> highContrast
    }
}
