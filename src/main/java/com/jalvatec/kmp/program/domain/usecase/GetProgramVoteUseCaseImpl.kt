/*
 * Reads a program's vote from the remote source's review response, as a like/dislike pair.
 */
package com.jalvatec.kmp.program.domain.usecase

import app.tv.model.ProgramVote
import app.program.remote.ProgramRemoteSource

class GetProgramVoteUseCaseImpl(
    private val repository: ProgramRemoteSource,
) : GetProgramDetailUseCase {

    override suspend fun invoke(id: String): Result<ProgramVote> {
        // Status 1 means liked, 2 means disliked, and any other value or a null body means
        // neither; a failed fetch passes through untouched.
        return repository.fetchProgramReviews(id).map { baseResponse ->
            baseResponse.body?.let { dto ->
                ProgramVote(
                    isLiked = dto.status == 1,
                    isDisliked = dto.status == 2,
                )
            } ?: ProgramVote(isLiked = false, isDisliked = false)
        }
    }
}
