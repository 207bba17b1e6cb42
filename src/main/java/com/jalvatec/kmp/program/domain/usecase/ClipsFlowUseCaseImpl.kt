/*
 * Passes the program id and the nullable date filter straight to the remote source's paged call,
 * so paging, filtering and errors all come from that source.
 */
package com.jalvatec.kmp.program.domain.usecase

import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData
import app.tv.model.Episode2
import app.tv.model.ProgramEpisodeDateFilter
import app.program.remote.ProgramRemoteSource

internal class ClipsFlowUseCaseImpl(
    private val api: ProgramRemoteSource,
) : ClipsFlowUseCase {

    override fun invoke(
        programId: String,
        filter: ProgramEpisodeDateFilter?,
    ): Flow<PagingData<Episode2>> = api.getPagedPrograms(programId, filter)
}
