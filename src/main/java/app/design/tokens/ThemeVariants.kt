/*
 * Holds three fixed spacing token sets built from Dimens constants and picks one of them from a
 * product theme's mode. Each set is a SpacingTokens value held in a val of a Kotlin object, so it
 * is built once, on first access to ThemeVariants, and forTheme hands the same instance to every
 * caller. Callers that need a particular set can read the vals directly.
 */
package app.design.tokens

import androidx.compose.ui.unit.dp
import io.siahrokh.designsystem.Mode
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
     * The n-steps run down the Dimens index (spacing1n uses dimension10, spacing8n uses
     * dimension3), while the sized steps run up from dimension11 for spacing4xs to dimension29 for
     * spacing11xl; spacingNone is a literal 0.dp.
     */
    val light: SpacingTokens = SpacingTokens(
        spacing1n = Dimens.dimension10,
        spacing2n = Dimens.dimension9,
        spacing3n = Dimens.dimension8,
        spacing4n = Dimens.dimension7,
        spacing5n = Dimens.dimension6,
        spacing6n = Dimens.dimension5,
        spacing7n = Dimens.dimension4,
        spacing8n = Dimens.dimension3,
        spacing4xs = Dimens.dimension11,
        spacing3xs = Dimens.dimension12,
        spacing2xs = Dimens.dimension13,
        spacingXs = Dimens.dimension14,
        spacingSm = Dimens.dimension15,
        spacing2md = Dimens.dimension16,
        spacingMd = Dimens.dimension17,
        spacingLg = Dimens.dimension18,
        spacingXl = Dimens.dimension19,
        spacing2xl = Dimens.dimension20,
        spacing3xl = Dimens.dimension21,
        spacing4xl = Dimens.dimension22,
        spacing5xl = Dimens.dimension23,
        spacing6xl = Dimens.dimension24,
        spacing7xl = Dimens.dimension25,
        spacing8xl = Dimens.dimension26,
        spacing9xl = Dimens.dimension27,
        spacing10xl = Dimens.dimension28,
        spacing11xl = Dimens.dimension29,
        spacingNone = 0.dp,
    )

    /**
     * Same layout moved to dimension92 through dimension117, except that spacing8n is a literal
     * 0.dp instead of a Dimens constant, so here both spacing8n and spacingNone resolve to zero.
     */
    val dark: SpacingTokens = SpacingTokens(
        spacing1n = Dimens.dimension98,
        spacing2n = Dimens.dimension97,
        spacing3n = Dimens.dimension96,
        spacing4n = Dimens.dimension95,
        spacing5n = Dimens.dimension94,
        spacing6n = Dimens.dimension93,
        spacing7n = Dimens.dimension92,
        spacing8n = 0.dp,
        spacing4xs = Dimens.dimension99,
        spacing3xs = Dimens.dimension100,
        spacing2xs = Dimens.dimension101,
        spacingXs = Dimens.dimension102,
        spacingSm = Dimens.dimension103,
        spacing2md = Dimens.dimension104,
        spacingMd = Dimens.dimension105,
        spacingLg = Dimens.dimension106,
        spacingXl = Dimens.dimension107,
        spacing2xl = Dimens.dimension108,
        spacing3xl = Dimens.dimension109,
        spacing4xl = Dimens.dimension110,
        spacing5xl = Dimens.dimension111,
        spacing6xl = Dimens.dimension112,
        spacing7xl = Dimens.dimension113,
        spacing8xl = Dimens.dimension114,
        spacing9xl = Dimens.dimension115,
        spacing10xl = Dimens.dimension116,
        spacing11xl = Dimens.dimension117,
        spacingNone = 0.dp,
    )

    /**
     * Spans dimension180 to dimension207: spacing1n to spacing8n take dimension187 down to
     * dimension180, and the sized steps take dimension189 up to dimension207. spacingNone takes
     * dimension188 instead of 0.dp, so its size follows that constant.
     */
    val highContrast: SpacingTokens = SpacingTokens(
        spacing1n = Dimens.dimension187,
        spacing2n = Dimens.dimension186,
        spacing3n = Dimens.dimension185,
        spacing4n = Dimens.dimension184,
        spacing5n = Dimens.dimension183,
        spacing6n = Dimens.dimension182,
        spacing7n = Dimens.dimension181,
        spacing8n = Dimens.dimension180,
        spacing4xs = Dimens.dimension189,
        spacing3xs = Dimens.dimension190,
        spacing2xs = Dimens.dimension191,
        spacingXs = Dimens.dimension192,
        spacingSm = Dimens.dimension193,
        spacing2md = Dimens.dimension194,
        spacingMd = Dimens.dimension195,
        spacingLg = Dimens.dimension196,
        spacingXl = Dimens.dimension197,
        spacing2xl = Dimens.dimension198,
        spacing3xl = Dimens.dimension199,
        spacing4xl = Dimens.dimension200,
        spacing5xl = Dimens.dimension201,
        spacing6xl = Dimens.dimension202,
        spacing7xl = Dimens.dimension203,
        spacing8xl = Dimens.dimension204,
        spacing9xl = Dimens.dimension205,
        spacing10xl = Dimens.dimension206,
        spacing11xl = Dimens.dimension207,
        spacingNone = Dimens.dimension188,
    )

    /**
     * The choice rests on theme.mode alone, and no other field of the key is read. The when is an
     * expression with no else branch, so it has to cover every Mode value, and a new Mode value
     * needs a branch here before this compiles.
     */
    fun forTheme(theme: ProductThemeKey): SpacingTokens = when (theme.mode) {
        Mode.Daylight -> light
        Mode.Base -> dark
        Mode.Media -> highContrast
    }
}
