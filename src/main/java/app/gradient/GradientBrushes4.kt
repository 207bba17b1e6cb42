package app.gradient

import app.brush.ScaledLinearGradient

/**
 * Gradient brushes
 */
object GradientBrushes4 {
    /**
     * All three brushes share the same twelve stops, with offsets rising from 0 to 1. Edit them
     * together, or the directions will show different colour bands. Here gradientStop0 sits at the
     * top and gradientStop11 at the bottom, along the vertical centre.
     */
    val topDownGradient = ScaledLinearGradient(
        colorStops = arrayOf(
            0f to gradientStop0,
            0.1027f to gradientStop1,
            0.1909f to gradientStop2,
            0.2766f to gradientStop3,
            0.3697f to gradientStop4,
            0.4592f to gradientStop5,
            0.5611f to gradientStop6,
            0.6506f to gradientStop7,
            0.7455f to gradientStop8,
            0.8421f to gradientStop9,
            0.9597f to gradientStop10,
            1f to gradientStop11
        ),
        relativeStartX = 0.5f,
        relativeStartY = 0f,
        relativeEndX = 0.5f,
        relativeEndY = 1f
    )

    /**
     * Start and end are swapped from topDownGradient, so gradientStop0 lands at the bottom.
     */
    val bottomUpGradient = ScaledLinearGradient(
        colorStops = arrayOf(
            0f to gradientStop0,
            0.1027f to gradientStop1,
            0.1909f to gradientStop2,
            0.2766f to gradientStop3,
            0.3697f to gradientStop4,
            0.4592f to gradientStop5,
            0.5611f to gradientStop6,
            0.6506f to gradientStop7,
            0.7455f to gradientStop8,
            0.8421f to gradientStop9,
            0.9597f to gradientStop10,
            1f to gradientStop11
        ),
        relativeStartX = 0.5f,
        relativeStartY = 1f,
        relativeEndX = 0.5f,
        relativeEndY = 0f
    )

    /**
     * Runs across at mid-height, with x going from 0 to 1, so gradientStop0 is on the left.
     */
    val leftRightGradient = ScaledLinearGradient(
        colorStops = arrayOf(
            0f to gradientStop0,
            0.1027f to gradientStop1,
            0.1909f to gradientStop2,
            0.2766f to gradientStop3,
            0.3697f to gradientStop4,
            0.4592f to gradientStop5,
            0.5611f to gradientStop6,
            0.6506f to gradientStop7,
            0.7455f to gradientStop8,
            0.8421f to gradientStop9,
            0.9597f to gradientStop10,
            1f to gradientStop11
        ),
        relativeStartX = 0f,
        relativeStartY = 0.5f,
        relativeEndX = 1f,
        relativeEndY = 0.5f
    )

}
