package com.jalvatec.kmp.favorite.domain.useCase

import app.favorite.FavoriteRepository
import com.jalvatec.kmp.network.exception.JalvatecException

class RemoveFavoriteUseCaseImp(
    private val repository: FavoriteRepository
) : RemoveFavoriteUseCase{
    override suspend fun invoke(id: String): Result<String?> {
        return id.handleRemoveResponse()
    }

    private suspend fun String.handleRemoveResponse(): Result<String?> {
        // This calls removePusheVod, not removePusheArchive, and passes the message through, null
        // included. Other throwables become JalvatecException with an empty-if-null message and
        // 0.
        return repository.removePusheVod(vodId = this).fold(
            onSuccess = { Result.success(it.message) },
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
