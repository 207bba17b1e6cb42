/*
 * Draws a tappable container that stacks its children vertically, centred horizontally, and shows
 * a white ripple on press. Padding and the gap between children go through Sizing.scale only when
 * Sizing.factor is positive, and are used as raw dp values otherwise. Clickable is applied before
 * padding, so the padded border also takes taps.
 */
package app.compose.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper as Sizing
import theme.ColorPalette

@Composable
fun clickableButton(
    modifier: Modifier = Modifier,
    // Sizes are scaled when a scale factor is configured
    padding: Float = if (Sizing.factor > 0) Sizing.scale(8f) else 8f,
    onClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // remember keeps one interaction source across recompositions, so press state that drives the
    // ripple survives redraws.
    val interactionSource = remember { MutableInteractionSource() }
    // The ripple radius is a fixed 2 dp and is not scaled with Sizing.
    val indication = ripple(
        radius = Dp(2F),
        color = ColorPalette.White
    )
    // With no scale factor this gives a 6 dp gap between children.
    val spacing = 6f
    Box(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClickLabel = null,
                role = null,
                onClick = onClick,
            )
            .padding(padding.dp),
    ) {
        // The caller's content runs in ColumnScope, so it can use column-only modifiers such as
        // weight.
        Column(
            verticalArrangement = Arrangement.spacedBy(
                (if (Sizing.factor > 0) Sizing.scale(spacing) else spacing).dp
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content
        )
    }
}
