/*
 * Draws the circular download control that sits over a video item for four download states: in
 * progress, preparing, paused and failed. Each composable stacks a full-size tinted box, a status
 * line pinned to the bottom and a bordered 48-unit circle in the centre that holds an icon.
 * Tapping the circle passes the download to onClickDownload unless long-press mode is on. The
 * downloading and paused states draw a white arc whose length follows downloadedPercentage, the
 * preparing state spins a short arc without end, and the error state draws no arc.
 */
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import net.jalvatec.commons.designsystem.theme.AppTypography
import net.jalvatec.commons.designsystem.theme.ThemeColors
import net.jalvatec.domain.download.model.Download
import net.jalvatec.domain.download.model.DownloadFailedState

/**
 * Shows progress for a running download; the stop icon and the growing arc both depend on
 * downloadedPercentage being present.
 */
@Composable
fun DownloadingState(
    download: Download?,
    downloadedMB: String,
    isLongPressMode: Boolean,
    onClickDownload: (Download) -> Unit
) {
    // Nothing is shown until a download with a progress value is available
    val percentage = remember(download?.downloadedSize, download?.downloadedPercentage) {
        // The cache is keyed on both size and percentage, so a change in either one reads the
        // percentage again.
        download?.downloadedPercentage
    } ?: return
    // The percentage is on a 0–100 scale and becomes a 0–1 fraction, so 45 gives 0.45; each new
    // value is animated from the current one over one second instead of jumping.
    val curPercentage by animateFloatAsState(
        targetValue = percentage / 100,
        animationSpec = tween(
            durationMillis = 1000,
            delayMillis = 0
        ), label = ""
    )
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxSize()
            .background(color = ThemeColors.downloadItemBackground),
    ) {
        // This inner box fills the parent and aligns its child to the bottom, so the text sits 4
        // units above the lower edge whatever the item's height.
        Box(
            contentAlignment = Alignment.BottomCenter,
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 4.pdp)
        ) {
            // downloadedMB arrives already formatted from the caller and only gets the unit
            // appended; the total comes from the download's own formatted size.
            Text(
                text = "${downloadedMB}MB / ${download?.totalSizePrettyEnglish}",
                fontSize = 10.sp,
                color = Color.White,
                style = AppTypography.titleSmall
            )
        }.also {
            // Box returns Unit, so this also block just runs after the text box is emitted; the
            // circle becomes a later child of the outer box, is drawn above the text and is
            // centred by the outer box's alignment.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(48.pdp)
                    .border(
                        width = 1.pdp,
                        color = ThemeColors.downloadItemBorder,
                        shape = CircleShape
                    )
                    .clip(CircleShape)
                    .background(color = Color.Transparent)
                    .clickable {
                        // Taps are ignored in long-press mode so that selecting items does not
                        // also stop or start a download.
                        if (!isLongPressMode) {
                            // Composition has already returned when download is null, but the
                            // lambda still sees the nullable type, so the call stays guarded.
                            download?.let { onClickDownload(it) }
                        }
                    }
            ) {
                Canvas(
                    modifier = Modifier
                        .size(48.pdp)
                ) {
                    // Starting at -90 degrees puts the arc's origin at twelve o'clock, and the
                    // sweep runs clockwise: a fraction of 0.45 gives 162 degrees. useCenter =
                    // false draws only the ring, not a pie slice.
                    drawArc(
                        color = Color.White,
                        startAngle = -90f,
                        sweepAngle = curPercentage * 360f,
                        useCenter = false,
                        style = Stroke(width = 2.pdp.toPx())
                    )
                }
                // The stop icon tells the user that a tap acts on the running download; what the
                // tap does is left to onClickDownload.
                Image(
                    painter = painterResource(id = R.drawable.ic_stop_black_24dp),
                    contentDescription = stringResource(id = R.string.download_item_state_downloading)
                )
            }
        }
    }
}

/**
 * Indeterminate variant for a download that has no progress to show yet; download is non-null
 * here, so there is no early return and the tap needs no null check.
 */
@Composable
fun PreparingState(
    download: Download,
    downloadedMB: String,
    isLongPressMode: Boolean,
    onClickDownload: (Download) -> Unit
) {
    // The angle rises linearly from 0 to 360 every 600 ms and then restarts. Because 360 and 0 are
    // the same direction, the restart does not show, and the arc appears to rotate at a steady
    // speed.
    val startAngle by rememberInfiniteTransition("").animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(600, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ), label = "",
    )
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxSize()
            .background(color = ThemeColors.downloadItemBackground),
    ) {

        Box(
            contentAlignment = Alignment.BottomCenter,
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 4.pdp)
        ) {
            // Same size line as the downloading state, so the text does not change when the state
            // switches.
            Text(
                text = "${downloadedMB}MB / ${download.totalSizePrettyEnglish}",
                fontSize = 10.sp,
                color = Color.White,
                style = AppTypography.titleSmall
            )
        }.also {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(48.pdp)
                    .border(
                        width = 1.pdp,
                        color = ThemeColors.downloadItemBorder,
                        shape = CircleShape
                    )
                    .clip(CircleShape)
                    .background(color = Color.Transparent)
                    .clickable {
                        if (!isLongPressMode) {
                            onClickDownload(download)
                        }
                    }
            ) {
                Canvas(
                    modifier = Modifier
                        .size(48.pdp)
                ) {
                    // The arc keeps a fixed 30-degree length and only its start moves; 300 ms into
                    // a cycle it spans 180 to 210 degrees.
                    drawArc(
                        color = Color.White,
                        startAngle = startAngle,
                        sweepAngle = 30f,
                        useCenter = false,
                        style = Stroke(width = 2.pdp.toPx())
                    )
                }
                Image(
                    painter = painterResource(id = R.drawable.ic_stop_black_24dp),
                    contentDescription = stringResource(id = R.string.download_item_state_preparing)
                )
            }
        }
    }
}

/**
 * Paused variant: it keeps the progress arc of the downloading state but shows a pause label
 * instead of sizes and a play icon instead of stop.
 */
@Composable
fun PauseState(
    download: Download?,
    isLongPressMode: Boolean,
    onClickDownload: (Download) -> Unit
) {
    // Nothing is shown until a download with a progress value is available
    val percentage = remember(download?.downloadedSize, download?.downloadedPercentage) {
        download?.downloadedPercentage
    } ?: return
    // While paused the percentage normally stays put, so the arc rests at its last value and only
    // animates if a new percentage arrives.
    val curPercentage by animateFloatAsState(
        targetValue = percentage / 100,
        animationSpec = tween(
            durationMillis = 1000,
            delayMillis = 0
        ), label = ""
    )
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxSize()
            .background(color = ThemeColors.downloadItemBackground),
    ) {
        Box(
            contentAlignment = Alignment.BottomCenter,
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 4.pdp)
        ) {
            Text(
                text = stringResource(id = R.string.download_item_state_pause),
                fontSize = 10.sp,
                color = Color.White,
                style = AppTypography.titleSmall
            )
        }.also {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(48.pdp)
                    .border(
                        width = 1.pdp,
                        color = ThemeColors.downloadItemBorder,
                        shape = CircleShape
                    )
                    .clip(CircleShape)
                    .background(color = Color.Transparent)
                    .clickable {
                        if (!isLongPressMode) {
                            download?.let { onClickDownload(it) }
                        }
                    }
            ) {
                Canvas(
                    modifier = Modifier
                        .size(48.pdp)
                ) {
                    drawArc(
                        color = Color.White,
                        startAngle = -90f,
                        sweepAngle = curPercentage * 360f,
                        useCenter = false,
                        style = Stroke(width = 2.pdp.toPx())
                    )
                }
                // The play icon signals that a tap resumes; the content description still reads
                // the pause label.
                Image(
                    painter = painterResource(id = R.drawable.ic_play_black_24dp),
                    contentDescription = stringResource(id = R.string.download_item_state_pause)
                )
            }
        }
    }
}

/**
 * Failure variant: the bottom text explains the failure, and the circle offers a retry with no
 * arc.
 */
@Composable
fun ErrorState(
    download: Download,
    isLongPressMode: Boolean,
    onClickDownload: (Download) -> Unit
) {
    val context = LocalContext.current
    // The when is used as a value, so it must cover every DownloadFailedState; adding a new
    // failure state will not compile until it is mapped to a message here.
    val errorMsg = when (download.downloadFailedState) {
        DownloadFailedState.UNKNOWN -> {
            context.getString(R.string.download_item_state_retry)
        }
        DownloadFailedState.NO_ACCESS_STORAGE -> context.getString(R.string.download_item_no_access_space)
    }

    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxSize()
            .background(color = ThemeColors.downloadItemBackground),
    ) {
        Box(
            contentAlignment = Alignment.BottomCenter,
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 4.pdp)
        ) {
            Text(
                text = errorMsg,
                fontSize = 10.sp,
                color = Color.White,
                style = AppTypography.titleSmall
            )
        }.also {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .size(48.pdp)
                    .border(
                        width = 1.pdp,
                        color = ThemeColors.downloadItemBorder,
                        shape = CircleShape
                    )
                    .clip(CircleShape)
                    .background(color = Color.Transparent)
                    .clickable {
                        if (!isLongPressMode) {
                            // Retry sends the same download object back to the callback that the
                            // other states use.
                            onClickDownload(download)
                        }
                    }
            ) {
                // Only the retry icon sits in the circle, because a failed download has no
                // progress to draw.
                Image(
                    painter = painterResource(id = R.drawable.ic_redo),
                    contentDescription = stringResource(id = R.string.download_item_state_retry)
                )
            }
        }
    }
}
