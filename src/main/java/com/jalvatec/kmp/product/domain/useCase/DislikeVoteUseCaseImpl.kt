/*
 * Fetches a broker token for the content id, sends a dislike vote built from that token and id,
 * and turns the response body into a vote summary. The summary goes into a new BaseResponse that
 * keeps the server message.
 */
package com.jalvatec.kmp.product.domain.useCase

import com.google.android.gms.internal.pal.ve_2
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository
import com.jalvatec.kmp.network.data.model.BaseResponse
import mapper.toVoteModel
import app.tiyam.TiyamRepository
import app.vote.Vote as VoteSummary
import product.ContentFetcher

class DislikeVoteUseCaseImpl(
    private val voteService: TiyamRepository,
    private val analyticsBroker: BrokerRepository
) : ContentFetcher {
    /**
     * Succeeds only when the call succeeds and the body maps to a summary. A missing body gives a
     * NullPointerException failure, and a failed call passes its exception through unchanged.
     */
    override suspend fun fetch(id: String): Result<BaseResponse<VoteSummary>> {
        val secureToken = analyticsBroker.fetchBrokerToken(id)

        // Build the vote request from the broker data and the content id
        val result = voteService.dislikeVote(ve_2.voteRequest(secureToken, id))

        // The returns inside onSuccess and onFailure end fetch itself, not just the lambda.
        result
            .onSuccess {
                val data = it
                val summary = data.body?.let { it.toVoteModel() }
                if (summary != null) {
                    return Result.success(
                        BaseResponse(
                            body = summary,
                            message = data.message
                        )
                    )
                } else {
                    return Result.failure(NullPointerException("Failed"))
                }
            }
            .onFailure {
                val error = it
                return Result.failure(error)
            }

        return Result.failure(NullPointerException("Failed"))
    }

}
