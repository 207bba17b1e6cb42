/*
 * Defines three shimmer gradients that share one list of twelve stops, where each
 * ColorTokens.shimmer value goes through the Color constructor before it is paired with its
 * offset. The offsets rise from 0 to 1 and match those in GradientPresets6, so the two sets line
 * up stop for stop. The gradients differ only in their four trailing numbers. All three are built
 * once, on first access to the object.
 */
package app.gradient

import androidx.compose.ui.graphics.Color
import app.brush.ScaledLinearGradient

object ShimmerGradients {
    /**
     * Its trailing numbers are 0.5, 0, 0.5, 1: the first and third are equal, and the second and
     * fourth run from 0 to 1.
     */
    val diagonalGradient: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            0f to Color(ColorTokens.shimmer0),
            0.1027f to Color(ColorTokens.shimmer1),
            0.1909f to Color(ColorTokens.shimmer2),
            0.2766f to Color(ColorTokens.shimmer3),
            0.3697f to Color(ColorTokens.shimmer4),
            0.4592f to Color(ColorTokens.shimmer5),
            0.5611f to Color(ColorTokens.shimmer6),
            0.6506f to Color(ColorTokens.shimmer7),
            0.7455f to Color(ColorTokens.shimmer8),
            0.8421f to Color(ColorTokens.shimmer9),
            0.9597f to Color(ColorTokens.shimmer10),
            1f to Color(ColorTokens.shimmer11)
        ),
        0.500000f,
        0.000000f,
        0.500000f,
        1.000000f
    )
    /**
     * Uses the same stops as diagonalGradient, with the first and second pairs of trailing numbers
     * swapped (0.5, 1 then 0.5, 0).
     */
    val reverseGradient: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            0f to Color(ColorTokens.shimmer0),
            0.1027f to Color(ColorTokens.shimmer1),
            0.1909f to Color(ColorTokens.shimmer2),
            0.2766f to Color(ColorTokens.shimmer3),
            0.3697f to Color(ColorTokens.shimmer4),
            0.4592f to Color(ColorTokens.shimmer5),
            0.5611f to Color(ColorTokens.shimmer6),
            0.6506f to Color(ColorTokens.shimmer7),
            0.7455f to Color(ColorTokens.shimmer8),
            0.8421f to Color(ColorTokens.shimmer9),
            0.9597f to Color(ColorTokens.shimmer10),
            1f to Color(ColorTokens.shimmer11)
        ),
        0.500000f,
        1.000000f,
        0.500000f,
        0.000000f
    )
    /**
     * Takes the same trailing numbers, 0, 0.5, 1, 0.5, as GradientPresets6.startGradient, so the
     * two differ only in the colors at each stop.
     */
    val centerGradient: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            0f to Color(ColorTokens.shimmer0),
            0.1027f to Color(ColorTokens.shimmer1),
            0.1909f to Color(ColorTokens.shimmer2),
            0.2766f to Color(ColorTokens.shimmer3),
            0.3697f to Color(ColorTokens.shimmer4),
            0.4592f to Color(ColorTokens.shimmer5),
            0.5611f to Color(ColorTokens.shimmer6),
            0.6506f to Color(ColorTokens.shimmer7),
            0.7455f to Color(ColorTokens.shimmer8),
            0.8421f to Color(ColorTokens.shimmer9),
            0.9597f to Color(ColorTokens.shimmer10),
            1f to Color(ColorTokens.shimmer11)
        ),
        0.000000f,
        0.500000f,
        1.000000f,
        0.500000f
    )
}
