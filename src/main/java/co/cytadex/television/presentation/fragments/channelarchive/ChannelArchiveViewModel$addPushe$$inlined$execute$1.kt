/*
 * Runs one pusheUseCase request for an id and mirrors its progress into the view model's
 * _pusheStateFlow. It first wires the callback's loading, success and failure handlers to state
 * updates, then marks loading and runs the use case inside a one-shot flow. Success sets
 * isFavorite to true. Failure sets FAILED and leaves isFavorite as it was.
 */
package co.cytadex.television.presentation.fragments.channelarchive

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.channel.presentation.viewmodel.CallBackFactory
import state.updateState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

class AddPusheExecute(
    private val model: ChannelArchiveViewModel,
    private val nidInLine: String,
) {
    suspend operator fun invoke() {
        val callBack = CallBackFactory.create<Any?>(Unit)
        callBack.onLoading = { isLoading, viewStatus ->
            model._pusheStateFlow.updateState(ArchivePusheStateUpdate(isLoading, viewStatus))
        }
        callBack.onSuccess = { _, viewStatus ->
            model._pusheStateFlow.updateState {
                copy(
                    isLoading = false,
                    viewStatus = viewStatus,
                    isFavorite = true
                )
            }
        }
        callBack.onFailed = { _, viewStatus ->
            model._pusheStateFlow.updateState {
                copy(
                    isLoading = false,
                    viewStatus = viewStatus
                )
            }
        }
        callBack.doBefore()
        // ArchivePusheStateUpdate sets isLoading true and LOADING, and clears fetched, before the
        // request starts.
        callBack.onLoading(true, ViewStatus.LOADING)
        // getOrThrow turns a failed result into an exception so that it reaches catch.
        // onCompletion sits upstream of catch, so doAfter runs on both paths: after the collector
        // on success, and before AddPusheOnError on failure.
        flow { emit(model.pusheUseCase(nidInLine).getOrThrow()) }
            .onCompletion { AddPusheOnCompletion(callBack)() }
            .catch { AddPusheOnError(callBack)(it) }
            .collect(ResultCollector(callBack))
    }
}
