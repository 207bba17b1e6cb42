package product

import app.vote.Vote
import com.jalvatec.kmp.network.data.model.BaseResponse

/**
 * Sends a vote on the content with the given id; the server's counts and message.
 */
interface KeyFetcher {
    suspend fun fetch(key: String): Result<BaseResponse<Vote>>
}
