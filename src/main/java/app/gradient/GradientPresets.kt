/*
 * Holds eight fixed gradient presets. Each is built once as a ScaledLinearGradient from the same
 * twelve ColorTokens stops and differs only in the four numbers passed after the stop array. In
 * every preset the stop positions rise from 0.0 to 1.0 and pair with stopColor0 through
 * stopColor11 in order. Callers read the properties directly, and nothing here is reassigned after
 * construction.
 */
package app.gradient

import androidx.compose.ui.graphics.Color
import app.brush.ScaledLinearGradient

/**
 * As a Kotlin object, its properties are created together when the object is first accessed, so
 * every reader shares the same eight instances.
 */
object GradientPresets {

    /**
     * The stops are spaced unevenly. Gaps run from 0.0403 (0.9597 to 1.0) up to 0.1176 (0.8421 to
     * 0.9597), so the last color band is the narrowest. In the trailing numbers 0.5, 0.0, 0.5,
     * 1.0, the first and third are equal and only the second and fourth change.
     */
    val topToBottomStops = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.stopColor0,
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
            1.0000f to ColorTokens.stopColor11
        ),
        0.5f, 0.0f,
        0.5f, 1.0f
    )

    /**
     * Each trailing pair mirrors the other about 0.5: 0.0545 + 0.9455 = 1 and 0.2730 + 0.7270 = 1.
     * Keep that balance if either pair is edited.
     */
    val diagonalTopLeftStops = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.stopColor0,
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
            1.0000f to ColorTokens.stopColor11
        ),
        0.0545f, 0.2730f,
        0.9455f, 0.7270f
    )

    /**
     * Here the second and fourth numbers are both 0.5, while the first and third go from 0.0 to
     * 1.0. This is the same four numbers as topToBottomStops with each pair's values swapped.
     */
    val leftToRightStops = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.stopColor0,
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
            1.0000f to ColorTokens.stopColor11
        ),
        0.0f, 0.5f,
        1.0f, 0.5f
    )

    /**
     * These numbers differ from bottomToTopStops by less than 0.02 each. As with the other pairs,
     * 0.4913 and 0.5087 sum to 1, and so do 0.9999 and 0.0001.
     */
    val nearlyBottomToTopStops = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.stopColor0,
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
            1.0000f to ColorTokens.stopColor11
        ),
        0.4913f, 0.9999f,
        0.5087f, 0.0001f
    )

    /**
     * Passes topToBottomStops's two trailing pairs in swapped order. The stop positions and colors
     * stay unchanged.
     */
    val bottomToTopStops = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.stopColor0,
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
            1.0000f to ColorTokens.stopColor11
        ),
        0.5f, 1.0f,
        0.5f, 0.0f
    )

    /**
     * Mirrored about 0.5 like diagonalTopLeftStops: 0.9851 + 0.0149 = 1 and 0.3790 + 0.6210 = 1.
     * Here the first number falls from the first pair to the second rather than rising.
     */
    val diagonalRightToLeftStops = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.stopColor0,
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
            1.0000f to ColorTokens.stopColor11
        ),
        0.9851f, 0.3790f,
        0.0149f, 0.6210f
    )

    /**
     * Built from exactly the same arguments as diagonalRightToLeftStops, but as its own
     * constructor call it is a separate instance. Editing the arguments of one preset leaves the
     * other as it is.
     */
    val diagonalRightToLeftAltStops = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.stopColor0,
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
            1.0000f to ColorTokens.stopColor11
        ),
        0.9851f, 0.3790f,
        0.0149f, 0.6210f
    )

    /**
     * Matches topToBottomStops argument for argument. Changing the stops or numbers there does not
     * change this preset, so both must be edited to stay identical.
     */
    val topToBottomAltStops = ScaledLinearGradient(
        arrayOf(
            0.0000f to ColorTokens.stopColor0,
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
            1.0000f to ColorTokens.stopColor11
        ),
        0.5f, 0.0f,
        0.5f, 1.0f
    )
}
