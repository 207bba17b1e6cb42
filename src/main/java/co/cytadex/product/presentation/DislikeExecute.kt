package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.channel.presentation.viewmodel.CallBackFactory
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import state.updateState

/**
 * Executes the dislike operation with loading state handling
 * @param nid Identifier of the item to dislike
 */
internal suspend fun ProductViewModel.dislikeExecute(nid: Int) {
    val back = CallBackFactory.create(Unit).apply {
        // Only isLoading and viewStatus change here; other tiyamState fields keep their values.
        onLoading = { isLoading, viewStatus ->
            updateState(tiyamState) {
                copy(
                    isLoading = isLoading,
                    viewStatus = viewStatus
                )
            }
        }
        onSuccess = dislikeOnSuccess()
        onFailed = dislikeOnFailed()
    }
    back.doBefore()
    back.onLoading(true, ViewStatus.LOADING)

    // As in deletePusheExecute, doAfter runs before catch clears loading and reports failure
    // with an empty message.
    downloadRepository.fetch(nid)
        .onCompletion { back.doAfter() }
        .catch {
            back.onLoading(false, ViewStatus.LOADING)
            back.onFailed("", ViewStatus.FAILED)
        }
        .collect(collector = DislikeCollector(back))
}
