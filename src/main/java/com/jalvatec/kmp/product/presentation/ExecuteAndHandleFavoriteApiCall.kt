/*
 * Sends one favorite request for a serial episode and reports the outcome in a favorite snackbar.
 * With isFavorite true it calls getSerialUseCase with the episode's contentId; otherwise it calls
 * favoriteStatusUseCase with its token, falling back to contentId. Success emits a ShowSnackbar
 * effect straight to eventFlow. Failure calls setEpisodeFavorite and then shows the error text.
 */
package com.jalvatec.kmp.product.presentation

import app.movie.model.SerialProduct
import app.viewstate.ViewEffect
import com.jalvatec.kmp.network.exception.JalvatecException
import com.jalvatec.kmp.product.presentation.state.SnackbarType

internal suspend fun ProductViewModel.executeAndHandleFavoriteApiCall(
    isFavorite: Boolean,
    episode: SerialProduct,
) {
    val result = if (isFavorite) getSerialUseCase(episode.contentId)
    else favoriteStatusUseCase(episode.contentToken ?: episode.contentId)

    result.fold(
        onSuccess = { successMessage ->
            eventFlow.emit(
                ViewEffect.ShowSnackbar(
                    message = successMessage,
                    type = SnackbarType.FAVORITE
                )
            )
        },
        onFailure = { exception ->
            showSnackbar(
                message = run {
                    // Both branches call setEpisodeFavorite with the same arguments. They differ
                    // only in the text source: a JalvatecException's own message, or the message
                    // of a new JalvatecException built from the other exception's message. orEmpty
                    // then turns a null into an empty string.
                    when (exception) {
                        is JalvatecException -> {
                            setEpisodeFavorite(
                                episode,
                                isFavorite
                            )
                            exception.message
                        }

                        else -> {
                            val error = JalvatecException(errorMessage = exception.message ?: "")

                            setEpisodeFavorite(
                                episode,
                                isFavorite
                            )
                            error.message
                        }
                    }
                }.orEmpty(),
                type = SnackbarType.FAVORITE
            )
        }
    )
}
