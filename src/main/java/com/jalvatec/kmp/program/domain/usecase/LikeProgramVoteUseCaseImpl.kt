/*
 * Sends the genre fetch for a program and reduces its success to Unit, dropping the payload.
 */
package com.jalvatec.kmp.program.domain.usecase

import app.program.remote.ProgramRemoteSource
import kotlin.Unit
class LikeProgramVoteUseCaseImpl(
    private val repository: ProgramRemoteSource,
) : LikeProgramVoteUseCase {

    override suspend fun invoke(id: String): Result<Unit> {
        return repository.fetchProgramGenres(id).map { Unit }
    }
}
