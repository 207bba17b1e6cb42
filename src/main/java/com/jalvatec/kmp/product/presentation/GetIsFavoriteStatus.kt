/*
 * Loads whether the current product is a favorite by calling addFavoriteUseCase with
 * currentContentId. On success it copies the returned isFavorite into favoriteState, with SUCCESS
 * status and a cleared message. On failure it sends the error message to handleFavoriteError,
 * which is empty when the exception has none.
 */
package com.jalvatec.kmp.product.presentation

import com.jalvatec.kmp.network.exception.JalvatecException
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.update

internal suspend fun ProductViewModel.getIsFavoriteStatus() {
    val result = addFavoriteUseCase(currentContentId)
    result.fold(
        onSuccess = { response ->
            favoriteState.update { it.copy(isFavorite = response.isFavorite, viewStatus = ViewStatus.SUCCESS, message = null) }
        },
        onFailure = { exception ->
            val error = exception as? JalvatecException ?: JalvatecException(errorMessage = exception.message ?: "")
            handleFavoriteError(
                message = error.errorMessage,
            )
        }
    )
}
