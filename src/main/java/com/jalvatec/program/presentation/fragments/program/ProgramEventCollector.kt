/*
 * Turns program view events into UI state. Login prompts store their type, and follow
 * notifications set the shown flag plus whether it was a follow. Vote rate-limit events start a
 * snackbar in a separate coroutine, and the shared snackbarJob keeps a handle on it.
 */
package com.jalvatec.program.presentation.fragments.program

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.jalvatec.kmp.program.presentation.LoginPromptType
import com.jalvatec.kmp.program.presentation.ProgramViewEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ProgramEventCollector(
    private val snackbarJob: MutableState<Job?>,
    private val scope: CoroutineScope,
    private val loginPromptState: MutableState<LoginPromptType?>,
    private val showFollowNotif: MutableState<Boolean>,
    private val isFollowNotif: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<ProgramViewEvent> {

    override suspend fun emit(value: ProgramViewEvent) {
        when (value) {
            is ProgramViewEvent.ShowLoginPrompt -> loginPromptState.value = value.type
            is ProgramViewEvent.ShowFollowNotification -> {
                showFollowNotif.value = true
                isFollowNotif.value = value.isFollow
            }

            is ProgramViewEvent.ShowVoteRateLimitSnackbar -> {
                // Cancels any pending snackbar job, so an older rate-limit message can't run after
                // a newer one.
                snackbarJob.value?.cancel()
                // Launched in scope so emit returns right away rather than suspending while
                // showSnackbar waits.
                snackbarJob.value = scope.launch { SnackbarEffect(snackbarHostState, value).run() }
            }
        }
    }
}
