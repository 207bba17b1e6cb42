package net.jalvatec.commons.designsystem.newDs.components.channelkids

import androidx.compose.ui.graphics.lerp
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * Draws a rounded rect that extends beyond the node's bounds. Its colour and alpha follow two
 * animated states.
 */
public class ShimmerDrawBehind(
    private val progressState: State<Float>,
    private val shimmerWidthDp: Float,
    private val startColor: Long,
    private val endColor: Long,
    private val alphaState: State<Float>
) : (DrawScope) -> Unit {
    public override fun invoke(drawScope: DrawScope) {
        val progressValue = progressState.value
        // Example: shimmerWidthDp 4 at density 2 with progress 0.5 gives padding = 4 px. A 100×40
        // node then draws as 108×48 starting at (-4,-4).
        val padding = with(drawScope) { shimmerWidthDp.dp.toPx() } * progressValue
        val size = drawScope.size
        val width = size.width
        val height = size.height
        // The rect grows by padding on every side
        val paddedWidth = 2 * padding + width
        val paddedHeight = 2 * padding + height
        // Both colours arrive as packed Long values. Each is turned into a Color through toULong
        // before the blend.
        val sweepColor = lerp(Color(startColor.toULong()), Color(endColor.toULong()), progressValue)
        val sweepAlpha = sweepColor.alpha
        // The colour's own alpha is scaled by alphaState, so an alphaState of 0 hides the shape
        // whatever the colour is.
        val sweepColorWithAlpha = sweepColor.copy(alpha = sweepAlpha * alphaState.value)
        // The corner radius is half the padded height, so the short sides become full semicircles
        // (a pill shape).
        drawScope.drawRoundRect(
            color = sweepColorWithAlpha,
            topLeft = Offset(-padding, -padding),
            size = Size(paddedWidth, paddedHeight),
            cornerRadius = CornerRadius(paddedHeight / 2.0f, paddedHeight / 2.0f)
        )
    }
}
