/*
 * Builds eight fixed linear gradient presets from one shared list of twelve colors. Each preset
 * pairs the same ascending offsets, from 0.0 to 1.0, with the stop colors by index, then passes
 * four floats in the 0..1 range that, read with the property names, are start x, start y, end x,
 * end y. All presets are eager vals of a singleton object, so they are created together, in
 * declaration order, the first time the object is touched. For that reason stopColors must stay
 * declared above them, or they would read it before it is set.
 */
package app.gradient

import app.brush.ScaledLinearGradient

/**
 * Linear gradient presets that share the same twelve color stops and differ only in their start and end points.
 */
object GradientPresets14 {

    /**
     * Colors of the twelve stops, in stop order.
     */
    private val stopColors = listOf(
        ColorTokens.gradient14Stop1,
        ColorTokens.gradient14Stop2,
        ColorTokens.gradient14Stop3,
        ColorTokens.gradient14Stop4,
        ColorTokens.gradient14Stop5,
        ColorTokens.gradient14Stop6,
        ColorTokens.gradient14Stop7,
        ColorTokens.gradient14Stop8,
        ColorTokens.gradient14Stop9,
        ColorTokens.gradient14Stop10,
        ColorTokens.gradient14Stop11,
        ColorTokens.gradient14Stop12,
    )

    /**
     * This Double is converted with toFloat() where it is used. 0.5 is exact in both types, so
     * topToBottom and bottomToTop get exactly 0.5 as the x at both ends, which keeps those
     * gradients perfectly vertical.
     */
    private const val MID_POINT_X = 0.5

    /**
     * Holds the same 0.5 as MID_POINT_X but only topToBottomAlt uses it, so changing it moves that
     * preset alone.
     */
    private const val END_POINT_X = 0.5

    /**
     * Start (0.5, 0.0) and end (0.5, 1.0) give a vertical run, with stop 0 on the top edge and
     * stop 11 on the bottom. Each preset builds its own array, so the offsets must stay ascending
     * and match in all eight copies. The stop count must not exceed stopColors, since an index
     * past its size would throw while the object initializes. The gaps are uneven: 0.1909 minus
     * 0.1027 is 0.0882, while the last gap is 0.0403.
     */
    val topToBottom: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                    0.0f to stopColors[0],
                    0.1027f to stopColors[1],
                    0.1909f to stopColors[2],
                    0.2766f to stopColors[3],
                    0.3697f to stopColors[4],
                    0.4592f to stopColors[5],
                    0.5611f to stopColors[6],
                    0.6506f to stopColors[7],
                    0.7455f to stopColors[8],
                    0.8421f to stopColors[9],
                    0.9597f to stopColors[10],
                    1.0f to stopColors[11],
                ),
            MID_POINT_X.toFloat(),
            0.0f,
            MID_POINT_X.toFloat(),
            1.0f,
        )

    /**
     * Start (0.0545, 0.273) and end (0.9455, 0.727) mirror each other through the center, since
     * each coordinate pair sums to 1. That gives a direction of (0.891, 0.454), about 27 degrees
     * below horizontal, running from the upper left toward the lower right.
     */
    val diagonalTopLeft: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                    0.0f to stopColors[0],
                    0.1027f to stopColors[1],
                    0.1909f to stopColors[2],
                    0.2766f to stopColors[3],
                    0.3697f to stopColors[4],
                    0.4592f to stopColors[5],
                    0.5611f to stopColors[6],
                    0.6506f to stopColors[7],
                    0.7455f to stopColors[8],
                    0.8421f to stopColors[9],
                    0.9597f to stopColors[10],
                    1.0f to stopColors[11],
                ),
            0.0545f,
            0.273f,
            0.9455f,
            0.727f,
        )

    /**
     * Horizontal run at y 0.5 from x 0.0 to 1.0, so stop 0 is on the left edge. It uses plain
     * literals where the vertical presets use MID_POINT_X.
     */
    val leftToRight: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                    0.0f to stopColors[0],
                    0.1027f to stopColors[1],
                    0.1909f to stopColors[2],
                    0.2766f to stopColors[3],
                    0.3697f to stopColors[4],
                    0.4592f to stopColors[5],
                    0.5611f to stopColors[6],
                    0.6506f to stopColors[7],
                    0.7455f to stopColors[8],
                    0.8421f to stopColors[9],
                    0.9597f to stopColors[10],
                    1.0f to stopColors[11],
                ),
            0.0f,
            0.5f,
            1.0f,
            0.5f,
        )

    /**
     * Almost vertical, from the bottom edge to the top edge with a slight tilt.
     */
    val nearBottomToTop: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                    0.0f to stopColors[0],
                    0.1027f to stopColors[1],
                    0.1909f to stopColors[2],
                    0.2766f to stopColors[3],
                    0.3697f to stopColors[4],
                    0.4592f to stopColors[5],
                    0.5611f to stopColors[6],
                    0.6506f to stopColors[7],
                    0.7455f to stopColors[8],
                    0.8421f to stopColors[9],
                    0.9597f to stopColors[10],
                    1.0f to stopColors[11],
                ),
            0.4913f,
            0.9999f,
            0.5087f,
            0.0001f,
        )

    /**
     * Direct bottom-to-top orientation.
     */
    val bottomToTop: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                    0.0f to stopColors[0],
                    0.1027f to stopColors[1],
                    0.1909f to stopColors[2],
                    0.2766f to stopColors[3],
                    0.3697f to stopColors[4],
                    0.4592f to stopColors[5],
                    0.5611f to stopColors[6],
                    0.6506f to stopColors[7],
                    0.7455f to stopColors[8],
                    0.8421f to stopColors[9],
                    0.9597f to stopColors[10],
                    1.0f to stopColors[11],
                ),
            MID_POINT_X.toFloat(),
            1.0f,
            MID_POINT_X.toFloat(),
            0.0f,
        )

    /**
     * Start (0.9851, 0.3790) and end (0.0149, 0.6210) also sum to 1 per coordinate, so the line
     * passes through the center. Its direction (-0.9702, 0.242) points leftward and tilts about 14
     * degrees downward.
     */
    val rightToLeftSlanted: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                    0.0f to stopColors[0],
                    0.1027f to stopColors[1],
                    0.1909f to stopColors[2],
                    0.2766f to stopColors[3],
                    0.3697f to stopColors[4],
                    0.4592f to stopColors[5],
                    0.5611f to stopColors[6],
                    0.6506f to stopColors[7],
                    0.7455f to stopColors[8],
                    0.8421f to stopColors[9],
                    0.9597f to stopColors[10],
                    1.0f to stopColors[11],
                ),
            0.9851f,
            0.3790f,
            0.0149f,
            0.6210f,
        )

    /**
     * A separate instance built from identical input, so its points can be edited without
     * affecting rightToLeftSlanted.
     */
    val rightToLeftSlantedAlt: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                    0.0f to stopColors[0],
                    0.1027f to stopColors[1],
                    0.1909f to stopColors[2],
                    0.2766f to stopColors[3],
                    0.3697f to stopColors[4],
                    0.4592f to stopColors[5],
                    0.5611f to stopColors[6],
                    0.6506f to stopColors[7],
                    0.7455f to stopColors[8],
                    0.8421f to stopColors[9],
                    0.9597f to stopColors[10],
                    1.0f to stopColors[11],
                ),
            // Same stops and points as rightToLeftSlanted.
            0.9851f,
            0.3790f,
            0.0149f,
            0.6210f,
        )

    /**
     * Takes its x from END_POINT_X rather than MID_POINT_X, which is the only link between this
     * preset and that constant.
     */
    val topToBottomAlt: ScaledLinearGradient =
        ScaledLinearGradient(
            arrayOf(
                    0.0f to stopColors[0],
                    0.1027f to stopColors[1],
                    0.1909f to stopColors[2],
                    0.2766f to stopColors[3],
                    0.3697f to stopColors[4],
                    0.4592f to stopColors[5],
                    0.5611f to stopColors[6],
                    0.6506f to stopColors[7],
                    0.7455f to stopColors[8],
                    0.8421f to stopColors[9],
                    0.9597f to stopColors[10],
                    1.0f to stopColors[11],
                ),
            // Same stops and points as topToBottom.
            END_POINT_X.toFloat(),
            0.0f,
            END_POINT_X.toFloat(),
            1.0f,
        )
}
