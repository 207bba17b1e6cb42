package app.gradient

import app.brush.ScaledLinearGradient

/**
 * All eight presets share one twelve-stop list whose offsets rise strictly from 0 to 1; keep that
 * order when editing, and only the endpoints differ between presets. In every preset start and end
 * mirror each other through (0.5, 0.5). For example, 0.0545 + 0.9455 = 1 and 0.2730 + 0.7270 = 1.
 */
object GradientPresets16 {
    @JvmField
    val gradientPresetA: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to GradientPalette.stopColor0,
            0.1027f to GradientPalette.stopColor1,
            0.1909f to GradientPalette.stopColor2,
            0.2766f to GradientPalette.stopColor3,
            0.3697f to GradientPalette.stopColor4,
            0.4592f to GradientPalette.stopColor5,
            0.5611f to GradientPalette.stopColor6,
            0.6506f to GradientPalette.stopColor7,
            0.7455f to GradientPalette.stopColor8,
            0.8421f to GradientPalette.stopColor9,
            0.9597f to GradientPalette.stopColor10,
            1.0000f to GradientPalette.stopColor11,
        ),
        startX = 0.5000f,
        startY = 0.0000f,
        endX = 0.5000f,
        endY = 1.0000f,
    )

    /**
     * Diagonal from upper left to lower right. The direction is (0.8910, 0.4540), so the line
     * falls about 0.51 per unit across.
     */
    @JvmField
    val gradientPresetB: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to GradientPalette.stopColor0,
            0.1027f to GradientPalette.stopColor1,
            0.1909f to GradientPalette.stopColor2,
            0.2766f to GradientPalette.stopColor3,
            0.3697f to GradientPalette.stopColor4,
            0.4592f to GradientPalette.stopColor5,
            0.5611f to GradientPalette.stopColor6,
            0.6506f to GradientPalette.stopColor7,
            0.7455f to GradientPalette.stopColor8,
            0.8421f to GradientPalette.stopColor9,
            0.9597f to GradientPalette.stopColor10,
            1.0000f to GradientPalette.stopColor11,
        ),
        startX = 0.0545f,
        startY = 0.2730f,
        endX = 0.9455f,
        endY = 0.7270f,
    )

    /**
     * Horizontal from left to right at mid-height.
     */
    @JvmField
    val gradientPresetC: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to GradientPalette.stopColor0,
            0.1027f to GradientPalette.stopColor1,
            0.1909f to GradientPalette.stopColor2,
            0.2766f to GradientPalette.stopColor3,
            0.3697f to GradientPalette.stopColor4,
            0.4592f to GradientPalette.stopColor5,
            0.5611f to GradientPalette.stopColor6,
            0.6506f to GradientPalette.stopColor7,
            0.7455f to GradientPalette.stopColor8,
            0.8421f to GradientPalette.stopColor9,
            0.9597f to GradientPalette.stopColor10,
            1.0000f to GradientPalette.stopColor11,
        ),
        startX = 0.0000f,
        startY = 0.5000f,
        endX = 1.0000f,
        endY = 0.5000f,
    )

    /**
     * Runs nearly straight from bottom to top. The direction is (0.0174, -0.9998), a slight
     * rightward tilt, and the ends stop 0.0001 short of the edges.
     */
    @JvmField
    val gradientPresetD: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to GradientPalette.stopColor0,
            0.1027f to GradientPalette.stopColor1,
            0.1909f to GradientPalette.stopColor2,
            0.2766f to GradientPalette.stopColor3,
            0.3697f to GradientPalette.stopColor4,
            0.4592f to GradientPalette.stopColor5,
            0.5611f to GradientPalette.stopColor6,
            0.6506f to GradientPalette.stopColor7,
            0.7455f to GradientPalette.stopColor8,
            0.8421f to GradientPalette.stopColor9,
            0.9597f to GradientPalette.stopColor10,
            1.0000f to GradientPalette.stopColor11,
        ),
        startX = 0.4913f,
        startY = 0.9999f,
        endX = 0.5087f,
        endY = 0.0001f,
    )

    /**
     * The same line as gradientPresetA with start and end swapped, so stopColor0 sits at the
     * bottom.
     */
    @JvmField
    val gradientPresetE: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to GradientPalette.stopColor0,
            0.1027f to GradientPalette.stopColor1,
            0.1909f to GradientPalette.stopColor2,
            0.2766f to GradientPalette.stopColor3,
            0.3697f to GradientPalette.stopColor4,
            0.4592f to GradientPalette.stopColor5,
            0.5611f to GradientPalette.stopColor6,
            0.6506f to GradientPalette.stopColor7,
            0.7455f to GradientPalette.stopColor8,
            0.8421f to GradientPalette.stopColor9,
            0.9597f to GradientPalette.stopColor10,
            1.0000f to GradientPalette.stopColor11,
        ),
        startX = 0.5000f,
        startY = 1.0000f,
        endX = 0.5000f,
        endY = 0.0000f,
    )

    /**
     * Runs right to left with a slight drop. The direction is (-0.9702, 0.2420).
     */
    @JvmField
    val gradientPresetF: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to GradientPalette.stopColor0,
            0.1027f to GradientPalette.stopColor1,
            0.1909f to GradientPalette.stopColor2,
            0.2766f to GradientPalette.stopColor3,
            0.3697f to GradientPalette.stopColor4,
            0.4592f to GradientPalette.stopColor5,
            0.5611f to GradientPalette.stopColor6,
            0.6506f to GradientPalette.stopColor7,
            0.7455f to GradientPalette.stopColor8,
            0.8421f to GradientPalette.stopColor9,
            0.9597f to GradientPalette.stopColor10,
            1.0000f to GradientPalette.stopColor11,
        ),
        startX = 0.9851f,
        startY = 0.3790f,
        endX = 0.0149f,
        endY = 0.6210f,
    )

    /**
     * Same endpoints and stops as gradientPresetF; change both if they must stay alike.
     */
    @JvmField
    val gradientPresetG: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to GradientPalette.stopColor0,
            0.1027f to GradientPalette.stopColor1,
            0.1909f to GradientPalette.stopColor2,
            0.2766f to GradientPalette.stopColor3,
            0.3697f to GradientPalette.stopColor4,
            0.4592f to GradientPalette.stopColor5,
            0.5611f to GradientPalette.stopColor6,
            0.6506f to GradientPalette.stopColor7,
            0.7455f to GradientPalette.stopColor8,
            0.8421f to GradientPalette.stopColor9,
            0.9597f to GradientPalette.stopColor10,
            1.0000f to GradientPalette.stopColor11,
        ),
        startX = 0.9851f,
        startY = 0.3790f,
        endX = 0.0149f,
        endY = 0.6210f,
    )

    /**
     * Same endpoints and stops as gradientPresetA.
     */
    @JvmField
    val gradientPresetH: ScaledLinearGradient = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0000f to GradientPalette.stopColor0,
            0.1027f to GradientPalette.stopColor1,
            0.1909f to GradientPalette.stopColor2,
            0.2766f to GradientPalette.stopColor3,
            0.3697f to GradientPalette.stopColor4,
            0.4592f to GradientPalette.stopColor5,
            0.5611f to GradientPalette.stopColor6,
            0.6506f to GradientPalette.stopColor7,
            0.7455f to GradientPalette.stopColor8,
            0.8421f to GradientPalette.stopColor9,
            0.9597f to GradientPalette.stopColor10,
            1.0000f to GradientPalette.stopColor11,
        ),
        startX = 0.5000f,
        startY = 0.0000f,
        endX = 0.5000f,
        endY = 1.0000f,
    )
}
