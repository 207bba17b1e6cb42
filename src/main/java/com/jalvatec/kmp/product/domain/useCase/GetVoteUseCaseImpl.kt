/*
 * Fetches a vote by content id from the repository and maps the body to the vote model; a null
 * body becomes a NullPointerException failure, and repository failures pass through.
 */
package com.jalvatec.kmp.product.domain.useCase

import mapper.toVoteModel
import app.tiyam.TiyamRepository
import app.vote.Vote as VoteSummary
import product.TagFetcher

class GetVoteUseCaseImpl(
    private val api: TiyamRepository
): TagFetcher {
    override suspend fun fetch(contentId: String): Result<VoteSummary> =
        api.getVote(contentId).fold(
            onSuccess = { response ->
                response.body?.let { Result.success(it.toVoteModel()) }
                    ?: Result.failure(NullPointerException("Response body is null"))
            },
            onFailure = { Result.failure(it) }
        )
}
