/*
 * Draws a full-width horizontal divider, navy unless a color is passed in. Its 1 dp thickness is
 * scaled through DimensionsHelper only when the configured smallest screen width is positive.
 */
@file:JvmName("ThemedDividerKt")
package net.jalvatec.commons.designsystem.component

import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper
import theme.ColorPalette

@Composable
@JvmName("ThemedDivider")
fun ThemedDivider(
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.Navy,
) {
    // fillMaxWidth is added to the caller's modifier, so the divider always spans the available
    // width.
    Divider(
        modifier = modifier.fillMaxWidth(),
        // Sizes are scaled when a scale is configured.
        thickness = (if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(1f) else 1f).dp,
        color = color
    )
}
