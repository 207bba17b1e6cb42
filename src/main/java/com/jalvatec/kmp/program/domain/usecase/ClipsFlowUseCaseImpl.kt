package com.jalvatec.kmp.program.domain.usecase

import kotlinx.coroutines.flow.Flow
import app.tv.model.ProgramEpisodeDateFilter
import app.program.remote.ProgramRemoteSource

/**
 * Hands back the remote source's paged flow unchanged, with no mapping or filtering.
 */
internal class ClipsFlowUseCaseImpl(
    private val api: ProgramRemoteSource,
) : ClipsFlowUseCase {

    override fun observe(
        programId: String,
        filter: ProgramEpisodeDateFilter,
    ): Flow<*> = api.getPagedPrograms(programId, filter)
}
