/*
 * Runs one watched-videos fetch for the view model. It marks the state as loading, suspends on the
 * use case, then folds the result. Success stores the returned list with SUCCESS status; failure
 * stores an empty list, FAILED status and the error message. Both branches also clear the view
 * model's separate isLoadingFlow.
 */
package net.jalvatec.features.watchedvideos

import co.cytadex.base.enum_.ViewStatus
import state.updateState

/**
 * Loads the watched videos of [viewModel] and publishes the result to its state.
 */
class FetchWatchedVideosScope(private val viewModel: WatchedVideosViewModel) {
    suspend fun invokeSuspend() {
        // Loading is published before the suspending fetch so observers see LOADING while the
        // fetch runs.
        viewModel.stateFlow.updateState(StartLoadingUpdate)

        val result = viewModel.fetchWatchedVideosUseCase.execute()

        result.fold(
            onSuccess = { value ->
                viewModel.stateFlow.updateState {
                    copy(
                        isLoading = false,
                        viewStatus = ViewStatus.SUCCESS,
                        watchedList = value
                    )
                }
                viewModel.isLoadingFlow.value = false
            },
            onFailure = { t ->
                viewModel.stateFlow.updateState {
                    copy(
                        isLoading = false,
                        viewStatus = ViewStatus.FAILED,
                        watchedList = emptyList(),
                        message = t.message
                    )
                }
                viewModel.isLoadingFlow.value = false
            }
        )
    }
}
