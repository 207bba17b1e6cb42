/*
 * Contract for fetching a tag's episodes. Unlike the repository, callers pass no offset.
 */
package com.jalvatec.kmp.channel.tag.domain.usecase

import com.jalvatec.kmp.network.data.model.BaseResponse
import tag.EpisodeByTagId

interface GetEpisodesByTagIdUseCase {
    suspend operator fun invoke(
        tagId: String,
        first: Int,
        clip: Boolean?
    ): Result<BaseResponse<EpisodeByTagId>>
}
