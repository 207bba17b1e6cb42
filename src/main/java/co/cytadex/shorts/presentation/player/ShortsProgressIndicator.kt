/*
 * Draws a seek bar that fills to the playback position and, when interactive, can be scrubbed with
 * a horizontal drag. During a drag, progressState holds the dragged fraction, which overrides
 * positionState for the fill and thumb. While it is set, a time tag is shown above the bar, and on
 * drag end the fraction is handed to onSeek before being cleared. Accessibility comes from
 * ProgressSemantics, which records seek requests in pendingSeekState instead.
 */
package co.cytadex.shorts.presentation.player

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import net.jalvatec.commons.designsystem.newDs.components.tag.TagEmphasis
import net.jalvatec.commons.designsystem.newDs.components.tag.TagSize
import net.jalvatec.commons.designsystem.newDs.components.tag.TagType
import tag.Tag
import app.design.tokens.DesignTokens

class ShortsProgressIndicator(
    val modifier: Modifier,
    val height: Dp,
    val isHighlighted: Boolean,
    val theme: DesignTokens,
    val contentDescription: String,
    val progressStepState: State<Int>,
    val isInteractive: Boolean,
    val pendingSeekState: MutableState<Float?>,
    val onSeek: (Float) -> Unit,
    val progressState: MutableState<Float?>,
    val thumbSize: Dp,
    val positionState: State<Float>,
    val steps: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Box(
            modifier = modifier
                .height(height)
                .background(
                    if (isHighlighted) e0_2.g else theme.colors.surface.progressTrack,
                    RectangleShape
                )
                .semantics(properties = ProgressSemantics(contentDescription, isInteractive, progressStepState, pendingSeekState))
                .pointerInput(isInteractive) {
                    if (isInteractive) {
                        // Each drag event maps the pointer x to a fraction of the width, clamped
                        // to 0..1. On a 300px bar, x=75 gives 0.25 and x=450 gives 1.0. Drag end
                        // seeks with the last fraction and clears it, while cancel clears it
                        // without seeking, so both end the scrub preview.
                        detectHorizontalDragGestures(
                            onDragEnd = {
                                progressState.value?.let(onSeek)
                                progressState.value = null
                            },
                            onDragCancel = { progressState.value = null }
                        ) { change, _ ->
                            progressState.value = (change.position.x / size.width).coerceIn(0f, 1f)
                        }
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            Canvas(Modifier.matchParentSize()) {
                // The drag fraction wins over the playback position, so the fill and thumb follow
                // the finger while scrubbing.
                val fraction = (progressState.value ?: positionState.value).coerceIn(0f, 1f)
                drawRect(theme.colors.surface.progressFill, size = Size(size.width * fraction, size.height))
                drawCircle(
                    theme.colors.surface.progressFill,
                    radius = thumbSize.toPx() / 2,
                    center = Offset(size.width * fraction, size.height / 2)
                )
            }

            progressState.value?.let { dragFraction ->
                val total = steps.coerceAtLeast(0)
                // For a drag fraction of 0.25 and steps of 120, the tag pairs 30 with 120 through
                // formatTime. A negative steps is treated as zero.
                val currentDuration = (dragFraction.coerceIn(0f, 1f) * total).toInt()
                Layout(
                    content = {
                        Tag(
                            "${currentDuration.formatTime()} / ${total.formatTime()}",
                            Modifier.background(
                                theme.colors.overlay.tagBackground,
                                RoundedCornerShape(theme.shape.cornerRadius)
                            ),
                            TagSize.Small,
                            TagEmphasis.Primary,
                            TagType.Text,
                            false
                        )
                    },
                    modifier = Modifier.matchParentSize()
                ) { measurables, constraints ->
                    // Places the time tag above the current drag position.
                    val placeable = measurables.first().measure(constraints.copy(minWidth = 0, minHeight = 0))
                    val fraction = (progressState.value ?: positionState.value).coerceIn(0f, 1f)
                    // The tag is centred on the fraction and clamped inside the bar. With width
                    // 300 and a 60px tag, fraction 1.0 gives 270, clamped to maxX 240, and
                    // fraction 0.05 gives -15, clamped to 0.
                    val maxX = (constraints.maxWidth - placeable.width).coerceAtLeast(0)
                    val x = (constraints.maxWidth * fraction - placeable.width / 2f).toInt().coerceIn(0, maxX)
                    // A negative y lifts the tag above the bar by its own height plus spacingXs,
                    // so it draws outside the Box's bounds.
                    val y = -placeable.height - theme.spacing.spacingXs.roundToPx()
                    // Reporting the full parent size keeps the tag from changing the bar's
                    // measured size.
                    layout(constraints.maxWidth, constraints.maxHeight) {
                        placeable.place(x, y)
                    }
                }
            }
        }
    }
}
