/*
 * Defines three linear gradients over one twelve-stop ramp drawn from the stopColor tokens, at the
 * same stop positions as AltGradientPresets. The tokens are passed as they are, without the
 * Color(...) wrapping the Alt presets apply. As vals of a Kotlin object, all three are built once,
 * on the first access of the object.
 */
package app.gradient

import androidx.compose.ui.graphics.Color
import app.brush.ScaledLinearGradient

object GradientPresets9  {

    /**
     * Twelve stops rise from 0.0 to 1.0 at the same uneven offsets as the Alt set, for example
     * 0.4592 and then 0.5611. The trailing numbers are 0.5, 0, 0.5, 1.
     */
    val verticalDown = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.stopColor0,
            0.1027f to ColorTokens.stopColor1,
            0.1909f to ColorTokens.stopColor2,
            0.2766f to ColorTokens.stopColor3,
            0.3697f to ColorTokens.stopColor4,
            0.4592f to ColorTokens.stopColor5,
            0.5611f to ColorTokens.stopColor6,
            0.6506f to ColorTokens.stopColor7,
            0.7455f to ColorTokens.stopColor8,
            0.8421f to ColorTokens.stopColor9,
            0.9597f to ColorTokens.stopColor10,
            1.0f to ColorTokens.stopColor11,
        ),
        0.5f,
        0f,
        0.5f,
        1f
    )

    /**
     * The stops are identical, and the two trailing pairs are swapped to 0.5, 1 and then 0.5, 0.
     */
    val verticalUp = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.stopColor0,
            0.1027f to ColorTokens.stopColor1,
            0.1909f to ColorTokens.stopColor2,
            0.2766f to ColorTokens.stopColor3,
            0.3697f to ColorTokens.stopColor4,
            0.4592f to ColorTokens.stopColor5,
            0.5611f to ColorTokens.stopColor6,
            0.6506f to ColorTokens.stopColor7,
            0.7455f to ColorTokens.stopColor8,
            0.8421f to ColorTokens.stopColor9,
            0.9597f to ColorTokens.stopColor10,
            1.0f to ColorTokens.stopColor11,
        ),
        0.5f,
        1f,
        0.5f,
        0f
    )

    /**
     * The trailing numbers 0, 0.5, 1, 0.5 hold the second and fourth values at 0.5 while the first
     * and third change.
     */
    val horizontal = ScaledLinearGradient(
        arrayOf(
            0.0f to ColorTokens.stopColor0,
            0.1027f to ColorTokens.stopColor1,
            0.1909f to ColorTokens.stopColor2,
            0.2766f to ColorTokens.stopColor3,
            0.3697f to ColorTokens.stopColor4,
            0.4592f to ColorTokens.stopColor5,
            0.5611f to ColorTokens.stopColor6,
            0.6506f to ColorTokens.stopColor7,
            0.7455f to ColorTokens.stopColor8,
            0.8421f to ColorTokens.stopColor9,
            0.9597f to ColorTokens.stopColor10,
            1.0f to ColorTokens.stopColor11,
        ),
        0f,
        0.5f,
        1f,
        0.5f
    )



}
