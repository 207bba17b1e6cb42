package net.jalvatec.commons.designsystem.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay

/**
 * Returns the milliseconds left. The countdown restarts whenever endTimeMillis changes.
 */
@Composable
fun countdownTimer(
    endTimeMillis: Long?,
    onCountdownFinish: () -> Unit
): Long {
    var timeLeft by remember { mutableLongStateOf(0L) }

    LaunchedEffect(endTimeMillis) {
        // A null or past end time finishes at once, and onCountdownFinish still fires.
        if (endTimeMillis == null || endTimeMillis <= System.currentTimeMillis()) {
            timeLeft = 0
            onCountdownFinish()
            return@LaunchedEffect // No countdown if it has already finished
        }

        while (true) {
            val currentTime = System.currentTimeMillis()
            // Recomputed from the clock each tick, so delays do not add up. The finish can come up
            // to a second late.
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
