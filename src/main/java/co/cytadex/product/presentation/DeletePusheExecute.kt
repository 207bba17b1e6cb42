package co.cytadex.product.presentation

import co.cytadex.base.enum_.ViewStatus
import co.cytadex.channel.presentation.viewmodel.CallBackFactory
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import state.updateState

/**
 * Executes the delete pushe operation with loading state handling
 * @param nid Identifier of the item to delete pushe for
 */
internal suspend fun ProductViewModel.deletePusheExecute(nid: Int) {
    val back = CallBackFactory.create(Unit).apply {
        // isUpdated is true only after success; loading and failure both reset it.
        onLoading = { isLoading, viewStatus ->
            updateState(pusheState) {
                copy(
                    isLoading = isLoading,
                    viewStatus = viewStatus,
                    isUpdated = false
                )
            }
        }
        // Success flips isFavorite rather than reading it from the response, so each successful
        // call toggles it once.
        onSuccess = { _, viewStatus ->
            val newFavoriteState = !isFavorite  // Toggle the current favorite state
            updateState(pusheState) {
                copy(
                    isFavorite = newFavoriteState,
                    viewStatus = viewStatus,
                    isUpdated = true
                )
            }
        }
        onFailed = { message, viewStatus ->
            updateState(pusheState) {
                copy(
                    viewStatus = viewStatus,
                    errorMessage = message,
                    isUpdated = false
                )
            }
        }
    }
    back.doBefore()
    back.onLoading(true, ViewStatus.LOADING)

    // onCompletion sits before catch, so doAfter runs before the failure callbacks when the
    // flow throws.
    episodesRepository.fetch(nid)
        .onCompletion { back.doAfter() }
        .catch {
            // A thrown error clears loading and reports failure with an empty message.
            back.onLoading(false, ViewStatus.LOADING)
            back.onFailed("", ViewStatus.FAILED)
        }
        .collect(collector = DeletePusheCollector(back))
}
