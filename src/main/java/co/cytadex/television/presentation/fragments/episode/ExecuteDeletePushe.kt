/*
 * Deletes an archive push for an episode id and mirrors progress into archivePusheState. A
 * callback sets the loading state first, then success or failure, around one repository call.
 */
package co.cytadex.television.presentation.fragments.episode

import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import co.cytadex.networking.response.TwResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import state.updateState

suspend fun EpisodeViewModel.executeDeletePushe(scope: CoroutineScope, nid: String) {
    val callBack = NewBaseViewModel.CallBack<Any?>().apply {
        onLoading = { loading, status ->
            archivePusheState.updateState { copy(isLoading = loading, viewStatus = status, isPushed = false) }
        }
        // On success, the favorite flag is flipped from the value read before the state update.
        onSuccess = { _, status ->
            val isFavorite = !isArchiveFavorite()
            archivePusheState.updateState { copy(isFavorite = isFavorite, viewStatus = status, isPushed = true) }
        }
        onFailed = { message, status ->
            archivePusheState.updateState { copy(viewStatus = status, message = message, isPushed = false) }
        }
    }
    callBack.doBefore()
    callBack.onLoading(true, ViewStatus.LOADING)
    // getOrThrow turns a failed result into an exception for the catch below; onCompletion sits
    // before catch, so doAfter runs on both paths.
    flow { emit(contentRepository(nid).getOrThrow()) }
        .onCompletion { callBack.doAfter() }
        .catch {
            callBack.onLoading(false, ViewStatus.LOADING)
            callBack.onFailed("", ViewStatus.FAILED)
        }
        .collect {
            callBack.onLoading(false, ViewStatus.LOADING)
            // A returned Failed response also counts as a failure and carries its own message.
            if (it is TwResponse.Failed<*>) {
                callBack.onFailed(it.message, ViewStatus.FAILED)
            } else {
                callBack.onSuccess(it, ViewStatus.SUCCESS)
            }
        }
}
