/*
 * Provides three footer states for a paginated list: an end-of-list marker, a retry button after
 * an error, and a loading spinner. Each composable fills the space it is given, adds 16 design
 * units of vertical padding, and centers a single child. Every size goes through pixelPerfect,
 * which scales design values with DimensionsHelper once its configuration reports a positive
 * smallest screen width, and otherwise uses them as raw dp. The caller picks which state to show;
 * only the error state takes a callback, invoked when its button is clicked.
 */
package net.jalvatec.commons.designsystem.component.pagination

import android.util.Log

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import net.jalvatec.commons.designsystem.R
import net.jalvatec.commons.designsystem.theme.AppTypography
import net.jalvatec.commons.designsystem.theme.ThemeColors

import dimens.DimensionsHelper

// Scales a design value with Pixel Perfect; falls back to the raw value while it is not initialized.
private fun pixelPerfect(value: Float): Dp {
    // A non-positive smallest width is treated as the uninitialized state; the warning is logged
    // on each call made before setup, such as every recomposition.
    if (DimensionsHelper.config.smallestScreenWidthDp <= 0) {
        Log.w("PIXEL-PERFECT", "Pixel Perfect is not initialized !")
        // Fallback: pixelPerfect(16f) yields exactly 16.dp, so layouts still render at design
        // size.
        return value.dp
    }
    return DimensionsHelper.scale(value).dp
}

@Composable
fun ShowPaginationEnded(
    modifier: Modifier = Modifier,
) {
    val paddingTopVertical = pixelPerfect(16f)
    val paddingBottomVertical = pixelPerfect(16f)
    // Padding is applied before background, so the 16-unit bands above and below stay uncolored
    // while the inner area gets the theme background.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(
                top = paddingTopVertical,
                bottom = paddingBottomVertical,
            )
            .background(ThemeColors.background),
        contentAlignment = Alignment.Center,
    ) {
        val sizeCircleRencontrolias = pixelPerfect(40f)
        val paddingCircle = pixelPerfect(4f)
        // A 40 by 4 bar; RoundedCornerShape(50) is a percentage, which gives fully rounded ends
        // and draws a small gray pill.
        Box(
            modifier = Modifier.size(
                width = sizeCircleRencontrolias,
                height = paddingCircle
            ).background(Color.Gray, RoundedCornerShape(50)),
        )
    }
}

@Composable
fun ShowPaginationError(
    onClickTryAgain: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val paddingTopVertical = pixelPerfect(16f)
    val paddingBottomVertical = pixelPerfect(16f)
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(
                top = paddingTopVertical,
                bottom = paddingBottomVertical,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Button fill and border share the accent color; the 50-unit corner radius exceeds half
        // the 40-unit height, so Compose shrinks it and the button renders as a pill.
        Button(
            onClick = onClickTryAgain,
            colors = ButtonDefaults.buttonColors(
                containerColor = ThemeColors.accent,
            ),
            shape = RoundedCornerShape(
                pixelPerfect(50f)
            ),
            border = BorderStroke(
                pixelPerfect(2f),
                ThemeColors.accent
            ),
            modifier = Modifier
                .width(pixelPerfect(100f))
                .height(pixelPerfect(40f)),
            content = {
                Text(
                    text = stringResource(R.string.see_more),
                    color = ThemeColors.onAccent,
                    style = AppTypography.button,
                )
            }
        )
    }
}

@Composable
fun ShowPaginationLoading(
    modifier: Modifier = Modifier,
) {
    val paddingTopVertical = pixelPerfect(16f)
    val paddingBottomVertical = pixelPerfect(16f)
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(
                top = paddingTopVertical,
                bottom = paddingBottomVertical,
            )
            .height(pixelPerfect(40f))
            .background(ThemeColors.background),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            strokeWidth = pixelPerfect(2f),
            modifier = Modifier
                .size(pixelPerfect(18f)),
            color = ThemeColors.accent,
        )
    }
}
