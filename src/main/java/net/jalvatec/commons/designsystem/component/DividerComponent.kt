/*
 * Draws a full-width horizontal divider whose 1 dp thickness is scaled through DimensionsHelper
 * once Pixel Perfect is set up; otherwise it logs a warning and keeps 1 dp.
 */
package net.jalvatec.commons.designsystem.component

import android.util.Log

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import dimens.DimensionsHelper
import net.jalvatec.commons.designsystem.theme.ThemeColors

@Composable
fun DividerComponent(
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.divider,
) {
    val fullWidth = modifier.fillMaxWidth()
    var thickness = 1f
    // A smallest screen width of zero or less is taken to mean Pixel Perfect was never
    // initialized.
    if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
    } else {
        thickness = DimensionsHelper.scale(thickness)
    }
    HorizontalDivider(fullWidth, thickness.dp, color)
}
