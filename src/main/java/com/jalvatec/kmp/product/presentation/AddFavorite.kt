/*
 * Extension on ProductViewModel that adds a product to favorites: it calls favoriteStatusUseCase
 * with the content token. On success it marks favoriteState as favorite with SUCCESS status and
 * shows a favorite snackbar; on failure it passes an error message to handleFavoriteError.
 */
package com.jalvatec.kmp.product.presentation

import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.product.presentation.state.SnackbarType
import co.cytadex.base.enum_.ViewStatus
import kotlinx.coroutines.flow.update

internal suspend fun ProductViewModel.addFavorite(
    contentToken: String?,
) {
    // A null token returns at once, with no use case call and no state change.
    val result = favoriteStatusUseCase(contentToken ?: return)
    result.fold(
        onSuccess = { response ->
            favoriteState.update { it.copy(isFavorite = true, viewStatus = ViewStatus.SUCCESS, message = null) }
            showSnackbar(
                message = response,
                type = SnackbarType.FAVORITE
            )
        },
        onFailure = { exception ->
            val error = exception as? JalvatecException ?: JalvatecException(errorMessage = exception.message ?: "")
            handleFavoriteError(
                message = error.errorMessage,
            )
        }
    )
}
