/*
 * Holds eight ready-made linear gradient brushes, all built together when the object is first
 * accessed. Each one pairs its own copy of the same twelve-stop colour list with four trailing
 * coordinates. In every preset the first and third coordinates sum to 1, as do the second and
 * fourth. This places each start and end pair mirrored through the centre point 0.5, 0.5.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/**
 * Linear gradient presets that share the same twelve colour stops and differ only
 * in their normalized start and end points.
 */
internal object GradientPresets8 {

    /**
     * Stop offsets rise strictly from 0 to 1 with uneven gaps, from the narrowest 0.0403 between
     * stopColor10 and stopColor11 to the widest 0.1176 between stopColor9 and stopColor10. Each
     * preset writes its stops as a separate array literal, so changing the ramp means editing all
     * eight copies alike. Otherwise the presets drift apart.
     */
    val verticalDownGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.stopColor0,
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
            1.0f to ColorTokens.stopColor11
        ),
        0.5f, 0.0f, 0.5f, 1.0f
    )

    /**
     * The coordinates mirror through the centre: 0.0545 + 0.9455 = 1 and 0.273 + 0.727 = 1. Moving
     * one end without the matching change to the other would break that symmetry.
     */
    val diagonalGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.stopColor0,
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
            1.0f to ColorTokens.stopColor11
        ),
        0.0545f, 0.273f, 0.9455f, 0.727f
    )

    /**
     * Here the second and fourth values stay at 0.5 while the first and third span 0 to 1. That is
     * the opposite pairing from verticalDownGradient, where the first and third stay at 0.5.
     */
    val horizontalGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.stopColor0,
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
            1.0f to ColorTokens.stopColor11
        ),
        0.0f, 0.5f, 1.0f, 0.5f
    )

    /**
     * This is close to verticalUpGradient but not equal to it. The first and third values are each
     * 0.0087 away from 0.5, giving a slight tilt, and the ends stop 0.0001 short of 1 and 0.
     */
    val nearVerticalUpGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.stopColor0,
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
            1.0f to ColorTokens.stopColor11
        ),
        0.4913f, 0.9999f, 0.5087f, 0.0001f
    )

    /**
     * These are the same four values as verticalDownGradient, with the start pair and end pair
     * swapped (0.5, 1 against 0.5, 0). The same stop list is therefore laid out in the reverse
     * direction.
     */
    val verticalUpGradient = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.stopColor0,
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
            1.0f to ColorTokens.stopColor11
        ),
        0.5f, 1.0f, 0.5f, 0.0f
    )

    /**
     * The coordinates again mirror through the centre: 0.9851 + 0.0149 = 1 and 0.379 + 0.621 = 1.
     */
    val flippedDiagonalGradientA = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.stopColor0,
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
            1.0f to ColorTokens.stopColor11
        ),
        0.9851f, 0.379f, 0.0149f, 0.621f
    )

    /**
     * Its stops and coordinates match flippedDiagonalGradientA exactly. However, it is a
     * separately constructed object, so a reference comparison with === between the two is false.
     */
    val flippedDiagonalGradientB = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.stopColor0,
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
            1.0f to ColorTokens.stopColor11
        ),
        0.9851f, 0.379f, 0.0149f, 0.621f
    )

    /**
     * Its stops and coordinates match verticalDownGradient exactly, yet it is built as its own
     * instance, just like flippedDiagonalGradientB.
     */
    val verticalDownGradientAlt = ScaledLinearGradient(
        arrayOf(
            0f to ColorTokens.stopColor0,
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
            1.0f to ColorTokens.stopColor11
        ),
        0.5f, 0.0f, 0.5f, 1.0f
    )
}
