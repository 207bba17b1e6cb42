package co.cytadex.shorts.data.source

import co.cytadex.shorts.data.model.ClipsFeedBodyDto
import co.cytadex.shorts.data.model.ClipsRequestBodyDto
import com.jalvatec.kmp.network.data.model.BaseResponse

internal interface ShortsRemoteDataSource {
    /**
     * Both calls return every outcome as a Result; only cancellation is thrown (ShortsRemoteSourceImpl).
     */
    suspend fun initiateClipsFeed(batchSize: Int, initialClipId: String): Result<BaseResponse<ClipsFeedBodyDto>>
    suspend fun getClipsFeed(batchSize: Int, dto: ClipsRequestBodyDto?): Result<BaseResponse<ClipsFeedBodyDto>>
}
