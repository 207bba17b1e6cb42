/*
 * Collects the view model's UI events into a ProgramEventCollector that writes into the given
 * Compose states and snackbar host. The collector shares snackbarJob, so each new rate-limit
 * snackbar can cancel the previous one.
 */
package com.jalvatec.program.presentation.fragments.program

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.jalvatec.kmp.program.presentation.LoginPromptType
import com.jalvatec.kmp.program.presentation.ProgramViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class ProgramEventsEffect(
    private val viewModel: ProgramViewModel,
    private val scope: CoroutineScope,
    private val snackbarJob: MutableState<Job?>,
    private val loginPromptState: MutableState<LoginPromptType?>,
    private val showFollowNotif: MutableState<Boolean>,
    private val isFollowNotif: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
) {
    suspend fun run() {
        // Suspends for as long as the flow keeps collecting, until it completes or the calling
        // coroutine is cancelled.
        viewModel.uiEventsFlow.collect(
            ProgramEventCollector(
                snackbarJob,
                scope,
                loginPromptState,
                showFollowNotif,
                isFollowNotif,
                snackbarHostState
            )
        )
    }
}
