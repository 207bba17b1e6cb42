/*
 * Holds eight fixed ScaledLinearGradient presets that share one twelve-stop color ramp and differ
 * only in the two number pairs passed after it. Each preset builds its own array of
 * offset-to-Color pairs. The offsets rise from 0.0 to 1.0, and palette entries 015 through 026 are
 * taken in order. In every preset the second pair mirrors the first about (0.5, 0.5), so each
 * coordinate of the two pairs sums to 1. Callers read the properties directly, and nothing is
 * computed after construction.
 */
package app.gradient

import androidx.compose.ui.graphics.Color
import app.brush.ScaledLinearGradient

/**
 * As a Kotlin object, all eight properties are created together once, on first access to the
 * object, and every reader then shares the same instances. A change to the stop list has to be
 * repeated in each preset for them to keep matching.
 */
object GradientPresets19 {
    /**
     * The pairs are (0.5, 0) then (0.5, 1), so only the second coordinate changes, going from 0 to
     * 1. The stop offsets are unevenly spaced and strictly ascending. For example, 0.0 to 0.1027
     * is a step of 0.1027, 0.1027 to 0.1909 is 0.0882, and the last step, 0.9597 to 1.0, is only
     * 0.0403.
     */
    val topToBottom: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                0.0f to Color(ColorTokens.paletteEntry015),
                0.1027f to Color(ColorTokens.paletteEntry016),
                0.1909f to Color(ColorTokens.paletteEntry017),
                0.2766f to Color(ColorTokens.paletteEntry018),
                0.3697f to Color(ColorTokens.paletteEntry019),
                0.4592f to Color(ColorTokens.paletteEntry020),
                0.5611f to Color(ColorTokens.paletteEntry021),
                0.6506f to Color(ColorTokens.paletteEntry022),
                0.7455f to Color(ColorTokens.paletteEntry023),
                0.8421f to Color(ColorTokens.paletteEntry024),
                0.9597f to Color(ColorTokens.paletteEntry025),
                1.0f to Color(ColorTokens.paletteEntry026),
            ),
            0.5f, 0f,
            0.5f, 1f
        )

    /**
     * The pairs are (0.0545, 0.273) and (0.9455, 0.727), so both coordinates change, by 0.891 and
     * 0.454. That gives a slope of about 0.51 between the pairs, and each coordinate still sums to
     * 1 across them.
     */
    val diagonalDown: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                0.0f to Color(ColorTokens.paletteEntry015),
                0.1027f to Color(ColorTokens.paletteEntry016),
                0.1909f to Color(ColorTokens.paletteEntry017),
                0.2766f to Color(ColorTokens.paletteEntry018),
                0.3697f to Color(ColorTokens.paletteEntry019),
                0.4592f to Color(ColorTokens.paletteEntry020),
                0.5611f to Color(ColorTokens.paletteEntry021),
                0.6506f to Color(ColorTokens.paletteEntry022),
                0.7455f to Color(ColorTokens.paletteEntry023),
                0.8421f to Color(ColorTokens.paletteEntry024),
                0.9597f to Color(ColorTokens.paletteEntry025),
                1.0f to Color(ColorTokens.paletteEntry026),
            ),
            0.0545f, 0.273f,
            0.9455f, 0.727f
        )

    /**
     * The pairs are (0, 0.5) and (1, 0.5), which swaps the roles of the coordinates used in
     * topToBottom. Here only the first coordinate moves, from 0 to 1.
     */
    val leftToRight: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                0.0f to Color(ColorTokens.paletteEntry015),
                0.1027f to Color(ColorTokens.paletteEntry016),
                0.1909f to Color(ColorTokens.paletteEntry017),
                0.2766f to Color(ColorTokens.paletteEntry018),
                0.3697f to Color(ColorTokens.paletteEntry019),
                0.4592f to Color(ColorTokens.paletteEntry020),
                0.5611f to Color(ColorTokens.paletteEntry021),
                0.6506f to Color(ColorTokens.paletteEntry022),
                0.7455f to Color(ColorTokens.paletteEntry023),
                0.8421f to Color(ColorTokens.paletteEntry024),
                0.9597f to Color(ColorTokens.paletteEntry025),
                1.0f to Color(ColorTokens.paletteEntry026),
            ),
            0f, 0.5f,
            1f, 0.5f
        )

    /**
     * The pairs are (0.4913, 0.9999) and (0.5087, 0.0001). The second coordinate falls by 0.9998
     * while the first rises by only 0.0174, so this is close to bottomToTop with a slight tilt.
     * The 0.9999 and 0.0001 ends stop just short of 1 and 0.
     */
    val bottomToTopSlight: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                0.0f to Color(ColorTokens.paletteEntry015),
                0.1027f to Color(ColorTokens.paletteEntry016),
                0.1909f to Color(ColorTokens.paletteEntry017),
                0.2766f to Color(ColorTokens.paletteEntry018),
                0.3697f to Color(ColorTokens.paletteEntry019),
                0.4592f to Color(ColorTokens.paletteEntry020),
                0.5611f to Color(ColorTokens.paletteEntry021),
                0.6506f to Color(ColorTokens.paletteEntry022),
                0.7455f to Color(ColorTokens.paletteEntry023),
                0.8421f to Color(ColorTokens.paletteEntry024),
                0.9597f to Color(ColorTokens.paletteEntry025),
                1.0f to Color(ColorTokens.paletteEntry026),
            ),
            0.4913f, 0.9999f,
            0.5087f, 0.0001f
        )

    /**
     * This uses topToBottom's pairs in swapped order, (0.5, 1) then (0.5, 0), so the same stop
     * list runs the other way. Offset 0.0 is tied to the pair whose second number is 1.
     */
    val bottomToTop: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                0.0f to Color(ColorTokens.paletteEntry015),
                0.1027f to Color(ColorTokens.paletteEntry016),
                0.1909f to Color(ColorTokens.paletteEntry017),
                0.2766f to Color(ColorTokens.paletteEntry018),
                0.3697f to Color(ColorTokens.paletteEntry019),
                0.4592f to Color(ColorTokens.paletteEntry020),
                0.5611f to Color(ColorTokens.paletteEntry021),
                0.6506f to Color(ColorTokens.paletteEntry022),
                0.7455f to Color(ColorTokens.paletteEntry023),
                0.8421f to Color(ColorTokens.paletteEntry024),
                0.9597f to Color(ColorTokens.paletteEntry025),
                1.0f to Color(ColorTokens.paletteEntry026),
            ),
            0.5f, 1f,
            0.5f, 0f
        )

    /**
     * The pairs are (0.9851, 0.379) and (0.0149, 0.621). The first coordinate falls by 0.9702
     * while the second rises by 0.242, so offset 0.0 is tied to the pair with the high first
     * coordinate.
     */
    val rightDiagonalA: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                0.0f to Color(ColorTokens.paletteEntry015),
                0.1027f to Color(ColorTokens.paletteEntry016),
                0.1909f to Color(ColorTokens.paletteEntry017),
                0.2766f to Color(ColorTokens.paletteEntry018),
                0.3697f to Color(ColorTokens.paletteEntry019),
                0.4592f to Color(ColorTokens.paletteEntry020),
                0.5611f to Color(ColorTokens.paletteEntry021),
                0.6506f to Color(ColorTokens.paletteEntry022),
                0.7455f to Color(ColorTokens.paletteEntry023),
                0.8421f to Color(ColorTokens.paletteEntry024),
                0.9597f to Color(ColorTokens.paletteEntry025),
                1.0f to Color(ColorTokens.paletteEntry026),
            ),
            0.9851f, 0.379f,
            0.0149f, 0.621f
        )

    /**
     * This is built from exactly the same stops and pairs as rightDiagonalA. The two properties
     * hold equal settings but are separate instances, so editing the arguments of one leaves the
     * other unchanged.
     */
    val rightDiagonalB: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                0.0f to Color(ColorTokens.paletteEntry015),
                0.1027f to Color(ColorTokens.paletteEntry016),
                0.1909f to Color(ColorTokens.paletteEntry017),
                0.2766f to Color(ColorTokens.paletteEntry018),
                0.3697f to Color(ColorTokens.paletteEntry019),
                0.4592f to Color(ColorTokens.paletteEntry020),
                0.5611f to Color(ColorTokens.paletteEntry021),
                0.6506f to Color(ColorTokens.paletteEntry022),
                0.7455f to Color(ColorTokens.paletteEntry023),
                0.8421f to Color(ColorTokens.paletteEntry024),
                0.9597f to Color(ColorTokens.paletteEntry025),
                1.0f to Color(ColorTokens.paletteEntry026),
            ),
            0.9851f, 0.379f,
            0.0149f, 0.621f
        )

    /**
     * This uses the same stops and pairs as topToBottom, (0.5, 0) to (0.5, 1), again as an
     * independent instance.
     */
    val topToBottomAlt: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                0.0f to Color(ColorTokens.paletteEntry015),
                0.1027f to Color(ColorTokens.paletteEntry016),
                0.1909f to Color(ColorTokens.paletteEntry017),
                0.2766f to Color(ColorTokens.paletteEntry018),
                0.3697f to Color(ColorTokens.paletteEntry019),
                0.4592f to Color(ColorTokens.paletteEntry020),
                0.5611f to Color(ColorTokens.paletteEntry021),
                0.6506f to Color(ColorTokens.paletteEntry022),
                0.7455f to Color(ColorTokens.paletteEntry023),
                0.8421f to Color(ColorTokens.paletteEntry024),
                0.9597f to Color(ColorTokens.paletteEntry025),
                1.0f to Color(ColorTokens.paletteEntry026),
            ),
            0.5f, 0f,
            0.5f, 1f
        )
}
