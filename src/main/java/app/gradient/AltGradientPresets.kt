/*
 * Defines three linear gradients that share one twelve-stop color ramp built from the altStopColor
 * tokens; they differ only in the four numbers passed to ScaledLinearGradient after the stops.
 * Each preset is a val of a Kotlin object. All three are therefore built together the first time
 * the object is accessed, and the same instances are handed to every caller after that.
 */
package app.gradient

import androidx.compose.ui.graphics.Color
import app.brush.ScaledLinearGradient

object AltGradientPresets  {

    /**
     * The stop positions rise unevenly from 0.0 to 1.0, for example 0.1027 and then 0.1909. Each
     * altStopColor token is wrapped in Color(...) rather than used directly. The trailing numbers
     * here are 0.5, 0, 0.5, 1.
     */
    val verticalDown = ScaledLinearGradient(
        arrayOf(
            0.0f to Color(ColorTokens.altStopColor0),
            0.1027f to Color(ColorTokens.altStopColor1),
            0.1909f to Color(ColorTokens.altStopColor2),
            0.2766f to Color(ColorTokens.altStopColor3),
            0.3697f to Color(ColorTokens.altStopColor4),
            0.4592f to Color(ColorTokens.altStopColor5),
            0.5611f to Color(ColorTokens.altStopColor6),
            0.6506f to Color(ColorTokens.altStopColor7),
            0.7455f to Color(ColorTokens.altStopColor8),
            0.8421f to Color(ColorTokens.altStopColor9),
            0.9597f to Color(ColorTokens.altStopColor10),
            1.0f to Color(ColorTokens.altStopColor11),
        ),
        0.5f,
        0f,
        0.5f,
        1f
    )

    /**
     * The stops are the same as in verticalDown. The two trailing pairs are reversed, to 0.5, 1
     * and then 0.5, 0.
     */
    val verticalUp = ScaledLinearGradient(
        arrayOf(
            0.0f to Color(ColorTokens.altStopColor0),
            0.1027f to Color(ColorTokens.altStopColor1),
            0.1909f to Color(ColorTokens.altStopColor2),
            0.2766f to Color(ColorTokens.altStopColor3),
            0.3697f to Color(ColorTokens.altStopColor4),
            0.4592f to Color(ColorTokens.altStopColor5),
            0.5611f to Color(ColorTokens.altStopColor6),
            0.6506f to Color(ColorTokens.altStopColor7),
            0.7455f to Color(ColorTokens.altStopColor8),
            0.8421f to Color(ColorTokens.altStopColor9),
            0.9597f to Color(ColorTokens.altStopColor10),
            1.0f to Color(ColorTokens.altStopColor11),
        ),
        0.5f,
        1f,
        0.5f,
        0f
    )

    /**
     * The stops are the same again, and the trailing numbers are 0, 0.5, 1, 0.5. The first and
     * third values change here, while the second and fourth stay at 0.5.
     */
    val horizontal = ScaledLinearGradient(
        arrayOf(
            0.0f to Color(ColorTokens.altStopColor0),
            0.1027f to Color(ColorTokens.altStopColor1),
            0.1909f to Color(ColorTokens.altStopColor2),
            0.2766f to Color(ColorTokens.altStopColor3),
            0.3697f to Color(ColorTokens.altStopColor4),
            0.4592f to Color(ColorTokens.altStopColor5),
            0.5611f to Color(ColorTokens.altStopColor6),
            0.6506f to Color(ColorTokens.altStopColor7),
            0.7455f to Color(ColorTokens.altStopColor8),
            0.8421f to Color(ColorTokens.altStopColor9),
            0.9597f to Color(ColorTokens.altStopColor10),
            1.0f to Color(ColorTokens.altStopColor11),
        ),
        0f,
        0.5f,
        1f,
        0.5f
    )



}
