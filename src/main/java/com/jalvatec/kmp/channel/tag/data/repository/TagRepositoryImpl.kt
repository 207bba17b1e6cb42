/*
 * Passes tag lookups and paged episode-by-tag requests straight to the injected TagResource and
 * returns its Result unchanged, so callers get failures and bodies exactly as the resource
 * produced them.
 */
package com.jalvatec.kmp.channel.tag.data.repository

import com.jalvatec.kmp.channel.tag.data.model.GetEpisodesByTagIdResponse
import com.jalvatec.kmp.channel.tag.data.model.GetTagByIdResponse
import com.jalvatec.kmp.channel.tag.data.resource.TagResource
import com.jalvatec.kmp.network.data.model.BaseResponse
import repository.TagRepository

internal class TagRepositoryImpl(
    private val resource: TagResource,
) : TagRepository {

    override suspend fun getTagById(
        tagId: String
    ): Result<BaseResponse<GetTagByIdResponse>> {
        return resource.getTagById(tagId)
    }

    override suspend fun getEpisodesByTagId(
        tagId: String,
        first: Int,
        offset: Int,
        clip: Boolean?
    ): Result<BaseResponse<GetEpisodesByTagIdResponse>> {
        // Arguments are forwarded in the order the resource declares them.
        return resource.getEpisodesByTagId(tagId, first, offset, clip)
    }
}
