/*
 * Adds an episode favorite, passing the string in a request as its episode id.
 */
package com.jalvatec.kmp.favorite.domain.useCase

import app.favorite.FavoriteRepository
import com.jalvatec.kmp.favorite.data.model.request.AddSaligheEpisodeRequest

class AddFavoriteEpisodeUseCaseImp(
    private val repository: FavoriteRepository
) : AddFavoriteEpisodeUseCase {

    override suspend operator fun invoke(params: String): Result<String> {
        // Success yields the response message, or an empty string when it is null. Any failure
        // becomes a plain Exception that keeps only the message text, so callers cannot tell error
        // types apart.
        return repository.addSaligheEpisode(
            AddSaligheEpisodeRequest(episodeId = params)
        ).fold(
            onSuccess = { response -> Result.success(response.message ?: "") },
            onFailure = { e -> Result.failure(Exception(e.message)) }
        )
    }
}
