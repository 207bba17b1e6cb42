/*
 * Adds an archive favorite through the repository, passing the string in a request as its episode
 * token.
 */
package com.jalvatec.kmp.favorite.domain.useCase

import app.favorite.FavoriteRepository
import com.jalvatec.kmp.favorite.data.model.request.AddPusheArchiveRequest

class AddFavoriteArchiveUseCaseImp(
    private val repository: FavoriteRepository
) : AddFavoriteArchiveUseCase {

    override suspend operator fun invoke(params: String): Result<String> {
        // On success the response message is returned, or an empty string when it is null. On
        // failure a new plain Exception carries only the original message, not its type or cause.
        return repository.addPusheArchive(
            AddPusheArchiveRequest(episodeToken = params)
        ).fold(
            onSuccess = { response -> Result.success(response.message.orEmpty()) },
            onFailure = { e -> Result.failure(Exception(e.message)) }
        )
    }
}
