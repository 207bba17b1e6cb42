/*
 * Draws animated placeholder layouts of shimmering blocks: a repeated list row and a detail
 * header. Every block is a ShimmerBox painted with a brush from createShimmerBrush. SkeletonHeader
 * builds one brush and hands it to its sections, while each SkeletonListItem builds its own. All
 * sizes pass through scaledDp, so they follow DimensionsHelper's scaling once the screen config
 * reports a positive smallest width.
 */
package co.cytadex.product.presentation.component

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Spacer
import theme.ColorPalette

/**
 * Stacks itemCount rows 24 scaled dp apart, with no gap after the last; a zero or negative count
 * leaves the column empty because repeat runs no iterations.
 */
@Composable
fun SkeletonList(
    modifier: Modifier = Modifier,
    itemCount: Int = 8,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            scaledDp(24f)
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        repeat(itemCount) {
            // Each row creates its own brush and infinite transition, so rows do not share one
            // animation state.
            SkeletonListItem()
        }
    }
}
/**
 * Lays out a detail placeholder from top to bottom: a full-width banner, an end-aligned row of
 * small blocks, a bar, tags, two text lines, three cards and two full-width blocks.
 */
@Composable
fun SkeletonHeader() {
    // One brush is shared by every section, so all blocks in the header shimmer in step.
    val shimmerBrush = createShimmerBrush()
    Column(
        modifier = Modifier.padding(top = scaledDp(12f)),
        verticalArrangement = Arrangement.spacedBy(scaledDp(12f)),
        horizontalAlignment = Alignment.Start,
    ) {
        // Shared 2 dp corner shape for the thin blocks; the tags and cards pass their own radii.
        val shape = RoundedCornerShape(scaledDp(2f))
        ShimmerBox(
            shimmerBrush,
            Modifier
                .fillMaxWidth()
                .height(scaledDp(200f)),
        )
        SkeletonDetailBody(shimmerBrush, shape)
        ShimmerBox(
            shimmerBrush,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = scaledDp(12f))
                .height(scaledDp(40f)),
            shape,
        )
        // A 14 dp radius on 28 dp tall tags is half their height, so each tag has fully rounded
        // ends.
        SkeletonTagRow(
            shimmerBrush,
            RoundedCornerShape(
                scaledDp(14f)
            )
        )
        SkeletonTextBlock(shimmerBrush, shape)
        SkeletonCardContent(
            shimmerBrush,
            RoundedCornerShape(
                scaledDp(4f)
            )
        )
        // The column's 12 dp spacing still applies on both sides of a Spacer, so the gap before
        // the next block is 12 + 46 + 12 = 70 scaled dp.
        Spacer(modifier = Modifier.height(scaledDp(46f)))
        ShimmerBox(
            shimmerBrush,
            Modifier
                .fillMaxWidth()
                .height(scaledDp(140f)),

            shape = RectangleShape,
        )
        // The same rule leaves 12 + 6 + 12 = 30 scaled dp between the two 140 dp blocks.
        Spacer(modifier = Modifier.height(scaledDp(6f)))
        ShimmerBox(
            shimmerBrush,
            Modifier
                .fillMaxWidth()
                .height(scaledDp(140f)),
            shape = RectangleShape,
        )
    }
}

/**
 * With End alignment, the second bar is 60% of the width and sits against the end edge, which is
 * the right edge in left-to-right layouts.
 */
@Composable
fun SkeletonTextBlock(
    shimmerBrush: Brush,
    shape: RoundedCornerShape,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(horizontal = scaledDp(12f)),
        verticalArrangement = Arrangement.spacedBy(scaledDp(8f)),
        horizontalAlignment = Alignment.End,
    ) {
        ShimmerBox(
            shimmerBrush,
            Modifier
                .fillMaxWidth()
                .height(scaledDp(10f)),
            shape,
        )
        ShimmerBox(
            shimmerBrush,
            Modifier
                .fillMaxWidth(fraction = 0.6f)
                .height(scaledDp(10f)),
            shape,
        )
    }
}

@Composable
fun SkeletonDetailBody(
    shimmerBrush: Brush,
    shape: RoundedCornerShape,
    modifier: Modifier = Modifier,
) {
    // fillMaxWidth gives the row spare width, so spacedBy with Alignment.End can push the blocks
    // to the end edge; together they take 34 + 17 + 51 + 23 + 3 × 8 = 149 scaled dp.
    Row(
        modifier =
            modifier
                .padding(horizontal = scaledDp(12f))
                .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(space = scaledDp(8f), alignment = Alignment.End),
        verticalAlignment = Alignment.Top,
    ) {
        ShimmerBox(
            shimmerBrush,
            Modifier.size(
                width = scaledDp(34f),
                height = scaledDp(14f),
            ),
            shape,
        )
        ShimmerBox(
            shimmerBrush,
            Modifier.size(
                width = scaledDp(17f),
                height = scaledDp(14f),
            ),
            shape,
        )
        ShimmerBox(
            shimmerBrush,
            Modifier.size(
                width = scaledDp(51f),
                height = scaledDp(14f),
            ),
            shape,
        )
        ShimmerBox(
            shimmerBrush,
            Modifier.size(
                width = scaledDp(23f),
                height = scaledDp(14f),
            ),
            shape,
        )
    }
}

@Composable
fun SkeletonCardContent(
    shimmerBrush: Brush,
    shape: RoundedCornerShape,
    modifier: Modifier = Modifier,
) {
    // Padding after fillMaxWidth insets the content 12 dp inside a full-width row, the same result
    // as the padding-first order in the sibling rows. The three cards plus gaps need 84 + 42 + 42
    // + 2 × 16 = 200 scaled dp.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = scaledDp(12f)),
        horizontalArrangement = Arrangement.spacedBy(scaledDp(16f), Alignment.End),
        verticalAlignment = Alignment.Top,
    ) {
        ShimmerBox(
            shimmerBrush,
            Modifier.size(width = scaledDp(84f), height = scaledDp(56f)),
            shape,
        )
        ShimmerBox(
            shimmerBrush,
            Modifier.size(width = scaledDp(42f), height = scaledDp(56f)),
            shape,
        )
        ShimmerBox(
            shimmerBrush,
            Modifier.size(width = scaledDp(42f), height = scaledDp(56f)),
            shape,
        )
    }
}

/**
 * The text column stacks 21 + 4 + 12 + 4 + 38 + 4 + 14 = 97 scaled dp, so it sets the row height
 * rather than the 94 dp block on the end side.
 */
@Composable
fun SkeletonListItem(modifier: Modifier = Modifier) {
    val shimmerBrush = createShimmerBrush()
    val shape = RoundedCornerShape(scaledDp(2f))
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(scaledDp(12f)),
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the column only the width left after the fixed 164 dp block and the 12
        // dp gap are measured.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(scaledDp(4f)),
            horizontalAlignment = Alignment.Start,
        ) {
            ShimmerBox(
                shimmerBrush,
                Modifier
                    .fillMaxWidth()
                    .height(scaledDp(21f)),
                shape,
            )
            ShimmerBox(
                shimmerBrush,
                Modifier
                    .fillMaxWidth(fraction = 0.6f)
                    .height(scaledDp(12f)),
                shape = shape,
            )
            // This adds to the 4 dp spacing on each side, so the text lines sit 46 scaled dp above
            // the small-block row.
            Spacer(modifier = Modifier.height(scaledDp(38f)))
            Row(
                horizontalArrangement = Arrangement.spacedBy(scaledDp(8f)),
                verticalAlignment = Alignment.Top,
            ) {
                ShimmerBox(
                    shimmerBrush,
                    Modifier.size(width = scaledDp(14f), height = scaledDp(14f)),
                    shape,
                )
                ShimmerBox(
                    shimmerBrush,
                    Modifier.size(width = scaledDp(14f), height = scaledDp(14f)),
                    shape,
                )
                ShimmerBox(
                    shimmerBrush,
                    Modifier.size(width = scaledDp(86f), height = scaledDp(14f)),
                    shape,
                )
            }
        }
        ShimmerBox(
            shimmerBrush,
            Modifier.size(width = scaledDp(164f), height = scaledDp(94f)),
            shape,
        )
    }
}

/**
 * Draws only its background, so its size comes entirely from the caller's modifier; an empty Box
 * with no size modifier takes just its incoming minimum size.
 */
@Composable
internal fun ShimmerBox(
    brush: Brush,
    modifier: Modifier,
    shape: Shape = RectangleShape,
) {
    // background fills the shape's outline with the brush, which is where the rounded corners come
    // from.
    Box(
        modifier =
            modifier
                .background(brush, shape),
    )
}

@Composable
fun SkeletonTagRow(
    shimmerBrush: Brush,
    shape: RoundedCornerShape,
    modifier: Modifier = Modifier,
) {
    // Four 56 dp tags with 16 dp gaps need 4 × 56 + 3 × 16 = 272 scaled dp and are pushed to the
    // end edge.
    Row(
        modifier = modifier.padding(horizontal = scaledDp(12f)).fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(scaledDp(16f), Alignment.End),
        verticalAlignment = Alignment.Top,
    ) {
        repeat(4) {
            ShimmerBox(
                shimmerBrush,
                Modifier.size(width = scaledDp(56f), height = scaledDp(28f)),
                shape,
            )
        }
    }
}

// Diagonal gradient whose end point moves from the origin to (1000, 1000) every second.
@Composable
fun createShimmerBrush(): Brush {
    // Both ends use half alpha with a 0.2 alpha band between them, so a fainter stripe travels
    // across the blocks.
    val shimmerColors =
        listOf(
            ColorPalette.Olive.copy(alpha = 0.5f),
            ColorPalette.Olive.copy(alpha = 0.2f),
            ColorPalette.Olive.copy(alpha = 0.5f),
        )
    // The transition is remembered in the caller's composition, so each call site keeps its own
    // running clock.
    val shimmerTransition = rememberInfiniteTransition()
    // The default tween easing is not linear, and the default repeat mode restarts, so the offset
    // jumps from 1000 back to 0 each cycle. Reading it through the delegate invalidates the
    // calling composable, which recomposes and rebuilds the brush on every frame.
    val offset by
    shimmerTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(animation = tween(1000)),
    )
    // Coordinates are pixels in each block's own drawing area, and past the end point the default
    // clamp mode extends the last color. For example, at offset 500 the faint band sits near (250,
    // 250), and everything beyond (500, 500) shows the half-alpha color.
    return Brush.linearGradient(
        colors = shimmerColors,
        start = Offset.Zero,
        end = Offset(x = offset, y = offset),
    )
}

// Applies the app-wide dimension scaling only when it is enabled.
private fun scaledDp(value: Float): Dp =
    (if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(value) else value).dp
