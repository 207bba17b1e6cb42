package com.jalvatec.kmp.productkids.data.source

import com.jalvatec.kmp.network.data.model.BaseResponse
import com.jalvatec.kmp.productcommon.data.model.relateds.NasehRelatedDto
import com.jalvatec.kmp.productkids.domain.model.content.GetKidsContentDto
import com.jalvatec.kmp.productkids.domain.model.serial.KidsSerialDto

/**
 * Seasons and episodes are fetched page by page, while related contents arrive as one list with no
 * paging.
 */
interface KidsRemoteDataSource {

    suspend fun fetchSeasons(contentId: String, pageIndex: Int, pageSize: Int): BaseResponse<KidsSerialDto>

    suspend fun fetchSerialEpisodes(contentId: String, seasonNumber: Int, pageIndex: Int, pageSize: Int): BaseResponse<GetKidsContentDto>

    suspend fun fetchRelatedContents(contentId: String): BaseResponse<List<NasehRelatedDto>>
}
