/*
 * Defines three ready-made gradient brushes that share one ramp of twelve color stops,
 * colorToken026 through colorToken037, and differ only in the four numbers passed after the stop
 * array. Each brush is built once, when the object is first accessed, and kept as a val, so every
 * caller gets the same instance.
 */
package app.gradient

import androidx.compose.ui.graphics.Color
import app.brush.ScaledLinearGradient

object GradientBrushes5 {

    /**
     * Stop offsets rise from 0 to 1 in uneven steps: the first gap is 0.1027 and the last is
     * 0.0403. The trailing values here are 0.5, 0, 0.5 and 1.
     */
    val topToBottomBrush = ScaledLinearGradient(
        arrayOf(
            0f to Color(ColorTokens.colorToken026),
            0.1027f to Color(ColorTokens.colorToken027),
            0.1909f to Color(ColorTokens.colorToken028),
            0.2766f to Color(ColorTokens.colorToken029),
            0.3697f to Color(ColorTokens.colorToken030),
            0.4592f to Color(ColorTokens.colorToken031),
            0.5611f to Color(ColorTokens.colorToken032),
            0.6506f to Color(ColorTokens.colorToken033),
            0.7455f to Color(ColorTokens.colorToken034),
            0.8421f to Color(ColorTokens.colorToken035),
            0.9597f to Color(ColorTokens.colorToken036),
            1f to Color(ColorTokens.colorToken037),
        ),
        0.5f,
        0f,
        0.5f,
        1f
    )

    /**
     * The stops match topToBottomBrush, and only the second and fourth trailing values swap to 1
     * and 0. Each brush repeats the stop list literally, so an edit to it must be made in all
     * three to keep them matching.
     */
    val bottomToTopBrush = ScaledLinearGradient(
        arrayOf(
            0f to Color(ColorTokens.colorToken026),
            0.1027f to Color(ColorTokens.colorToken027),
            0.1909f to Color(ColorTokens.colorToken028),
            0.2766f to Color(ColorTokens.colorToken029),
            0.3697f to Color(ColorTokens.colorToken030),
            0.4592f to Color(ColorTokens.colorToken031),
            0.5611f to Color(ColorTokens.colorToken032),
            0.6506f to Color(ColorTokens.colorToken033),
            0.7455f to Color(ColorTokens.colorToken034),
            0.8421f to Color(ColorTokens.colorToken035),
            0.9597f to Color(ColorTokens.colorToken036),
            1f to Color(ColorTokens.colorToken037),
        ),
        0.5f,
        1f,
        0.5f,
        0f
    )

    /**
     * Here the 0 and 1 sit in the first and third trailing values, while the second and fourth are
     * both 0.5.
     */
    val leftToRightBrush = ScaledLinearGradient(
        arrayOf(
            0f to Color(ColorTokens.colorToken026),
            0.1027f to Color(ColorTokens.colorToken027),
            0.1909f to Color(ColorTokens.colorToken028),
            0.2766f to Color(ColorTokens.colorToken029),
            0.3697f to Color(ColorTokens.colorToken030),
            0.4592f to Color(ColorTokens.colorToken031),
            0.5611f to Color(ColorTokens.colorToken032),
            0.6506f to Color(ColorTokens.colorToken033),
            0.7455f to Color(ColorTokens.colorToken034),
            0.8421f to Color(ColorTokens.colorToken035),
            0.9597f to Color(ColorTokens.colorToken036),
            1f to Color(ColorTokens.colorToken037),
        ),
        0f,
        0.5f,
        1f,
        0.5f
    )
}
