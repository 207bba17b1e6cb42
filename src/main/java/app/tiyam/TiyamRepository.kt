package app.tiyam

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.productcommon.data.model.tiyam.TiyamVoteDto
import com.jalvatec.kmp.productcommon.data.model.tiyam.request.TiyamRequest

/** A content's votes (tiyam): read them, and like or dislike it (TiyamRepositoryImpl). */
interface TiyamRepository {
    suspend fun getVote(id: String): Result<BaseResponse<TiyamVoteDto>>
    suspend fun dislikeVote(request: TiyamRequest): Result<BaseResponse<TiyamVoteDto>>
    suspend fun likeVote(request: TiyamRequest): Result<BaseResponse<TiyamVoteDto>>
}
