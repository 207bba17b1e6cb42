package com.jalvatec.kmp.product.domain.useCase

import app.tiyam.TiyamRepository
import mapper.toVoteModel
import app.vote.Vote as VoteSummary
import com.google.android.gms.internal.pal.ve_2
import com.jalvatec.kmp.analytics.broker.domain.BrokerRepository
import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.network.exception.JalvatecException
import product.KeyFetcher

class LikeVoteUseCaseImpl(
    private val api: TiyamRepository,
    private val analyticsBroker: BrokerRepository
): KeyFetcher {

    /**
     * A missing body yields a NullPointerException failure, not a JalvatecException, while
     * repository failures always come back as JalvatecException.
     */
    override suspend fun fetch(contentId: String): Result<BaseResponse<VoteSummary>> {
        // The broker token is fetched first because the like request is built from it together
        // with the content id.
        val brokerToken = analyticsBroker.fetchBrokerToken(contentId)
        return api.likeVote(ve_2.voteRequest(brokerToken, contentId)).fold(
            onSuccess = { response ->
                response.body?.let { it.toVoteModel() }
                    ?.let { vote -> Result.success(BaseResponse(vote, response.message)) }
                    ?: Result.failure(NullPointerException("Failed"))
            },
            onFailure = { e ->
                // Any other error is wrapped so callers always receive a JalvatecException
                if (e is JalvatecException) Result.failure(e)
                else Result.failure(JalvatecException(e.message ?: "", 0))
            }
        )
    }

}
