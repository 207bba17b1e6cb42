/*
 * Wraps the remote source's paged episodes for a program and query into a search flow that also
 * holds this instance.
 */
package com.jalvatec.kmp.program.domain.usecase

import app.datetime.PersianDateFormatter
import app.program.remote.ProgramRemoteSource

class SearchProgramEpisodesUseCaseImpl(
    private val repository: ProgramRemoteSource,
    val pagingSourceFactory: PersianDateFormatter,
) : SearchProgramEpisodesUseCase {

    /**
     * It doesn't suspend, so callers can use it outside a coroutine.
     */
    override operator fun invoke(programId: String, query: String): SearchProgramEpisodesFlow {
        return SearchProgramEpisodesFlow(
            upstream = repository.getPagedEpisodes(programId, query),
            useCase = this,
        )
    }
}
