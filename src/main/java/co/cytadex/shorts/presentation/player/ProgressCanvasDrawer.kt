/*
 * Draws a horizontal progress bar as three stacked rounded rectangles: the full track, the
 * buffered portion and the played portion. While a drag is in progress it also draws a round
 * thumb. Playback and drag state are read on every draw call. A non-null drag offset therefore
 * both replaces the played length and makes the thumb appear, and clearing it back to null returns
 * the bar to playback progress.
 */
package co.cytadex.shorts.presentation.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import app.design.tokens.DesignTokens
import shorts.state.ShortsPlaybackProgress as PlaybackProgress

internal class ProgressCanvasDrawer(
    private val thickness: Dp,
    private val progressState: State<PlaybackProgress>,
    private val theme: DesignTokens,
    private val dragOffsetState: MutableState<Float?>
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val thicknessPx = thickness.toPx()
            val halfThickness = thicknessPx / 2f
            // A radius of half the thickness gives every bar fully rounded ends.
            val cornerRadius = CornerRadius(halfThickness, halfThickness)
            // While dragging, the drag position replaces the playback position
            val drawProgress = (dragOffsetState.value ?: progressState.value.progress).coerceIn(0f, 1f)
            val bufferedEnd = progressState.value.bufferedProgress.coerceIn(0f, 1f)
            val colors = theme.colors
            // Order matters: each later rectangle starts at the left edge and paints over the
            // earlier ones.
            drawRoundRect(
                color = colors.neutral.track,
                size = Size(size.width, thicknessPx),
                cornerRadius = cornerRadius,
            )
            drawRoundRect(
                color = colors.neutral.buffer,
                size = Size(size.width * bufferedEnd, thicknessPx),
                cornerRadius = cornerRadius,
            )
            drawRoundRect(
                color = colors.primary.accent,
                size = Size(size.width * drawProgress, thicknessPx),
                cornerRadius = cornerRadius,
            )

            if (dragOffsetState.value != null) {
                // Half the medium spacing, capped at half the width so the thumb still fits on a
                // very narrow bar.
                val thumbRadius = minOf(theme.spacing.medium.toPx() / 2f, size.width / 2f)
                // The centre is clamped so the circle stays inside the bar; for example, width
                // 100, radius 8 and progress 0.02 put x at 8 rather than 2.
                drawCircle(
                    color = colors.primary.accent,
                    radius = thumbRadius,
                    center = Offset(
                        (size.width * drawProgress).coerceIn(thumbRadius, size.width - thumbRadius),
                        halfThickness,
                    ),
                )
            }
        }
    }
}
