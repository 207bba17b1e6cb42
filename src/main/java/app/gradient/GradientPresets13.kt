/*
 * Holds eight fixed gradient presets as read-only properties of a Kotlin object, so each is built
 * once on first access to the object and then shared by every caller. All eight pass the same
 * twelve color stops, swatch000 through swatch011 at ascending offsets from 0 to 1, and differ
 * only in the four trailing numbers. In every preset the first and third numbers add up to 1, as
 * do the second and fourth.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/**
 * Each preset repeats its stop list inline, so changing an offset or swatch means editing all
 * eight arrays alike to keep the presets matching.
 */
object GradientPresets13 {
    /**
     * Gaps between offsets run about 0.09 to 0.12, except the last, 1 - 0.9597 = 0.0403, which is
     * the shortest span. With trailing numbers 0.5, 0, 0.5, 1, the first and third are equal, so
     * only the second pair changes, from 0 to 1.
     */
    val verticalGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.swatch000,
            0.1027f to ColorTokens.swatch001,
            0.1909f to ColorTokens.swatch002,
            0.2766f to ColorTokens.swatch003,
            0.3697f to ColorTokens.swatch004,
            0.4592f to ColorTokens.swatch005,
            0.5611f to ColorTokens.swatch006,
            0.6506f to ColorTokens.swatch007,
            0.7455f to ColorTokens.swatch008,
            0.8421f to ColorTokens.swatch009,
            0.9597f to ColorTokens.swatch010,
            1f to ColorTokens.swatch011
        ),
        0.5f,
        0f,
        0.5f,
        1f,
    )

    /**
     * 0.0545 and 0.9455 differ by 0.891, while 0.273 and 0.727 differ by 0.454, so both pairs
     * change, the first about twice as much as the second.
     */
    val diagonalGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.swatch000,
            0.1027f to ColorTokens.swatch001,
            0.1909f to ColorTokens.swatch002,
            0.2766f to ColorTokens.swatch003,
            0.3697f to ColorTokens.swatch004,
            0.4592f to ColorTokens.swatch005,
            0.5611f to ColorTokens.swatch006,
            0.6506f to ColorTokens.swatch007,
            0.7455f to ColorTokens.swatch008,
            0.8421f to ColorTokens.swatch009,
            0.9597f to ColorTokens.swatch010,
            1f to ColorTokens.swatch011
        ),
        0.0545f,
        0.273f,
        0.9455f,
        0.727f,
    )

    /**
     * The second and fourth numbers are both 0.5, so only the first pair moves, from 0 to 1.
     */
    val horizontalGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.swatch000,
            0.1027f to ColorTokens.swatch001,
            0.1909f to ColorTokens.swatch002,
            0.2766f to ColorTokens.swatch003,
            0.3697f to ColorTokens.swatch004,
            0.4592f to ColorTokens.swatch005,
            0.5611f to ColorTokens.swatch006,
            0.6506f to ColorTokens.swatch007,
            0.7455f to ColorTokens.swatch008,
            0.8421f to ColorTokens.swatch009,
            0.9597f to ColorTokens.swatch010,
            1f to ColorTokens.swatch011
        ),
        0f,
        0.5f,
        1f,
        0.5f,
    )

    /**
     * The second pair falls by 0.9998, from 0.9999 to 0.0001, while the first pair shifts by only
     * 0.0174, from 0.4913 to 0.5087.
     */
    val reverseDiagonalGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.swatch000,
            0.1027f to ColorTokens.swatch001,
            0.1909f to ColorTokens.swatch002,
            0.2766f to ColorTokens.swatch003,
            0.3697f to ColorTokens.swatch004,
            0.4592f to ColorTokens.swatch005,
            0.5611f to ColorTokens.swatch006,
            0.6506f to ColorTokens.swatch007,
            0.7455f to ColorTokens.swatch008,
            0.8421f to ColorTokens.swatch009,
            0.9597f to ColorTokens.swatch010,
            1f to ColorTokens.swatch011
        ),
        0.4913f,
        0.9999f,
        0.5087f,
        0.0001f,
    )

    /**
     * Uses verticalGradient's numbers with the first two and last two swapped, so the second pair
     * runs from 1 down to 0.
     */
    val reverseVerticalGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.swatch000,
            0.1027f to ColorTokens.swatch001,
            0.1909f to ColorTokens.swatch002,
            0.2766f to ColorTokens.swatch003,
            0.3697f to ColorTokens.swatch004,
            0.4592f to ColorTokens.swatch005,
            0.5611f to ColorTokens.swatch006,
            0.6506f to ColorTokens.swatch007,
            0.7455f to ColorTokens.swatch008,
            0.8421f to ColorTokens.swatch009,
            0.9597f to ColorTokens.swatch010,
            1f to ColorTokens.swatch011
        ),
        0.5f,
        1f,
        0.5f,
        0f,
    )

    /**
     * The first pair falls by 0.9702, from 0.9851 to 0.0149, while the second rises by 0.242, from
     * 0.379 to 0.621.
     */
    val diagonalTopRightGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.swatch000,
            0.1027f to ColorTokens.swatch001,
            0.1909f to ColorTokens.swatch002,
            0.2766f to ColorTokens.swatch003,
            0.3697f to ColorTokens.swatch004,
            0.4592f to ColorTokens.swatch005,
            0.5611f to ColorTokens.swatch006,
            0.6506f to ColorTokens.swatch007,
            0.7455f to ColorTokens.swatch008,
            0.8421f to ColorTokens.swatch009,
            0.9597f to ColorTokens.swatch010,
            1f to ColorTokens.swatch011
        ),
        0.9851f,
        0.379f,
        0.0149f,
        0.621f,
    )

    /**
     * Passes exactly the same stops and numbers as diagonalTopRightGradient, so an edit to one
     * does not carry over to the other.
     */
    val diagonalBottomRightGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.swatch000,
            0.1027f to ColorTokens.swatch001,
            0.1909f to ColorTokens.swatch002,
            0.2766f to ColorTokens.swatch003,
            0.3697f to ColorTokens.swatch004,
            0.4592f to ColorTokens.swatch005,
            0.5611f to ColorTokens.swatch006,
            0.6506f to ColorTokens.swatch007,
            0.7455f to ColorTokens.swatch008,
            0.8421f to ColorTokens.swatch009,
            0.9597f to ColorTokens.swatch010,
            1f to ColorTokens.swatch011
        ),
        0.9851f,
        0.379f,
        0.0149f,
        0.621f,
    )

    /**
     * Passes the same stops and numbers as verticalGradient but is a separate instance from its
     * own constructor call.
     */
    val verticalStopsGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.swatch000,
            0.1027f to ColorTokens.swatch001,
            0.1909f to ColorTokens.swatch002,
            0.2766f to ColorTokens.swatch003,
            0.3697f to ColorTokens.swatch004,
            0.4592f to ColorTokens.swatch005,
            0.5611f to ColorTokens.swatch006,
            0.6506f to ColorTokens.swatch007,
            0.7455f to ColorTokens.swatch008,
            0.8421f to ColorTokens.swatch009,
            0.9597f to ColorTokens.swatch010,
            1f to ColorTokens.swatch011
        ),
        0.5f,
        0f,
        0.5f,
        1f,
    )
}
