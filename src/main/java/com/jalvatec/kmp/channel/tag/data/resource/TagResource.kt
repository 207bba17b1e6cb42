/*
 * Declares the data source that TagRepositoryImpl delegates to. Both calls suspend and return a
 * Result wrapping a BaseResponse of the matching response model.
 */
package com.jalvatec.kmp.channel.tag.data.resource

import com.jalvatec.kmp.channel.tag.data.model.GetEpisodesByTagIdResponse
import com.jalvatec.kmp.channel.tag.data.model.GetTagByIdResponse
import com.jalvatec.kmp.network.data.model.BaseResponse

interface TagResource {

    suspend fun getTagById(tagId: String): Result<BaseResponse<GetTagByIdResponse>>

    suspend fun getEpisodesByTagId(
        tagId: String,
        first: Int,
        offset: Int,
        clip: Boolean?
    ): Result<BaseResponse<GetEpisodesByTagIdResponse>>

}
