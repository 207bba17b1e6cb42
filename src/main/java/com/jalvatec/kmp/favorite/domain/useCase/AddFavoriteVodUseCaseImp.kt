/*
 * Adds a VOD favorite through the repository, passing the string in a request as its content
 * token. Failures come back as JalvatecException: an existing one passes through untouched, and
 * any other error is wrapped.
 */
package com.jalvatec.kmp.favorite.domain.useCase

import app.favorite.FavoriteRepository
import com.jalvatec.kmp.favorite.data.model.request.AddPusheVodRequest
import com.jalvatec.kmp.network.exception.JalvatecException

class AddFavoriteVodUseCaseImp(
    private val repository: FavoriteRepository
) : AddFavoriteVodUseCase {

    override suspend operator fun invoke(params: String): Result<String> {
        return handleAddVodResponse(params)
    }

    private suspend fun handleAddVodResponse(params: String): Result<String> {
        val result = repository.addPusheVod(
            AddPusheVodRequest(contentToken = params)
        )
        // A null exception marks a success. The success value is then asserted non-null, and its
        // message is returned, or an empty string when the message is null.
        val e = result.exceptionOrNull()
        if (e == null) {
            return Result.success(result.getOrNull()!!.message.orEmpty())
        }
        if (e is JalvatecException) {
            return Result.failure(e)
        }
        // Other errors become JalvatecException with code 0, unlike the archive and episode
        // adds, which return a plain Exception.
        return Result.failure(JalvatecException(e.message ?: "", 0))
    }
}
