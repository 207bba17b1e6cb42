/*
 * Provides a countdown in two forms: countdownTimer returns the milliseconds left for the caller
 * to draw, and Countdown draws days, hours, minutes and seconds in a bordered row. Each runs a
 * LaunchedEffect keyed by the target time that reads the system clock once a second and writes the
 * remaining milliseconds into state. When that reaches zero it stores 0 and calls the finish
 * callback once. CountdownUnit draws one label with a zero-padded value. Sizes pass through
 * DimensionsHelper.scale only when smallestScreenWidthDp is positive.
 */
@file:JvmName("CountdownComponent")

package net.jalvatec.commons.designsystem.component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dimens.DimensionsHelper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import net.jalvatec.R
import theme.ColorPalette
import theme.TypographyDefaults

/**
 * Returns 0 on first composition until the effect has written a value.
 */
@Composable
fun countdownTimer(
    endTimeMillis: Long?,
    onCountdownFinish: () -> Unit
): Long {
    var timeLeft by remember { mutableLongStateOf(0L) }

    // A new endTimeMillis cancels the running loop and starts a fresh one. A null or already-past
    // end time calls onCountdownFinish at once.
    LaunchedEffect(endTimeMillis) {
        if (endTimeMillis == null || endTimeMillis <= System.currentTimeMillis()) {
            timeLeft = 0
            onCountdownFinish()
            return@LaunchedEffect // No countdown if it has already finished
        }

        while (true) {
            // The time left is recomputed from the clock on each pass instead of subtracting 1000,
            // so a late delay does not make the count drift.
            val currentTime = System.currentTimeMillis()
            val remainingTime = endTimeMillis - currentTime

            timeLeft = remainingTime


            if (timeLeft <= 0) {
                timeLeft = 0 // Set to zero when the countdown finishes
                onCountdownFinish()
                break // Exit the loop when the countdown is finished
            }

            delay(1000) // Delay for 1 second
        }
    }

    return timeLeft
}

/**
 * Unlike countdownTimer, a null target starts no ticking and never calls onCountdownFinish. A
 * target already in the past calls it at once.
 */
@Composable
fun Countdown(
    target: Long?,
    modifier: Modifier,
    onCountdownFinish: () -> Unit,
) {
    var remainingTime by remember { mutableLongStateOf(0L) }
    LaunchedEffect(target) {
        // Ticks once a second until the target time is reached.
        if (target == null) return@LaunchedEffect
        while (true) {
            val left = target - System.currentTimeMillis()
            if (left <= 0L) {
                remainingTime = 0L
                onCountdownFinish()
                break
            }
            remainingTime = left
            delay(1000L)
        }
    }

    // Nothing is drawn while remainingTime is zero, which includes the first composition before
    // the first tick.
    if (remainingTime > 0) {
        val duration = remainingTime
        // For example, 90,061,000 ms gives 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 90061
        // % 60 = 1 second.
        val days = TimeUnit.MILLISECONDS.toDays(duration)
        val hours = TimeUnit.MILLISECONDS.toHours(duration) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(duration) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(duration) % 60
        // Dimensions are scaled only when the scale config is positive.
        val scaleConfig = DimensionsHelper.config
        Row(
            modifier = modifier
                .padding(vertical = if (scaleConfig.smallestScreenWidthDp <= 0) 16.dp else DimensionsHelper.scale(16.dp))
                .height(if (scaleConfig.smallestScreenWidthDp > 0) DimensionsHelper.scale(32.dp) else 32.dp)
                .border(
                    if (scaleConfig.smallestScreenWidthDp > 0) DimensionsHelper.scale(1.dp) else 1.dp,
                    ColorPalette.Outline,
                    RoundedCornerShape(if (scaleConfig.smallestScreenWidthDp > 0) DimensionsHelper.scale(2.dp) else 2.dp)
                )
                .padding(
                    start = if (scaleConfig.smallestScreenWidthDp > 0) DimensionsHelper.scale(16.dp) else 16.dp,
                    end = if (scaleConfig.smallestScreenWidthDp <= 0) 8.dp else DimensionsHelper.scale(8.dp)
                ),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Units are laid out left to right as seconds, minutes, hours and then days. Hours
            // show even at zero, but days appear only when above zero.
            CountdownUnit(seconds.toInt(), stringResource(id = R.string.second))
            Spacer(modifier = Modifier.width(if (scaleConfig.smallestScreenWidthDp <= 0) 8.dp else DimensionsHelper.scale(8.dp)))
            CountdownUnit(minutes.toInt(), stringResource(id = R.string.minute))
            Spacer(modifier = Modifier.width(if (scaleConfig.smallestScreenWidthDp <= 0) 8.dp else DimensionsHelper.scale(8.dp)))
            CountdownUnit(hours.toInt(), stringResource(id = R.string.hour))
            if (days > 0) {
                Spacer(modifier = Modifier.width(if (scaleConfig.smallestScreenWidthDp > 0) DimensionsHelper.scale(8.dp) else 8.dp))
                CountdownUnit(days.toInt(), stringResource(id = R.string.tw_day))
            }
        }
    }
}

/**
 * The label comes first, then the value padded to two digits: 5 shows as "05", while 123 stays
 * "123".
 */
@Composable
fun CountdownUnit(value: Int, label: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = label, color = ColorPalette.Silver, style = TypographyDefaults.bodySmallStyle)
        val scaleConfig = DimensionsHelper.config
        Text(
            text = value.toString().padStart(2, '0'),
            modifier = Modifier
                .padding(start = if (scaleConfig.smallestScreenWidthDp > 0) DimensionsHelper.scale(4.dp) else 4.dp)
                .width(if (scaleConfig.smallestScreenWidthDp > 0) DimensionsHelper.scale(20.dp) else 20.dp),
            color = ColorPalette.PrimaryText,
            textAlign = TextAlign.Left,
            style = TypographyDefaults.titleStyle
        )
    }
}

/** The countdown as its preview shows it: one day, one hour, one minute and one second left. */
@Composable
fun CountdownPreviewContent() {
    // 90,061,000 = 86,400,000 + 3,600,000 + 60,000 + 1,000. remember keeps the target fixed across
    // recompositions, so the preview counts down instead of restarting.
    val target = remember { System.currentTimeMillis() + 90_061_000L }
    Countdown(target = target, modifier = Modifier, onCountdownFinish = {})
}
