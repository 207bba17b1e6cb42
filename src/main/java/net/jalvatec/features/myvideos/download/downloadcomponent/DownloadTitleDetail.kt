/*
 * Draws two stateless Compose pieces: a centered title above a right-aligned quantity·count line,
 * and a low storage warning made of a clickable link, a warning text and a progress bar. Every
 * spacing and size goes through pixelPerfect, which scales design values with DimensionsHelper
 * once its screen configuration is set and otherwise uses them unchanged. Callers supply the
 * strings, the progress fraction and the click callback, and the UI recomposes when they change.
 */
package net.jalvatec.features.myvideos.download.downloadcomponent

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import net.jalvatec.commons.designsystem.theme.AppTypography
import net.jalvatec.commons.designsystem.theme.ThemeColors
import dimens.DimensionsHelper

/** Scales a design value with Pixel Perfect; falls back to the raw value while it isn't initialized. */
private fun pixelPerfect(value: Float): Float {
    // A smallestScreenWidthDp of zero or below counts as not configured, so pixelPerfect(8f)
    // returns 8f and the padding becomes a plain 8.dp; the warning is logged on every such call,
    // not only the first.
    if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
        return value
    }
    return DimensionsHelper.scale(value)
}

/* ========== Title + quantity row ========== */
@Composable
fun DownloadTitleDetail(
    title: String,
    count: String,
    quantity: String,
    modifier: Modifier = Modifier
) {
    // Children are centered horizontally, so the title sits in the middle while the full-width row
    // below can still push its content to the right.
    Column(
        modifier = modifier
            .padding(
                horizontal = pixelPerfect(8f).dp,
                vertical = pixelPerfect(8f).dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            modifier = Modifier,
            color = ThemeColors.titleText,
            style = AppTypography.titleStyle
        )

        // Quantity and count, separated by a dot
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = pixelPerfect(2f).dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Because the row uses Arrangement.End across the full width, quantity, dot and count
            // sit against the right edge, and maxLines = 1 keeps each value on a single line.
            Text(
                text = quantity,
                modifier = Modifier.padding(end = pixelPerfect(4f).dp),
                color = ThemeColors.colorJustGray,
                maxLines = 1,
                style = AppTypography.largeBodyStyle
            )
            // The separator is a gray circle one scaled unit across, and the 4-unit end and start
            // paddings on the neighbouring texts keep it spaced from both.
            Box(
                modifier = Modifier
                    .size(pixelPerfect(1f).dp)
                    .background(ThemeColors.colorJustGray, CircleShape)
            )
            Text(
                text = count,
                modifier = Modifier.padding(start = pixelPerfect(4f).dp),
                color = ThemeColors.colorJustGray,
                maxLines = 1,
                style = AppTypography.largeBodyStyle
            )
        }
    }
}

/* ========== Low storage warning indicator ========== */
@Composable
fun LowStorageIndicator(
    lowStorageProcess: Float,
    modifier: Modifier = Modifier,
    onClickMoreDetails: () -> Unit
) {
    // Filling the width lets the progress bar below stretch from edge to edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = pixelPerfect(8f).dp,
                vertical = pixelPerfect(12f).dp
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row {
            // Only this text responds to taps, and it calls onClickMoreDetails. Because clickable
            // comes after padding, the 4-unit start gap is not part of the touch area.
            Text(
                text = stringResource(2132017719),
                modifier = Modifier
                    .padding(start = pixelPerfect(4f).dp)
                    .clickable { onClickMoreDetails() },
                color = ThemeColors.linkText,
                textAlign = TextAlign.End,
                maxLines = 1,
                style = AppTypography.titleStyle
            )
            // This text is drawn in the warning color at 70% opacity and follows the link in the
            // row.
            Text(
                text = stringResource(2132017605),
                modifier = Modifier.alpha(0.7f),
                color = ThemeColors.warningText,
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = AppTypography.titleStyle
            )
        }

        // Forcing right-to-left here makes the bar fill from the right edge toward the left,
        // whatever the screen's own direction, and CenterStart resolves to the right side as well.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            Box(
                modifier = Modifier.padding(top = pixelPerfect(8f).dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The lambda passes lowStorageProcess as the filled fraction, so 0.25f fills a
                // quarter of the track. The 12-unit corner radius is larger than the 4-unit bar
                // height, so both ends come out fully rounded.
                LinearProgressIndicator(
                    progress = {
                        lowStorageProcess
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(pixelPerfect(4f).dp)
                        .clip(RoundedCornerShape(pixelPerfect(12f).dp)),
                    color = ThemeColors.warningText,
                    trackColor = ThemeColors.trackColor,
                )
            }
        }
    }
}
