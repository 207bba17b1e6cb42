/*
 * Fetches a page of season records for a program and turns each one into a display-ready
 * similar-program entry, keeping the response message.
 */
package com.jalvatec.kmp.program.domain.usecase

import com.jalvatec.kmp.network.data.model.BaseResponse
import formatting.DisplayFormatter.imageUrl as formatImageUrl
import formatting.DisplayFormatter.formatCount as formatViewCount
import app.tv.model.SimilarProgram
import app.program.remote.ProgramRemoteSource

class GetSimilarProgramsUseCaseImpl(
    private val repository: ProgramRemoteSource,
) : GetSimilarProgramsUseCase {

    override suspend fun invoke(id: String, page: Int, limit: Int): Result<BaseResponse<List<SimilarProgram>>> {
        // The image URL and view count are formatted only when present, so missing values stay
        // null; a null body gives a null list, not an empty one.
        return repository.fetchProgramSeasons(id, page, limit).map { baseResponse ->
            val programs = baseResponse.body?.map { dto ->
                SimilarProgram(
                    programId = dto.programId,
                    title = dto.title,
                    titleEn = dto.titleEn,
                    imageUrl = dto.webImageUrl?.let { formatImageUrl(it) },
                    viewCountText = dto.viewCount?.let { formatViewCount(it, null) },
                    channelName = dto.channel?.name,
                )
            }
            // Only the mapped body and the original message are carried into the new response.
            BaseResponse(body = programs, message = baseResponse.message)
        }
    }
}
