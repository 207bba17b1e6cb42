/*
 * Sends the schedule fetch for a program; the payload is dropped, leaving Unit or the failure.
 */
package com.jalvatec.kmp.program.domain.usecase

import app.program.remote.ProgramRemoteSource
import kotlin.Unit
class UnsubscribeProgramUseCaseImpl(
    private val repository: ProgramRemoteSource,
) : UnsubscribeProgramUseCase {

    override suspend fun invoke(id: String): Result<Unit> {
        return repository.fetchProgramSchedule(id).map { Unit }
    }
}
