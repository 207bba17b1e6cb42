package com.jalvatec.kmp.program.domain.usecase

import app.program.remote.ProgramRemoteSource
import app.result2.UnitValue

class LikeProgramVoteUseCaseImpl(
    private val repository: ProgramRemoteSource,
) : LikeProgramVoteUseCase {

    override suspend fun invoke(id: String): Result<UnitValue> {
        // The response body is dropped, and a failed call passes through unchanged.
        return repository.fetchProgramGenres(id).map { UnitValue }
    }
}
