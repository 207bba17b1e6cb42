package app.gradient

import androidx.compose.ui.graphics.Color
import app.brush.ScaledLinearGradient

/**
 * Each preset is built once, when this object is first accessed, and the same instance is then
 * shared by every reader. All presets use the same twelve stops, with offsets rising from 0 to 1,
 * so editing one stop list means copying the change to the others to keep them matching.
 */
object GradientPresets {

    val topToBottomStops = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to Color(ColorTokens.stopColor0),
            0.1027f to Color(ColorTokens.stopColor1),
            0.1909f to Color(ColorTokens.stopColor2),
            0.2766f to Color(ColorTokens.stopColor3),
            0.3697f to Color(ColorTokens.stopColor4),
            0.4592f to Color(ColorTokens.stopColor5),
            0.5611f to Color(ColorTokens.stopColor6),
            0.6506f to Color(ColorTokens.stopColor7),
            0.7455f to Color(ColorTokens.stopColor8),
            0.8421f to Color(ColorTokens.stopColor9),
            0.9597f to Color(ColorTokens.stopColor10),
            1.0000f to Color(ColorTokens.stopColor11)
        ),
        topX = 0.5f, topY = 0.0f,
        bottomX = 0.5f, bottomY = 1.0f
    )

    /**
     * The endpoints are mirrored about the centre (0.0545 + 0.9455 = 1, 0.2730 + 0.7270 = 1). The
     * axis runs dx = 0.891, dy = 0.454, so the gradient falls shallowly from the upper left to the
     * lower right.
     */
    val diagonalTopLeftStops = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to Color(ColorTokens.stopColor0),
            0.1027f to Color(ColorTokens.stopColor1),
            0.1909f to Color(ColorTokens.stopColor2),
            0.2766f to Color(ColorTokens.stopColor3),
            0.3697f to Color(ColorTokens.stopColor4),
            0.4592f to Color(ColorTokens.stopColor5),
            0.5611f to Color(ColorTokens.stopColor6),
            0.6506f to Color(ColorTokens.stopColor7),
            0.7455f to Color(ColorTokens.stopColor8),
            0.8421f to Color(ColorTokens.stopColor9),
            0.9597f to Color(ColorTokens.stopColor10),
            1.0000f to Color(ColorTokens.stopColor11)
        ),
        topX = 0.0545f, topY = 0.2730f,
        bottomX = 0.9455f, bottomY = 0.7270f
    )

    val leftToRightStops = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to Color(ColorTokens.stopColor0),
            0.1027f to Color(ColorTokens.stopColor1),
            0.1909f to Color(ColorTokens.stopColor2),
            0.2766f to Color(ColorTokens.stopColor3),
            0.3697f to Color(ColorTokens.stopColor4),
            0.4592f to Color(ColorTokens.stopColor5),
            0.5611f to Color(ColorTokens.stopColor6),
            0.6506f to Color(ColorTokens.stopColor7),
            0.7455f to Color(ColorTokens.stopColor8),
            0.8421f to Color(ColorTokens.stopColor9),
            0.9597f to Color(ColorTokens.stopColor10),
            1.0000f to Color(ColorTokens.stopColor11)
        ),
        topX = 0.0f, topY = 0.5f,
        bottomX = 1.0f, bottomY = 0.5f
    )

    /**
     * The endpoints are mirrored about the centre (0.4913 + 0.5087 = 1, 0.9999 + 0.0001 = 1). The
     * axis is dx = 0.0174, dy = -0.9998, a slight tilt from straight bottom to top, unlike
     * bottomToTopStops.
     */
    val nearlyBottomToTopStops = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to Color(ColorTokens.stopColor0),
            0.1027f to Color(ColorTokens.stopColor1),
            0.1909f to Color(ColorTokens.stopColor2),
            0.2766f to Color(ColorTokens.stopColor3),
            0.3697f to Color(ColorTokens.stopColor4),
            0.4592f to Color(ColorTokens.stopColor5),
            0.5611f to Color(ColorTokens.stopColor6),
            0.6506f to Color(ColorTokens.stopColor7),
            0.7455f to Color(ColorTokens.stopColor8),
            0.8421f to Color(ColorTokens.stopColor9),
            0.9597f to Color(ColorTokens.stopColor10),
            1.0000f to Color(ColorTokens.stopColor11)
        ),
        topX = 0.4913f, topY = 0.9999f,
        bottomX = 0.5087f, bottomY = 0.0001f
    )

    val bottomToTopStops = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to Color(ColorTokens.stopColor0),
            0.1027f to Color(ColorTokens.stopColor1),
            0.1909f to Color(ColorTokens.stopColor2),
            0.2766f to Color(ColorTokens.stopColor3),
            0.3697f to Color(ColorTokens.stopColor4),
            0.4592f to Color(ColorTokens.stopColor5),
            0.5611f to Color(ColorTokens.stopColor6),
            0.6506f to Color(ColorTokens.stopColor7),
            0.7455f to Color(ColorTokens.stopColor8),
            0.8421f to Color(ColorTokens.stopColor9),
            0.9597f to Color(ColorTokens.stopColor10),
            1.0000f to Color(ColorTokens.stopColor11)
        ),
        topX = 0.5f, topY = 1.0f,
        bottomX = 0.5f, bottomY = 0.0f
    )

    /**
     * The endpoints are mirrored about the centre (0.9851 + 0.0149 = 1, 0.3790 + 0.6210 = 1). The
     * axis is dx = -0.9702, dy = 0.242, running right to left with a shallow downward slope.
     */
    val diagonalRightToLeftStops = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to Color(ColorTokens.stopColor0),
            0.1027f to Color(ColorTokens.stopColor1),
            0.1909f to Color(ColorTokens.stopColor2),
            0.2766f to Color(ColorTokens.stopColor3),
            0.3697f to Color(ColorTokens.stopColor4),
            0.4592f to Color(ColorTokens.stopColor5),
            0.5611f to Color(ColorTokens.stopColor6),
            0.6506f to Color(ColorTokens.stopColor7),
            0.7455f to Color(ColorTokens.stopColor8),
            0.8421f to Color(ColorTokens.stopColor9),
            0.9597f to Color(ColorTokens.stopColor10),
            1.0000f to Color(ColorTokens.stopColor11)
        ),
        topX = 0.9851f, topY = 0.3790f,
        bottomX = 0.0149f, bottomY = 0.6210f
    )

    /**
     * This has the same stops and endpoints as diagonalRightToLeftStops, but it is a separate
     * instance, so editing one does not change the other.
     */
    val diagonalRightToLeftAltStops = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to Color(ColorTokens.stopColor0),
            0.1027f to Color(ColorTokens.stopColor1),
            0.1909f to Color(ColorTokens.stopColor2),
            0.2766f to Color(ColorTokens.stopColor3),
            0.3697f to Color(ColorTokens.stopColor4),
            0.4592f to Color(ColorTokens.stopColor5),
            0.5611f to Color(ColorTokens.stopColor6),
            0.6506f to Color(ColorTokens.stopColor7),
            0.7455f to Color(ColorTokens.stopColor8),
            0.8421f to Color(ColorTokens.stopColor9),
            0.9597f to Color(ColorTokens.stopColor10),
            1.0000f to Color(ColorTokens.stopColor11)
        ),
        topX = 0.9851f, topY = 0.3790f,
        bottomX = 0.0149f, bottomY = 0.6210f
    )

    /**
     * This has the same stops and endpoints as topToBottomStops, but it is a separate instance, so
     * editing one does not change the other.
     */
    val topToBottomAltStops = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to Color(ColorTokens.stopColor0),
            0.1027f to Color(ColorTokens.stopColor1),
            0.1909f to Color(ColorTokens.stopColor2),
            0.2766f to Color(ColorTokens.stopColor3),
            0.3697f to Color(ColorTokens.stopColor4),
            0.4592f to Color(ColorTokens.stopColor5),
            0.5611f to Color(ColorTokens.stopColor6),
            0.6506f to Color(ColorTokens.stopColor7),
            0.7455f to Color(ColorTokens.stopColor8),
            0.8421f to Color(ColorTokens.stopColor9),
            0.9597f to Color(ColorTokens.stopColor10),
            1.0000f to Color(ColorTokens.stopColor11)
        ),
        topX = 0.5f, topY = 0.0f,
        bottomX = 0.5f, bottomY = 1.0f
    )
}
