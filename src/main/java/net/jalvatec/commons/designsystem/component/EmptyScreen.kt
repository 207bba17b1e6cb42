/*
 * Shows a full-screen empty state: an icon above a centered title, both in the theme content color
 * on the theme background. Each size and gap goes through pixelPerfect, which passes a design
 * value to DimensionsHelper.scale, or returns it unchanged and logs a warning when the configured
 * smallest screen width is zero or less.
 */
package net.jalvatec.commons.designsystem.component

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.jalvatec.commons.designsystem.theme.AppTypography
import net.jalvatec.commons.designsystem.theme.ThemeColors
import dimens.DimensionsHelper

@Composable
fun EmptyList(
    title: String,
    icon: Painter,
    modifier: Modifier = Modifier,
    contentDescription: String = ""
) {
    // The caller's modifier comes first in the chain, so fillMaxSize and the theme background are
    // added after whatever it sets.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeColors.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(pixelPerfect(64f).dp),
            tint = ThemeColors.contentColor
        )

        // Padding on an empty Spacer applies on every side, so the gap between icon and title is
        // twice the value, e.g. 40.dp when unscaled.
        Spacer(modifier = Modifier.padding(pixelPerfect(20f).dp))

        // The side padding narrows the title's width, and centered alignment applies to every
        // wrapped line.
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = pixelPerfect(54f).dp),
            textAlign = TextAlign.Center,
            color = ThemeColors.contentColor,
            style = AppTypography.body
        )
    }
}

// Scales a design size; falls back to the raw value when Pixel Perfect is not set up yet.
private fun pixelPerfect(value: Float): Float {
    // Without this guard the screen would not fall back to the raw design values, such as 64 for
    // the icon, while the configuration is still unset.
    if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
        return value
    }
    return DimensionsHelper.scale(value)
}
