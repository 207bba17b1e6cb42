/*
 * Dismisses any snackbar on screen, then shows the rate-limit message.
 */
package com.jalvatec.program.presentation.fragments.program

import androidx.compose.material3.SnackbarHostState
import com.jalvatec.kmp.program.presentation.ProgramViewEvent

internal class SnackbarEffect(
    private val snackbarHostState: SnackbarHostState,
    private val event: ProgramViewEvent
) {
    suspend fun run() {
        snackbarHostState.currentSnackbarData?.dismiss()
        // The event must be ShowVoteRateLimitSnackbar; any other type makes this cast throw
        // ClassCastException.
        snackbarHostState.showSnackbar((event as ProgramViewEvent.ShowVoteRateLimitSnackbar).message)
    }
}
