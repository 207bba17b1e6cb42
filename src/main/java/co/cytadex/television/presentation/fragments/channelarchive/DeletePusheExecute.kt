/*
 * Runs a push-removal request for one id and mirrors its progress into `_pusheStateFlow` through
 * three callbacks. Loading sets `canDelete` false, so deletion stays disabled while the request
 * runs. Success toggles `isPushed` and re-enables deletion, and failure stores the message. The
 * callbacks must be assigned before `doBefore` and the first `onLoading` call.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.channel.presentation.viewmodel.CallBackFactory
import co.cytadex.networking.response.TwResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import state.updateState

internal suspend fun ChannelArchiveViewModel.deletePusheExecute(scope: CoroutineScope, pusheId: String) {
    // The callback object is tied to the given scope.
    val back = CallBackFactory.create<TwResponse<*>>(scope)
    back.onLoading = { isLoading, viewStatus ->
        updateState(_pusheStateFlow) {
            copy(isLoading = isLoading, viewStatus = viewStatus, canDelete = false)
        }
    }

    back.onSuccess = { data, viewStatus ->
        // Deleting flips the current favorite flag
        val isFavorite = !isFavorite()
        updateState(_pusheStateFlow) {
            copy(
                isPushed = isFavorite,
                viewStatus = viewStatus,
                canDelete = true
            )
        }
    }

    back.onFailed = { message, viewStatus ->
        updateState(_pusheStateFlow) {
            copy(
                viewStatus = viewStatus,
                message = message,
                canDelete = false
            )
        }
    }

    back.doBefore()
    back.onLoading(true, ViewStatus.LOADING)

    // `getOrThrow` turns a failed result into an exception, which reaches the `catch` below
    // instead of `collect`.
    flow<TwResponse<String>> { emit(TwResponse.Success(pushUseCase(pusheId).getOrThrow())) }
        .onCompletion { back.doAfter() }
        .catch {
            // This clears only the loading flag, and the `onFailed` call right after overwrites
            // the `LOADING` status with `FAILED`.
            back.onLoading(false, ViewStatus.LOADING)
            back.onFailed("", ViewStatus.FAILED)
        }
        .collect {
            // This clears only the loading flag, and the status is then overwritten with `FAILED`
            // or `SUCCESS`.
            back.onLoading(false, ViewStatus.LOADING)
            // A Failed response arrives as a normal emission rather than an exception, so it is
            // sent to onFailed here.
            if (it is TwResponse.Failed<*>) {
                back.onFailed(it.message, ViewStatus.FAILED)
            } else
                back.onSuccess(it, ViewStatus.SUCCESS)
        }

}
