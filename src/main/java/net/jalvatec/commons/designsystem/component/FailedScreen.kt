/*
 * Shows a full-screen failure state: a centered column holding a loading-failed message above a
 * fixed-size rounded retry button, whose clicks go straight to the caller's onClickTryAgain. Every
 * size goes through pixelPerfect. Once DimensionsHelper reports a positive smallest screen width,
 * pixelPerfect scales the size with that helper; before then it returns the raw dp and logs a
 * warning. The caller's modifier only affects the outer box.
 */
package net.jalvatec.commons.designsystem.component

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.jalvatec.commons.designsystem.theme.BackgroundColor
import net.jalvatec.commons.designsystem.theme.BodyTextStyle
import net.jalvatec.commons.designsystem.theme.ButtonColor
import net.jalvatec.commons.designsystem.theme.JalvatecExtraTheme
import net.jalvatec.commons.designsystem.theme.TextColor
import dimens.DimensionsHelper

// Returns the pixel-perfect size, or the given size while Pixel Perfect is not initialized.
private fun pixelPerfect(value: Dp): Dp {
    // A smallest screen width of zero or less is read as DimensionsHelper not being set up. A
    // request like 8.dp then comes back as 8.dp, and a warning is logged on every such call,
    // including each recomposition.
    if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
        return value
    }
    return DimensionsHelper.scale(value)
}

@Composable
fun FailedScreen(
    modifier: Modifier = Modifier,
    onClickTryAgain: () -> Unit
) {
    // The caller's modifier is applied first, so fillMaxSize, the background and the 8.dp padding
    // are chained after whatever the caller passed.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(BackgroundColor)
            .padding(pixelPerfect(8.dp)),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(pixelPerfect(8.dp)),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(id = net.jalvatec.R.string.loading_failed),
                color = TextColor,
                style = BodyTextStyle,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(bottom = pixelPerfect(16.dp))
            )

            // Container and border both use ButtonColor, so the 2.dp stroke matches the fill. The
            // 120 by 40 size and the 50 corner radius all pass through pixelPerfect, so they scale
            // together.
            Button(
                onClick = onClickTryAgain,
                colors = ButtonDefaults.buttonColors(
                    containerColor = ButtonColor
                ),
                shape = RoundedCornerShape(pixelPerfect(50.dp)),
                border = BorderStroke(pixelPerfect(2.dp), ButtonColor),
                modifier = Modifier
                    .width(pixelPerfect(120.dp))
                    .height(pixelPerfect(40.dp)),
                content = {
                    Text(
                        modifier = Modifier.height(pixelPerfect(40.dp)),
                        text = stringResource(id = com.jalvatec.feature.details.newui.R.string.try_again),
                        style = JalvatecExtraTheme.typography.bodyMedium14b,
                        color = JalvatecExtraTheme.colors.blackAndWhiteStaticColorInvers,
                        textAlign = TextAlign.Center
                    )
                },

                )
        }
    }
}
