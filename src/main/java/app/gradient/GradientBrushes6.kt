/*
 * Builds eight gradient brushes that all share one twelve-stop colour sequence,
 * ColorTokens.paletteEntry169 through paletteEntry180. They differ only in the four trailing
 * numbers passed to ScaledLinearGradient. Each brush is built once, when the object is first
 * accessed, and is then reused, so every caller shares the same instances. In every brush the
 * first and third numbers sum to 1, as do the second and fourth, so each value mirrors its partner
 * about 0.5.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/**
 * Holds only immutable vals and no functions. Each val builds its own stop array, so editing one
 * list changes only that brush.
 */
object GradientBrushes6 {
    /**
     * The stop offsets rise from 0.0 to 1.0. The trailing 0.5, 0.0, 0.5, 1.0 are
     * bottomToTopInvertedGradient's numbers with the first two and last two swapped: 0.5, 1.0
     * moves from the front to the back.
     */
    val topToBottomGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.paletteEntry169,
            0.1027f to ColorTokens.paletteEntry170,
            0.1909f to ColorTokens.paletteEntry171,
            0.2766f to ColorTokens.paletteEntry172,
            0.3697f to ColorTokens.paletteEntry173,
            0.4592f to ColorTokens.paletteEntry174,
            0.5611f to ColorTokens.paletteEntry175,
            0.6506f to ColorTokens.paletteEntry176,
            0.7455f to ColorTokens.paletteEntry177,
            0.8421f to ColorTokens.paletteEntry178,
            0.9597f to ColorTokens.paletteEntry179,
            1.0f to ColorTokens.paletteEntry180
        ), 0.5f, 0.0f, 0.5f, 1.0f
    )

    /**
     * Here 0.0545 + 0.9455 = 1.0 and 0.273 + 0.727 = 1.0. This keeps the mirrored pattern while no
     * value sits at exactly 0.0, 0.5 or 1.0.
     */
    val diagonalTopLeftGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.paletteEntry169,
            0.1027f to ColorTokens.paletteEntry170,
            0.1909f to ColorTokens.paletteEntry171,
            0.2766f to ColorTokens.paletteEntry172,
            0.3697f to ColorTokens.paletteEntry173,
            0.4592f to ColorTokens.paletteEntry174,
            0.5611f to ColorTokens.paletteEntry175,
            0.6506f to ColorTokens.paletteEntry176,
            0.7455f to ColorTokens.paletteEntry177,
            0.8421f to ColorTokens.paletteEntry178,
            0.9597f to ColorTokens.paletteEntry179,
            1.0f to ColorTokens.paletteEntry180
        ), 0.0545f, 0.273f, 0.9455f, 0.727f
    )

    /**
     * The second and fourth numbers are both 0.5, so only the first and third change, going from
     * 0.0 to 1.0.
     */
    val leftToRightGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.paletteEntry169,
            0.1027f to ColorTokens.paletteEntry170,
            0.1909f to ColorTokens.paletteEntry171,
            0.2766f to ColorTokens.paletteEntry172,
            0.3697f to ColorTokens.paletteEntry173,
            0.4592f to ColorTokens.paletteEntry174,
            0.5611f to ColorTokens.paletteEntry175,
            0.6506f to ColorTokens.paletteEntry176,
            0.7455f to ColorTokens.paletteEntry177,
            0.8421f to ColorTokens.paletteEntry178,
            0.9597f to ColorTokens.paletteEntry179,
            1.0f to ColorTokens.paletteEntry180
        ), 0.0f, 0.5f, 1.0f, 0.5f
    )

    /**
     * These numbers differ from bottomToTopInvertedGradient only by small offsets. 0.4913 and
     * 0.5087 sit 0.0087 on either side of 0.5, and 0.9999 and 0.0001 sit 0.0001 inside 1.0 and
     * 0.0.
     */
    val bottomToTopGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.paletteEntry169,
            0.1027f to ColorTokens.paletteEntry170,
            0.1909f to ColorTokens.paletteEntry171,
            0.2766f to ColorTokens.paletteEntry172,
            0.3697f to ColorTokens.paletteEntry173,
            0.4592f to ColorTokens.paletteEntry174,
            0.5611f to ColorTokens.paletteEntry175,
            0.6506f to ColorTokens.paletteEntry176,
            0.7455f to ColorTokens.paletteEntry177,
            0.8421f to ColorTokens.paletteEntry178,
            0.9597f to ColorTokens.paletteEntry179,
            1.0f to ColorTokens.paletteEntry180
        ), 0.4913f, 0.9999f, 0.5087f, 0.0001f
    )

    /**
     * Uses the same stops as every other brush here; only the trailing 0.5, 1.0, 0.5, 0.0 set it
     * apart.
     */
    val bottomToTopInvertedGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.paletteEntry169,
            0.1027f to ColorTokens.paletteEntry170,
            0.1909f to ColorTokens.paletteEntry171,
            0.2766f to ColorTokens.paletteEntry172,
            0.3697f to ColorTokens.paletteEntry173,
            0.4592f to ColorTokens.paletteEntry174,
            0.5611f to ColorTokens.paletteEntry175,
            0.6506f to ColorTokens.paletteEntry176,
            0.7455f to ColorTokens.paletteEntry177,
            0.8421f to ColorTokens.paletteEntry178,
            0.9597f to ColorTokens.paletteEntry179,
            1.0f to ColorTokens.paletteEntry180
        ), 0.5f, 1.0f, 0.5f, 0.0f
    )

    /**
     * Here 0.9851 + 0.0149 = 1.0 and 0.379 + 0.621 = 1.0. The values match
     * diagonalBottomRightAltGradient exactly, yet editing one leaves the other unchanged.
     */
    val diagonalBottomRightGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.paletteEntry169,
            0.1027f to ColorTokens.paletteEntry170,
            0.1909f to ColorTokens.paletteEntry171,
            0.2766f to ColorTokens.paletteEntry172,
            0.3697f to ColorTokens.paletteEntry173,
            0.4592f to ColorTokens.paletteEntry174,
            0.5611f to ColorTokens.paletteEntry175,
            0.6506f to ColorTokens.paletteEntry176,
            0.7455f to ColorTokens.paletteEntry177,
            0.8421f to ColorTokens.paletteEntry178,
            0.9597f to ColorTokens.paletteEntry179,
            1.0f to ColorTokens.paletteEntry180
        ), 0.9851f, 0.379f, 0.0149f, 0.621f
    )

    /**
     * Built from arguments identical to diagonalBottomRightGradient, but as a separate
     * ScaledLinearGradient object.
     */
    val diagonalBottomRightAltGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.paletteEntry169,
            0.1027f to ColorTokens.paletteEntry170,
            0.1909f to ColorTokens.paletteEntry171,
            0.2766f to ColorTokens.paletteEntry172,
            0.3697f to ColorTokens.paletteEntry173,
            0.4592f to ColorTokens.paletteEntry174,
            0.5611f to ColorTokens.paletteEntry175,
            0.6506f to ColorTokens.paletteEntry176,
            0.7455f to ColorTokens.paletteEntry177,
            0.8421f to ColorTokens.paletteEntry178,
            0.9597f to ColorTokens.paletteEntry179,
            1.0f to ColorTokens.paletteEntry180
        ), 0.9851f, 0.379f, 0.0149f, 0.621f
    )

    /**
     * Built from arguments identical to topToBottomGradient, but as a separate object, so the two
     * can diverge if either is edited.
     */
    val topToBottomAltGradient = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.paletteEntry169,
            0.1027f to ColorTokens.paletteEntry170,
            0.1909f to ColorTokens.paletteEntry171,
            0.2766f to ColorTokens.paletteEntry172,
            0.3697f to ColorTokens.paletteEntry173,
            0.4592f to ColorTokens.paletteEntry174,
            0.5611f to ColorTokens.paletteEntry175,
            0.6506f to ColorTokens.paletteEntry176,
            0.7455f to ColorTokens.paletteEntry177,
            0.8421f to ColorTokens.paletteEntry178,
            0.9597f to ColorTokens.paletteEntry179,
            1.0f to ColorTokens.paletteEntry180
        ), 0.5f, 0.0f, 0.5f, 1.0f
    )

}
