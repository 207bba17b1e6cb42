package app.gradient

import androidx.compose.ui.graphics.e0_2
import app.brush.ScaledLinearGradient

/**
 * Offsets and factor pairs match GradientPresets9 stop for stop; only the colours differ, taken
 * from the altStopColor tokens. Each of the three arrays holds its own copy of the 12 stops, so an
 * offset change has to be made in every one of them.
 */
object AltGradientPresets  {

    val verticalDown = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0f to e0_2(ColorTokens.altStopColor0),
            0.1027f to e0_2(ColorTokens.altStopColor1),
            0.1909f to e0_2(ColorTokens.altStopColor2),
            0.2766f to e0_2(ColorTokens.altStopColor3),
            0.3697f to e0_2(ColorTokens.altStopColor4),
            0.4592f to e0_2(ColorTokens.altStopColor5),
            0.5611f to e0_2(ColorTokens.altStopColor6),
            0.6506f to e0_2(ColorTokens.altStopColor7),
            0.7455f to e0_2(ColorTokens.altStopColor8),
            0.8421f to e0_2(ColorTokens.altStopColor9),
            0.9597f to e0_2(ColorTokens.altStopColor10),
            1.0f to e0_2(ColorTokens.altStopColor11),
        ),
        startFactorX = 0.5f,
        startFactorY = 0f,
        endFactorX = 0.5f,
        endFactorY = 1f
    )

    val verticalUp = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0f to e0_2(ColorTokens.altStopColor0),
            0.1027f to e0_2(ColorTokens.altStopColor1),
            0.1909f to e0_2(ColorTokens.altStopColor2),
            0.2766f to e0_2(ColorTokens.altStopColor3),
            0.3697f to e0_2(ColorTokens.altStopColor4),
            0.4592f to e0_2(ColorTokens.altStopColor5),
            0.5611f to e0_2(ColorTokens.altStopColor6),
            0.6506f to e0_2(ColorTokens.altStopColor7),
            0.7455f to e0_2(ColorTokens.altStopColor8),
            0.8421f to e0_2(ColorTokens.altStopColor9),
            0.9597f to e0_2(ColorTokens.altStopColor10),
            1.0f to e0_2(ColorTokens.altStopColor11),
        ),
        startFactorX = 0.5f,
        startFactorY = 1f,
        endFactorX = 0.5f,
        endFactorY = 0f
    )

    /**
     * X factors run from 0 to 1 and both Y factors stay at 0.5, so the axis is horizontal with
     * altStopColor0 at X factor 0. verticalDown and verticalUp differ only in which Y end holds
     * that colour.
     */
    val horizontal = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0f to e0_2(ColorTokens.altStopColor0),
            0.1027f to e0_2(ColorTokens.altStopColor1),
            0.1909f to e0_2(ColorTokens.altStopColor2),
            0.2766f to e0_2(ColorTokens.altStopColor3),
            0.3697f to e0_2(ColorTokens.altStopColor4),
            0.4592f to e0_2(ColorTokens.altStopColor5),
            0.5611f to e0_2(ColorTokens.altStopColor6),
            0.6506f to e0_2(ColorTokens.altStopColor7),
            0.7455f to e0_2(ColorTokens.altStopColor8),
            0.8421f to e0_2(ColorTokens.altStopColor9),
            0.9597f to e0_2(ColorTokens.altStopColor10),
            1.0f to e0_2(ColorTokens.altStopColor11),
        ),
        startFactorX = 0f,
        startFactorY = 0.5f,
        endFactorX = 1f,
        endFactorY = 0.5f
    )



}
