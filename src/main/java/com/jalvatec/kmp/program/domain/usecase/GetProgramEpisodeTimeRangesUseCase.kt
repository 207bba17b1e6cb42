/*
 * Declares fetching a program's episode time ranges, with optional from and to bounds.
 */
package com.jalvatec.kmp.program.domain.usecase

import app.tv.model.ProgramEpisodeTimeRanges

interface GetProgramEpisodeTimeRangesUseCase {
    suspend operator fun invoke(
        programId: String,
        from: String?,
        to: String?,
    ): Result<ProgramEpisodeTimeRanges>
}
