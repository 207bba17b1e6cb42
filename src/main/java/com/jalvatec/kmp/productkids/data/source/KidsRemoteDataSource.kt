package com.jalvatec.kmp.productkids.data.source

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.productkids.domain.model.content.GetKidsContentDto
import com.jalvatec.kmp.productkids.domain.model.serial.KidsSerialDto

/**
 * A content comes whole, while a serial's episodes are fetched page by page (offset and first),
 * all seasons at once or one season.
 */
interface KidsRemoteDataSource {

    suspend fun getContent(contentId: String): Result<BaseResponse<GetKidsContentDto>>

    suspend fun getAllEpisodes(contentId: String, offset: Int, first: Int): Result<BaseResponse<KidsSerialDto>>

    suspend fun getEpisodesBySeason(contentId: String, season: Int, offset: Int, first: Int): Result<BaseResponse<KidsSerialDto>>
}
