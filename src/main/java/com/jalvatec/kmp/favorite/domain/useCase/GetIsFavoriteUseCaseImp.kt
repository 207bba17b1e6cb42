/*
 * Asks the repository whether an item is a favorite and turns the response body into a
 * FavoriteStatus. Every failure is a JalvatecException.
 */
package com.jalvatec.kmp.favorite.domain.useCase

import app.favorite.FavoriteRepository
import com.jalvatec.kmp.favorite.data.model.PusheIsFavoriteDTO
import com.jalvatec.kmp.network.exception.JalvatecException
import model.FavoriteStatus

class GetIsFavoriteUseCaseImp(
    private val repository: FavoriteRepository
) : GetIsFavoriteUseCase {

    override suspend operator fun invoke(params: String): Result<FavoriteStatus> {
        return handleIsFavoriteResponse(params)
    }

    private suspend fun handleIsFavoriteResponse(params: String): Result<FavoriteStatus> {
        val result = repository.getPusheIsFavorite(params)
        val exception = result.exceptionOrNull()
        if (exception == null) {
            val response = result.getOrNull()!!
            // The cast to a nullable type accepts a missing body; a non-null body of another type
            // makes the cast throw.
            val favoriteDTO = response.body as PusheIsFavoriteDTO?

            val isFavorite = favoriteDTO?.isFavorite
            // Only an explicit true counts: a null DTO or a null isFavorite both give
            // FavoriteStatus(false).
            return Result.success(FavoriteStatus(isFavorite == true))
        }
        if (exception is JalvatecException) {
            return Result.failure(exception)
        }
        // Other errors are wrapped with code 0, so failures are always JalvatecException.
        return Result.failure(JalvatecException(exception.message ?: "", 0))
    }
}
