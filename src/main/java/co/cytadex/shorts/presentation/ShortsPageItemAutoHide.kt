/*
 * Suspends five seconds, then hides the controls, but only if auto-hide was on when called.
 */
package co.cytadex.shorts.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

internal suspend fun autoHideControls(
    shouldAutoHide: State<Boolean>,
    controlsVisible: MutableState<Boolean>,
) {
    // The flag is read once at entry, so turning it off during the wait doesn't stop the hide.
    if (shouldAutoHide.value) {
        // Cancelling the calling coroutine during this delay skips the hide.
        delay(5_000)
        controlsVisible.value = false
    }
}
