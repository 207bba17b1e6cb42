package com.jalvatec.kmp.program.domain.usecase

import app.program.remote.ProgramRemoteSource

/**
 * Depends on ProgramRemoteSource, whose dislikeProgramVote must return a Result for map to
 * type-check.
 */
class DislikeProgramVoteUseCaseImpl(
    val repository: ProgramRemoteSource
) : DislikeProgramVoteUseCase {
    /**
     * @param programId ID string برنامه
     */
    override suspend operator fun invoke(programId: String): Result<Unit> =
        // در صورت خطا همان شکست برگردانده می‌شود، وگرنه پاسخ سرور کنار گذاشته می‌شود
        repository.fetchProgramAwards(programId).map { }
}
