/*
 * Holds two gradient presets built from the same twelve ColorTokens stops at the same offsets,
 * which differ only in the four numbers passed after the stop array. Each is created once, when
 * the object is first accessed, and all readers share those instances.
 */
package app.gradient

import androidx.compose.ui.graphics.Color
import app.brush.ScaledLinearGradient

object GradientPresets6 {
    /**
     * The trailing numbers form pairs that each sum to 1 (0.9851 + 0.0149, 0.379 + 0.621), so the
     * values mirror each other about 0.5.
     */
    val endGradient: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.stop0,
            0.1027f to ColorTokens.stop1,
            0.1909f to ColorTokens.stop2,
            0.2766f to ColorTokens.stop3,
            0.3697f to ColorTokens.stop4,
            0.4592f to ColorTokens.stop5,
            0.5611f to ColorTokens.stop6,
            0.6506f to ColorTokens.stop7,
            0.7455f to ColorTokens.stop8,
            0.8421f to ColorTokens.stop9,
            0.9597f to ColorTokens.stop10,
            1f to ColorTokens.stop11
        ),
        0.985100f,
        0.379000f,
        0.014900f,
        0.621000f
    )
    /**
     * Unlike endGradient, its trailing numbers 0, 0.5, 1, 0.5 give equal second and fourth values.
     */
    val startGradient: ScaledLinearGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.stop0,
            0.1027f to ColorTokens.stop1,
            0.1909f to ColorTokens.stop2,
            0.2766f to ColorTokens.stop3,
            0.3697f to ColorTokens.stop4,
            0.4592f to ColorTokens.stop5,
            0.5611f to ColorTokens.stop6,
            0.6506f to ColorTokens.stop7,
            0.7455f to ColorTokens.stop8,
            0.8421f to ColorTokens.stop9,
            0.9597f to ColorTokens.stop10,
            1f to ColorTokens.stop11
        ),
        0.000000f,
        0.500000f,
        1.000000f,
        0.500000f
    )
}
