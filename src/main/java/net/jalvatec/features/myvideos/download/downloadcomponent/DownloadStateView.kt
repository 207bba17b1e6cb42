package net.jalvatec.features.myvideos.download.downloadcomponent

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dimens.DimensionsHelper
import net.jalvatec.R
import net.jalvatec.domain.download.model.Download
import net.jalvatec.domain.download.model.DownloadFailedState
import theme.ColorPalette
import theme.TypographyDefaults

/**
 * Downloading state: a size label at the bottom, plus a circular button whose white arc follows
 * the download percentage.
 */
@Composable
fun ShowDownloadingProgress(
    download: Download,
    downloadedMB: String,
    isRestricted: Boolean,
    onClickDownload: (Download) -> Unit
) {
    val downloadedSize = download.downloadedSize
    val downloadedPercentage = download.downloadedPercentage
    // Keyed on both size and percentage, so it re-reads whenever either changes. If the percentage
    // is null, the function returns here and shows nothing at all.
    val progress = remember(downloadedSize, downloadedPercentage) {
        download.downloadedPercentage
    } ?: return
    // The percentage (0–100) becomes a 0–1 fraction, and each change is animated over one second.
    // For example, 45 becomes 0.45.
    val progressState by animateFloatAsState(
        targetValue = progress / 100,
        animationSpec = tween(durationMillis = 1000),
    )
    // Sizes are scaled only when a scaling base is configured
    val scalingConfig = DimensionsHelper.config

    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxSize()
            .background(color = ColorPalette.Maroon),
    ) {
        // The vertical padding is 4dp, scaled only when the scaling base width is positive.
        Box(
            contentAlignment = Alignment.BottomCenter,
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    vertical = (if (scalingConfig.designWidth > 0) DimensionsHelper.scale(4f) else 4f).dp
                )
        ) {

            // downloadedMB carries no unit, so "MB" is appended here. With "12.5" it reads "12.5MB
            // / " followed by the total size.
            Text(
                text = downloadedMB + "MB" + " / " + download.totalSizePrettyEnglish,
                style = TypographyDefaults.tagStyle,
                color = Color.White,
                fontSize = 10.sp
            )
        }

        // The border is drawn before clipping, then background and click ripple are clipped to the
        // circle, so neither spills into the square corners.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .size((if (scalingConfig.designWidth > 0) DimensionsHelper.scale(48f) else 48f).dp)
                .border(
                    width = (if (scalingConfig.designWidth > 0) DimensionsHelper.scale(1f) else 1f).dp,
                    color = ColorPalette.GlassWhite,
                    shape = CircleShape
                )
                .clip(CircleShape)
                .background(Color.Transparent)
                .clickable {
                    // Taps reach the callback only when isRestricted is true. Otherwise the click
                    // does nothing.
                    if (isRestricted) onClickDownload(download)
                }
        ) {
            Canvas(
                modifier = Modifier
                    .size((if (scalingConfig.designWidth > 0) DimensionsHelper.scale(48f) else 48f).dp)
            ) {
                // Starting at -90° puts the start at twelve o'clock, and the arc sweeps clockwise.
                // A fraction of 0.45 gives 360 × 0.45 = 162°. The stroke stays 2dp even when other
                // sizes are scaled.
                drawArc(
                    color = Color.White,
                    startAngle = -90f,
                    sweepAngle = 360f * progressState,
                    useCenter = false,
                    style = Stroke(width = 2.dp.toPx())
                )
            }
            // Declared after the Canvas, so the icon is drawn on top of the progress arc.
            Image(
                painter = painterResource(id = R.drawable.ic_paus_solid),
                contentDescription = stringResource(R.string.downloading)
            )
        }
    }
}

/**
 * Failed state: a label chosen by failure kind, plus a retry-icon button.
 */
@Composable
fun ShowDownloadFailed(download: Download, isRestricted: Boolean, onClickDownload: (Download) -> Unit) {
    val context = LocalContext.current
    // The when is used as a value, so it must cover every FailedState. Adding a new state stops
    // this from compiling until a branch is added.
    val errorText = when (download.downloadFailedState) {
        DownloadFailedState.NONE, DownloadFailedState.UNKNOWN -> context.getString(R.string.error_download)
        DownloadFailedState.LOW_SPACE, DownloadFailedState.NO_ACCESS_STORAGE -> context.getString(R.string.storage_error)
    }
    // Sizes are scaled only when a scaling base is configured
    val scalingConfig = DimensionsHelper.config

    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxSize()
            .background(color = ColorPalette.Maroon),
    ) {
        Box(
            contentAlignment = Alignment.BottomCenter,
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    vertical = (if (scalingConfig.designWidth > 0) DimensionsHelper.scale(4f) else 4f).dp
                )
        ) {

            Text(
                text = errorText,
                style = TypographyDefaults.tagStyle,
                color = Color.White,
                fontSize = 10.sp,
            )
        }

        Box(contentAlignment = Alignment.Center,
            modifier = Modifier
                .size((if (scalingConfig.designWidth > 0) DimensionsHelper.scale(48f) else 48f).dp)
                .border(
                    width = (if (scalingConfig.designWidth > 0) DimensionsHelper.scale(1f) else 1f).dp,
                    color = ColorPalette.GlassWhite,
                    shape = CircleShape
                )
                .clip(CircleShape)
                .background(Color.Transparent)
                .clickable {
                    if (isRestricted) onClickDownload(download)
                }
        ){
            Image(
                painter = painterResource(id = R.drawable.ic_refresh_solid),
                contentDescription = stringResource(R.string.error_download)
            )
        }
    }
}

/**
 * Paused state: a "pause" label, plus an arc held at the current percentage with a download icon.
 */
@Composable
fun ShowDownloadPaused(download: Download, isRestricted: Boolean, onClickDownload: (Download) -> Unit) {
    val downloadedPercentage = download.downloadedPercentage
    // Same rule as the downloading view: a null percentage means nothing is shown. The arc stays
    // frozen at the last progress.
    val progress = remember(download.downloadedSize, downloadedPercentage) {
        download.downloadedPercentage
    } ?: return
    val progressState by animateFloatAsState(
        targetValue = progress / 100,
        animationSpec = tween(durationMillis = 1000),
    )
    // Sizes are scaled only when a scaling base is configured
    val scalingConfig = DimensionsHelper.config

    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxSize()
            .background(color = ColorPalette.Maroon),
    ) {
        Box(
            contentAlignment = Alignment.BottomCenter,
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    vertical = (if (scalingConfig.designWidth > 0) DimensionsHelper.scale(4f) else 4f).dp
                )
        ) {
            Text(
                text = stringResource(R.string.pause),
                style = TypographyDefaults.tagStyle,
                color = Color.White,
                fontSize = 10.sp
            )
        }

        Box(contentAlignment = Alignment.Center,
            modifier = Modifier
                .size((if (scalingConfig.designWidth > 0) DimensionsHelper.scale(48f) else 48f).dp)
                .border(
                    width = (if (scalingConfig.designWidth > 0) DimensionsHelper.scale(1f) else 1f).dp,
                    color = ColorPalette.GlassWhite,
                    shape = CircleShape
                )
                .clip(CircleShape)
                .background(Color.Transparent)
                .clickable {
                    if (isRestricted) onClickDownload(download)
                }
        ){
            Canvas(
                modifier = Modifier
                    .size((if (scalingConfig.designWidth > 0) DimensionsHelper.scale(48f) else 48f).dp)
            ) {
                drawArc(
                    color = Color.White,
                    startAngle = -90f,
                    sweepAngle = 360f * progressState,
                    useCenter = false,
                    style = Stroke(width = 2.dp.toPx())
                )
            }
            Image(
                painter = painterResource(id = R.drawable.ic_download_solid),
                contentDescription = stringResource(R.string.pause)
            )
        }
    }
}

/**
 * This shows the size text but no progress, so unlike the other views it needs no percentage and
 * never returns early.
 */
@Composable
fun ShowPreparingDownload(download: Download, downloadedMB: String, isRestricted:Boolean,onClickDownload: (Download) -> Unit) {
    // A full turn takes 600 ms at constant speed. Restart jumps from 360° back to 0°, which is the
    // same orientation, so the spin shows no seam.
    val infinitePreparingTransition = rememberInfiniteTransition(label = "")
    val animationSpec = tween<Float>(
        durationMillis = 600,
        easing = LinearEasing
    )

    // Endless rotation of the preparing indicator
    val progressLoadingState = infinitePreparingTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(animationSpec, repeatMode = RepeatMode.Restart),
        label = ""
    )
    // Sizes are scaled only when a scaling base is configured
    val scalingConfig = DimensionsHelper.config

    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxSize()
            .background(color = ColorPalette.Maroon),
    ) {
        Box(
            contentAlignment = Alignment.BottomCenter,
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    vertical = (if (scalingConfig.designWidth > 0) DimensionsHelper.scale(4f) else 4f).dp
                )
        ) {

            Text(
                text = downloadedMB + "MB" + " / " + download.totalSizePrettyEnglish,
                style = TypographyDefaults.tagStyle,
                color = Color.White,
                fontSize = 10.sp,
            )
        }

        Box(contentAlignment = Alignment.Center,
            modifier = Modifier
                .size((if (scalingConfig.designWidth > 0) DimensionsHelper.scale(48f) else 48f).dp)
                .border(
                    width = (if (scalingConfig.designWidth > 0) DimensionsHelper.scale(1f) else 1f).dp,
                    color = ColorPalette.GlassWhite,
                    shape = CircleShape
                )
                .clip(CircleShape)
                .background(Color.Transparent)
                .clickable {
                    if (isRestricted) onClickDownload(download)
                }
        ){
            Canvas(
                modifier = Modifier
                    .size((if (scalingConfig.designWidth > 0) DimensionsHelper.scale(48f) else 48f).dp)
            ) {
                // Rotation is around the canvas center, so the fixed 90° quarter arc appears to
                // circle the ring endlessly.
                rotate(progressLoadingState.value) {
                    drawArc(
                        color = Color.White,
                        startAngle = 0f,
                        sweepAngle = 90f,
                        useCenter = false,
                        style = Stroke(width = 2.dp.toPx())
                    )
                }
            }
            Image(
                painter = painterResource(id = R.drawable.ic_paus_solid),
                contentDescription = stringResource(R.string.preparing)
            )
        }
    }
}
