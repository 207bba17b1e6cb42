/*
 * Calls getSerialUseCase for the current product's id. On success it marks favoriteState as not
 * favorite and shows a snackbar; on failure it passes an error message to handleFavoriteError.
 */
package com.jalvatec.kmp.product.presentation

import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.product.presentation.state.SnackbarType
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.update

suspend fun ProductViewModel.removeFavoriteAction() {
    // Serial products use motherContentId and all others use contentId; a null isSerial counts as
    // not serial.
    val contentId = productFlow.value.product?.let { currentProduct ->
        if (currentProduct.isSerial == true) currentProduct.motherContentId else currentProduct.contentId
    } ?: run {
        // Returns without doing anything if there is no product or the chosen id is null.
        return
    }
    // A failure that is not a JalvatecException is wrapped with code 0, so handleFavoriteError
    // gets an errorMessage.
    this.getSerialUseCase(contentId)
        .onSuccess {
            favoriteState.update { it.copy(isFavorite = false, viewStatus = ViewStatus.SUCCESS) }
            showSnackbar(it, type = SnackbarType.FAVORITE)
        }
        .onFailure { err ->
            handleFavoriteError(if (err is JalvatecException) err.errorMessage else JalvatecException(err.message.orEmpty(), 0).errorMessage)
        }
}
