/*
 * Hides the follow notification once five seconds pass; if the coroutine is cancelled during the
 * delay, the flag stays unchanged.
 */
package com.jalvatec.program.presentation.fragments.program

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class FollowNotificationTimer(
    private val showFollowNotif: MutableState<Boolean>,
) {
    suspend fun run() {
        delay(5000.toDuration(DurationUnit.MILLISECONDS))
        showFollowNotif.value = false
    }
}
