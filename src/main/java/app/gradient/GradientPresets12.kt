package app.gradient

import app.brush.ScaledLinearGradient

object GradientPresets12 {

    /**
     * The twelve stops ascend from 0.0 to 1.0 and are repeated unchanged in all three brushes, so
     * an edit to one list must be copied to the others to keep the directions matching. X stays at
     * .5f in both points, so only Y varies.
     */
    val topToBottomBrush = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0f to AppColors.gradientColor1,
            0.1027f to AppColors.gradientColor2,
            0.1909f to AppColors.gradientColor3,
            0.2766f to AppColors.gradientColor4,
            0.3697f to AppColors.gradientColor5,
            0.4592f to AppColors.gradientColor6,
            0.5611f to AppColors.gradientColor7,
            0.6506f to AppColors.gradientColor8,
            0.7455f to AppColors.gradientColor9,
            0.8421f to AppColors.gradientColor10,
            0.9597f to AppColors.gradientColor11,
            1.0f to AppColors.gradientColor12,
        ),
        startX = .5f,
        startY = 0f,
        endX = .5f,
        endY = 1f
    )

    /**
     * Same stops with start and end Y swapped, so gradientColor1 sits at Y = 1f and
     * gradientColor12 at Y = 0f.
     */
    val bottomToTopBrush = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0f to AppColors.gradientColor1,
            0.1027f to AppColors.gradientColor2,
            0.1909f to AppColors.gradientColor3,
            0.2766f to AppColors.gradientColor4,
            0.3697f to AppColors.gradientColor5,
            0.4592f to AppColors.gradientColor6,
            0.5611f to AppColors.gradientColor7,
            0.6506f to AppColors.gradientColor8,
            0.7455f to AppColors.gradientColor9,
            0.8421f to AppColors.gradientColor10,
            0.9597f to AppColors.gradientColor11,
            1.0f to AppColors.gradientColor12,
        ),
        startX = .5f,
        startY = 1f,
        endX = .5f,
        endY = 0f
    )

    /**
     * Same stops run along X at Y = .5f, with gradientColor1 at X = 0f and gradientColor12 at X =
     * 1f.
     */
    val leftToRightBrush = ScaledLinearGradient(
        colorStops = arrayOf(
            0.0f to AppColors.gradientColor1,
            0.1027f to AppColors.gradientColor2,
            0.1909f to AppColors.gradientColor3,
            0.2766f to AppColors.gradientColor4,
            0.3697f to AppColors.gradientColor5,
            0.4592f to AppColors.gradientColor6,
            0.5611f to AppColors.gradientColor7,
            0.6506f to AppColors.gradientColor8,
            0.7455f to AppColors.gradientColor9,
            0.8421f to AppColors.gradientColor10,
            0.9597f to AppColors.gradientColor11,
            1.0f to AppColors.gradientColor12,
        ),
        startX = 0f,
        startY = .5f,
        endX = 1f,
        endY = .5f
    )
}
