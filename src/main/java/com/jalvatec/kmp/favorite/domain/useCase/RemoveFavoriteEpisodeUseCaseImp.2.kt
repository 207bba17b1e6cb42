package com.jalvatec.kmp.favorite.domain.useCase

import app.favorite.FavoriteRepository
import com.jalvatec.kmp.network.exception.JalvatecException

class RemoveFavoriteEpisodeUseCaseImp(
    private val repository: FavoriteRepository
) : RemoveFavoriteEpisodeUseCase {

    override suspend operator fun invoke(id: String): Result<String> {
        return id.handleRemoveResponse()
    }

    private suspend fun String.handleRemoveResponse(): Result<String> {
        // Success yields the message or an empty string, never null; any other throwable is
        // rewrapped as JalvatecException with an empty-if-null message and 0, so callers see one
        // type.
        return repository.removePusheArchive(vodId = this).fold(
            onSuccess = { Result.success(it.message.orEmpty()) },
            onFailure = {
                if (it is JalvatecException) {
                    Result.failure(it)
                } else {
                    Result.failure(JalvatecException(errorMessage = it.message.orEmpty(), 0))
                }
            }
        )
    }

}
