/*
 * Asks addFavoriteUseCase for an episode's favorite status and mirrors it into the selected
 * episode and the episode list, falling back to not favorite on failure.
 */
package com.jalvatec.kmp.product.presentation

import com.jalvatec.kmp.network.exception.JalvatecException
import app.movie.model.SerialProduct
import kotlinx.coroutines.flow.update

internal class PrepareEpisodeForOptionsTask(private val model: ProductViewModel, private val episode: SerialProduct) {
    suspend fun prepare() {
        model.addFavoriteUseCase.invoke(episode.contentId)
            .onSuccess { favoriteStatus ->
                val isFavorite = favoriteStatus.isFavorite
                // it?.copy leaves the state null when no episode is selected.
                model.selectedEpisodeState.update { it?.copy(isFavorite = isFavorite) }
                // Keeps the list entry with this contentId in step with the selected episode's
                // flag.
                model.updateEpisode(
                    contentId = episode.contentId,
                    transform = { it.copy(isFavorite = isFavorite) },
                )
            }
            .onFailure { throwable ->
                when (throwable) {
                    is JalvatecException -> {
                        // On either kind of failure only the selected episode is marked not
                        // favorite, and the episode list is left unchanged.
                        model.selectedEpisodeState.update {
                            it?.copy(isFavorite = false)
                        }
                    }

                    else -> {
                        val ex = JalvatecException(throwable.message.orEmpty(), 0)
                        model.selectedEpisodeState.update {
                            it?.copy(isFavorite = false)
                        }
                    }
                }
            }
    }
}
