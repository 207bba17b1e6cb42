/*
 * Builds a CallBack whose loading, success and failure handlers each write into stateFlow through
 * updateState. It then calls doBefore, marks loading and collects the flow from getActorUseCase.
 * Each emitted response clears loading and is routed by its type. An exception in the flow reports
 * a failure with an empty message. onCompletion sits before catch, so doAfter runs when the flow
 * ends, with or without an error.
 */
package co.cytadex.product.presentation.fragments.actors

import android.util.Log
import co.cytadex.base.NewBaseViewModel
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import net.jalvatec.domain.product.model.actor.Actor
import co.cytadex.networking.response.TwResponse
import state.updateState

// Requests the actor and routes loading, result and error states into the view state.
internal suspend fun ActorViewModel.loadActor(tid: String) {
    val callBack = NewBaseViewModel.CallBack<TwResponse<Actor>?>()
    with(callBack) {
        onLoading = { isLoading, viewStatus ->
            updateState(stateFlow) {
                copy(isLoading = isLoading, viewStatus = viewStatus)
            }
        }
        onSuccess = { actor, viewStatus ->
            Log.d("TAG_AG", "getActor: $actor")
            Log.d("TAG_AG", "viewStatus: $viewStatus")
            updateState(stateFlow) {
                copy(viewStatus = viewStatus, actor = actor?.data)
            }

        }
        onFailed = { message, viewStatus ->
            Log.d("TAG_AG", "message: $message")
            Log.d("TAG_AG", "viewStatus a: $viewStatus")
            updateState(stateFlow) {
                copy(
                    viewStatus = viewStatus,
                    message = message
                )
            }
        }
    }
    callBack.doBefore()
    callBack.onLoading(true, ViewStatus.LOADING)
    getActorUseCase(tid)
        .onCompletion { callBack.doAfter() }
        .catch {
            // Loading is cleared here with status LOADING, and the next call at once replaces that
            // status with FAILED.
            callBack.onLoading(false, ViewStatus.LOADING)
            callBack.onFailed("", ViewStatus.FAILED)
        }
        .collect { actorResponse ->
            callBack.onLoading(false, ViewStatus.LOADING)
            // A Failed response passes on its message. Any other response goes whole to onSuccess,
            // which stores only actor?.data, so a null payload leaves actor null.
            if (actorResponse is TwResponse.Failed<*>) {
                callBack.onFailed(actorResponse.message, ViewStatus.FAILED)
            } else {
                callBack.onSuccess(actorResponse, ViewStatus.SUCCESS)
            }
        }
}
