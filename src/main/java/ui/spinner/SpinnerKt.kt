/*
 * Draws a Compose loading spinner of eight ticks on a Canvas. The variant picks an inactive and an
 * active color from the theme's adaptive or static tokens, and an infinite transition turns a
 * float from 0 to 360 every 800 ms. That angle is snapped to 45-degree steps and applied through
 * graphicsLayer by a RotationLayerBlock, while a TickDrawBlock built from the colors and stroke
 * width paints the ticks, so the highlighted tick jumps one position at a time.
 */
package ui.spinner

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.brush.ProductThemeHolder
import dimens.DimensionsHelper
import net.jalvatec.commons.designsystem.newDs.components.primitive.spinner.SpinnerVariant

internal const val Spinner_RODS_SIZE = 8
/**
 * 360 / 8 gives 45 degrees per tick; TickDrawBlock uses the same value to place each tick.
 */
internal const val Spinner_TICK_ANGLE_COEFFICIENT = 360f / Spinner_RODS_SIZE
/**
 * One full turn per period, so each of the 8 steps lasts 100 ms.
 */
private const val Spinner_MAIN_ROTATION_DURATION_MS = 800

/**
 * A spinner of [Spinner_RODS_SIZE] ticks that turns in whole tick steps.
 *
 * @param variant The color variant of the spinner.
 * @param modifier The modifier to be applied to the component.
 * @param strokeWidth The tick width.
 */
@Composable
fun Spinner(
    variant: SpinnerVariant,
    modifier: Modifier,
    strokeWidth: Dp = if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(1.6.dp) else 1.6.dp
) {
    val tokenManager = ProductThemeHolder.themeLocal.current
    val colorTokens = tokenManager.colors
    val adaptive = colorTokens.adaptive
    val static = colorTokens.static

    // The when has no else branch, so it must stay exhaustive over SpinnerVariant.
    val spinnerColors = when (variant) {
        SpinnerVariant.AdaptiveInvert -> SpinnerColors(
            inactiveElement = adaptive.invertHigh,
            activeElement = adaptive.invertHighUltra
        )
        SpinnerVariant.AdaptiveDefault -> SpinnerColors(
            inactiveElement = adaptive.high,
            activeElement = adaptive.highUltra
        )
        SpinnerVariant.StaticDefault -> SpinnerColors(
            inactiveElement = static.high,
            activeElement = static.highUltra
        )
        SpinnerVariant.StaticInvert -> SpinnerColors(
            inactiveElement = static.invertHigh,
            activeElement = static.invertHighUltra
        )
    }

    val infiniteTransition = rememberInfiniteTransition()
    // Restart jumps from 360 back to 0, which looks the same, so the loop shows no seam; reading
    // .value here recomposes the function on each animation frame.
    val rotation = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = Spinner_MAIN_ROTATION_DURATION_MS,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        )
    ).value

    // Snap the rotation to whole tick steps so the ticks jump instead of turning smoothly
    val safeRotation = (rotation / Spinner_TICK_ANGLE_COEFFICIENT).toInt() * Spinner_TICK_ANGLE_COEFFICIENT

    // Keyed on the snapped angle, so a new block is built only when the step changes; e.g.
    // rotation 100 gives (100 / 45).toInt() = 2, so 90 degrees holds until rotation reaches 135.
    val rotationBlock = remember(safeRotation) { RotationLayerBlock(rotation = safeRotation) }
    // SpinnerColors is a data class, so a new instance with equal colors keeps the remembered
    // block.
    val drawBlock = remember(spinnerColors, strokeWidth) { TickDrawBlock(tickWidth = strokeWidth, tickColors = spinnerColors) }

    // Rotating the whole layer moves the active tick, which TickDrawBlock always draws at angle 0.
    Canvas(
        modifier = modifier.graphicsLayer(block = rotationBlock),
        onDraw = drawBlock
    )
}
