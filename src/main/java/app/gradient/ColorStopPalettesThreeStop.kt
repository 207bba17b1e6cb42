/*
 * Builds three ScaledLinearGradient values from one list of twelve stops, paletteEntry027 through
 * paletteEntry038, at the same offsets used in ColorStopPalettes. Only the four trailing
 * constructor numbers vary, and in every one the last two equal 1 minus the first two. The second
 * swaps the first's two pairs, and the third repeats the numbers of
 * ColorStopPalettes.secondaryGradient.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/**
 * All three are created together on first access to the object, and the same instances are shared
 * by every caller.
 */
object ColorStopPalettesThreeStop {

    /**
     * The numbers run 0.5, 0 and then 0.5, 1, so the second pair is 1 minus the first.
     */
    val firstGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.paletteEntry027,
            0.1027f to ColorTokens.paletteEntry028,
            0.1909f to ColorTokens.paletteEntry029,
            0.2766f to ColorTokens.paletteEntry030,
            0.3697f to ColorTokens.paletteEntry031,
            0.4592f to ColorTokens.paletteEntry032,
            0.5611f to ColorTokens.paletteEntry033,
            0.6506f to ColorTokens.paletteEntry034,
            0.7455f to ColorTokens.paletteEntry035,
            0.8421f to ColorTokens.paletteEntry036,
            0.9597f to ColorTokens.paletteEntry037,
            1.0000f to ColorTokens.paletteEntry038
        ),
        0.5000f,
        0.0000f,
        0.5000f,
        1.0000f
    )
    /**
     * Same numbers as firstGradient with the pairs swapped, so (0.5, 1) comes before (0.5, 0).
     */
    val secondGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.paletteEntry027,
            0.1027f to ColorTokens.paletteEntry028,
            0.1909f to ColorTokens.paletteEntry029,
            0.2766f to ColorTokens.paletteEntry030,
            0.3697f to ColorTokens.paletteEntry031,
            0.4592f to ColorTokens.paletteEntry032,
            0.5611f to ColorTokens.paletteEntry033,
            0.6506f to ColorTokens.paletteEntry034,
            0.7455f to ColorTokens.paletteEntry035,
            0.8421f to ColorTokens.paletteEntry036,
            0.9597f to ColorTokens.paletteEntry037,
            1.0000f to ColorTokens.paletteEntry038
        ),
        0.5000f,
        1.0000f,
        0.5000f,
        0.0000f
    )
    /**
     * Matches the trailing numbers of secondaryGradient in the other two objects.
     */
    val thirdGradient = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.paletteEntry027,
            0.1027f to ColorTokens.paletteEntry028,
            0.1909f to ColorTokens.paletteEntry029,
            0.2766f to ColorTokens.paletteEntry030,
            0.3697f to ColorTokens.paletteEntry031,
            0.4592f to ColorTokens.paletteEntry032,
            0.5611f to ColorTokens.paletteEntry033,
            0.6506f to ColorTokens.paletteEntry034,
            0.7455f to ColorTokens.paletteEntry035,
            0.8421f to ColorTokens.paletteEntry036,
            0.9597f to ColorTokens.paletteEntry037,
            1.0000f to ColorTokens.paletteEntry038
        ),
        0.0000f,
        0.5000f,
        1.0000f,
        0.5000f
    )
}
