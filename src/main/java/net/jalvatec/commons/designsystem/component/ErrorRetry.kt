/*
 * Draws a full-screen failure panel: a coloured box centres a column that holds a failure message
 * and a retry button, and tapping the button calls the caller's onClickTryAgain. Every padding,
 * width, height, corner radius and border width goes through scaled. Once DimensionsHelper has a
 * smallest screen width, these sizes follow it; otherwise they stay at their raw dp values.
 */
package net.jalvatec.commons.designsystem.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper
import net.jalvatec.R
import theme.ColorPalette
import theme.TypographyDefaults

// Scales the value only when a base size has been configured.
private fun scaled(value: Float): Dp =
    (if (DimensionsHelper.config.smallestScreenWidthDp > 0) DimensionsHelper.scale(value) else value).dp

/**
 * The color parameter tints only the outer background. The message text stays white and the button
 * stays sky whatever is passed.
 */
@Composable
@JvmName("ErrorRetry")
fun ErrorRetry(
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.Black,
    onClickTryAgain: () -> Unit
) {
    // fillMaxSize comes after the caller's modifier, so the panel takes all the space the parent
    // allows before the 8-unit padding is applied.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color, shape = RectangleShape)
            .padding(all = scaled(8f)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .padding(all = scaled(8f)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(bottom = scaled(16f)),
                color = ColorPalette.White,
                text = stringResource(id = R.string.loading_failed),
                style = TypographyDefaults.bodyStyle,
            )
            // The border is the same colour as the container, so the 2-unit stroke widens the
            // filled shape instead of outlining it. A 50-unit radius is more than half the 40-unit
            // minimum height, so the ends come out as a pill.
            Button(
                modifier = Modifier
                    .width(scaled(120f))
                    .heightIn(min = scaled(40f)),
                onClick = onClickTryAgain,
                shape = RoundedCornerShape(scaled(50f)),
                colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.Sky),
                border = BorderStroke(scaled(2f), ColorPalette.Sky)
            ) {
                // The label comes from FailedScreenContent rather than from a Text here.
                FailedScreenContent()
            }
        }
    }
}
