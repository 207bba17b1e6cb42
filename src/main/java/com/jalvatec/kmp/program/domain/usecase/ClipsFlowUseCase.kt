/*
 * Declares a paged stream of a program's episodes, optionally narrowed by a date filter.
 */
package com.jalvatec.kmp.program.domain.usecase

import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData
import app.tv.model.Episode2
import app.tv.model.ProgramEpisodeDateFilter

interface ClipsFlowUseCase {
    operator fun invoke(programId: String, filter: ProgramEpisodeDateFilter?): Flow<PagingData<Episode2>>
}
