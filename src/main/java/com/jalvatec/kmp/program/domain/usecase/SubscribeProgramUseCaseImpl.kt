/*
 * Sends the actor fetch for a program; success becomes Unit and a failure keeps its error.
 */
package com.jalvatec.kmp.program.domain.usecase

import app.program.remote.ProgramRemoteSource
import kotlin.Unit
class SubscribeProgramUseCaseImpl(
    private val repository: ProgramRemoteSource,
) : SubscribeProgramUseCase {

    override suspend fun invoke(id: String): Result<Unit> {
        return repository.fetchProgramActors(id).map { Unit }
    }
}
