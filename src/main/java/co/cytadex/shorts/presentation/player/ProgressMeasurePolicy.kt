package co.cytadex.shorts.presentation.player

import androidx.compose.runtime.State
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import shorts.state.ShortsPlaybackProgress
import app.design.tokens.DesignTokens

/**
 * Places the single measured child above the layout, horizontally centred on the current
 * progress position.
 *
 * The position is taken from [fraction] while it holds a value, otherwise from the live
 * [progress]. The child is kept [DesignTokens.spacing] inset away from both edges as far as
 * the available width allows.
 */
internal class ProgressMeasurePolicy(
    val theme: DesignTokens,
    val progress: State<ShortsPlaybackProgress>,
    val fraction: State<Float?>,
) : MeasurePolicy {
    /**
     * Precondition: at least one child, since first() throws on an empty list. Only the first
     * child is measured and placed.
     */
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val padding = theme.spacing.inset.roundToPx()
        val measurable = measurables.first()
        // The child sizes itself freely in height because it is drawn outside the layout bounds.
        val placeable = measurable.measure(
            constraints.copy(minWidth = 0, minHeight = 0, maxHeight = Constraints.Infinity),
        )
        val effectiveProgress = fraction.value ?: progress.value.progress
        // Example: width 400, child 60, padding 16 gives a range of 16 to 324. Progress 0.5 wants
        // 170 and keeps it, while progress 0 wants -30 and is held at 16. A child wider than the
        // width minus padding pins both bounds to 0.
        val maxOffset = (constraints.maxWidth - placeable.width - padding).coerceAtLeast(0)
        val minOffset = padding.coerceAtMost(maxOffset)
        val desiredX = (constraints.maxWidth * effectiveProgress - placeable.width / 2f).toInt()
        val offsetX = desiredX.coerceIn(minOffset, maxOffset)
        return layout(constraints.maxWidth, constraints.maxHeight) {
            // A negative y lifts the child above the top edge by its own height plus the end
            // spacing.
            placeable.placeRelative(
                x = offsetX,
                y = -placeable.height - theme.spacing.end.roundToPx(),
            )
        }
    }
}
