package com.jalvatec.kmp.favorite.domain.useCase

import app.favorite.FavoriteRepository
import com.jalvatec.kmp.network.exception.JalvatecException

class RemoveFavoriteEpisodeUseCaseImp(
    private val repository: FavoriteRepository
) : RemoveFavoriteUseCase {

    override suspend operator fun invoke(params: String): Result<String> {
        return handleRemoveResponse(params)
    }

    private suspend fun handleRemoveResponse(params: String): Result<String> {
        val result = repository.removeSaligheEpisode(params)
        val exception = result.exceptionOrNull()
        if (exception == null) {
            // Success returns the id passed in, not any server message.
            return Result.success(params)
        }
        if (exception is JalvatecException) {
            return Result.failure(exception)
        }
        // Other errors become JalvatecException with code 0, and an empty message if none, so
        // callers see one failure type.
        return Result.failure(JalvatecException(exception.message ?: "", 0))
    }
}
